/*
 * Lets the user pick one of 12 background images for the wallpaper and keeps the choice in the
 * "preferences" SharedPreferences file. On creation it reads the saved index under "imageid" and
 * shows that image in a preview area sized from the screen height. Tapping the preview opens a
 * dialog listing every background; picking one updates the preview, stores the list position, and
 * closes the dialog. A banner ad is added only if the device is online when the screen is created,
 * and the banner then follows the activity's pause, resume and destroy calls.
 */
package com.solsalin.lordganeshlivewallpaper.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.solsalin.lordganeshlivewallpaper.R;
import com.solsalin.lordganeshlivewallpaper.application.MyApplication;
import com.solsalin.lordganeshlivewallpaper.classes.ConnectionDetector;

import adapters.BackgroundListAdapter;

public class Settings extends AppCompatActivity implements View.OnClickListener{

	/**
	 * Passed together with backgroundImages to BackgroundListAdapter, and the tapped list position
	 * indexes backgroundImages directly, so the two arrays stay in the same order, 12 entries
	 * each.
	 */
	public static String[] backgroundNames = {"background1", "background2",
			"background3", "background4", "background5", "background6",
			"background7", "background8", "background9", "background10",
			"background11", "background12"};

	public static int[] backgroundImages = {R.drawable.bg1, R.drawable.bg2,
			R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
			R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10,
			R.drawable.bg11, R.drawable.bg12};

	int imageId;
	ImageView imageView;
	LinearLayout backgroundLayout;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	/**
	 * Pixel height given to the background preview area, computed once in onCreate.
	 */
	private int elementHeight;
	AlertDialog.Builder builder;
	AlertDialog dialog;
	private AdView adView;
	private boolean isConnected;
	private ConnectionDetector connectionDetector;
	FrameLayout adContainer;

	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_settings);

		adContainer = findViewById(R.id.ad_view_container);

		androidx.appcompat.widget.Toolbar toolbar =  findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Settings");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// Integer math multiplies before dividing: a 1920 px screen gives 30 * 1920 / 100 = 576
		// px, whereas dividing 30 / 100 first would truncate to 0.
		int height = displaymetrics.heightPixels;

		// the background preview takes 30% of the screen height
		elementHeight = 30 * height / 100;

		sharedPreferences = getSharedPreferences("preferences", MODE_PRIVATE);
		// Index into backgroundImages; the default 0 shows the first image when no choice has been
		// saved yet.
		imageId = sharedPreferences.getInt("imageid", 0);

		imageView = findViewById(R.id.imageView1);
		imageView.setImageResource(backgroundImages[imageId]);

		backgroundLayout = findViewById(R.id.background);
		// The activity is its own click listener, and onClick reacts only when the clicked view
		// has the background id.
		backgroundLayout.setOnClickListener(this);

		// Writes the computed height into the background area's existing layout params object.
		ViewGroup.LayoutParams params = findViewById(R.id.background).getLayoutParams();
		params.height = elementHeight;

		loadSavedImageId();

		connectionDetector = new ConnectionDetector(this);
		// Connectivity is checked only once, here; the lifecycle methods below test this flag
		// before touching adView, so going online later never creates a banner.
		isConnected = connectionDetector.isConnectingToInternet();
		if (isConnected) {
			loadBannerAd();
		}
	}

	/**
	 * Makes the banner container visible and adds a new AdView that MyApplication.loadBanner
	 * loads. Any exception is swallowed, so adView can still be null afterwards, which is why the
	 * lifecycle methods null-check it as well.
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

	private void loadSavedImageId() {
		imageId = sharedPreferences.getInt("imageid", 0);

	}

	/**
	 * Builds a new picker dialog on every tap of the background area, so no dialog or list state
	 * carries over between taps.
	 */
	public  void onClick(View v) {
		if (v.getId() == R.id.background) {

			// Inflated with a null parent because the view is handed to the dialog rather than
			// attached to this layout.
			View row = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customlist,
					null);
			ListView backgroundListView = row.findViewById(R.id.listView1);

			backgroundListView.setAdapter(new BackgroundListAdapter(this, backgroundImages, backgroundNames));

			builder = new AlertDialog.Builder(this);

			builder.setView(row);
			builder.setTitle("Background Images");
			// The dialog is created before the item listener is set, so the listener can dismiss
			// this exact dialog through the field.
			dialog = builder.create();
			backgroundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {

					imageView.setImageResource(backgroundImages[position]);

					// Both "imageid" and "textbg" receive the same list position. commit writes
					// synchronously before the dialog is dismissed.
					editor = sharedPreferences.edit();
					editor.putInt("imageid", position); // preserving the
														// index value of
														// the image.
					editor.putInt("textbg", position); // preserving the
														// index value of
														// the image.
					editor.commit();
					dialog.dismiss();
				}
			});
			dialog.show();

		}
	}

	@Override
	public void onDestroy() {
		
		// adView is created only when connected, so both checks must pass before it is touched.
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
		// The banner is paused while the activity is not in the foreground and resumed in
		// onResume.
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
}
