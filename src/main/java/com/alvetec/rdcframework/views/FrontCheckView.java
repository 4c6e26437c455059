/*
 * Draws a sample check front on a custom View: a background, a border, field lines, printed
 * labels, handwritten-style sample values, a template image and an optional logo. onMeasure fixes
 * the height at width/2.3. The first onDraw derives every size, position and highlight rectangle
 * from those dimensions and caches them along with the scaled bitmaps. Each draw then reads
 * animationState: setPaintColor chooses red or black for the sample values of the current
 * instruction step, setHighlights fills the matching rectangles, and STEP4 gets a thick green
 * border. The preview flag switches to black-on-white colors and leaves out the logo.
 */
package com.alvetec.rdcframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.capture.ui.ThemeColors;
import app.deposit.data.AnimationState;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.StyleableIds;

public class FrontCheckView extends View {
    // Drawing objects
    private Paint paint;
    private Rect bounds;

    // View dimensions
    private int viewWidth;
    private int viewHeight;

    // Layout coordinates
    private float topLineY;
    private float middleLineY;
    private float bottomLineY;
    private float marginLeft;
    private float contentRight;
    private float rightEdge;
    /**
     * gap is a scratch value reused for different offsets. It is first the dateRect padding, then
     * five base text sizes as the payee-line indent, then 20% of the large text size for the
     * sample values.
     */
    private float gap;
    /**
     * lineSpacing is 10% of the height; contentRight sits four of these left of rightEdge.
     */
    private float lineSpacing;

    // Text sizes
    private float smallTextSize;
    private float mediumTextSize;

    // Dynamic values
    private String dateText;
    private float baseTextSize;
    private float largeTextSize;
    private float signatureTextSize;

    // Colors
    private int backgroundColor;
    private int strokeColor;
    private float strokeWidth;
    private int textColor;

    // Flags
    private boolean preview;
    /**
     * Read on every draw to choose highlights, value colors and border; changed only through
     * setAnimationState.
     */
    private AnimationState animationState = AnimationState.INSTRUCTION_STATE_NORMAL;

    // Context & theme
    private ThemeColors displayUtil;
    private Context viewContext;

    // Typefaces
    private Typeface printTypeface;
    private Typeface casualTypeface;
    private Typeface cursiveTypeface;

    // Bitmaps
    private Bitmap scaledBitmap;
    /**
     * Both bitmaps are built once on the first draw; either stays null if decoding fails or no
     * logo is set, and drawing then skips it.
     */
    private Bitmap templateBitmap;

    // Highlight rectangles
    private Rect signatureRect;
    /**
     * dateRect is only stroked, as a box over the right end of topLineY; dateFieldRect is the area
     * filled over the line at 22% of the height.
     */
    private Rect dateRect;
    private Rect dateFieldRect;
    private Rect payeeRect;
    private Rect amountRect;
    private Rect orderRect;
    /**
     * All rectangles are created on the first draw, so setHighlights may only run after that
     * initialization.
     */
    private Rect memoRect;

    public FrontCheckView(Context context, boolean isPreview) {
        super(context);
        preview = isPreview;
        initialize(context);
    }

