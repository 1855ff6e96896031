/*
 * Shows a swipeable full-screen pager of drawable-resource wallpapers and lets the user apply,
 * save or share the image on the current page. onCreate reads three intent extras that pick the
 * list and the starting page, hides the status bar and routes the three action buttons to onClick.
 * A page listener keeps the selected index and the static wallCounter in step with swipes. Each
 * action takes the resource id at that index: home and lock go through WallpaperManager, "both"
 * and share go through Utils.shareImage, and save writes a JPEG under Pictures. After a set or
 * save, a loaded interstitial from RecentWallpaperFragment replaces the success toast when
 * wallCounter equals 3.
 */
package com.ixtaRix.Black_Wallpaper.activities;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixtaRix.Black_Wallpaper.BuildConfig;
import com.ixtaRix.Black_Wallpaper.R;
import com.ixtaRix.Black_Wallpaper.fragments.RecentWallpaperFragment;
import com.ixtaRix.Black_Wallpaper.utils.GloxeyConstants;
import com.ixtaRix.Black_Wallpaper.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Full-screen pager over one wallpaper list, with set, save and share actions for the page on
 * screen. The list is fixed at creation: when recentWallpaperSize is 0 every lookup uses
 * getCatList0() and catSelectedWallpaper, otherwise getImageList() and recentWallpaper. The
 * adapter, the page index and each action must keep using the same branch, or an index would be
 * read against the wrong list.
 */
