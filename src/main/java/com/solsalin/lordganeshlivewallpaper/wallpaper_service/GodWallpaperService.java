/*
 * Each surface change and each return to visibility repaints the whole frame in one pass: draw
 * locks the canvas, paints the saved background, then the chosen wallpaper, and posts the result.
 * Nothing is cached, so every draw re-reads the "imageid" preference and SharedState.counter and
 * decodes both bitmaps again. This is how a new choice appears on the next repaint.
 */
package com.solsalin.lordganeshlivewallpaper.wallpaper_service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.solsalin.lordganeshlivewallpaper.activities.Settings;
import com.solsalin.lordganeshlivewallpaper.activities.WallpaperActivity;
import com.solsalin.lordganeshlivewallpaper.classes.SharedState;

/**
 * The live wallpaper: the background saved in Settings over the whole surface, and the wallpaper
 * chosen in WallpaperActivity fitted and centred on it.
 */
public class GodWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GodEngine();
    }

    class GodEngine extends Engine {

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        private void draw(SurfaceHolder holder) {
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null when the surface can't be drawn on yet, and then there is
            // nothing to post.
            if (canvas == null) {
                return;
            }
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // Default 0 picks the first background when none has been saved.
            int imageId = getSharedPreferences("preferences", MODE_PRIVATE).getInt("imageid", 0);
            Bitmap background = BitmapFactory.decodeResource(getResources(), Settings.backgroundImages[imageId]);
            // A null source rect takes the whole bitmap, stretched to fill the canvas whatever its
            // aspect ratio.
            canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);

            Bitmap wallpaper = BitmapFactory.decodeResource(getResources(), WallpaperActivity.wallpaperImages[SharedState.counter]);
            // The smaller ratio fits the whole image inside the surface without distortion. For
            // example, a 300×400 image on a 90×160 surface gives min(0.3, 0.4) = 0.3, so it draws
            // at 90×120.
            float scale = Math.min((float) width / wallpaper.getWidth(), (float) height / wallpaper.getHeight());
            // Half the unused space goes on each side. In the example, left = (90 − 90) / 2 = 0
            // and top = (160 − 120) / 2 = 20, so the rect is (0, 20, 90, 140).
            int left = (int) (width - wallpaper.getWidth() * scale) / 2;
            int top = (int) (height - wallpaper.getHeight() * scale) / 2;
            canvas.drawBitmap(wallpaper, null, new Rect(left, top, width - left, height - top), null);
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
