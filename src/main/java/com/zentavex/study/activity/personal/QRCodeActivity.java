/*
 * Builds a 300 by 300 QR code from the app URL with the user's uid appended as a query parameter,
 * overlays the logo bitmap, and shows it. initViews runs first so the image view exists when the
 * bitmap is set.
 */
package com.zentavex.study.activity.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.util.QRCodeUtil;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

public class QRCodeActivity extends BaseActivity {

    private TitleBarView titleBar;
    private ImageView qrImageView;

    private String qrContent = PrefKeys.QRCODE_APP_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.person_qrcode_layout);

        initViews();

        // For example, uid 42 gives the base URL followed by ?uid=42; the field starts from the
        // constant for each new activity instance.
        qrContent = qrContent + "?uid=" + app.getShareIntValues(PrefKeys.KEY_UID);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_bule);
        Bitmap qrBitmap = QRCodeUtil.createQRImage(qrContent, 300, 300, logo, qrContent);
        // If createQRImage returns null, the image view is left unchanged.
        if (qrBitmap != null) {
            qrImageView.setImageBitmap(qrBitmap);
        }
    }

    private void initViews() {
        titleBar = UIUtil.find(this, R.id.titlebar);
        titleBar.setCenterText(R.string.qr_code_title);
        titleBar.link(this);

        qrImageView = UIUtil.find(this, R.id.qr_code_iv);
    }

}
