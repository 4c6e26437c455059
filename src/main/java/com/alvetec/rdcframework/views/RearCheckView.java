/*
 * Draws the back of a check on a View whose height is width/2.3, rotating the canvas 90 degrees so
 * the endorsement lines, guide texts, a cursive signature and the payee name run along the view's
 * height. advanceAnimation cycles animationState from NORMAL to STEP1 to STEP2 and back, resets
 * visibleCharCount and starts typingRunnable, which invalidates and raises the count on the
 * handler every 50 ms. During STEP1 drawSignatureText shows only the first visibleCharCount
 * characters of the signature, and during STEP2 drawWrappedText does the same for the payee name;
 * in every other state both are drawn in full.
 */
package com.alvetec.rdcframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.capture.ui.ThemeColors;
import app.deposit.data.AnimationState;
import app.deposit.data.AppSettings;
import app.res.ColorIds;
import app.res.StringIds;

public class RearCheckView extends View {

    private Paint paint;
    private TextPaint textPaint;
    private Rect bounds;
    /**
     * Spacing between endorsement lines and between wrapped payee lines, set to 5% of the width on
     * the first draw.
     */
    float lineHeight;
    private int viewHeight;
    private int viewWidth;

    private Typeface printTypeface;
    private Typeface cursiveTypeface;
    private Typeface casualTypeface;

    private int backgroundColor;
    private int hintTextColor;
    private int nameTextColor;
    private int lineColor;

    private float hintTextSize;
    private float valueTextSize;
    private float strokeWidth;
    private float nameTextSize;

    /**
     * Fixed at construction; later changes to the saved payee names are not picked up.
     */
    String payeeName;
    String placeholderText;
    float textOffset;
    /**
     * Raised by typingRunnable, reset by advanceAnimation, and read and clamped by the draw
     * methods.
     */
    private int visibleCharCount = 0;
    private String visibleText = "";           // animation text holder

    /**
     * A Handler built without a looper is bound to the constructing thread's looper, so
     * typingRunnable runs on that thread.
     */
    private final Handler handler = new Handler();
    private final int charDelayMillis = 50;    // 50ms per character

    private AnimationState animationState = AnimationState.INSTRUCTION_STATE_NORMAL;

    public RearCheckView(Context context) {
        super(context);
        initialize(context);
    }

    public RearCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Initialize paints, colors, fonts, and default text sources.
     */
    private void initialize(Context context) {
        ThemeColors displayUtil = ThemeColors.getInstance();
        AppSettings appSettings = AppSettings.getInstance();

        hintTextColor = Color.LTGRAY;
        backgroundColor = ContextCompat.getColor(context, ColorIds.background);
        lineColor = Color.LTGRAY;
        nameTextColor = ContextCompat.getColor(context, ColorIds.text);

        printTypeface = Typeface.create("Helvetica", Typeface.NORMAL);
        cursiveTypeface = Typeface.create("cursive", Typeface.NORMAL);
        casualTypeface = Typeface.create("casual", Typeface.NORMAL);

        // Example placeholder text only
        placeholderText = "John Hancock";

        // Uses the first saved payee name, or the default string resource when the list is empty.
        payeeName = String.format("%s",
                (appSettings.payeeNames.size() > 0)
                        ? appSettings.payeeNames.get(0)
                        : getContext().getResources().getString(StringIds.defaultPayeeName));

        strokeWidth = 1 * displayUtil.getDisplayDensity(context);
    }

    /**
     * Draw wrapped payee name.  In step 2, text is revealed via visibleCharCount.
     */
    public void drawPayeeName(Canvas canvas, float x, float y) {
        textPaint.setColor(nameTextColor);             // use stored color
        textPaint.setTypeface(casualTypeface);
        textPaint.setTextSize(valueTextSize);
        canvas.save();
        // Translating lets drawWrappedText lay out from a local (0,0); restore undoes the
        // translation so later drawing is unaffected.
        canvas.translate(x, y);
        drawWrappedText((animationState == AnimationState.INSTRUCTION_STATE_STEP2), textPaint, payeeName, canvas);
        canvas.restore();
    }

    /**
     * Draw cursive signature text.  In step 1, text is revealed via visibleCharCount.
     */
    public void drawSignatureText(Canvas canvas, float x, float y) {
        textPaint.setColor(nameTextColor);             // use the initialized color
        textPaint.setTypeface(cursiveTypeface);
        textPaint.setTextSize(nameTextSize);

        if (animationState != AnimationState.INSTRUCTION_STATE_STEP1) {
            canvas.drawText(placeholderText, x, y, textPaint);
        } else {
            // Both draw methods overwrite visibleText; the typing runnable stops at the length of
            // the text that the current step types.
            visibleText = placeholderText;
            // Clamping keeps substring in range, because the runnable ends with the count one past
            // the text length: a 12-character text ends at 13, which is clamped to 12.
            if (visibleCharCount > visibleText.length()) {
                visibleCharCount = visibleText.length();
            }

            canvas.drawText(visibleText.substring(0, visibleCharCount), x, y, textPaint);
        }
    }

    /** Computes total animation time based on text length. */
    public int getAnimationTime() {
        // The longer of the two texts plus one step, times 50 ms: lengths 12 and 20 give 21 × 50 =
        // 1050 ms.
        int maxLength = (payeeName.length() > placeholderText.length() ?
                payeeName.length() : placeholderText.length());
            maxLength = maxLength + 1;
        return maxLength * charDelayMillis;
    }

