/*
 * Draws a drawable resource stretched over a new transparent ARGB bitmap of the requested size.
 */
package app.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Renders a drawable resource into a bitmap of the given size. */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    public static Bitmap load(Context context, int drawableId, int widthPx, int heightPx) {
        // Bitmap.createBitmap rejects sizes below 1, so a size of 0 becomes 1. For example, 0 by
        // 40 gives 1 by 40.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, widthPx), Math.max(1, heightPx), Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // If the resource gives no drawable, the blank bitmap is returned.
        if (drawable != null) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
