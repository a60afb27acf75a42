/*
 * Shows a splash layout for 4000 ms and then opens MainActivity. When a network is available, it
 * requests an interstitial ad at the same time. If that ad has loaded by the time the delay ends,
 * the ad is shown and MainActivity opens after it is dismissed; otherwise MainActivity opens
 * directly. The back button is ignored, and onDestroy drops any pending delayed task.
 */
package com.solsalin.lordganeshlivewallpaper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solsalin.lordganeshlivewallpaper.R;
import com.solsalin.lordganeshlivewallpaper.classes.BaseActivity;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Set only by the load callback. Null means the ad has not loaded yet or failed to load, and
     * the delayed task then skips the ad.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created with the activity on the main thread, so the delayed runnables run on the UI thread
     * where starting activities is allowed.
     */
    private final Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        //When user presses the back button this screen should not conflict.
    }

    private void openMainActivity() {
        // finish removes the splash so that pressing back in MainActivity does not return here.
        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
        finish();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        Log.e("msg", ""+getString(R.string.interstitial_Ad_id_entry));
       // Loading is asynchronous. If the callback arrives after the 4000 ms delay has fired, the
       // ad is stored but never shown.
       InterstitialAd.load(this, getString(R.string.interstitial_Ad_id_entry), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
               interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
               interstitialAd = null;
            }
        });
    }

    private void init() {
        setContentView(R.layout.activity_splash_screen);

        if (isNetworkAvailable()) {

            loadInterstitialAd();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The choice is made when the delay fires: an ad that loaded within 4 s is
                    // shown, otherwise navigation happens at once.
                    if (interstitialAd != null) {
                        interstitialAd.show(SplashScreenActivity.this);

                        // Navigation waits for the user to close the ad, so MainActivity opens
                        // only after dismissal.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                                finish();
                                super.onAdDismissedFullScreenContent();
                            }
                        });

                    } else {
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                        finish();
                    }

                }
            }, 4000);

        }

        else {
            // Offline path: the same 4000 ms wait, with no ad request.
            handler.postDelayed(() -> openMainActivity() , 4000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * A recreated splash posts its own delay, so this instance's pending one is dropped.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
