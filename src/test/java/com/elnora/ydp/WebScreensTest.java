/*
 * Robolectric tests of the web, image and pay screens. Each screen is started by launch with a
 * "url" extra, or, for the policy pages, through the ClickableSpan in LoginActivity's agreement
 * text. The tests then check the URL the shadow WebView last loaded, the toast text, the files
 * written and the camera shadow's state. TestUtil's click and waitFor run the main looper between
 * steps, so work posted by the activities lands before each assertion.
 */
package com.elnora.ydp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnora.ydp.login.LoginActivity;
import com.elnora.ydp.util.Constant;
import com.elnora.ydp.web.ImageDisplayActivity;
import com.elnora.ydp.web.PayActivity;
import com.elnora.ydp.web.PrivacyAndServiceActivity;
import com.elnora.ydp.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.elnora.ydp.TestUtil.click;
import static com.elnora.ydp.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * setup() runs create, start and resume, so views and anything loaded in those callbacks exist
     * when this returns.
     */
    private static <T extends Activity> T launch(Class<T> cls, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("url", url);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps 《服务协议》 in the policy text and returns whether its page shows the title bar. */
    private static boolean tapServicePolicy(LoginActivity activity, Class<? extends AppCompatActivity> page) {
        TextView policy = activity.findViewById(R.id.tv_i_agree_policy);
        Spanned text = (Spanned) policy.getText();
        // Takes the first ClickableSpan that covers the first character of the phrase; an empty
        // span array makes the [0] throw, which fails the test.
        int start = text.toString().indexOf("《服务协议》");
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(policy);
        // Under Robolectric the span only records the start request, so the Intent is read from
        // the shadow and the target activity is built by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        AppCompatActivity started = Robolectric.buildActivity(page, intent).setup().get();
        WebView webView = started.findViewById(R.id.web_view);
        assertEquals(Constant.APP_SERVICE_URL, shadowOf(webView).getLastLoadedUrl());
        return started.getSupportActionBar().isShowing();
    }

    @Test
    public void policyLinksOpenTheirPages() {
        LoginActivity activity = TestUtil.start();
        // The same span opens PrivacyAndServiceActivity with its title bar showing, then opens
        // WebActivity without it once tv_login_quick has been clicked.
        assertTrue(tapServicePolicy(activity, PrivacyAndServiceActivity.class));
        click(activity, R.id.tv_login_quick);
        assertFalse(tapServicePolicy(activity, WebActivity.class));
    }

    @Test
    public void imageIsShownAndSaved() throws Exception {
        File png = folder.newFile("image.png");
        // Writes a real 8x8 PNG into the temporary folder so the activity gets a file URI it can
        // decode; waitFor covers loading that completes after setup.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Activity activity = launch(ImageDisplayActivity.class, png.toURI().toString());
        waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_zoom)).getDrawable() != null);

        click(activity, R.id.iv_save);
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved.length == 1 && saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertEquals(activity.getString(R.string.image_saved, saved[0].getPath()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingToSaveWithoutImage() {
        // Points at a file that is never created, so there is no image to load.
        Activity activity = launch(ImageDisplayActivity.class, new File(folder.getRoot(), "none.png").toURI().toString());
        click(activity, R.id.tv_save);
        assertEquals(activity.getString(R.string.no_image_to_save), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payPageAndCameraPreview() {
        // Grants CAMERA beforehand so the activity sees the permission as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String url = Constant.BASE_URL + "pay.html";
        PayActivity activity = launch(PayActivity.class, url);
        ViewGroup web = activity.findViewById(R.id.web_container);
        assertEquals(url, shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());

        ViewGroup camera = activity.findViewById(R.id.camera_container);
        click(activity, R.id.bt_show);
        assertEquals(View.VISIBLE, camera.getVisibility());
        SurfaceView preview = (SurfaceView) camera.getChildAt(0);
        // Robolectric creates no real surface, so each registered callback is told by hand that
        // the surface exists before the preview state is checked.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The Camera comes from the activity's private mCamera field; the same shadow is checked
        // again after bt_hide to confirm the camera was released.
        ShadowCamera shadowCamera = shadowOf((Camera) ReflectionHelpers.getField(activity, "mCamera"));
        assertTrue(shadowCamera.isPreviewing());

        click(activity, R.id.bt_hide);
        assertEquals(View.GONE, camera.getVisibility());
        assertTrue(shadowCamera.isReleased());
    }
}
