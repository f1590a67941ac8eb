/*
 * Walks the app screen by screen under Robolectric. It starts from the package's launch intent,
 * builds and sets up each activity, and drains the main looper so posted work runs. It then
 * follows whatever activity that screen started next.
 */
package com.example.ayoub2.tvstreaming;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: launches the launcher activity, then each activity
 * the app asks for, and prints each screen's name and saves its picture under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Runs each AsyncTask on the calling thread, so fetches and their onPostExecute are done
        // before the looper is idled and the picture is taken.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getNextStartedActivity hands out one queued intent per call, so a screen that started
        // two activities has both visited in turn. The walk ends when none are left.
        for (; next != null; next = shadowOf(app).getNextStartedActivity()) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            shadowOf(getMainLooper()).idle();
            System.out.println("Screen: " + screen.getName());
            View decor = activity.getWindow().getDecorView();
            // Bitmap.createBitmap throws for a zero width or height, so this needs setup() to have
            // laid out the window.
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            // The target/ folder must already exist; otherwise FileOutputStream throws and the
            // walk stops at the first screen.
            try (FileOutputStream out = new FileOutputStream("target/" + screen.getSimpleName() + ".png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
