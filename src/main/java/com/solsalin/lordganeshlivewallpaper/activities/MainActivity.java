/*
 * Runs the home screen of a live wallpaper app: three buttons open the wallpaper list, the
 * settings screen or the system live wallpaper picker, while a Timer swaps the background image
 * every few seconds. When onCreate finds a connection, it shows a banner ad, preloads an
 * interstitial and fetches a list of promoted apps, keeping only those not installed on the
 * device. Back then opens an exit dialog offering six of those apps; with no connection, back just
 * finishes. The connected flag, set once in onCreate, decides which of these parts exist and which
 * are released later.
 */
package com.solsalin.lordganeshlivewallpaper.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solsalin.lordganeshlivewallpaper.R;
import com.solsalin.lordganeshlivewallpaper.application.MyApplication;
import com.solsalin.lordganeshlivewallpaper.classes.AppInfo;
import com.solsalin.lordganeshlivewallpaper.classes.ConnectionDetector;
import com.solsalin.lordganeshlivewallpaper.wallpaper_service.GodWallpaperService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own three buttons; onClick tells them apart by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout backgroundLayout;
    private Button setWallpaperButton, settingsButton, wallpapersButton;
    /**
     * Counts background changes so far; cycleBackground takes it modulo the image count, so it may
     * grow past the array length.
     */
    private int backgroundIndex = 0;
    private int[] backgroundImages;
    private RelativeLayout exitMainLayout, exitTopLayout, exitImageLayout, exitExitLayout;
    private ImageView firstImage, secondImage, thirdImage, fourImage, fiveImage, sixImage;
    /**
     * Four exit-dialog animations; showExitDialog draws an index from 0 to 3, one for each entry.
     */
    private int[] animationIds = {R.anim.wobble, R.anim.wobble_zoom, R.anim.zoom_in_out, R.anim.exit_anim,};
    private Random random = new Random();
    private Animation randomAnimation;
    private int screenWidth, screenHeight, displayWidth, displayHeight;
    /**
     * Set once in onCreate and never refreshed, so a connection lost or gained later does not
     * change the back key, ad or menu behaviour.
     */
    private boolean connected;
    private ConnectionDetector connectionChecker;
    public static List<AppInfo> sharedAppList;
    /**
     * Holds the promoted apps. It is null when offline, filled by the fetch response, and then
     * replaced by the filtered list of apps that are not installed.
     */
    private List<AppInfo> appList;
    FrameLayout adViewContainer;
    private AdView adView;
    private Dialog exitDialog;
    private Button exitCloseButton, exitButton;
    private ArrayList<String> installedPackageNames = new ArrayList<String>();
    /**
     * Drives the background cycle; onDestroy cancels it.
     */
    private Timer timer;
    private RequestQueue requestQueue;

    /**
     * With three images, changes 0, 1, 2 and 3 show images 1, 2, 3 and then 1 again; the fade-out
     * animation then plays over the new background.
     */
    private void cycleBackground() {
        backgroundLayout.setBackgroundResource(backgroundImages[backgroundIndex % backgroundImages.length]);
        backgroundIndex++;
        backgroundLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
    }

    /**
     * Runs on the Timer's own thread, where views must not be touched, so it only posts its task
     * to the Handler's thread.
     */
    class RepeatingPoster extends TimerTask {
        private final Handler handler;
        private final Runnable task;

        RepeatingPoster(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void run() {
            this.handler.post(this.task);
        }
    }

    /**
     * The Runnable posted to the main thread for each background change.
     */
    class BackgroundCycler implements Runnable {
        final MainActivity activity;

        BackgroundCycler(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public void run() {
            this.activity.cycleBackground();
        }
    }

    /**
     * Shows the banner area and loads an ad into a new AdView. Any exception is swallowed so the
     * screen still opens; adView may then be null, which onPause, onResume and onDestroy check.
     */
    private void addBannerAd() {
        try {
            findViewById(R.id.banner_ads_layout).setVisibility(View.VISIBLE);
            this.adViewContainer = findViewById(R.id.ad_view_container);
            this.adView = new AdView(this);
            MyApplication.loadBanner(adView);
            adViewContainer.addView(adView);
        } catch (Exception unused) {
        }
    }
    private void showExitDialog() {
        // nextInt(4) returns 0 to 3, matching the four ids. The one Animation object is later
        // started on all six icons, so they move together.
        randomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), animationIds[random.nextInt(4)]);
        exitDialog = new Dialog(this);
        // The no-title feature must be requested before setContentView.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_screen);
        this.displayWidth = getResources().getDisplayMetrics().widthPixels;
        this.displayHeight = getResources().getDisplayMetrics().heightPixels;

        this.exitMainLayout = exitDialog.findViewById(R.id.exit_main_layout);
        // For a 1080 by 2000 pixel display, the dialog is 1500 high and 972 wide (1080 minus a
        // tenth). The top bar is 200, the icon area 1000, the exit bar 300, and the close button
        // 108 square.
        this.exitMainLayout.getLayoutParams().height = (displayHeight * 75) / 100;
        this.exitMainLayout.getLayoutParams().width = displayWidth - (displayWidth / 10);

        this.exitTopLayout = exitDialog.findViewById(R.id.exit_top_layout);
        this.exitTopLayout.getLayoutParams().height = (displayHeight * 10) / 100;

        this.exitImageLayout = exitDialog.findViewById(R.id.exit_image_layout);
        this.exitImageLayout.getLayoutParams().height = (displayHeight * 50) / 100;

        this.exitExitLayout = exitDialog.findViewById(R.id.exit_exit_layout);
        this.exitExitLayout.getLayoutParams().height = (displayHeight * 15) / 100;

        this.exitCloseButton = exitDialog.findViewById(R.id.exit_close_button);
        this.exitCloseButton.getLayoutParams().height = displayWidth / 10;
        this.exitCloseButton.getLayoutParams().width = displayWidth / 10;

        // Icons are sized from screenWidth, measured in onCreate, not from displayWidth above: a
        // 1080-pixel screen gives 270-pixel squares.
        this.firstImage = exitDialog.findViewById(R.id.frstImage);
        this.firstImage.getLayoutParams().width = (screenWidth * 25) / 100;
        this.firstImage.getLayoutParams().height = (screenWidth * 25) / 100;
        this.secondImage = exitDialog.findViewById(R.id.secndImage);
        this.secondImage.getLayoutParams().width = (screenWidth * 25) / 100;
        this.secondImage.getLayoutParams().height = (screenWidth * 25) / 100;
        this.thirdImage = exitDialog.findViewById(R.id.thirdImage);
        this.thirdImage.getLayoutParams().width = (screenWidth * 25) / 100;
        this.thirdImage.getLayoutParams().height = (screenWidth * 25) / 100;
        this.fourImage = exitDialog.findViewById(R.id.fourImage);
        this.fourImage.getLayoutParams().width = (screenWidth * 25) / 100;
        this.fourImage.getLayoutParams().height = (screenWidth * 25) / 100;
        this.fiveImage = exitDialog.findViewById(R.id.fiveImage);
        this.fiveImage.getLayoutParams().width = (screenWidth * 25) / 100;
        this.fiveImage.getLayoutParams().height = (screenWidth * 25) / 100;
        this.sixImage = exitDialog.findViewById(R.id.sixImage);
        this.sixImage.getLayoutParams().width = (screenWidth * 25) / 100;
        this.sixImage.getLayoutParams().height = (screenWidth * 25) / 100;

        TextView firstTextView = exitDialog.findViewById(R.id.frstText);
        TextView secondTextView = exitDialog.findViewById(R.id.secndText);
        TextView thirdTextView = exitDialog.findViewById(R.id.thirdText);
        TextView fourTextView = exitDialog.findViewById(R.id.fourText);
        TextView fiveTextView = exitDialog.findViewById(R.id.fiveText);
        TextView sixTextView = exitDialog.findViewById(R.id.sixText);
        // Names, icons, animations and links are set only when at least six apps remain after
        // filtering; with fewer, the slots keep their layout defaults.
        if (this.appList != null && this.appList.size() >= 6) {
            firstTextView.setText(this.appList.get(0).getApp_name());
            firstTextView.setSelected(true);
            secondTextView.setText(this.appList.get(1).getApp_name());
            secondTextView.setSelected(true);
            thirdTextView.setText(this.appList.get(2).getApp_name());
            thirdTextView.setSelected(true);
            fourTextView.setText(this.appList.get(3).getApp_name());
            fourTextView.setSelected(true);
            fiveTextView.setText(this.appList.get(4).getApp_name());
            fiveTextView.setSelected(true);
            sixTextView.setText(this.appList.get(5).getApp_name());
            sixTextView.setSelected(true);
        }

        if (this.appList != null && this.appList.size() >= 6) {
            // Glide shows the loading icon while the image loads and also if loading fails.
            Glide.with(getApplicationContext())
                    .load(this.appList.get(0).getApp_icon())
                    .placeholder(R.drawable.loading_icon)
                    .error(R.drawable.loading_icon)
                    .into(this.firstImage);
            Glide.with(getApplicationContext())
                    .load(this.appList.get(1).getApp_icon())
                    .placeholder(R.drawable.loading_icon)
                    .error(R.drawable.loading_icon)
                    .into(this.secondImage);
            Glide.with(getApplicationContext())
                    .load(this.appList.get(2).getApp_icon())
                    .placeholder(R.drawable.loading_icon)
                    .error(R.drawable.loading_icon)
                    .into(this.thirdImage);
            Glide.with(getApplicationContext())
                    .load(this.appList.get(3).getApp_icon())
                    .placeholder(R.drawable.loading_icon)
                    .error(R.drawable.loading_icon)
                    .into(this.fourImage);
            Glide.with(getApplicationContext())
                    .load(this.appList.get(4).getApp_icon())
                    .placeholder(R.drawable.loading_icon)
                    .error(R.drawable.loading_icon)
                    .into(this.fiveImage);
            Glide.with(getApplicationContext())
                    .load(this.appList.get(5).getApp_icon())
                    .placeholder(R.drawable.loading_icon)
                    .error(R.drawable.loading_icon)
                    .into(this.sixImage);

            this.firstImage.startAnimation(randomAnimation);
            this.secondImage.startAnimation(randomAnimation);
            this.thirdImage.startAnimation(randomAnimation);
            this.fourImage.startAnimation(randomAnimation);
            this.fiveImage.startAnimation(randomAnimation);
            this.sixImage.startAnimation(randomAnimation);
        }
        // Links are attached only when online, each opening the app's stored URL with a view
        // intent.
        if (this.connected) {
            if (this.appList != null && this.appList.size() >= 6) {
                this.firstImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // appList is read when the icon is tapped, not when the dialog was built,
                        // so the size is checked again.
                        if (appList != null && appList.size() >= 1) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(0).getApp_url())));
                        }
                    }
                });
                this.secondImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (appList != null && appList.size() >= 2) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(1).getApp_url())));
                        }
                    }
                });
                this.thirdImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (appList != null && appList.size() >= 3) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(2).getApp_url())));
                        }
                    }
                });
                this.fourImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (appList != null && appList.size() >= 4) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(3).getApp_url())));
                        }
                    }
                });
                this.fiveImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (appList != null && appList.size() >= 5) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(4).getApp_url())));
                        }
                    }
                });
                this.sixImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (appList != null && appList.size() >= 6) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(5).getApp_url())));
                        }
                    }
                });
            }
        }
        this.exitCloseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        this.exitButton = exitDialog.findViewById(R.id.exit_button);
        this.exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Exit finishes the activity as well as closing the dialog; the close button only
                // dismisses it.
                finish();
                exitDialog.dismiss();
            }
        });
        // Not cancelable, so back and outside taps do not close the dialog; only the close or exit
        // button does.
        exitDialog.setCancelable(false);
        exitDialog.show();
    }

    /**
     * Lists every installed package whose application is not flagged as a system app, logging each
     * name; getInstalledPackages(0) asks for no extra details.
     */
    private ArrayList<String> getInstalledPackageNames() {
        ArrayList<String> list = new ArrayList<String>();
        List<PackageInfo> packagesInfoList = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packagesInfoList.size(); i++) {
            PackageInfo packageInfo = packagesInfoList.get(i);
            if (!isSystemPackage(packageInfo)) {
                String packageName = packageInfo.packageName;
                Log.e("       PackageName   ", " info  " + packageName);
                list.add(packageName);
            }
        }
        return list;
    }

    private boolean isSystemPackage(PackageInfo packageInfo) {
        // FLAG_SYSTEM is a single bit, so any nonzero result of the AND means it is set.
        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private void fetchAppList() {
        // Volley delivers the response on the main thread. The body must be an object holding a
        // "sample" array, and every entry needs app_name, app_url and app_icon. A missing key ends
        // parsing at that entry, and the entries already added stay in appList.
        // The list's address is the system property "ownads.url", which a run can point at this
        // machine; without it the list comes from the own-ads server.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, System.getProperty("ownads.url", "https://ads.example/ownads/ownads_link.json"), new Response.Listener<String>() {
            @Override
            public void onResponse(String strResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(strResponse);
                    JSONArray jsonArray = jsonObject.getJSONArray("sample");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject appJson = jsonArray.getJSONObject(i);
                        AppInfo appInfo = new AppInfo(appJson.getString("app_name"), appJson.getString("app_url"), appJson.getString("app_icon"));
                        appList.add(appInfo);
                    }
                    Log.e("msg", "" + appList.size());
                    // An empty result skips filtering, leaving appList empty.
                    if (appList.size() > 0) {
                        List<AppInfo> tempList = new ArrayList<>();
                        // Read fresh on each response and stored in the field.
                        installedPackageNames = getInstalledPackageNames();
                        for (int i = 0; i < appList.size(); i++) {
                            // package name taken from the "id=" parameter of the store link; a
                            // link without one names no installed app, so its entry stays
                            String[] urlParts = appList.get(i).getApp_url().split("=");
                            // A link ending in "details?id=pkg.name" splits into two parts, and
                            // pkg.name is looked up. With more than one "=", only the text between
                            // the first two is used.
                            if (urlParts.length < 2 || !installedPackageNames.contains(urlParts[1])) {
                                tempList.add(appList.get(i));
                            }
                        }
                        // The exit dialog offers only the apps that are not installed.
                        appList = tempList;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Shows the Volley error's message. appList then stays empty, so the exit dialog
                // gets fewer than six apps and fills no slots.
                Toast.makeText(getApplicationContext(), volleyError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // A new queue is made per call and kept in the field so onDestroy can stop it.
        // fetchAppList runs only from onCreate when online, which is why onDestroy stops the queue
        // only then.
        this.requestQueue = Volley.newRequestQueue(this);
        this.requestQueue.add(stringRequest);
    }

    /**
     * Both buttons close the dialog; Cancel also shows a toast asking for a connection.
     */
    public void no_internet() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Sorry No Internet Connection please try again later");
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                Toast.makeText(MainActivity.this, "Please connect internet....", Toast.LENGTH_SHORT).show();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Uses the connected flag from onCreate; offline, back finishes the activity with no
        // dialog.
        if (this.connected) {
            showExitDialog();
        } else {
            finish();
        }
    }

    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        if (id == R.id.Wallpapers) {
            if (connected) {
                // With a loaded interstitial, the wallpaper list opens only after the ad is
                // dismissed, and the ad is cleared so it is not shown twice. With none, the list
                // opens at once and a new ad load starts. Offline, the list opens with no ad.
                if (MyApplication.interstitialAd != null) {
                    MyApplication.interstitialAd.show(MainActivity.this);
                    MyApplication.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MyApplication.interstitialAd = null;
                            MainActivity.this.startActivity(new Intent(MainActivity.this, WallpaperActivity.class));
                            Log.d("TAG", "On backButton : The ad was dismissed.");
                        }
                    });
                } else {
                    startActivity(new Intent(MainActivity.this, WallpaperActivity.class));
                    if (MyApplication.interstitialAd == null) {
                        MyApplication.loadAd(MainActivity.this);
                    }
                }
            } else {
                intent = new Intent(this, WallpaperActivity.class);
                startActivity(intent);
            }
        } else if (id != R.id.setWallpaper) {
            if (id != R.id.settings) {
                return;
            }
            intent = new Intent(this, Settings.class);
            startActivity(intent);
        } else {
            setLiveWallpaper(this);
        }

    }

    /**
     * Also used by SetWallpaperActivity's button.
     */
    static void setLiveWallpaper(Activity activity) {
        // Asks the system to preview this app's wallpaper service directly. If starting that
        // intent throws, it falls back to the general live wallpaper chooser with the same
        // component extra.
        Intent intent;
        try {
            intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, GodWallpaperService.class));
            activity.startActivity(intent);
        } catch (Exception e) {
            intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, GodWallpaperService.class));
            activity.startActivity(intent);
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        adViewContainer = findViewById(R.id.ad_view_container);
        setSupportActionBar(findViewById(R.id.toolbar));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen size in pixels from the default display, also used later to size the exit
        // dialog's icons.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // The two halves each take 50 percent: a 2000-pixel screen gives 1000 to each.
        findViewById(R.id.main_layout).getLayoutParams().height = (this.screenHeight * 50) / 100;
        findViewById(R.id.below_layout).getLayoutParams().height = (this.screenHeight * 50) / 100;

        this.backgroundImages = new int[]{R.drawable.home1, R.drawable.home2, R.drawable.home3};
        this.backgroundLayout = findViewById(R.id.bgimage);

        // The first background change comes after 1 s, then one every 6 s. The Handler is created
        // here in onCreate, on the main thread, so each change runs there and not on the Timer's
        // own thread. onDestroy cancels the Timer.
        this.timer = new Timer();
        this.timer.scheduleAtFixedRate(new RepeatingPoster(new Handler(), new BackgroundCycler(this)), 1000, 6000);
        this.setWallpaperButton = findViewById(R.id.setWallpaper);
        this.setWallpaperButton.setOnClickListener(this);

        this.settingsButton = findViewById(R.id.settings);
        this.settingsButton.setOnClickListener(this);

        this.wallpapersButton = findViewById(R.id.Wallpapers);
        this.wallpapersButton.setOnClickListener(this);

        this.connectionChecker = new ConnectionDetector(this);
        this.connected = this.connectionChecker.isConnectingToInternet();
        // The banner, interstitial and app list are only requested online; appList stays null
        // offline.
        if (this.connected) {
            this.appList = new ArrayList<>();
            this.appList.clear();
            MainActivity.sharedAppList = new ArrayList<>();
            sharedAppList.clear();
            addBannerAd();
            if (MyApplication.interstitialAd == null) {
                MyApplication.loadAd(MainActivity.this);
            }
            fetchAppList();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainact, menu);
        return true;
    }

    /**
     * The banner and the request queue exist only when online, so they are released only then.
     */
    public void onDestroy() {
        // Cancelled unconditionally, since every onCreate starts the Timer.
        this.timer.cancel();
        if (this.connected) {
            this.requestQueue.stop();
            if (this.adView != null) {
                this.adView.destroy();
            }
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        // After opening the store search by publisher, no value is returned here. The later checks
        // run, and the result comes from super.
        if (itemId == R.id.more) {
            if (connected) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                no_internet();
            }
        }

        if (itemId == R.id.like) {
            if (connected) {
                try {
                    // Opens this app's own store page by its package name; a failure to start it
                    // is caught and printed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                no_internet();
            }
            return true;
        } else if (itemId == R.id.privacy_action) {
            // Opens without a connection check, since the page is bundled in assets.
            startActivity(new Intent(this, PrivacyActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        super.onPause();
        // Pauses the banner along with the activity; onResume resumes it under the same checks.
        if (this.connected) {
            if (this.adView != null) {
                this.adView.pause();
            }
        }
    }

    public void onResume() {
        super.onResume();
        if (this.connected) {
            if (this.adView != null) {
                this.adView.resume();
            }
        }
    }
}
