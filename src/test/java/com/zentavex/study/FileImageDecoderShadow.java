package com.zentavex.study;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * Robolectric's default (legacy) graphics lack SDK 35's file-descriptor decoder, which
 * ImageView.setImageURI uses for a file Uri; this decodes the file as a stream instead.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoderShadow extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source source) {
        // The 16 KiB array is the buffer the stream decoder reads through; the length and
        // preferAnimation arguments go unused because a stream needs neither.
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16384], source);
    }
}
