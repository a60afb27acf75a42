/*
 * Gives every subclass activity a network check that builds a fresh ConnectionDetector on each
 * call.
 */
package com.solsalin.lordganeshlivewallpaper.classes;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public boolean isNetworkAvailable() {
        return new ConnectionDetector(this).isConnectingToInternet();
    }
}
