/*
 * Draws the image and then a stroked rectangle along its edge in a colour the caller sets; the
 * border starts as colour 0, which is fully transparent.
 */
package com.alvetec.rdcframework.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image with a coloured border that tells the check's state. */
public class BorderedImageView extends AppCompatImageView {

    private final Paint border = new Paint();

    public BorderedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        // The width is in pixels, 3 dp scaled by density: at density 3 it is 9 px.
        border.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        border.setColor(0);
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        // Redraws the view so the new colour shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // view; a 9 px stroke is inset by 4.5 px.
        float inset = border.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, border);
    }
}