public class FullWallpaperActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Action buttons; each click reaches onClick, which dispatches on the view id.
     */
    private ImageView saveWallpaper, setWallpaper, shareWallpaper;
    /**
     * Holds the ImageView most recently built by ImageAdapter.instantiateItem; the pager also
     * builds neighbouring pages, so this need not be the page on screen.
     */
    ImageView pageImageView;
    /**
     * Static, so the count is shared by every instance of this activity in the process; it rises
     * by one per page selection and drops to 0 after an interstitial is shown from a set action.
     * The checks compare it with 3 exactly.
     */
    public static int wallCounter;
    /**
     * recentWallpaper indexes getImageList() and catSelectedWallpaper indexes getCatList0();
     * recentWallpaperSize is only tested against 0 to choose between them. All default to 0, so a
     * launch without extras opens the category list at its first page.
     */
    int recentWallpaper = 0, recentWallpaperSize = 0, catSelectedWallpaper = 0;
    /**
     * Only getComposition() is called on this view, before each set action and in customToast.
     */
    private LottieAnimationView lottieAnimationView;
    /**
     * Passed to Utils.shareImage.
     */
    String applicationId = BuildConfig.APPLICATION_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_wallpaper);
        // API 30 and above hide the status bar through the insets controller; older releases use
        // the window fullscreen flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The extra keys must match the launching code exactly, including the capital C in
        // "CatSelectedWallpaper".
        recentWallpaper = getIntent().getIntExtra("recentWallpaper", 0);
        recentWallpaperSize = getIntent().getIntExtra("recentWallpaperSize", 0);
        catSelectedWallpaper = getIntent().getIntExtra("CatSelectedWallpaper", 0);

        Log.d("LatestWallpaper", String.valueOf(recentWallpaper));
        Log.d("recentWallpaperSize", String.valueOf(recentWallpaperSize));
        Log.d("CatSelectedWall", String.valueOf(catSelectedWallpaper));

        lottieAnimationView = findViewById(R.id.celeb);
        setWallpaper = findViewById(R.id.setWallpaper);
        saveWallpaper = findViewById(R.id.saveWallpaper);
        shareWallpaper = findViewById(R.id.shareWallpaper);

        setWallpaper.setOnClickListener(this);
        saveWallpaper.setOnClickListener(this);
        shareWallpaper.setOnClickListener(this);

        ViewPager viewPager = findViewById(R.id.view_pager);
        // The adapter is attached before setCurrentItem so the requested page can be resolved
        // against a list with a known count.
        viewPager.setAdapter(new ImageAdapter());
        // Gap of 20 pixels between neighbouring pages while swiping.
        viewPager.setPageMargin(20);
        // Same branch test as ImageAdapter.getCount, so the starting index is read against the
        // list the pager shows.
        if (recentWallpaperSize == 0) {
            viewPager.setCurrentItem(catSelectedWallpaper);
        } else {
            viewPager.setCurrentItem(recentWallpaper);
        }


        // Registered after the initial setCurrentItem, so the opening jump does not fire
        // onPageSelected and wallCounter counts only later page changes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Both branches count the change; only the index that is written differs. Example:
                // opened at category page 5 and swiped to 6 then 7, catSelectedWallpaper is 7 and
                // wallCounter has risen by 2.
                if (recentWallpaperSize == 0) {
                    wallCounter++;
                    catSelectedWallpaper = position;
                } else {
                    wallCounter++;
                    recentWallpaper = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setWallpaper:
                // A new bottom sheet is built on each tap from R.menu.bottom_menu; its items map
                // to "both" through another app, lock screen only, and home screen only.
                BottomSheetDialog bottomSheetDialog = new BottomSheetBuilder(this, R.style.AppTheme_BottomSheetDialog)
                        .setMode(BottomSheetBuilder.MODE_LIST)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimary))
                        .setMenu(R.menu.bottom_menu)
                        .setItemClickListener(new BottomSheetItemClickListener() {
                            @Override
                            public void onBottomSheetItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    // "Both" hands the image to an external app via an attach-data
                                    // intent instead of calling WallpaperManager here.
                                    case R.id.menu_both:
                                        lottieAnimationView.getComposition();
                                        setWallpaperByDefaultApps();
                                        break;
                                    case R.id.menu_lock:
                                        lottieAnimationView.getComposition();
                                        setAsLockWallpaper();
                                        break;
                                    case R.id.menu_screen:
                                        lottieAnimationView.getComposition();
                                        setAsHOMEWallpaper();
                                        break;
                                }
                            }
                        })
                        .createDialog();
                bottomSheetDialog.show();

                break;
            case R.id.saveWallpaper:
                saveWallpaperToGallery();
                break;
            case R.id.shareWallpaper:
                shareWallpaperByDefaultApps();
                break;
        }
    }

    /**
     * Returns the grant state as it is now. On API 23+ when not granted it also starts the
     * asynchronous request with code 1 and returns false at once, so a grant made in that dialog
     * only helps on the user's next tap.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {
                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    /**
     * Writes bm as a quality-100 JPEG to Pictures/<app_name>/<imgName>.jpg, then registers it with
     * MediaStore and the media scanner. The permission call's result is not used here;
     * saveWallpaperToGallery checks it before calling.
     */
    public void saveImageToExternal(String imgName, Bitmap bm) throws IOException {
        isStoragePermissionGranted();
        // Create a path where we will place our picture in the user's
        // public pictures directory.
        File path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + "/" + getResources().getString(R.string.app_name));
        // mkdirs returns false when the folder already exists; the result is not checked, and a
        // folder that cannot be made surfaces as the FileOutputStream failure below.
        path.mkdirs();
        File file = new File(path, imgName + ".jpg");
        // Opened outside the try, so a failure to create the file reaches the caller as its own
        // IOException rather than the rethrown one.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            //register database
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        } catch (Exception e) {
            // Any failure in compress, close, MediaStore insert or scan setup becomes a new
            // IOException without the cause, so the caller's stack trace points here.
            throw new IOException();
        }
    }

    /**
     * Decodes the current wallpaper from resources and applies it to the home screen only
     * (FLAG_SYSTEM). A null crop hint uses the whole bitmap, and true allows backup. A failed set
     * is logged and shown in a failure toast, with no success toast or interstitial.
     */
    public void setAsHOMEWallpaper() {
        if (recentWallpaperSize == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), GloxeyConstants.getCatList0().get(catSelectedWallpaper));
            WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
            try {
                wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } catch (IOException e) {
                e.printStackTrace();
                customToast("Black_Wallpaper Set Failed");
                return;
            }
            // The ad replaces the toast only when it exists, is loaded and wallCounter is 3.
            // Example: three swipes, ad loaded, set once shows the ad and resets the count to 0;
            // an immediate second set shows the success toast.
            if (RecentWallpaperFragment.interstitialAdFullScreen != null && RecentWallpaperFragment.interstitialAdFullScreen.isAdLoaded() && wallCounter == 3) {
                RecentWallpaperFragment.interstitialAdFullScreen.show();
                wallCounter = 0;
            } else {
                customToast("Black_Wallpaper Set Successfully");
            }
        } else {
            // Recent-list branch: identical steps, with the index read against getImageList().
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), GloxeyConstants.getImageList().get(recentWallpaper));
            WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
            try {
                wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } catch (IOException e) {
                e.printStackTrace();
                customToast("Black_Wallpaper Set Failed");
                return;
            }
            if (RecentWallpaperFragment.interstitialAdFullScreen != null && RecentWallpaperFragment.interstitialAdFullScreen.isAdLoaded() && wallCounter == 3) {
                RecentWallpaperFragment.interstitialAdFullScreen.show();
                wallCounter = 0;
            } else {
                customToast("Black_Wallpaper Set Successfully");
            }
        }


    }

    /**
     * Same flow as setAsHOMEWallpaper but with FLAG_LOCK, so only the lock screen changes; failure
     * shows the failure toast and skips the ad check.
     */
    public void setAsLockWallpaper() {
        if (recentWallpaperSize == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), GloxeyConstants.getCatList0().get(catSelectedWallpaper));
            WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
            try {
                wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            } catch (IOException e) {
                e.printStackTrace();
                customToast("Black_Wallpaper Set Failed");
                return;
            }
            if (RecentWallpaperFragment.interstitialAdFullScreen != null && RecentWallpaperFragment.interstitialAdFullScreen.isAdLoaded() && wallCounter == 3) {
                RecentWallpaperFragment.interstitialAdFullScreen.show();
                wallCounter = 0;
            } else {
                customToast("Black_Wallpaper Set Successfully");
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), GloxeyConstants.getImageList().get(recentWallpaper));
            WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
            try {
                wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            } catch (IOException e) {
                e.printStackTrace();
                customToast("Black_Wallpaper Set Failed");
                return;
            }
            if (RecentWallpaperFragment.interstitialAdFullScreen != null && RecentWallpaperFragment.interstitialAdFullScreen.isAdLoaded() && wallCounter == 3) {
                RecentWallpaperFragment.interstitialAdFullScreen.show();
                wallCounter = 0;
            } else {
                customToast("Black_Wallpaper Set Successfully");
            }
        }
    }

    /**
     * Passes the resource id with "ACTION_ATTACH_DATA" to Utils.shareImage so another app applies
     * the wallpaper. No toast is shown here; the ad check and counter reset match the set actions.
     */
    public void setWallpaperByDefaultApps() {
        if (recentWallpaperSize == 0) {
            Utils.shareImage(getApplicationContext(), "ACTION_ATTACH_DATA", applicationId, GloxeyConstants.getCatList0().get(catSelectedWallpaper));
            if (RecentWallpaperFragment.interstitialAdFullScreen != null && RecentWallpaperFragment.interstitialAdFullScreen.isAdLoaded() && wallCounter == 3) {
                RecentWallpaperFragment.interstitialAdFullScreen.show();
                wallCounter = 0;
            }
        } else {
            Utils.shareImage(getApplicationContext(), "ACTION_ATTACH_DATA", applicationId, GloxeyConstants.getImageList().get(recentWallpaper));
            if (RecentWallpaperFragment.interstitialAdFullScreen != null && RecentWallpaperFragment.interstitialAdFullScreen.isAdLoaded() && wallCounter == 3) {
                RecentWallpaperFragment.interstitialAdFullScreen.show();
                wallCounter = 0;
            }
        }

    }

    /**
     * Same hand-off with "ACTION_SEND"; no ad check and wallCounter is not touched.
     */
    public void shareWallpaperByDefaultApps() {
        if (recentWallpaperSize == 0) {
            Utils.shareImage(getApplicationContext(), "ACTION_SEND", applicationId, GloxeyConstants.getCatList0().get(catSelectedWallpaper));
        } else {
            Utils.shareImage(getApplicationContext(), "ACTION_SEND", applicationId, GloxeyConstants.getImageList().get(recentWallpaper));
        }
    }

    /**
     * Checks permission before decoding, so a denied state shows a toast without doing any work;
     * the request started by the check lets a later tap save.
     */
    public void saveWallpaperToGallery() {
        if (!isStoragePermissionGranted()) {
            customToast("Permission is not Granted");
        } else if (recentWallpaperSize == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), GloxeyConstants.getCatList0().get(catSelectedWallpaper));
            try {
                // The random UUID after the app name gives each save a new file name, so repeated
                // saves of one wallpaper do not overwrite each other.
                saveImageToExternal(getResources().getString(R.string.app_name) + UUID.randomUUID().toString(), bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                customToast("Black_Wallpaper Save Failed");
                return;
            }
            if (RecentWallpaperFragment.interstitialAdFullScreen != null && RecentWallpaperFragment.interstitialAdFullScreen.isAdLoaded() && wallCounter == 3) {
                RecentWallpaperFragment.interstitialAdFullScreen.show();
            } else {
                customToast("Black_Wallpaper Save Successfully");
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), GloxeyConstants.getImageList().get(recentWallpaper));
            try {
                saveImageToExternal(getResources().getString(R.string.app_name) + UUID.randomUUID().toString(), bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                customToast("Black_Wallpaper Save Failed");
                return;
            }
            if (RecentWallpaperFragment.interstitialAdFullScreen != null && RecentWallpaperFragment.interstitialAdFullScreen.isAdLoaded() && wallCounter == 3) {
                RecentWallpaperFragment.interstitialAdFullScreen.show();
            } else {
                customToast("Black_Wallpaper Save Successfully");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back handling, which finishes this activity.
        super.onBackPressed();
    }

    /**
     * Shows text in the custom_toast layout's toast_save_msg view, centred with a 40-pixel
     * downward offset and long duration.
     */
    private void customToast(String text) {
        lottieAnimationView.getComposition();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_container));

        TextView msg = layout.findViewById(R.id.toast_save_msg);
        msg.setText(text);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 40);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Builds one ImageView per page on demand; its count and its images use the same branch as the
     * actions so page positions match action indices.
     */
    class ImageAdapter extends PagerAdapter {
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView returned by instantiateItem for this position, so it is
            // removed from the container directly.
            container.removeView((ImageView) object);
        }

        public int getCount() {
            if (recentWallpaperSize == 0) {
                return GloxeyConstants.getCatList0().size();
            } else {
                return GloxeyConstants.getImageList().size();
            }
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made for every page; pageImageView is overwritten each time.
            pageImageView = new ImageView(getApplicationContext());
            pageImageView.setScaleType(ImageView.ScaleType.CENTER);
            if (recentWallpaperSize == 0) {
                // Picasso loads the drawable resource id; fit() waits until the view is measured
                // and resizes the image to its bounds.
                Picasso.get().load(GloxeyConstants.getCatList0().get(position)).fit().into(pageImageView);
            } else {
                Picasso.get().load(GloxeyConstants.getImageList().get(position)).fit().into(pageImageView);
            }
            // Insertion index 0 is arbitrary here because ViewPager lays out its pages by
            // position, not child order.
            container.addView(pageImageView, 0);
            return pageImageView;
        }

        /**
         * The page key returned by instantiateItem is the view itself, so identity comparison is
         * enough.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
