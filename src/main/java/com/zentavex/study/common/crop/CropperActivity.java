/*
 * Decodes the picture at the intent's Uri into the crop view. On Done it writes the cropped part
 * as a JPEG in getFilesDir and opens PicSearchActivity with that file's Uri. Cancel and Done both
 * close this screen.
 */
package com.zentavex.study.common.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.search.PicSearchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture given as the intent data (a camera shot or a gallery pick) and hands the cropped
 * JPEG, kept in the app's files, to PicSearchActivity as its intent data.
 */
public class CropperActivity extends BaseActivity implements View.OnClickListener {
    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_cropper_activity);
        cropView = (CropImageView) findViewById(R.id.cropper_image);
        findViewById(R.id.cropper_cancel).setOnClickListener(this);
        findViewById(R.id.cropper_done).setOnClickListener(this);
        Bitmap bitmap = null;
        // A stream that cannot be opened or decoded leaves bitmap null.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // With nothing to crop, the screen closes at once.
        if (bitmap == null) {
            finish();
            return;
        }
        cropView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cropper_done) {
            // The timestamp in the name gives each crop its own file.
            File file = new File(getFilesDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
                // Returning here skips finish, so a failed write leaves the crop screen open.
                return;
            }
            Intent intent = new Intent(this, PicSearchActivity.class);
            intent.setData(Uri.fromFile(file));
            startActivity(intent);
        }
        // Reached for Cancel and after a successful Done.
        finish();
    }
}