    @SuppressLint("ResourceType")
    public FrontCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only index 0 of the styleable array is read, as the preview flag, defaulting to false
        // when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.frontCheckView);
        preview = a.getBoolean(0, false);
        // The TypedArray is recycled only after its value has been read.
        a.recycle();
        initialize(context);
    }

    private void initialize(Context context) {
        viewContext = context;
        displayUtil = ThemeColors.getInstance();
        textColor = preview ? Color.BLACK : Color.DKGRAY;
        backgroundColor = preview ? Color.WHITE : ContextCompat.getColor(context, ColorIds.surface);
        strokeColor = preview ? Color.BLACK : Color.LTGRAY;
        // One density-independent pixel converted to pixels, used as the base border and line
        // width.
        strokeWidth = displayUtil.getDisplayDensity(context) * 1;
        printTypeface = Typeface.create("Helvetica", Typeface.NORMAL);
        casualTypeface = Typeface.create("casual", Typeface.NORMAL);
        cursiveTypeface = Typeface.create("cursive", Typeface.NORMAL);
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // The pattern and Locale.US give an unpadded month and day and a four-digit year, whatever
        // the device locale; it is formatted once here and is not refreshed on later draws.
        SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy", Locale.US);
        dateText = sdf.format(cal.getTime());
    }

    /**
     * Takes effect on the next draw; nothing here requests a redraw, so the caller has to
     * invalidate.
     */
    public void setAnimationState(AnimationState state) {
        this.animationState = state;
    }

    /**
     * Fills rectangles in the highlight color with the paint's current style, which onDraw leaves
     * at FILL: STEP1 fills the payee area, STEP2 the order and amount areas, STEP3 the signature
     * and date field, and BW_PREVIEW_2 five areas. Other states fill nothing. The text color is
     * restored at the end.
     */
    private void setHighlights(Canvas canvas) {
        switch (animationState) {
            case INSTRUCTION_STATE_STEP1:
                paint.setColor(ContextCompat.getColor(viewContext, ColorIds.highlight));
                canvas.drawRect(payeeRect, paint);
                break;

            case INSTRUCTION_STATE_STEP2:
                paint.setColor(ContextCompat.getColor(viewContext, ColorIds.highlight));
                canvas.drawRect(orderRect, paint);
                canvas.drawRect(amountRect, paint);
                break;

            case INSTRUCTION_STATE_STEP3:
                paint.setColor(ContextCompat.getColor(viewContext, ColorIds.highlight));
                canvas.drawRect(signatureRect, paint);
                canvas.drawRect(dateFieldRect, paint);
                break;

            case INSTRUCTION_STATE_BW_PREVIEW_2:
                paint.setColor(ContextCompat.getColor(viewContext, ColorIds.highlight));
                canvas.drawRect(signatureRect, paint);
                canvas.drawRect(orderRect, paint);
                canvas.drawRect(amountRect, paint);
                canvas.drawRect(payeeRect, paint);
                canvas.drawRect(memoRect, paint);
                break;
        }

        paint.setColor(ContextCompat.getColor(viewContext, ColorIds.text));
    }

    // Sets text color based on field type and current animation state
    private void setPaintColor(CheckField field) {
        // Reset first so a field that no case matches keeps the theme text color instead of the
        // red left by the previous field.
        paint.setColor(ContextCompat.getColor(viewContext, ColorIds.text));

        switch (animationState) {
            case INSTRUCTION_STATE_STEP1:
                if (field == CheckField.PAYEE) {
                    paint.setColor(Color.RED);
                }
                break;

            case INSTRUCTION_STATE_STEP2:
                if (field == CheckField.AMT) {
                    paint.setColor(Color.RED);
                }
                break;

            case INSTRUCTION_STATE_STEP3:
                if (field == CheckField.SIGNATURE || field == CheckField.DATE) {
                    paint.setColor(Color.RED);
                }
                break;

            // Both black-and-white states force all four value fields to black.
            case INSTRUCTION_STATE_BW_PREVIEW_1:
            case INSTRUCTION_STATE_BW_NORMAL:
                if (field == CheckField.AMT ||
                        field == CheckField.DATE ||
                        field == CheckField.PAYEE ||
                        field == CheckField.SIGNATURE) {
                    paint.setColor(Color.BLACK);
                }
                break;

            case INSTRUCTION_STATE_BW_PREVIEW_2:
                if (field == CheckField.AMT ||
                        field == CheckField.PAYEE ||
                        field == CheckField.SIGNATURE) {
                    paint.setColor(Color.RED);
                } else if (field == CheckField.DATE) {
                    paint.setColor(Color.BLACK);
                }
                break;
        }
    }

    // Defines check fields for color mapping
    private enum CheckField {
        PAYEE,
        AMT,
        SIGNATURE,
        DATE
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Runs only on the first draw, so layout uses the dimensions measured at that point.
        // Example with width 920 and height 400: text sizes are 16, 20, 24, 32 and 48, lines sit
        // at y 180, 240 and 340, marginLeft is 27.6, rightEdge is 901.6 and contentRight is 901.6
        // - 160 = 741.6.
        if (paint == null) {
            paint = new Paint();
            bounds = new Rect(0, 0, viewWidth, viewHeight);

            smallTextSize = viewHeight * 0.04f;
            mediumTextSize = viewHeight * 0.05f;
            baseTextSize = viewHeight * 0.06f;
            largeTextSize = viewHeight * 0.08f;
            signatureTextSize = viewHeight * 0.12f;

            lineSpacing = viewHeight * 0.10f;
            topLineY = viewHeight * 0.45f;
            middleLineY = viewHeight * 0.60f;
            bottomLineY = viewHeight * 0.85f;
            marginLeft = viewWidth * 0.03f;
            rightEdge = viewWidth * 0.98f;
            contentRight = rightEdge - (lineSpacing * 4f);
            gap = lineSpacing * 0.15f;

            // Highlight regions
            dateRect = new Rect((int) contentRight, (int) ((int) (topLineY + gap) - lineSpacing - gap),
                    (int) rightEdge, (int) (topLineY + gap));
            // The payee rectangle starts five base text sizes right of the margin (147.6 in the
            // example), matching the payee underline.
            gap = baseTextSize * 5f;
            payeeRect = new Rect((int) (marginLeft + gap), (int) (topLineY - largeTextSize),
                    (int) (viewWidth * 0.70f), (int) topLineY);
            amountRect = new Rect((int) contentRight, (int) (topLineY - largeTextSize),
                    (int) rightEdge, (int) topLineY);
            orderRect = new Rect((int) marginLeft, (int) (middleLineY - largeTextSize),
                    (int) contentRight, (int) middleLineY);
            signatureRect = new Rect((int) (viewWidth * 0.5f), (int) (bottomLineY - lineSpacing),
                    (int) rightEdge, (int) bottomLineY);
            dateFieldRect = new Rect((int) (viewWidth * 0.62f), (int) ((int) (viewHeight * 0.22f) - largeTextSize),
                    (int) contentRight, (int) (viewHeight * 0.22f));
            // The memo area spans 9%–71% of the width and 88%–97% of the height, around where the
            // template bitmap is drawn.
            memoRect = new Rect((int) (viewWidth * 0.09f), (int) (viewHeight * 0.88f),
                    (int) (viewWidth * 0.71f), (int) (viewHeight * 0.97f));

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode reads the image size without allocating pixels; the ratio
                // then keeps the aspect when the template is scaled to 60% of the width.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(viewContext.getResources(), DrawableIds.checkTemplate, options);
                float imageRatio = (float) options.outWidth / (float) options.outHeight;
                float targetWidth = viewWidth * 0.60f;
                Bitmap bitmap = BitmapFactory.decodeResource(viewContext.getResources(), DrawableIds.checkTemplate);
                // Example: a 6:1 image scaled to 552 wide becomes 92 high; filter is false, so no
                // bilinear smoothing is applied.
                templateBitmap = Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) (targetWidth / imageRatio), false);

                // The logo is scaled to 15% of the width with its ratio kept, and
                // only outside preview.
                if (displayUtil.imageLogo != null && !preview) {
                    // Example: a 2:1 logo at 15% of 920 becomes 138 by 69.
                    float checkRatio = (float) displayUtil.imageLogo.getWidth() / (float) displayUtil.imageLogo.getHeight();
                    float checkWidth = viewWidth * 0.15f;
                    scaledBitmap = Bitmap.createScaledBitmap(displayUtil.imageLogo, (int) checkWidth, (int) (checkWidth / checkRatio), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fill background
        paint.setStyle(Paint.Style.FILL);
        // The flag is read on every draw, so a later setIsPreview(true) still gives a white
        // background even though backgroundColor was chosen at construction.
        paint.setColor(preview ? Color.WHITE : backgroundColor);
        canvas.drawRect(bounds, paint);
        paint.setStyle(Paint.Style.STROKE);

        // Draw border
        switch (animationState) {
            case INSTRUCTION_STATE_STEP4:
                paint.setColor(Color.GREEN);
                paint.setStrokeWidth(strokeWidth * 3f);
                canvas.drawRect(bounds, paint);
                break;

            default:
                paint.setColor(Color.DKGRAY);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawRect(bounds, paint);
                break;
        }

        // Draw lines
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        // Reset because the previous draw left gap at 20% of the large text size; without it, the
        // payee underline would start in the wrong place from the second draw on.
        gap = baseTextSize * 5f;

        canvas.drawLine(marginLeft + gap, topLineY, (int) (viewWidth * 0.7), topLineY, paint);
        // The end point equals contentRight, so the written-amount line stops where the amount box
        // begins.
        canvas.drawLine(marginLeft, middleLineY, (int) (rightEdge - (lineSpacing * 4f)), middleLineY, paint);
        // The memo line begins 1.5 base text sizes in, leaving room for the "For" label drawn on
        // the same baseline.
        canvas.drawLine(marginLeft + baseTextSize * 1.5f, bottomLineY, (int) (viewWidth * 0.4), bottomLineY, paint);
        canvas.drawLine(viewWidth * 0.5f, bottomLineY, (int) rightEdge, bottomLineY, paint);
        canvas.drawRect(dateRect, paint);
        canvas.drawLine(viewWidth * 0.62f, viewHeight * 0.22f, contentRight, viewHeight * 0.22f, paint);

        // Draw static text
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(preview ? Color.BLACK : textColor);
        paint.setAntiAlias(true);
        paint.setTypeface(printTypeface);

        // The check number is right-aligned so it ends exactly at rightEdge, at 10% of the height.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(largeTextSize);
        canvas.drawText("1234", rightEdge, viewHeight * 0.1f, paint);

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(baseTextSize);
        // The two label lines end on the payee line: with base 24 and topLineY 180, line1Y is
        // 151.2 and line2Y is 180.
        float line1Y = topLineY - (baseTextSize * 1.2f);
        gap = baseTextSize * 5f;
        canvas.drawText("Pay to the", marginLeft, line1Y, paint);

        float line2Y = line1Y + (baseTextSize * 1.2f);
        canvas.drawText("Order of", marginLeft, line2Y, paint);

        paint.setTextSize(largeTextSize);
        // The dollar sign sits one large text size left of contentRight, just before the amount
        // box.
        canvas.drawText("$", contentRight - largeTextSize, line2Y, paint);

        paint.setTextSize(baseTextSize);
        canvas.drawText(" Dollars", contentRight, middleLineY, paint);
        canvas.drawText("For", marginLeft, bottomLineY, paint);

        // Account holder name and address
        paint.setTextSize(mediumTextSize);
        // Each following line advances by 1.2 small text sizes, even for the medium-sized lines:
        // 40, 59.2, 78.4, 97.6 in the example.
        float yPos = viewHeight * 0.10f;
        canvas.drawText("ROBERT A. WILLIAMS", viewWidth * 0.03f, yPos, paint);
        yPos += smallTextSize * 1.2f;
        canvas.drawText("MARY J. WILLIAMS", viewWidth * 0.03f, yPos, paint);

        paint.setTypeface(printTypeface);
        paint.setTextSize(smallTextSize);
        yPos += smallTextSize * 1.2f;
        canvas.drawText("101 PARK PLACE", viewWidth * 0.03f, yPos, paint);
        yPos += smallTextSize * 1.2f;
        canvas.drawText("YOURTOWN, USA 12345", viewWidth * 0.03f, yPos, paint);

        canvas.drawText("Date", contentRight - baseTextSize * 1.4f, viewHeight * 0.22f + baseTextSize * 0.6f, paint);

        // Draw dynamic values
        paint.setTypeface(casualTypeface);
        paint.setTextSize(largeTextSize);
        // Example: 0.20 × 32 = 6.4, used as a small offset above each line and past each line
        // start.
        gap = largeTextSize * 0.20f;

        // setPaintColor is called before each value because it resets the color; the written-out
        // amount also uses AMT so it is colored together with the numeric amount.
        setPaintColor(CheckField.AMT);
        canvas.drawText("10.00", contentRight + gap, topLineY, paint);

        setPaintColor(CheckField.PAYEE);
        // Example x: 27.6 + 120 + 12.8 = 160.4, just past the payee underline start at 147.6.
        canvas.drawText("Your Name Here ---", marginLeft + baseTextSize * 5f + gap * 2f, topLineY - gap, paint);

        setPaintColor(CheckField.AMT);
        canvas.drawText("Ten and XX/100 ---", marginLeft + gap * 2f, middleLineY - gap, paint);

        setPaintColor(CheckField.DATE);
        canvas.drawText(dateText, viewWidth * 0.62f + gap, viewHeight * 0.22f - gap, paint);

        setPaintColor(CheckField.SIGNATURE);
        paint.setTextSize(signatureTextSize);
        paint.setTypeface(cursiveTypeface);
        canvas.drawText("Robert Williams", viewWidth * 0.52f, bottomLineY - gap, paint);

        // Highlights are filled after all text has been drawn.
        setHighlights(canvas);

        // Draw bitmaps
        float left = viewWidth * 0.10f;
        float top = viewHeight * 0.90f;
        if (templateBitmap != null) {
            canvas.drawBitmap(templateBitmap, left, top, paint);
        }

        if (scaledBitmap != null && !preview) {
            // The logo is centered horizontally: 920 / 2 - 138 / 2 = 391 in the example, at 5% of
            // the height.
            float centerX = (viewWidth / 2f) - scaledBitmap.getWidth() / 2f;
            canvas.drawBitmap(scaledBitmap, centerX, viewHeight * 0.05f, paint);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; the height is always the width divided by 2.3 and truncated,
        // so 920 gives 400.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = (int) (viewWidth / 2.3f);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    public boolean getIsPreview() {
        return preview;
    }

    /**
     * Only the flag changes. Colors chosen in initialize stay as they were, and the logo is scaled
     * only if preview was off at the first draw.
     */
    public void setIsPreview(boolean isPreview) {
        this.preview = isPreview;
    }
}
