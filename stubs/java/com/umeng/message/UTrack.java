// Stand-in for the Umeng push SDK (com.umeng.message): keeps the tracked clicks locally instead of reporting them.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {
    private static UTrack instance;
    final List<UMessage> clicked = new ArrayList<UMessage>();

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) instance = new UTrack();
        return instance;
    }

    public void trackMsgClick(UMessage message) {
        clicked.add(message);
    }
}
