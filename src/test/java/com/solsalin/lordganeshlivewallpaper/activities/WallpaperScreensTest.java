/*
 * Tests the background picker in Settings, the wallpaper grid, and the set-wallpaper screen. Each
 * test starts with no interstitial loaded, because the static field would otherwise carry over.
 * Settings is checked through its list rows, the saved preferences and the shown image. The grid
 * is checked through synthetic touch events that reach its touch listener, and through the next
 * started intent.
 */
package com.solsalin.lordganeshlivewallpaper.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsalin.lordganeshlivewallpaper.R;
import com.solsalin.lordganeshlivewallpaper.application.MyApplication;
import com.solsalin.lordganeshlivewallpaper.classes.SharedState;
import com.solsalin.lordganeshlivewallpaper.wallpaper_service.GodWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {

    @Before
    public void noAdLoaded() {
        MyApplication.interstitialAd = null;
    }

    private static int shownResource(ImageView imageView) {
        // Reads which drawable resource Robolectric records the ImageView's drawable as created
        // from.
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settingsStoresTheChosenBackgroundAndShowsIt() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // With nothing saved, imageid defaults to 0 and the first background shows.
        assertEquals(R.drawable.bg1, shownResource(settings.findViewById(R.id.imageView1)));

        settings.findViewById(R.id.background).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView1);
        // Twelve backgrounds in the list. Row 2 is the third one, so it must show bg3 and
        // "background3".
        assertEquals(12, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(R.drawable.bg3, shownResource(row.findViewById(R.id.background_image)));
        assertEquals("background3", ((TextView) row.findViewById(R.id.background_name)).getText().toString());

        // Clicking row 2 must save index 2 under both keys, show that background, and close the
        // dialog.
        list.performItemClick(row, 2, 2);
        SharedPreferences preferences = settings.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        assertEquals(2, preferences.getInt("imageid", 0));
        assertEquals(2, preferences.getInt("textbg", 0));
        assertEquals(R.drawable.bg3, shownResource(settings.findViewById(R.id.imageView1)));
        assertFalse(dialog.isShowing());

        // A freshly created Settings must read the saved index back, which proves it persisted.
        Settings again = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals(R.drawable.bg3, shownResource(again.findViewById(R.id.imageView1)));
    }

    /**
     * Sends a DOWN and, 10 ms later, an UP at the cell's centre with the same down time. The
     * gesture detector reads this as a single tap, not a scroll or a long press.
     */
    private static void tap(RecyclerView grid, int position) {
        // findViewByPosition needs the cell to be laid out, which setup() has already done.
        View cell = grid.getLayoutManager().findViewByPosition(position);
        float x = (cell.getLeft() + cell.getRight()) / 2f;
        float y = (cell.getTop() + cell.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void assertOpensSetWallpaper(Intent intent, int position) {
        assertEquals(SetWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        // A default of -1 keeps a missing extra from passing as position 0.
        assertEquals(position, intent.getIntExtra("selectedFramePosition", -1));
        // The tap must also store the position in SharedState.counter, where the live wallpaper
        // reads it.
        assertEquals(position, SharedState.counter);
    }

    @Test
    public void gridTapOpensTheSetWallpaperScreenAfterAnyLoadedAd() {
        WallpaperActivity online = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView grid = online.findViewById(R.id.wallpaper_recycle_view);
        // 21 wallpapers laid out in two columns.
        assertEquals(21, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        assertNotNull(MyApplication.interstitialAd);
        tap(grid, 3);
        // Online with an ad loaded, nothing opens until the ad is dismissed.
        assertNull(shadowOf(online).getNextStartedActivity());
        shadowOf(getMainLooper()).idle(); // the ad is dismissed
        assertOpensSetWallpaper(shadowOf(online).getNextStartedActivity(), 3);
        // The shown ad is used up after the tap.
        assertNull(MyApplication.interstitialAd);

        // Offline there is no ad, so tapping cell 0 opens the screen immediately.
        Network.offline();
        WallpaperActivity offline = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        tap(offline.findViewById(R.id.wallpaper_recycle_view), 0);
        assertOpensSetWallpaper(shadowOf(offline).getNextStartedActivity(), 0);
    }

    @Test
    public void setWallpaperScreenShowsTheGivenWallpaperAndSetsTheLiveWallpaper() {
        Intent intent = new Intent().putExtra("selectedFramePosition", 4);
        SetWallpaperActivity screen = Robolectric.buildActivity(SetWallpaperActivity.class, intent).setup().get();
        // Position 4 must show R.drawable.wall4 from WallpaperActivity.wallpaperImages.
        assertEquals(R.drawable.wall4, shownResource(screen.findViewById(R.id.set_wallpaper_image)));

        screen.findViewById(R.id.set_wallpaper_button).performClick();
        // The button must lead to the same CHANGE_LIVE_WALLPAPER intent as the home screen,
        // targeting GodWallpaperService.
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        assertEquals(GodWallpaperService.class.getName(), ((ComponentName) preview
                .getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")).getClassName());
    }
}
