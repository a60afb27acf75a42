/*
 * Shows 21 wallpaper drawables in a two-column grid. Tapping a cell stores its position in
 * selectedPosition and SharedState.counter, then opens SetWallpaperActivity with that position as
 * the "selectedFramePosition" extra. When the device is online at creation, a banner is added, and
 * the interstitial held statically in MyApplication is requested if none is held. On a tap, a
 * loaded interstitial is shown first and the wallpaper screen opens only after it is dismissed.
 * The banner follows the activity's pause, resume and destroy calls.
 */
package com.solsalin.lordganeshlivewallpaper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.solsalin.lordganeshlivewallpaper.R;
import com.solsalin.lordganeshlivewallpaper.application.MyApplication;
import com.solsalin.lordganeshlivewallpaper.classes.ConnectionDetector;
import com.solsalin.lordganeshlivewallpaper.classes.SharedState;

import adapters.WallpaperAdapter;
import callbacks.AdDismissCallback;
import listeners.ClickListener;
import listeners.RecyclerTouchListener;

public class WallpaperActivity extends AppCompatActivity {

    /**
     * The grid position of a tapped cell is this array's index, from 0 to 20, and is passed on
     * unchanged.
     */
    public static int[] wallpaperImages = new int[]{R.drawable.wall0, R.drawable.wall1, R.drawable.wall2, R.drawable.wall3,
            R.drawable.wall4, R.drawable.wall5, R.drawable.wall6, R.drawable.wall7, R.drawable.wall8, R.drawable.wall9,
            R.drawable.wall10, R.drawable.wall11, R.drawable.wall12, R.drawable.wall13, R.drawable.wall14, R.drawable.wall15,
            R.drawable.wall16, R.drawable.wall17, R.drawable.wall18, R.drawable.wall19, R.drawable.wall20};

    private WallpaperAdapter wallpaperAdapter;
    private AdView adView;
    FrameLayout adContainer;
    private boolean isConnected;
    private ConnectionDetector connectionDetector;
    /**
     * Keeps the last tapped position for the dismissal callback, which runs later, after the ad
     * closes.
     */
    private int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        adContainer = findViewById(R.id.ad_view_container);

        Toolbar toolbar = findViewById(R.id.wallpaper_toolbar);
        setSupportActionBar(toolbar);

        SpannableStringBuilder customtitle = new SpannableStringBuilder(getResources().getString(R.string.wall));

        getSupportActionBar().setTitle(customtitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        connectionDetector=new ConnectionDetector(this);
        isConnected=connectionDetector.isConnectingToInternet();
        if (isConnected)
        {
            loadBannerAd();
            // MyApplication.interstitialAd is shared static state, so a new load is started only
            // when no ad is currently held.
            if (MyApplication.interstitialAd == null) {
                MyApplication.loadAd(this);
            }
        }

        RecyclerView recyclerView = findViewById(R.id.wallpaper_recycle_view);
        recyclerView.setHasFixedSize(true);
        // Two columns; cells fill row by row, so position 3 is the second cell of the second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        wallpaperAdapter = new WallpaperAdapter(this, wallpaperImages);
        recyclerView.setAdapter(wallpaperAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                selectedPosition = position;
                // The same position is also written to SharedState.counter.
                SharedState.counter = position;


                if (isConnected) {
                    if (MyApplication.interstitialAd != null) {
                        MyApplication.interstitialAd.show(WallpaperActivity.this);
                        // The callback is replaced on every tap, so only the latest tap's
                        // dismissal opens the wallpaper screen.
                        MyApplication.interstitialAd
                                .setFullScreenContentCallback(new AdDismissCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clearing the shared ad means the next tap takes the
                                        // no-ad branch, which opens the wallpaper screen at once
                                        // and requests a fresh ad.
                                        MyApplication.interstitialAd = null;

                                            openSetWallpaper(selectedPosition);

                                        Log.d("TAG", "On backButton : The ad was dismissed.");
                                    }
                                });
                    } else {

                            // No ad is ready, so the wallpaper screen opens without delay, and a
                            // load is started so a later tap can show an ad.
                            openSetWallpaper(selectedPosition);

                        if (MyApplication.interstitialAd == null) {
                            MyApplication.loadAd(WallpaperActivity.this);
                        }


                    }
                } else {

                        // Offline taps skip all ad logic and open the wallpaper screen directly.
                        openSetWallpaper(selectedPosition);

                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

    }

    @Override
    public void onDestroy() {
        if (isConnected) {
            if (adView != null) {
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isConnected) {
            if (adView != null) {
                adView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isConnected) {
            if (adView != null) {
                adView.resume();
            }
        }
    }

    /**
     * This activity is not finished, so pressing back in SetWallpaperActivity returns to this
     * grid.
     */
    private void openSetWallpaper(int selectedPosition) {
        Intent intent = new Intent(WallpaperActivity.this, SetWallpaperActivity.class);
        intent.putExtra("selectedFramePosition", selectedPosition);
        startActivity(intent);
    }


    /**
     * Makes the banner container visible and adds an AdView loaded by MyApplication.loadBanner.
     * Exceptions are swallowed, so adView may stay null, and the lifecycle methods null-check it.
     */
    private void loadBannerAd() {
        try {
            findViewById(R.id.banner_ads_layout).setVisibility(
                    View.VISIBLE);
            adContainer = findViewById(R.id.ad_view_container);

            adView = new AdView(this); // Initialize the Adview.

            MyApplication.loadBanner(adView);

            adContainer.addView(adView); // including the adview into the layout.

        } catch (Exception e) {
        }
    }

}
