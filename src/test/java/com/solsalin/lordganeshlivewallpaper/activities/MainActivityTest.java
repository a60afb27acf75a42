/*
 * Robolectric tests of the home screen: its slideshow, buttons, menu, exit dialog, banner, and the
 * privacy page. A local HttpServer, started once per class, serves the own-ads JSON file. Each
 * test points the fetch at that server through the ownads.url property and clears the shared
 * interstitial first. Network answers arrive on a background thread, so awaitMainLooper polls
 * until they reach the main looper, and Network.offline switches the checks that follow it in a
 * test to the offline branch.
 */
package com.solsalin.lordganeshlivewallpaper.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.solsalin.lordganeshlivewallpaper.R;
import com.solsalin.lordganeshlivewallpaper.application.MyApplication;
import com.solsalin.lordganeshlivewallpaper.wallpaper_service.GodWallpaperService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A path relative to the test run's working directory. The same file is both served and read
     * back to know what the dialog must show.
     */
    private static final String LIST = "stubs/ownads/ownads_link.json";
    private static HttpServer server;
    private static String address;

    /** Serves the own-ads list stand-in on this machine; any other path answers 404. */
    @BeforeClass
    public static void serveAppList() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below into address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the exact list path answers. Any other path, such as missing.json, gets an
            // empty 404 that the fetch treats as a failure.
            boolean found = exchange.getRequestURI().getPath().equals("/ownads_link.json");
            byte[] body = found ? Files.readAllBytes(Paths.get(LIST)) : new byte[0];
            // A length of -1 tells HttpServer there is no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Clears the property so it doesn't carry over to other test classes in the same JVM.
        System.clearProperty("ownads.url");
    }

    @Before
    public void pointAtLocalList() {
        System.setProperty("ownads.url", address + "ownads_link.json");
        // The ad field is static, so a value left by a previous test would change which branch a
        // click takes.
        MyApplication.interstitialAd = null;
    }

    private static MainActivity start() {
        // setup() drives the activity through create, start, resume and visible, so onCreate's
        // work has already run.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent nextStarted(Activity activity) {
        // Each call removes the returned intent from the queue, so a later call sees only
        // activities started after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper, for 5 s at most, until Volley's answer has been delivered. */
    private static void awaitMainLooper(BooleanSupplier delivered) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s. On timeout it returns silently and leaves the
        // following assertion to fail.
        for (int i = 0; i < 200 && !delivered.getAsBoolean(); i++) {
            // The sleep gives the network thread time to finish; the idle then runs whatever that
            // thread posted to the main looper.
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void backgroundCyclesThroughTheHomeImages() throws InterruptedException {
        // Offline keeps the fetch and ad loads off the looper, so only the slideshow posts to it.
        Network.offline();
        long created = System.currentTimeMillis();
        View background = start().findViewById(R.id.bgimage);
        // a destroyed home screen's slideshow stops with it
        View destroyed = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get().findViewById(R.id.bgimage);
        Drawable destroyedBackground = destroyed.getBackground();
        // The fourth check wraps back to home1, so the cycle is three images long.
        int[] expected = {R.drawable.home1, R.drawable.home2, R.drawable.home3, R.drawable.home1};
        for (int i = 0; i < expected.length; i++) {
            // halfway between the changes at 1 s, 7 s, 13 s and 19 s (the Timer runs in real time)
            Thread.sleep(Math.max(0, created + 1000 + 6000 * i + 1500 - System.currentTimeMillis()));
            // Idling delivers the timer's posted background change to the view.
            shadowOf(getMainLooper()).idle();
            assertEquals(expected[i], shadowOf(background.getBackground()).getCreatedFromResId());
        }
        assertSame(destroyedBackground, destroyed.getBackground());
    }

    @Test
    public void buttonsOpenTheLiveWallpaperPreviewSettingsAndWallpapers() {
        MainActivity main = start();
        main.findViewById(R.id.setWallpaper).performClick();
        Intent preview = nextStarted(main);
        // The setWallpaper button must open the system live-wallpaper chooser, preset to this
        // app's service.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        assertEquals(new ComponentName(main, GodWallpaperService.class),
                preview.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        main.findViewById(R.id.settings).performClick();
        assertEquals(Settings.class.getName(), nextStarted(main).getComponent().getClassName());

        // online, the interstitial loaded in onCreate is shown first
        assertNotNull(MyApplication.interstitialAd);
        main.findViewById(R.id.Wallpapers).performClick();
        // A null here shows the interstitial was shown instead of the screen opening straight
        // away.
        assertNull(nextStarted(main));
        // Idling lets the shown ad be dismissed, after which WallpaperActivity starts.
        shadowOf(getMainLooper()).idle();
        assertEquals(WallpaperActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The shown ad is used up, so the next click takes the no-ad branch.
        assertNull(MyApplication.interstitialAd);

        // with no ad loaded the screen opens at once and a new load starts
        main.findViewById(R.id.Wallpapers).performClick();
        assertEquals(WallpaperActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Running the looper delivers the result of the reload started by that click.
        shadowOf(getMainLooper()).idle();
        assertNotNull(MyApplication.interstitialAd);
    }

    @Test
    public void menuOpensStorePagesOnlineThePrivacyPageAndTheNoInternetDialogOffline() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.like);
        assertEquals("market://details?id=com.solsalin.lordganeshlivewallpaper", nextStarted(main).getDataString());
        shadowOf(main).clickMenuItem(R.id.more);
        assertEquals("market://search?q=pub:ExampleStudio", nextStarted(main).getDataString());
        shadowOf(main).clickMenuItem(R.id.privacy_action);
        assertEquals(PrivacyActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        Network.offline();
        MainActivity offline = start();
        // Offline, each store item must open nothing and show its own dialog. Dismissing the
        // previous one makes a missing new dialog fail, because getLatestDialog would then return
        // the dismissed one.
        for (int item : new int[]{R.id.like, R.id.more}) {
            shadowOf(offline).clickMenuItem(item);
            assertNull(nextStarted(offline));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        }
    }

    @Test
    public void privacyPageShowsTheBundledPolicyAndUpCloses() throws Exception {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("file:///android_asset/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webvw_show)).getLastLoadedUrl());
        // Opening and closing the asset proves privacy.html is bundled, not just named in the URL.
        privacy.getAssets().open("privacy.html").close();

        Toolbar toolbar = privacy.findViewById(R.id.toolbar_web);
        // The toolbar's up arrow is an ImageButton child with no id, so it is found by type and
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void exitDialogShowsTheFetchedAppsOpensTheirLinksClosesAndExits() throws Exception {
        // The expected names and links come, in order, from the "sample" array of the served file.
        JSONArray apps = new JSONObject(new String(Files.readAllBytes(Paths.get(LIST)))).getJSONArray("sample");
        MainActivity main = start();
        awaitMainLooper(() -> !ShadowLog.getLogsForTag("msg").isEmpty()); // fetchAppList logs the list's size

        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The six dialog slots follow the id pattern <slot>Text and <slot>Image, so ids are looked
        // up by name, and slot i must show app i.
        String[] slots = {"frst", "secnd", "third", "four", "five", "six"};
        for (int i = 0; i < slots.length; i++) {
            int text = main.getResources().getIdentifier(slots[i] + "Text", "id", main.getPackageName());
            int image = main.getResources().getIdentifier(slots[i] + "Image", "id", main.getPackageName());
            assertEquals(apps.getJSONObject(i).getString("app_name"), ((TextView) dialog.findViewById(text)).getText().toString());
            // Clicking a slot's image must start an intent whose data is that app's app_url.
            dialog.findViewById(image).performClick();
            assertEquals(apps.getJSONObject(i).getString("app_url"), nextStarted(main).getDataString());
        }
        // The close button only hides the dialog; the activity keeps running.
        dialog.findViewById(R.id.exit_close_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // exit_button in a fresh dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_button).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitWithoutDialogOfflineAndToastWhenTheFetchFails() throws Exception {
        // A path the server answers with 404, which makes the fetch fail.
        System.setProperty("ownads.url", address + "missing.json");
        start();
        awaitMainLooper(() -> ShadowToast.shownToastCount() > 0);
        // Exactly one toast: the failure is reported once.
        assertEquals(1, ShadowToast.shownToastCount());

        Network.offline();
        MainActivity offline = start();
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
        // Offline, the back press finishes at once without building any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStoreLinkWithoutAnIdDoesNotCrashTheFetch() throws Exception {
        // Registered for this test only. HttpServer routes a request to the longest matching
        // context path, so this one wins over the catch-all "/".
        server.createContext("/no-id.json", exchange -> {
            // One entry whose app_url carries no id query parameter.
            byte[] body = "{\"sample\":[{\"app_name\":\"a\",\"app_url\":\"https://example.org/a\",\"app_icon\":\"\"}]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        System.setProperty("ownads.url", address + "no-id.json");
        start();
        awaitMainLooper(() -> !ShadowLog.getLogsForTag("msg").isEmpty());
        // The logged message is the list size, so "1" shows the one-entry list was parsed without
        // throwing.
        assertEquals("1", ShadowLog.getLogsForTag("msg").get(0).msg);
    }

    @Test
    public void onlineScreensAddABanner() {
        // Each screen is built online, which is Robolectric's starting state. Each must show the
        // banner layout and hold an AdView as the container's first child.
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, Settings.class, WallpaperActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_ads_layout).getVisibility());
            assertTrue(((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        }
    }
}
