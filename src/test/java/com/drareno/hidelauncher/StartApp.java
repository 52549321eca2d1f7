/*
 * Runs the app on the host so its screen can be looked at. start opens the local weather and
 * charge HTTP servers on ports 80 and 8015, shows one activity, and stops both servers in a
 * finally block even when showing fails. show finds the activity class, builds it through its
 * whole lifecycle with frames paused, and lets one second of main-looper time pass. It then prints
 * the view tree through the recursive print and draws the decor view into a PNG.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chargeserver.ChargeServer;
import com.sun.net.httpserver.HttpServer;
import weatherserver.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start in its host (run by ./start, not by the test suite): starts the stand-in
 * servers, then the activity named by -Dstart.activity (the home screen by default) as Android
 * would, prints what the screen shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer weather = WeatherServer.start(80);
        HttpServer charge = ChargeServer.start(8015);
        try {
            show();
        } finally {
            weather.stop(0);
            charge.stop(0);
        }
    }

    private void show() throws Exception {
        // An empty property means no activity was named. A name without a dot is taken as a simple
        // class name in this package, so "HideLauncher" becomes
        // com.drareno.hidelauncher.HideLauncher.
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Asks the package manager which activity of this package answers the home intent, as
            // pressing home would.
            name = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.name;
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            if (!name.contains("."))
                name = "com.drareno.hidelauncher." + name;
        }
        // Class.forName throws for an unknown name and asSubclass throws for a class that is not
        // an Activity, so a mistyped property stops the run here.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // frames advance only with the clock, so endless animations stop at the second shown
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // One second of clock lets posted and delayed main-thread work up to that time run before
        // the screen is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : ""));
        print(root, "");
        // A view that was never laid out has zero size, and createBitmap rejects zero dimensions,
        // so 480 by 800 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/screen.png");
    }

    private static void print(View view, String indent) {
        String id = "";
        // Only ids with a nonzero top byte are looked up as resource names. Ids whose top eight
        // bits are zero, such as those from View.generateViewId, print without an id.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                // An id that has no resource entry is printed in hex instead.
                id = " #" + Integer.toHexString(view.getId());
            }
        }
        // Button and EditText extend TextView, so their text is printed too.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String visibility = view.getVisibility() == View.VISIBLE ? ""
                : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + visibility);
        // Each level of nesting adds two spaces of indent.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
