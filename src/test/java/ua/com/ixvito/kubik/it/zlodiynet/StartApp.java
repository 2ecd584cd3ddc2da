/*
 * Drives the app from its launch intent to the screen a user would land on, then dumps that
 * screen. start resolves the package's launcher intent, builds each activity through Robolectric,
 * answers its permission request with MainScreenTest.allow and runs the main looper for a second.
 * While the current activity is finishing, the activity it started becomes the next one to build.
 * The last activity's decor view is walked by print, which recurses through view groups, and is
 * then drawn into an ARGB bitmap that is written out as a PNG.
 */
package ua.com.ixvito.kubik.it.zlodiynet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric, as a launcher does: the manifest's launcher activity with the real
 * App, its permission request answered as a user tapping Allow, following the activity it starts;
 * then prints the texts on the main screen and writes a PNG of it to target/main-screen.png. Not a
 * test (the name keeps it out of the test run); the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Each activity that starts another and finishes hands over to it.
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            MainScreenTest.allow(activity);
            // A second of main-looper time lets work the activity posted run before its finishing
            // state is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Only a finishing activity hands over. One that starts another but stays open ends
            // the loop and is the screen reported.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ", server "
                + System.getProperty("server.url", "https://service.example"));
        print(decor);

        // At 2 px per dp the configured screen is 720 by 1440 pixels. The decor must already be
        // laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory has to exist for
        // the stream to open.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + png.getAbsolutePath());
    }

    // the texts of the views on screen, top down; a banner shows as [ad]
    static void print(View v) {
        // Hidden views, and views with no visible area on screen, are skipped together with all
        // their children.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // AdView is itself a ViewGroup, so this check comes first and an ad's inner views are
        // never printed.
        if (v instanceof AdView) {
            System.out.println("[ad]");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
