/*
 * Puts a JavaScript-enabled WebView for the url extra into mWebContainer and lets the user open
 * and close a camera preview in mCameraContainer. The show button needs the camera permission and
 * asks for it if it is missing; onRequestPermissionsResult goes on only when it is granted.
 * showCamera opens the camera and adds a SurfaceView, and the preview starts once that surface
 * exists. hideCamera releases the camera and removes the view, and onPause calls it so the camera
 * is not held while the screen is in the background.
 */
package com.elnora.ydp.web;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ckr.common.util.ToastUtil;
import com.elnora.ydp.AppActivity;
import com.elnora.ydp.R;

/**
 * The pay page at the URL it was started with, and a camera preview.
 */
public class PayActivity extends AppActivity implements SurfaceHolder.Callback {

    private static final String EXTRA_URL = "url";
    private static final int REQUEST_CAMERA = 1;

    View mWebContainer;
    View mCameraContainer;

    private Camera mCamera;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void init() {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        ((ViewGroup) mWebContainer).addView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_show:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    showCamera();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                }
                break;
            case R.id.bt_hide:
                hideCamera();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request, which can return an empty result array, leaves the
        // preview hidden.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showCamera();
        }
    }

    private void showCamera() {
        // A second show click while the preview is open does nothing, so the camera is not opened
        // twice.
        if (mCamera != null) {
            return;
        }
        mCamera = Camera.open();
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        ((ViewGroup) mCameraContainer).addView(surfaceView);
        mCameraContainer.setVisibility(View.VISIBLE);
    }

    private void hideCamera() {
        if (mCamera != null) {
            // Stopping the preview before release, then clearing the field, lets showCamera open
            // the camera again later.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        ((ViewGroup) mCameraContainer).removeAllViews();
        mCameraContainer.setVisibility(View.GONE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The preview starts here because a surface can only be given to the camera after it
            // has been created.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            ToastUtil.toast(e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideCamera();
    }
}
