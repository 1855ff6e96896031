/*
 * Runs the launch path end to end on a 360 by 640 dp xhdpi screen with native graphics, so the
 * screenshots show real pixels. Control runs one way: register Picasso's provider, build
 * MainActivity, wait for the grid's images and capture them, tap, then build the viewer from the
 * recorded intent and wait and capture again. The helpers share only the main looper, which they
 * advance by hand.
 */
package com.ixtaRix.Black_Wallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixtaRix.Black_Wallpaper.activities.FullWallpaperActivity;
import com.ixtaRix.Black_Wallpaper.activities.MainActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, outside the default test run (README): launches MainActivity under
 * Robolectric, taps the first grid cell, opens the FullWallpaperActivity that the tap started, and
 * saves a screenshot of each screen as target/main.png and target/full_wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host's part: Robolectric creates no provider of the manifest.
        Robolectric.setupContentProvider(PicassoProvider.class, BuildConfig.APPLICATION_ID + ".com.squareup.picasso");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment's view is the GridView itself, because onCreateView returns it with no
        // wrapper.
        GridView grid = (GridView) main.getSupportFragmentManager().findFragmentById(R.id.recent_wallpaper).getView();
        waitForImages(grid);
        View firstCell = grid.getChildAt(0);
        screenshot(main, "target/main.png");

        float x = firstCell.getLeft() + firstCell.getWidth() / 2f, y = firstCell.getTop() + firstCell.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point count as a tap, not as a long press or a
        // scroll.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The grid posts the click rather than running it inside the up event, so the looper must
        // run before the started intent exists.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent started = shadowOf(main).getNextStartedActivity();
        FullWallpaperActivity full = Robolectric.buildActivity(FullWallpaperActivity.class, started).setup().get();
        waitForImages(full.findViewById(R.id.view_pager));
        screenshot(full, "target/full_wallpaper.png");
    }

    /** Picasso loads on its own threads: runs the main looper until each image is shown. */
    private static void waitForImages(ViewGroup images) throws InterruptedException {
        for (int i = 0; i < images.getChildCount(); i++) {
            // At most 100 tries of 50 ms, about five seconds per cell; a cell that never loads is
            // passed over without failing the test.
            for (int tries = 0; tries < 100 && ((ImageView) images.getChildAt(i)).getDrawable() == null; tries++) {
                // Sleeping gives Picasso's threads real time to finish, and idling then delivers
                // the results they posted to the main thread.
                Thread.sleep(50);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
    }

    private static void screenshot(Activity activity, String file) throws IOException {
        // Past Picasso's fade-in.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // Sized to the decor view after layout; createBitmap throws if either dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
