package com.elnora.ydp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.InputStream;
import java.net.URL;

/**
 * Base of every activity: sets getLayoutId() as the content view, binds it with ButterKnife,
 * then calls init().
 */
public abstract class AppActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * Reads the image at the URL off the main thread and hands it on there, null if it can't be
     * read.
     */
    protected void loadBitmap(String url, OnBitmapListener listener) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap result = bitmap;
            runOnUiThread(() -> listener.onBitmap(result));
        }).start();
    }

    protected interface OnBitmapListener {
        void onBitmap(Bitmap bitmap);
    }
}
