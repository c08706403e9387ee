/*
 * Drives the profile screen, where taps on three rows open the avatar dialog,
 * AlterNicknameActivity or AlterPasswordActivity. The avatar path is a chain of results. The album
 * pick (request 1) feeds the cropper, and the crop result (request 2) is shown, written as a JPEG
 * to avatarFile in the cache directory, and handed to AvatarUploadTask on a new thread. The
 * handler field is created while the activity is built on the main thread, so messages sent to it
 * are handled there.
 */
package com.zentavex.study.activity.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.net.RequestManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Profile: the avatar (picked from the album, cropped square, then uploaded by AvatarUploadTask),
 * the nickname and the password screens.
 */
public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CROP = 2;
    /**
     * Side of the cropped square in pixels; with 200 the cropper returns a 200 by 200 bitmap
     * inside its result.
     */
    private static final int AVATAR_SIZE = 200;

    /**
     * Holds the last cropped image; it is null until a crop succeeds.
     */
    Bitmap avatarBitmap;
    /**
     * A fixed path in the cache directory, so each new crop overwrites the previous file before
     * its upload.
     */
    File avatarFile;
    ImageView avatarView;
    private TextView nicknameView;
    Dialog dialog;
    Handler handler = new AvatarUploadHandler(this);
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_personal_setting_layout);
        imageLoader = RequestManager.getInstance(this).getImageLoader();
        avatarFile = new File(getCacheDir(), "avatar.jpg");
        initTitleBar(R.string.personal_setting_title);
        titleBar.link(this);
        avatarView = UIUtil.find(this, R.id.setting_avatar);
        nicknameView = UIUtil.find(this, R.id.setting_nickname);
        UIUtil.find(this, R.id.setting_avatar_layout).setOnClickListener(this);
        UIUtil.find(this, R.id.setting_nickname_layout).setOnClickListener(this);
        UIUtil.find(this, R.id.setting_password_layout).setOnClickListener(this);
        // Shows the stored avatar URL at start; a new crop replaces the image locally in
        // onActivityResult without waiting for the upload.
        imageLoader.displayImage(app.getCurrentUser().getAvatar(), avatarView);

        // The dialog is built once and reused each time the avatar row is tapped. Its album button
        // routes back to onClick, while cancel has its own listener.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.person_avatar_dialog);
        dialog.findViewById(R.id.avatar_album).setOnClickListener(this);
        dialog.findViewById(R.id.avatar_cancel).setOnClickListener(new DismissDialogClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The nickname may have been changed in AlterNicknameActivity.
        nicknameView.setText(app.getCurrentUser().getNick());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_avatar_layout:
                dialog.show();
                break;
            // Braces give each case its own scope, since two cases declare a variable named
            // intent.
            case R.id.avatar_album: {
                dialog.dismiss();
                // ACTION_PICK over the external images URI lets the user choose one gallery image,
                // whose content URI comes back in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
                break;
            }
            case R.id.setting_nickname_layout: {
                Intent intent = new Intent(this, AlterNicknameActivity.class);
                // Passes the current nickname so the edit screen can start from it.
                intent.putExtra("oldNickname", app.getCurrentUser().getNick());
                startActivity(intent);
                break;
            }
            case R.id.setting_password_layout:
                startActivity(new Intent(this, AlterPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    /** Asks the system cropper for a square bitmap of the photo. */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Aspect 1:1 plus equal output sizes keep the result square. return-data asks for the
        // bitmap itself in the result extras, under the key "data" that onActivityResult reads.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", AVATAR_SIZE);
        intent.putExtra("outputY", AVATAR_SIZE);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop ends here, leaving the old avatar shown and nothing uploaded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
                // The picked image's URI goes straight to the cropper, so nothing is shown until
                // the crop returns.
                crop(data.getData());
                break;
            case REQUEST_CROP:
                // Reads the key "data", which matches the return-data request made in crop.
                avatarBitmap = data.getParcelableExtra("data");
                avatarView.setImageBitmap(avatarBitmap);
                // try-with-resources closes the stream on both paths; quality 90 is on JPEG's 0 to
                // 100 scale.
                try (FileOutputStream out = new FileOutputStream(avatarFile)) {
                    avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    // If the write fails, the new image stays on screen but the upload is skipped.
                    showToast(getString(R.string.personal_avatar_upload_fail));
                    return;
                }
                // The upload runs on a new thread, off the main thread, and starts only after the
                // file has been fully written and closed.
                new Thread(new AvatarUploadTask(this)).start();
                break;
            default:
                break;
        }
    }
}
