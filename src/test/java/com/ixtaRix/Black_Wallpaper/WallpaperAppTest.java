/*
 * Runs the app's user flows under Robolectric and checks their visible effects: started intents,
 * pager position and count, wallpapers set on WallpaperManager's shadow, files written and toast
 * text. Each test builds fresh activities through the helpers, which chain from tapping a grid
 * cell or opening a category page to tapping a bottom-sheet item. setUp resets the two static
 * fields that the screens share, the viewer's counter and the fragment's ad, so no test sees
 * another test's state. Colours are compared by the top-left pixel of decoded bitmaps.
 */
package com.ixtaRix.Black_Wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixtaRix.Black_Wallpaper.activities.FullWallpaperActivity;
import com.ixtaRix.Black_Wallpaper.activities.MainActivity;
import com.ixtaRix.Black_Wallpaper.fragments.RecentWallpaperFragment;
import com.ixtaRix.Black_Wallpaper.utils.GloxeyConstants;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's jobs as a user runs them: MainActivity's grid, FullWallpaperActivity's pages and its
 * Set, Save and Share buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperAppTest {

    /**
     * Context for intents, resources and permission grants across the tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Robolectric creates no provider of the manifest; Picasso.get() needs this one.
        Robolectric.setupContentProvider(PicassoProvider.class, BuildConfig.APPLICATION_ID + ".com.squareup.picasso");
        // Statics outlive a test within the same sandbox, so without this reset the interstitial
        // test would start partway through the count.
        FullWallpaperActivity.wallCounter = 0;
        // Cleared so that an ad from an earlier test is not reused; tapGridCell creates the
        // fragment, which loads a new one.
        RecentWallpaperFragment.interstitialAdFullScreen = null;
    }

    /** Launches MainActivity, taps grid cell i and returns the intent that the tap started. */
    private Intent tapGridCell(int i) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.getSupportFragmentManager().findFragmentById(R.id.recent_wallpaper).getView();
        // One cell per entry in getImageList(), the 156 that GloxeyConstantsTest pins.
        assertEquals(156, grid.getAdapter().getCount());
        // A programmatic click calls the listener straight away, so, unlike a touch, the intent
        // can be read without idling the looper.
        grid.performItemClick(null, i, i);
        return shadowOf(main).getNextStartedActivity();
    }

    private FullWallpaperActivity open(Intent intent) {
        return Robolectric.buildActivity(FullWallpaperActivity.class, intent).setup().get();
    }

    private FullWallpaperActivity openCategory(int page) {
        // Without recentWallpaper the viewer pages through getCatList0() (44 items).
        return open(new Intent(app, FullWallpaperActivity.class).putExtra("CatSelectedWallpaper", page));
    }

    private static ViewPager pager(FullWallpaperActivity activity) {
        return activity.findViewById(R.id.view_pager);
    }

    /** Taps Set, then the bottom sheet's item with that title. */
    private static void tapSheetItem(FullWallpaperActivity activity, int title) {
        activity.findViewById(R.id.setWallpaper).performClick();
        ArrayList<View> rows = new ArrayList<>();
        // Rows are found by their visible title, so renaming a menu string breaks the lookup;
        // get(0) throws if no row matches.
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(rows, activity.getString(title), View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // Runs anything that the item's handler posted, such as a toast.
        shadowOf(getMainLooper()).idle();
    }

    private static String lastToast() {
        // The toast uses a custom view, and the message is the text of toast_save_msg.
        TextView msg = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_save_msg);
        return msg.getText().toString();
    }

    private static int colourOf(Bitmap bitmap) {
        // Only pixel (0,0) is compared, so two images that match in that corner pass as equal.
        return bitmap.getPixel(0, 0);
    }

    private int colourOf(int drawable) {
        return colourOf(BitmapFactory.decodeResource(app.getResources(), drawable));
    }

    /** The chooser's target intent, started on the application context. */
    private Intent chosenIntent() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // NEW_TASK must be set, because the chooser is started from a context that is not an
        // activity.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The chooser carries the real intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private File savedFolder() {
        // Pictures/Black_Wallpaper under external storage, where Save writes.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Black_Wallpaper");
    }

    @Test
    public void tappedGridCellOpensItsRecentWallpaper() {
        Intent intent = tapGridCell(5);
        assertEquals(FullWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        // A default of -1 makes a missing extra fail instead of reading as position 0.
        assertEquals(5, intent.getIntExtra("recentWallpaper", -1));
        assertEquals(156, intent.getIntExtra("recentWallpaperSize", -1));

        ViewPager pager = pager(open(intent));
        assertEquals(5, pager.getCurrentItem());
        assertEquals(156, pager.getAdapter().getCount());
    }

    @Test
    public void categoryOpensOnSelectedPageOrFirst() {
        ViewPager pager = pager(openCategory(7));
        assertEquals(7, pager.getCurrentItem());
        assertEquals(44, pager.getAdapter().getCount());

        // With no extra at all the viewer still opens the category list, on page 0.
        pager = pager(open(new Intent(app, FullWallpaperActivity.class)));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(44, pager.getAdapter().getCount());
    }

    @Test
    public void shareSendsTheRecentPageOnScreen() throws Exception {
        open(tapGridCell(3)).findViewById(R.id.shareWallpaper).performClick();

        Intent send = chosenIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        int drawable = GloxeyConstants.getImageList().get(3);
        // The URI names the drawable id itself, not a copied file, so the receiver reads the app's
        // own resource.
        assertEquals("android.resource://" + BuildConfig.APPLICATION_ID + "/" + drawable, uri.toString());
        // Opening the URI through the content resolver shows that it resolves to the same image.
        Bitmap shared = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri));
        assertEquals(colourOf(drawable), colourOf(shared));
    }

    @Test
    public void setWithAnotherAppAttachesTheCategoryPageOnScreen() {
        // menu_both hands the image to another app instead of setting it in place.
        tapSheetItem(openCategory(2), R.string.menu_both);

        Intent attach = chosenIntent();
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("android.resource://" + BuildConfig.APPLICATION_ID + "/" + GloxeyConstants.getCatList0().get(2),
                attach.getData().toString());
        assertEquals("image/*", attach.getType());
    }

    @Test
    public void setPutsThePageOnScreenOnHomeOrLockScreen() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(app);

        // Page 4 of the recent list goes to the home screen (FLAG_SYSTEM).
        tapSheetItem(open(tapGridCell(4)), R.string.menu_screen);
        assertEquals(colourOf(GloxeyConstants.getImageList().get(4)),
                colourOf(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals("Black_Wallpaper Set Successfully", lastToast());

        tapSheetItem(openCategory(6), R.string.menu_lock);
        assertEquals(colourOf(GloxeyConstants.getCatList0().get(6)),
                colourOf(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_LOCK)));
        // Setting the lock screen must leave the home wallpaper from the first step untouched.
        assertEquals(colourOf(GloxeyConstants.getImageList().get(4)),
                colourOf(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM)));
    }

    @Test
    public void saveWritesThePageIntoPicturesAppFolder() throws Exception {
        // Granting the permission first takes Save past the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FullWallpaperActivity activity = openCategory(1);
        // A folder that refuses writes, even root's: nothing is saved, and the user is told so.
        savedFolder().getParentFile().mkdirs();
        Files.createSymbolicLink(savedFolder().toPath(), Paths.get("/proc/self"));
        activity.findViewById(R.id.saveWallpaper).performClick();
        assertEquals("Black_Wallpaper Save Failed", lastToast());

        // This deletes the link, not its target, which clears the way for a real folder on the
        // second tap.
        assertTrue(savedFolder().delete());
        activity.findViewById(R.id.saveWallpaper).performClick();
        File[] saved = savedFolder().listFiles();
        // Exactly one file: the failed attempt left nothing behind.
        assertEquals(1, saved.length);
        // The file must be handed to the media scanner so that galleries list it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        // Written as JPEG, so the colour may be off by a little.
        int written = colourOf(BitmapFactory.decodeStream(new FileInputStream(saved[0])));
        int expected = colourOf(GloxeyConstants.getCatList0().get(1));
        // The channel differences must sum to under 8: 2+3+2=7 passes, while 4+4+0=8 fails.
        assertTrue(Math.abs(Color.red(written) - Color.red(expected)) + Math.abs(Color.green(written) - Color.green(expected))
                + Math.abs(Color.blue(written) - Color.blue(expected)) < 8);
        // Save also inserts a row into MediaStore's external images table, and that must be the
        // first insert.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals("Black_Wallpaper Save Successfully", lastToast());
    }

    @Test
    public void saveWithoutPermissionAsksForItAndWritesNothing() {
        FullWallpaperActivity activity = openCategory(1);
        activity.findViewById(R.id.saveWallpaper).performClick();

        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("Permission is not Granted", lastToast());
        // No folder exists, so the click returned before touching storage.
        assertFalse(savedFolder().exists());
    }

    @Test
    public void interstitialTakesTheToastsPlaceAfterExactlyThreePageChanges() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FullWallpaperActivity activity = open(tapGridCell(0));
        ViewPager pager = pager(activity);

        // Each move to a new page adds one to wallCounter, taking it from 0 to 3 here.
        for (int page = 1; page <= 3; page++) {
            pager.setCurrentItem(page);
        }
        // At 3, Set shows the interstitial instead of the toast and resets the counter to 0.
        tapSheetItem(activity, R.string.menu_screen);
        // InterstitialAd.show() logs under this tag, so the number of its logs is the number of
        // ads shown.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, FullWallpaperActivity.wallCounter);

        // Two more moves bring the counter only to 2, so the next Set shows its toast and no ad.
        pager.setCurrentItem(4);
        pager.setCurrentItem(5);
        tapSheetItem(activity, R.string.menu_screen);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals("Black_Wallpaper Set Successfully", lastToast());

        // Save shows the interstitial too, but keeps the count.
        pager.setCurrentItem(6);
        activity.findViewById(R.id.saveWallpaper).performClick();
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(3, FullWallpaperActivity.wallCounter);
    }
}