    /** Triggers next step in animation sequence. */
    public void advanceAnimation() {
        // Any state other than these three is left unchanged, but the count is still reset and
        // typing restarts.
        if (animationState == AnimationState.INSTRUCTION_STATE_NORMAL) {
            animationState = AnimationState.INSTRUCTION_STATE_STEP1;
        } else if (animationState == AnimationState.INSTRUCTION_STATE_STEP1) {
            animationState = AnimationState.INSTRUCTION_STATE_STEP2;
        } else if (animationState == AnimationState.INSTRUCTION_STATE_STEP2) {
            animationState = AnimationState.INSTRUCTION_STATE_NORMAL;
        }

        visibleCharCount = 0;
        // Removing pending callbacks keeps only one typing chain running, so characters are never
        // revealed at twice the rate.
        handler.removeCallbacks(typingRunnable);

        if (animationState == AnimationState.INSTRUCTION_STATE_NORMAL) {
            // Back to normal: nothing to animate
            return;
        }

        // A zero delay runs the first step on the handler's next loop.
        handler.postDelayed(typingRunnable, 0);
    }

    /**
     * Wrap and draw text within a maximum width. If animate is true, only draw up to visibleCharCount.
     */
    public void drawWrappedText(Boolean animate, TextPaint paint, String text, Canvas canvas) {
        visibleText = text;
        String[] words = text.split(" ");
        // Fractional advances add up, so characters keep their spacing.
        float x = 0, y = 0;
        int charCount = 0;

        for (String word : words) {
            float wordWidth = paint.measureText(word);
            // Text runs along the view's height after rotation, so the wrap width is 90% of
            // viewHeight.
            float maxWidth = viewHeight * 0.90f;

            // Words are never split; a word too wide for an empty line is drawn on its own line
            // past maxWidth.
            if (x + wordWidth > maxWidth) {
                x = 0;
                y += lineHeight;
            }

            for (char c : word.toCharArray()) {
                // A character draws while its running index is at most visibleCharCount. Hidden
                // characters advance neither charCount nor x, while each word's trailing space
                // always advances both. With a count of 1 and "Ab Cd", 'A' and 'b' draw and the
                // space raises the index to 3, so "Cd" stays hidden.
                if (visibleCharCount >= charCount || !animate) {
                    canvas.drawText("" + c, x, y, paint);
                    x += paint.measureText("" + c);
                    charCount++;
                }
            }

            // Add space after each word
            canvas.drawText(" ", x, y, paint);
            x += paint.measureText(" ");
            charCount++;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Runs on the first draw only. Example with width 920 and height 400: hint, value and name
        // sizes are 14, 24 and 48, and lineHeight is 46.
        if (paint == null) {
            paint = new Paint();
            textPaint = new TextPaint();
            bounds = new Rect(0, 0, viewWidth, viewHeight);

            hintTextSize = viewHeight * 0.035f;
            valueTextSize = viewHeight * 0.06f;
            nameTextSize = viewHeight * 0.12f;
            lineHeight = viewWidth * 0.05f;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRect(bounds, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRect(bounds, paint);
        // After a clockwise 90° rotation, local x runs down the view and local -y runs across it.
        // This is why lengths use viewHeight and positions use negative multiples of viewWidth.
        canvas.rotate(90);

        // Draw endorsement lines
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
        // Example: the lines sit at local y -846.4, -800.4, -754.4 and -708.4, which is 846.4 to
        // 708.4 from the view's left edge.
        float line1 = -viewWidth * 0.92f;
        float line2 = line1 + lineHeight;
        float line3 = line2 + lineHeight;
        float line4 = line3 + lineHeight;

        float lineStartX = viewHeight * 0.02f;
        canvas.drawLine(lineStartX, line1, (int) (viewHeight * 0.98), line1, paint);
        canvas.drawLine(lineStartX, line2, (int) (viewHeight * 0.98), line2, paint);
        canvas.drawLine(lineStartX, line3, (int) (viewHeight * 0.98), line3, paint);
        canvas.drawLine(lineStartX, line4, (int) (viewHeight * 0.98), line4, paint);

        // Draw text guides
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(hintTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(printTypeface);
        textPaint.setTextSize(hintTextSize);
        canvas.drawText("ENDORSE CHECK HERE", viewHeight * 0.02f, -viewWidth * 0.98f, textPaint);

        // The warning is centered along the height, at 75% of the width from the left edge.
        canvas.drawText("DO NOT WRITE, SIGN, OR STAMP BELOW THIS LINE",
                viewHeight / 2f - textPaint.measureText("DO NOT WRITE, SIGN, OR STAMP BELOW THIS LINE") / 2, -viewWidth * 0.75f, textPaint);

        // Draw content
        textOffset = nameTextSize * 0.15f;
        drawSignatureText(canvas, viewHeight * 0.02f + nameTextSize * 0.5f, -viewWidth * 0.92f - textOffset);

        textOffset = valueTextSize * 0.15f;
        drawPayeeName(canvas, viewHeight * 0.02f + valueTextSize * 0.5f, -viewWidth * 0.92f + lineHeight - textOffset);

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; the height is the width divided by 2.3 and truncated, so 920
        // gives 400.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = (int) (viewWidth / 2.3f);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Only sets the state; it neither resets the count, starts typing, nor requests a redraw.
     */
    public void setAnimationState(AnimationState animationState) {
        this.animationState = animationState;
    }

    /**
     * Each run invalidates first and then raises the count, so the count keeps moving after the
     * last reschedule.
     */
    private final Runnable typingRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate(); // Triggers redraw
            // Reschedules every 50 ms until the count reaches the length of the text this step
            // types, then increments one last time.
            if (visibleCharCount < (animationState == AnimationState.INSTRUCTION_STATE_STEP1 ? placeholderText : payeeName).length()) {
                handler.postDelayed(this, charDelayMillis);
            }
            visibleCharCount++;
        }
    };
}
