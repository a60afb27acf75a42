/*
 * Shows a privacy policy page bundled in the app's assets in a WebView under a toolbar, whose up
 * arrow finishes the activity.
 */
package com.solsalin.lordganeshlivewallpaper.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solsalin.lordganeshlivewallpaper.R;

public class PrivacyActivity extends AppCompatActivity {
    Toolbar toolbar;
    WebView webView;

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy);
        this.toolbar = findViewById(R.id.toolbar_web);
        setSupportActionBar(this.toolbar);
        // The up arrow enabled here is handled by the navigation listener below, which finishes
        // the activity rather than navigating to a parent.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Privacy Policy");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setTitleTextColor(Color.WHITE);
        this.toolbar.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrivacyActivity.this.finish();
            }
        });
        this.webView = findViewById(R.id.webvw_show);
        this.webView.loadUrl("file:///android_asset/privacy.html");
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setOnTouchListener(null);
        // Returning true consumes every long press, so no text selection or context menu appears.
        // Together with setLongClickable(false) and haptic feedback off, a long press gives no
        // response.
        this.webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                return true;
            }
        });
        this.webView.setLongClickable(false);
        this.webView.setHapticFeedbackEnabled(false);
    }
}
