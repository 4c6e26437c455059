package app.capture.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

//-----------------------------------------------------------------------------------------
// Icon of a large circle holding a small circle with a minus sign.
//-----------------------------------------------------------------------------------------
public class CircleIconView extends View
{
    private float innerRadius;                  // radius of small circle
    private float outerRadius;                  // radius of large circle
    private float outerStrokeWidth;             // stroke width of large circle
    private float innerStrokeWidth;             // stroke width of small circle
    private Path linePath;                      // path for minus sign
    private Paint paint;                        // used to paint icon
    private int width;                          // width of icon
    private int height;                         // height of icon

    //-----------------------------------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------------------------------
    public CircleIconView(Context context)
    {
        super(context);
        initSizes(context);
    }

    //-----------------------------------------------------------------------------------------
    // Computes the various circle dimensions based on the screen density.
    //-----------------------------------------------------------------------------------------
    private void initSizes(Context context)
    {
        float density = ThemeColors.getInstance().getDisplayDensity(context);

        // Example: at density 3, width is 216 px, outerRadius is (216 - 6) / 2 = 105 and
        // innerRadius is (216 - 9) / 5 = 41.4.
        width = (int) (72 * density);
        height = width;
        outerStrokeWidth = 2 * density;
        innerStrokeWidth = 3 * density;
        // Subtracting the stroke width keeps the outer stroke inside the view: 105 + 3 = 108,
        // which is half of 216.
        outerRadius = (width - outerStrokeWidth) / 2;
        innerRadius = (width - innerStrokeWidth) / 5;
    }

    //-----------------------------------------------------------------------------------------
    // Called when the control needs to be repainted.  The white circle gets drawn with a
    // slight transparency.
    //-----------------------------------------------------------------------------------------
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas)
    {
        if (paint == null)
        {
            paint = new Paint();
            linePath = new Path();
        }

        // The paint is reused, so every property is set again on each draw instead of being relied
        // on from the last one.
        paint.setShadowLayer(1, 1, -1, Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        paint.setStrokeWidth(outerStrokeWidth);
        paint.setAlpha(242);
        canvas.drawCircle(width / 2f, height / 2f, outerRadius, paint);

        paint.setStrokeWidth(innerStrokeWidth);
        paint.setAlpha(255);
        canvas.drawCircle(width / 2f, height / 2f, innerRadius, paint);

        linePath.reset();
        // The minus sign stops one inner stroke width short of the inner circle's edge on both
        // sides.
        linePath.moveTo((width / 2f) - innerRadius + innerStrokeWidth, height / 2f);
        linePath.lineTo((width / 2f) + innerRadius - innerStrokeWidth, height / 2f);
        canvas.drawPath(linePath, paint);

        super.onDraw(canvas);
    }

    //-----------------------------------------------------------------------------------------
    // Called when the size of this view changes.
    //-----------------------------------------------------------------------------------------
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(width, height);
    }
}
