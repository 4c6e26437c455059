/*
 * Draws a bitmap icon with a count badge on its upper right corner. The badge is sized in
 * density-independent units and coloured from ThemeColors.
 */
package app.capture.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** An icon with a count in a circle at its upper right; no circle for a count of 0. */
public class BadgeDrawable extends Drawable {

    private final Bitmap icon;
    private final int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public BadgeDrawable(Context context, Resources resources, Bitmap icon, int count) {
        this.icon = icon;
        this.count = count;
        this.density = resources.getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        // Passing a null paint means setAlpha and setColorFilter change only the badge, never the
        // icon.
        canvas.drawBitmap(icon, null, getBounds(), null);
        if (count <= 0) return;
        // With a radius of 7 dp and the centre inset by that radius, the circle touches the top
        // and right edges of the bounds.
        float radius = 7 * density, x = getBounds().right - radius, y = getBounds().top + radius;
        paint.setColor(ThemeColors.getInstance().errorFallbackColor);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Counts above 9 show "9+". The ascent is negative, so subtracting half of ascent plus
        // descent centres the text vertically. For example, an ascent of -10 and a descent of 3
        // put the baseline 3.5 px below the centre.
        canvas.drawText(count > 9 ? "9+" : Integer.toString(count), x, y - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the icon's pixel size, and the badge adds nothing to it.
        return icon.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return icon.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
