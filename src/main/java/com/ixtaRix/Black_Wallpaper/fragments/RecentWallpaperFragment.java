/*
 * Builds a three-column grid of the wallpaper drawables and starts the full-screen viewer on the
 * tapped one. onCreate loads an interstitial into a static field for the viewer to use later.
 * onCreateView fills recycled ImageViews through Picasso. A click passes only the position and the
 * list size, so the viewer must index the same list to find the image.
 */
package com.ixtaRix.Black_Wallpaper.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.InterstitialAd;
import com.ixtaRix.Black_Wallpaper.activities.FullWallpaperActivity;
import com.ixtaRix.Black_Wallpaper.utils.GloxeyConstants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid of every wallpaper in GloxeyConstants.getImageList(). Tapping one opens
 * FullWallpaperActivity on it, paging through the same list.
 */
public class RecentWallpaperFragment extends Fragment {

    /**
     * Loaded when this fragment is created; FullWallpaperActivity shows it in place of a toast.
     */
    public static InterstitialAd interstitialAdFullScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation replaces the shared ad, so the viewer reads whichever ad was created last.
        interstitialAdFullScreen = new InterstitialAd(requireContext(), "recent_wallpaper_interstitial");
        interstitialAdFullScreen.loadAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<Integer> images = GloxeyConstants.getImageList();
        // 160 dp in pixels: at xhdpi (density 2) each cell is 320 px tall.
        final int cellHeight = (int) (160 * getResources().getDisplayMetrics().density);
        GridView gridView = new GridView(requireContext());
        gridView.setNumColumns(3);
        gridView.setAdapter(new ArrayAdapter<Integer>(requireContext(), 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the cell the grid hands back. Resource id 0 is never inflated, because
                // this override never calls the base getView.
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A width of 0 keeps the aspect ratio while scaling to the cell height, so large
                // drawables are not decoded at full size.
                Picasso.get().load(getItem(position)).resize(0, cellHeight).into(imageView);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), FullWallpaperActivity.class);
                intent.putExtra("recentWallpaper", position);
                intent.putExtra("recentWallpaperSize", images.size());
                startActivity(intent);
            }
        });
        return gridView;
    }
}
