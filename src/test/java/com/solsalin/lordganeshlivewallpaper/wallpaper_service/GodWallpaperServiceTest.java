/*
 * Runs the live wallpaper engine against a 90×160 bitmap in Robolectric's native graphics mode, so
 * pixels are really drawn. A dynamic proxy implements SurfaceHolder for the engine. For two saved
 * choices, the test reads a corner pixel as the background and the centre pixel as the wallpaper.
 */
package com.solsalin.lordganeshlivewallpaper.wallpaper_service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.solsalin.lordganeshlivewallpaper.R;
import com.solsalin.lordganeshlivewallpaper.classes.SharedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GodWallpaperServiceTest {

    @Test
    public void engineDrawsTheSavedBackgroundAndTheSelectedWallpaperOnIt() {
        GodWallpaperService service = Robolectric.setupService(GodWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        Bitmap surface = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(surface) : null);
        Resources resources = service.getResources();

        // Each row holds imageid, counter, the expected background and the expected wallpaper:
        // imageid 2 maps to bg3 and counter 5 to wall5.
        int[][] choices = {{2, 5, R.drawable.bg3, R.drawable.wall5}, {7, 11, R.drawable.bg8, R.drawable.wall11}};
        for (int[] choice : choices) {
            service.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putInt("imageid", choice[0]).commit();
            SharedState.counter = choice[1];
            // onSurfaceChanged triggers a draw through the same path the system uses.
            engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 90, 160);
            // Pixel (1, 1) is read as the background and (45, 80), the surface's centre, as the
            // wallpaper. Each is compared with the top-left pixel of its source image.
            assertEquals(BitmapFactory.decodeResource(resources, choice[2]).getPixel(0, 0), surface.getPixel(1, 1));
            assertEquals(BitmapFactory.decodeResource(resources, choice[3]).getPixel(0, 0), surface.getPixel(45, 80));
        }
    }
}
