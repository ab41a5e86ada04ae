/*
 * Runs the app on the JVM against a local ClinicServer whose URL reaches the app through the
 * NetworkClient system property before any activity is built. The manifest's launch intent is
 * followed one activity at a time until one stays open. That activity's visible texts are printed,
 * and its decor view is drawn at 1080 by 1920 pixels into a PNG.
 */
package com.telrira.adherearm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clinicserver.ClinicServer;

import com.telrira.adherearm.networks.NetworkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): starts the clinic server stand-in, points the app at it, launches the
 * manifest's launcher activity under Robolectric, follows the screens it opens on its own, and
 * prints the texts the first screen shows; a picture of it goes to target/start-screen.png.
 * It is the host's part, not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ClinicServer server = new ClinicServer();
        System.setProperty(NetworkClient.SERVER_PROPERTY, server.url());
        // Robolectric's clock starts at its own fixed time; moving it to the host's time keeps the
        // app's dates in step with the server, which counts its data days from today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());

        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            System.out.println("start: " + intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity returns the intent a finished activity started and removes
            // it; if there is none, or the activity stays open, the loop ends with that activity
            // as the first screen.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("first screen: " + activity.getClass().getSimpleName());
        printTexts(root);

        // Exact specs give a fixed frame of 1080 by 1920 pixels that matches the bitmap, whatever
        // size Robolectric gave the window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks depth first in child order; an invisible or gone view hides its whole subtree, and
     * empty texts are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
