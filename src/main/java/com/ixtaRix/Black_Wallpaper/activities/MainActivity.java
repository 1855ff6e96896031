/*
 * Sets activity_main as the whole screen after the base AppCompat setup; it keeps no state and
 * handles no input itself.
 */
package com.ixtaRix.Black_Wallpaper.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtaRix.Black_Wallpaper.R;

/**
 * The launcher screen: its layout hosts RecentWallpaperFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
