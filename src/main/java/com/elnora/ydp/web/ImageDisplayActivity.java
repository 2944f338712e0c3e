/*
 * Loads the image named by the url extra through AppActivity.loadBitmap, keeps it in mBitmap and
 * shows it in the zoomable view. The save buttons write mBitmap as a JPEG into the app's external
 * pictures folder and toast the file path or the error.
 */
package com.elnora.ydp.web;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.ckr.common.util.ToastUtil;
import com.elnora.ydp.AppActivity;
import com.elnora.ydp.R;
import com.elnora.ydp.widget.ZoomImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shows the image at the URL (http or file) it was started with, and saves it as a JPEG.
 */
public class ImageDisplayActivity extends AppActivity {

    private static final String EXTRA_URL = "url";

    ZoomImageView imageView;

    private Bitmap mBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_display;
    }

    @Override
    protected void init() {
        loadBitmap(getIntent().getStringExtra(EXTRA_URL), bitmap -> {
            mBitmap = bitmap;
            // mBitmap is stored before the view check, so saving works from mBitmap even without a
            // view.
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
            case R.id.iv_save:
                save();
                break;
        }
    }

    private void save() {
        // Catches both a load still in progress and a failed load, which delivers null.
        if (mBitmap == null) {
            ToastUtil.toast(R.string.no_image_to_save);
            return;
        }
        // A millisecond timestamp names the file, so each save makes a new file.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            ToastUtil.toast(getString(R.string.image_saved, file.getPath()));
        } catch (Exception e) {
            ToastUtil.toast(e.getMessage());
        }
    }
}
