/*
 * Clears the active network in Robolectric's shadow ConnectivityManager, so checks through
 * ConnectionDetector made after the call in the same test see no connection.
 */
package com.solsalin.lordganeshlivewallpaper.activities;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

/** Test helper: Robolectric starts online; this takes the device offline. */
class Network {
    static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
    }
}
