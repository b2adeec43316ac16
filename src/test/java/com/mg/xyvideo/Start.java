/*
 * Launches the app as the launcher would. It then follows each activity the current one starts,
 * until one starts nothing within 5 s. Finally it prints the last screen's navigation tabs and
 * visible view tree to stdout, and renders its decor view to a PNG. The host system property is
 * set before any activity is built. print walks the views depth first, indenting two spaces per
 * level.
 */
package com.mg.xyvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app on its Robolectric host: launches the manifest's launcher activity (so
 * Robolectric creates MyApplication) against the stand-in server, prints what the screen holds and saves it as target/start.png.
 * Run it with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplication.class)
public class Start {

    @Test
    public void start() throws Exception {
        System.setProperty("xyvideo.host", StubServer.start().baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity, and
        // then this line throws NullPointerException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = nextStarted(shown);
        // Each started intent is built and set up as a real activity. The loop ends on the first
        // activity that starts nothing before nextStarted's 5000 ms deadline.
        while (next != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = nextStarted(shown);
        }
        // findViewById gives null when the final screen has no main_navigation view; the bar !=
        // null check then skips the tab loop.
        com.google.android.material.bottomnavigation.BottomNavigationView bar = shown.findViewById(com.mg.xyvideo.R.id.main_navigation);
        for (int i = 0; bar != null && i < bar.getMenu().size(); i++) System.out.println("tab: " + bar.getMenu().getItem(i).getTitle());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        print(root, "  ");
        // Under GraphicsMode NATIVE, draw renders real pixels into this ARGB_8888 bitmap. A zero
        // width or height would make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree, even if some of its
        // descendants are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /** Runs the main looper (in real time too, for the server's answers) until the activity starts another, for up to 5 s. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // The deadline is wall-clock time, so with a 50 ms sleep per pass there are about 100
        // passes of idle and check before null is returned.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }
}
