/*
 * Runs the app outside a test suite: main starts the StandIns servers, runs Run through JUnit so
 * Robolectric can host the app, prints any failure traces, stops the servers and exits. Run
 * follows the chain of started activities from the launcher intent, then prints the last screen's
 * visible texts and draws it to a PNG.
 */
package com.evderen.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on this machine (not a test): Robolectric hosts the app as Android would. It starts the
 * stand-in servers of stubs/ and points the app's settings at them, then runs the manifest's Application,
 * its launcher activity and each activity started after it, printing the visible texts and writing a PNG
 * of the last screen under the build directory.
 */
public class AppStart {
    /**
     * Output directory for the PNG. main replaces it with its first argument, which must happen
     * before runClasses, because Run reads it.
     */
    static String buildDir = "target";

    public static void main(String[] args) {
        if (args.length > 0) buildDir = args[0];
        // Started before runClasses, so the servers are already up when Robolectric creates the
        // application.
        com.evderen.stubs.StandIns.startAll();
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        com.evderen.stubs.StandIns.stopAll();
        // Exit code 1 if any failure was reported, so a calling script can tell the run failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The runner only accepts a test class, hence this JUnit wrapper. Native graphics mode lets
     * draw() put real pixels into the bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Context context = org.robolectric.RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = null;
            // Each pass builds the activity named by the intent, runs it to resumed, and waits for
            // it to start another. The loop ends when none does, leaving activity as the last
            // screen.
            while (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("== " + type.getSimpleName());
                activity = Robolectric.buildActivity(type, intent).setup().get();
                // Up to 40 rounds, each advancing the main looper by 250 ms and sleeping 50 ms of
                // real time. That gives at most 10 s of looper time and about 2 s of wall time
                // before giving up on a next activity.
                for (int i = 0; i < 40 && (intent = Shadows.shadowOf(activity).getNextStartedActivity()) == null; i++) {
                    Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                    Thread.sleep(50);
                }
            }
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // A view that was never laid out has a width or height of 0, which createBitmap
            // rejects, so each side is at least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(buildDir, "start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath());
        }

        /**
         * Depth-first walk that prints non-empty TextView texts in child order. It drops a whole
         * subtree as soon as a view is INVISIBLE or GONE.
         */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
            }
        }
    }
}
