/*
 * Shows the wallpaper at the position passed in the intent. A button press hands off to
 * MainActivity.setLiveWallpaper, which opens the live-wallpaper preview.
 */
package com.solsalin.lordganeshlivewallpaper.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solsalin.lordganeshlivewallpaper.R;

/**
 * Shows the wallpaper chosen in WallpaperActivity and offers to set the live wallpaper.
 */
public class SetWallpaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);

        // A missing extra means position 0. The value must be a valid index into
        // WallpaperActivity.wallpaperImages.
        int position = getIntent().getIntExtra("selectedFramePosition", 0);
        ((ImageView) findViewById(R.id.set_wallpaper_image)).setImageResource(WallpaperActivity.wallpaperImages[position]);
        findViewById(R.id.set_wallpaper_button).setOnClickListener(view -> MainActivity.setLiveWallpaper(this));
    }
}
