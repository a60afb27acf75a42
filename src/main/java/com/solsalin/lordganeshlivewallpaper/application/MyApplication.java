/*
 * Keeps app-wide ad state. loadAd starts an asynchronous interstitial load whose callbacks fill or
 * clear the shared static slot, and loadBanner configures and loads a banner view. Screens read
 * interstitialAd to decide whether to show an ad before moving on.
 */
package com.solsalin.lordganeshlivewallpaper.application;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solsalin.lordganeshlivewallpaper.R;

public class MyApplication extends Application {

    /**
     * The one interstitial shared by all screens; null while none is loaded.
     */
    public static InterstitialAd interstitialAd;

    public static void loadAd(Activity activity) {
        // The call returns at once, and interstitialAd keeps its previous value until one of the
        // callbacks below runs.
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_Ad_id_entry),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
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

    public static void loadBanner(AdView adView) {
        // The unit id and the size are both set before loadAd, which needs them.
        adView.setAdUnitId(adView.getContext().getString(R.string.banner_Ad_id_entry));
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
