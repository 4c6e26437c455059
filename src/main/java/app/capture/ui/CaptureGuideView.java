package app.capture.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alvetec.rdcframework.activities.CameraActivity;

import app.camera.CaptureCallbacks.CaptureListener;
import app.capture.BitmapLoader;
import app.capture.CaptureTimer;
import app.capture.CountdownCounter;
import app.geometry.CornerQuad;
import app.res.AppExecutors;
import app.res.ColorIds;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.StringIds;

import java.util.Locale;

//---------------------------------------------------------------------------------------------
// Overlay drawn over the camera preview.  Shows light, tilt and focus status
// icons and, once the detected check corners form a rectangle, shades the
// guide area around them and outlines the corners.
//---------------------------------------------------------------------------------------------
public class CaptureGuideView extends View implements View.OnTouchListener
{
    /**
     * Cast in initViews, so this view can only be built from a CameraActivity context; any other
     * context throws ClassCastException.
     */
    private CameraActivity activity;        // parent activity
    private CaptureTimer captureTimer;      // continuous capture timer
    /**
     * Inner target area, inset 20% from each side and 30% from top and bottom of the guide bounds;
     * built on the first onDraw.
     */
    private Rect guideRect;                 // location of guide rectangle
    /**
     * Guide bounds stay 0 until the first onDraw, so onTouch rejects every tap before then.
     */
    private int guideLeft;                  // left edge of guide rectangle
    private int guideRight;                 // right edge of guide rectangle
    private int guideTop;                   // top edge of guide rectangle
    private int guideBottom;                // bottom edge of guide rectangle
    /**
     * View-local y, set by the layout listener; it can be negative when the view starts below the
     * screen top.
     */
    private int iconTop = 0;                // top of icons
    /**
     * A coordinate of 0 means "no corner"; every corner test in onDraw requires x and y to be
     * greater than 0.
     */
    private CornerQuad corners = new CornerQuad();  // quadril enclosing corners
    private Path quadPath;                  // path for finding corner quadril
    private Path screenPath;                // path for drawing screen
    private boolean touchEnabled;           // true if touch currently OK
    private Point touchDownPoint;           // set when user touches screen
    private int cameraMode;                 // current camera mode
    /**
     * Counts consecutive frames without four valid corners; reset to 0 on a hit.
     */
    private int missedFrames = 0;           // # of frames missed since last hit
    private float lightValue = 0;           // higher means more light
    private float tiltValue = 0;            // camera tilt reported with the corners
    private boolean hintReady;              // true once the hint may be shown
    private boolean framed;                 // true while the last drawing showed the check framed
    private CountdownCounter countdown;     // displays countdown before autocapture

    private Bitmap leftIconOn;              // full brightness icon
    private Bitmap leftIconOff;             // dim icon, image too dark
    private Bitmap middleIconOn;            // upright icon
    private Bitmap middleIconOff;           // tilt icon, image not upright
    private Bitmap rightIconOn;             // sharp icon
    private Bitmap rightIconOff;            // blur icon, image too blurry
    private Bitmap hintBitmap;              // icon shown above the status text
    private Paint paint;                    // used in onDraw
    private Typeface typeface;              // regular typeface
    /**
     * Taken from the activity's preview bounds once, in initViews; onMeasure reports these and
     * ignores the measure specs.
     */
    private int viewWidth;                  // width of the view
    private int viewHeight;                 // height of the view
    private String statusText;              // message to display to user
    private String hintText;                // message to display to user
    private boolean modeActive;             // true while a capture mode shows corners
    private String defaultDescription;      // string for TalkBack
    private String pendingDescription;      // string for TalkBack
    private String activeDescription;       // string for TalkBack
    private float density;                  // screen density
    private int textColor;                  // color of text
    private int shadowColor;                // color of text shadow
    private int fillColor;                  // color of fill in guide rectangle
    private int strokeColor;                // color of stroke around guide rectangle
    private int textY;                      // y coordinate of statusText, hintText
    private int textMargin;                 // margin between guide box and text
    private int largeTextSize;              // size of capture instructions
    private int mediumTextSize;             // size of hint instructions
    private int countdownTextSize;          // size of countdown text
    private float strokeWidth;              // width of stroke around guide rectangle
    private ThemeColors screenHelper;       // used to get screen density

    //-----------------------------------------------------------------------------------------
    // Called when the countdown finishes: shows the hint, stops the capture
    // timer and asks the activity to focus.
    //-----------------------------------------------------------------------------------------
    private CaptureListener countdownListener = new CaptureListener()
    {
        // Clears countdown under the view lock first, so onDraw, which reads it under the same
        // lock, stops drawing the count before the timer is cancelled.
        @Override
        public void onCountdownFinished()
        {
            synchronized(CaptureGuideView.this)
                {
                countdown = null;
                }

            showHintMessage();
            cancelCaptureTimer();

            // focusAt() runs on a background thread
            AppExecutors.getInstance().getBackgroundExecutor().execute(
                new Runnable()
                {
                @Override
                public void run()
                    {
                    // The listener passes no touch event, unlike the tap path in onTouch, which
                    // passes the MotionEvent.
                    activity.focusAt(null, cameraMode);
                    }
                });
        }
    };

    //-----------------------------------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------------------------------
    public CaptureGuideView(Context context)
    {
        super(context);
        initViews(context);
    }

    //-----------------------------------------------------------------------------------------
    // Initializes sizes, bitmaps, colors and strings.
    //-----------------------------------------------------------------------------------------
    private void initViews(Context context)
    {
        // These defaults match mode 1 (tap to capture) with touch enabled, though modeActive stays
        // false until setCameraMode is called.
        activity = (CameraActivity) context;
        screenHelper = ThemeColors.getInstance();
        setOnTouchListener(this);
        statusText = "";
        modeActive = false;
        cameraMode = 1;
        touchDownPoint = new Point(0,0);
        touchEnabled = true;
        hintText = activity.getResources().getString(StringIds.guide_hint);
        largeTextSize = (int) context.getResources().getDimension(DimenIds.large_text_size);
        mediumTextSize = (int) context.getResources().getDimension(DimenIds.medium_text_size);
        countdownTextSize = (int) context.getResources().getDimension(DimenIds.countdown_text_size);

        density = screenHelper.getDisplayDensity(context);
        // Example: at density 3 the guide border is 6 px wide.
        strokeWidth = 2 * density;

        leftIconOn = BitmapLoader.load(activity, DrawableIds.light_on, (int) (18 * density), (int) (18 * density));
        leftIconOff = BitmapLoader.load(activity, DrawableIds.light_off, (int) (18 * density), (int) (18 * density));
        middleIconOn = BitmapLoader.load(activity, DrawableIds.tilt_on, (int) (18 * density), (int) (18 * density));
        middleIconOff = BitmapLoader.load(activity, DrawableIds.tilt_off, (int) (18 * density), (int) (18 * density));
        rightIconOn = BitmapLoader.load(activity, DrawableIds.focus_on, (int) (18 * density), (int) (18 * density));
        rightIconOff = BitmapLoader.load(activity, DrawableIds.focus_off, (int) (18 * density), (int) (18 * density));

        // Size is fixed here; later changes to previewBounds are not picked up.
        viewWidth = activity.previewBounds.width();
        viewHeight = activity.previewBounds.height();

        textColor = ContextCompat.getColor(activity, ColorIds.guide_text);
        fillColor = ContextCompat.getColor(activity, ColorIds.guide_fill);
        strokeColor = ContextCompat.getColor(activity, ColorIds.guide_stroke);
        shadowColor = ContextCompat.getColor(activity, ColorIds.guide_shadow);
        defaultDescription = context.getResources().getString(StringIds.guide_description);
        pendingDescription = context.getResources().getString(StringIds.tap_capture_message);
        activeDescription = context.getResources().getString(StringIds.auto_capture_message);
        setContentDescription(defaultDescription);


        this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Converts a screen position into view coordinates. Example: padding 24 px, icon
                // 54 px, view top at screen y 60 gives iconTop = 24 + 27 - 60 = -9.
                int top_padding = (int)getResources().getDimension(DimenIds.icon_top_padding);
                int graphicsLayout[] = new int[2];
                CaptureGuideView.this.getLocationOnScreen(graphicsLayout);
                int on_screen_y = graphicsLayout[1];
                CaptureGuideView.this.iconTop = top_padding + (leftIconOn.getHeight() / 2) - on_screen_y;
            }
        });
    }

    //-----------------------------------------------------------------------------------------
    // Sets up the paint to draw the capture instructions.
    //-----------------------------------------------------------------------------------------
    private void applyLargeTextPaint()
    {
        paint.setAlpha(224);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(largeTextSize);
        paint.setShadowLayer(4 * density, 1, -1, shadowColor);
    }

    //-----------------------------------------------------------------------------------------
    // Sets up the paint to draw the hint instructions.
    //-----------------------------------------------------------------------------------------
    private void applyMediumTextPaint()
        {
        paint.setAlpha(224);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(mediumTextSize);
        paint.setShadowLayer(4 * density, 1, -1, shadowColor);
        }

    //-----------------------------------------------------------------------------------------
    // Sets up the paint to draw the countdown.
    //-----------------------------------------------------------------------------------------
    private void applyCountdownPaint()
        {
        // Alpha and shadow are not set here, so the countdown uses whatever the previous text
        // paint left on the shared paint.
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        paint.setTextSize(countdownTextSize);
        }

    //-----------------------------------------------------------------------------------------
    // Clears the contents of the corner array.
    //-----------------------------------------------------------------------------------------
    public void resetCorners()
    {
        missedFrames = 0;
        // Zeroed corners fail every corner test in onDraw, so the shading and border stop showing
        // until new corners arrive.
        corners.topLeft.x = 0;
        corners.topLeft.y = 0;
        corners.topRight.x = 0;
        corners.topRight.y = 0;
        corners.bottomLeft.x = 0;
        corners.bottomLeft.y = 0;
        corners.bottomRight.x = 0;
        corners.bottomRight.y = 0;
    }

    //-----------------------------------------------------------------------------------------
    // Shows the message and icon displayed once a capture has been triggered.
    //-----------------------------------------------------------------------------------------
    private void showHintMessage()
    {
        statusText = activity.getResources().getString(StringIds.capturing_message);
        // Loads a new 64 dp bitmap on every call and replaces any hint icon set by setCameraMode.
        hintBitmap = BitmapLoader.load(activity, DrawableIds.auto_capture_icon, (int) (64 * density), (int) (64 *density));
        // Until hintReady is true, the status text needs a running countdown or a compact screen
        // to be drawn.
        hintReady = true;
    }

    //-----------------------------------------------------------------------------------------
    // Starts the timer that takes continuous shots while the user holds
    // the phone steady.
    //-----------------------------------------------------------------------------------------
    private void startCaptureTimer()
        {
        synchronized(this)
            {
            // Reuses an existing timer, so repeated calls never create a second one.
            if (captureTimer == null)
                captureTimer = new CaptureTimer(activity);
            }

        // start the timer after half a second

        Handler handler = new Handler();

        handler.postDelayed(new Runnable()
            {
            @Override
            public void run()
                {
                // Re-checked after the 500 ms delay because cancelCaptureTimer may have nulled the
                // timer in the meantime.
                if (captureTimer != null)
                    captureTimer.start();
                }
            }, 500);
        }

    //-----------------------------------------------------------------------------------------
    // Cancels the continuous capture timer.
    //-----------------------------------------------------------------------------------------
    private void cancelCaptureTimer()
    {
        synchronized(this)
        {
            if (captureTimer != null)
            {
                // Stop and null together under the lock, so startCaptureIfIdle and the delayed
                // start see either a live timer or none.
                captureTimer.stop();
                captureTimer = null;
            }
        }
    }

    //-----------------------------------------------------------------------------------------
    // Returns true while a capture mode that shows the corners is set.
    //-----------------------------------------------------------------------------------------
    public boolean isModeActive() {
        return modeActive;
    }

    //-----------------------------------------------------------------------------------------
    // True while the last drawing showed the check framed in the guide.
    //-----------------------------------------------------------------------------------------
    public boolean isFramed() {
        return framed;
    }

    //-----------------------------------------------------------------------------------------
    // Stops the capture timer, keeping it for resume, and any countdown.
    //-----------------------------------------------------------------------------------------
    public void pause()
    {
        synchronized(this)
        {
            if (captureTimer != null)
                captureTimer.stop();
            if (countdown != null)
            {
                countdown.cancel();
                countdown = null;
            }
        }
    }

    //-----------------------------------------------------------------------------------------
    // Restarts the capture timer that pause stopped.
    //-----------------------------------------------------------------------------------------
    public void resume()
    {
        startCaptureIfIdle();
    }

    //-----------------------------------------------------------------------------------------
    // Call when destroying the view.
    //-----------------------------------------------------------------------------------------
    public void release()
    {
        pause();   // cancels any countdown
        cancelCaptureTimer();
    }

    //---------------------------------------------------------------------------------------------
    // Restarts the capture timer if it exists but isn't running.
    //---------------------------------------------------------------------------------------------
    public void startCaptureIfIdle()
        {
        // Does nothing after cancelCaptureTimer, because that sets the timer to null; only a
        // stopped but still held timer is restarted.
        if (this.captureTimer != null &&
                !this.captureTimer.isRunning())
            startCaptureTimer();
        }

    //-----------------------------------------------------------------------------------------
    // Called when this view needs to paint the check guide.
    //-----------------------------------------------------------------------------------------
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas)
    {
        try
            {
            // the first time onDraw is called, paint gets initialized

            if (paint == null)
                {
                // Lazy setup: guide bounds depend on the activity's crop bounds and the view size,
                // and are computed once for the view's life.
                paint = new Paint();

                // compute the guide bounds from the crop rectangle

                guideLeft = (int) (viewWidth * activity.cropBounds.left);
                guideRight = (int) (viewWidth * activity.cropBounds.right);
                guideTop = (int) (viewHeight * activity.cropBounds.top);
                guideBottom = (int) (viewHeight * activity.cropBounds.bottom);

                // derive the location of the guide rectangle from the boundaries

                guideRect = new Rect();
                guideRect.left = guideLeft + (int) ((guideRight - guideLeft) * 0.2);
                guideRect.top = guideTop + (int) ((guideBottom - guideTop) * 0.30);
                guideRect.bottom = guideBottom - (int) ((guideBottom - guideTop) * 0.30);
                guideRect.right = guideRight - (int) ((guideRight - guideLeft) * 0.2);

                // derive other variables needed to draw guide rectangle

                quadPath = new Path();
                screenPath = new Path();
                screenPath.addRect(new RectF(guideLeft, guideTop, guideRight, guideBottom), Path.Direction.CW);
                typeface = Typeface.create("Helvetica", Typeface.NORMAL);
                textMargin = (int) (8 * density);
                // Places the text one large line plus an 8 dp margin below the vertical centre.
                // Example: height 2000, text 48, margin 24 gives 1072.
                textY = (viewHeight / 2) + largeTextSize + textMargin;
                }

            // Guards countdown and captureTimer, which the countdown listener, setCameraMode and
            // the timer methods change under the same lock.
            synchronized (this) {
                boolean hasFocus = true;

                // in mode 0 the capture timer reports focus; the countdown runs
                // while focus, light and tilt are all good

                if (cameraMode == 0 && captureTimer != null) {
                    hasFocus = captureTimer.isReady();
                    // Light 64 and tilt 46 are the same limits that pick the icons below; keep
                    // them equal so the countdown never runs while an icon shows "off".
                    if (hasFocus && lightValue >= 64 && tiltValue >= 46) {
                        // Created once and kept across frames while conditions hold; any failed
                        // frame cancels it and the count starts over.
                        if (countdown == null)
                            countdown = new CountdownCounter(3, 750, countdownListener);
                    } else if (countdown != null) {
                        countdown.cancel();
                        countdown = null;
                    }
                }
                // found again below when this drawing shows the check framed
                framed = false;

                // compute where to draw each icon, laid out from right to left
                final int left_icon_left_edge = viewWidth - leftIconOn.getWidth() - (int) (4 * density);
                final int mid_icon_left_edge = left_icon_left_edge - (middleIconOn.getWidth() + (int) (4 * density));
                // Uses the middle icon's width; all three icons are loaded at 18 dp, so the
                // spacing comes out equal.
                final int right_icon_left_edge = mid_icon_left_edge - ( middleIconOn.getWidth() + (int) (4 * density));
                final int top_edge = iconTop;
                if (lightValue >= 64) {
                    canvas.drawBitmap(leftIconOn, left_icon_left_edge, top_edge, paint);
                } else {
                    canvas.drawBitmap(leftIconOff, left_icon_left_edge, top_edge, paint);
                }

                if (tiltValue >= 46) {
                    canvas.drawBitmap(middleIconOn, mid_icon_left_edge, top_edge, paint);
                } else {
                    canvas.drawBitmap(middleIconOff, mid_icon_left_edge, top_edge, paint);
                }

                if (hasFocus) {
                    canvas.drawBitmap(rightIconOn, right_icon_left_edge, top_edge, paint);
                } else {
                    canvas.drawBitmap(rightIconOff, right_icon_left_edge, top_edge, paint);
                }

                // nothing more to draw while in focus but the light or tilt is off

                if (hasFocus && (tiltValue < 46 || lightValue < 64) )
                    return;
                // In mode 2 modeActive stays true only when leaving mode 0.
                if (modeActive)
                    {
                    // count the corners lying outside the inner guide rectangle and
                    // check that the corner angles of the quadril are near 90 degrees

                    boolean ulInside = corners.topLeft.x > 0 && corners.topLeft.y > 0 &&
                        corners.topLeft.x <= guideRect.left &&
                        corners.topLeft.y <= guideRect.top;
                    boolean llInside = corners.bottomLeft.x > 0 && corners.bottomLeft.y > 0 &&
                        corners.bottomLeft.x <= guideRect.left &&
                        corners.bottomLeft.y >= guideRect.bottom;
                    boolean urInside = corners.topRight.x > 0 && corners.topRight.y > 0 &&
                        corners.topRight.x >= guideRect.right &&
                        corners.topRight.y <= guideRect.top;
                    boolean lrInside = corners.bottomRight.x > 0 && corners.bottomRight.y > 0 &&
                        corners.bottomRight.x >= guideRect.right &&
                        corners.bottomRight.y >= guideRect.bottom;
                    int insideCount = 0;

                    if (ulInside)
                        insideCount++;
                    if (llInside)
                        insideCount++;
                    if (urInside)
                        insideCount++;
                    if (lrInside)
                        insideCount++;

                    double ulAngle = CornerQuad.angle(corners.topLeft, corners.topRight, corners.bottomLeft);
                    double urAngle = CornerQuad.angle(corners.topRight, corners.topLeft, corners.bottomRight);
                    double llAngle = CornerQuad.angle(corners.bottomLeft, corners.topLeft, corners.bottomRight);
                    double lrAngle = CornerQuad.angle(corners.bottomRight, corners.topRight, corners.bottomLeft);
                    // Each corner angle must be within 5 degrees of a right angle; a tilted or
                    // skewed quadril fails even when all corners are in place.
                    boolean isSquare = ulAngle >= 85 && ulAngle <= 95 &&
                        urAngle >= 85 && urAngle <= 95 &&
                        lrAngle >= 85 && lrAngle <= 95 &&
                        llAngle >= 85 && llAngle <= 95;
                    framed = insideCount == 4 && isSquare;

                    // show the hint message while the check isn't framed

                    if (insideCount != 4 || !isSquare)
                        {
                        setContentDescription(defaultDescription);

                        // Mode 1 shows nothing while unframed; mode 0 shows the hint only while a
                        // countdown runs.
                        if (cameraMode == 1 || (cameraMode == 0 && countdown == null))
                            return;

                        if (cameraMode == 0)
                        {
                            applyMediumTextPaint();
                            canvas.drawText(hintText, viewWidth / 2f, textY, paint);
                        }
                        }

                    if (cameraMode == 0 && countdown != null)
                        {
                        applyCountdownPaint();
                        canvas.drawText(String.format(Locale.US, "%d", countdown.getCount()), viewWidth / 2f, (viewHeight / 2f) - textMargin, paint);
                    }

                    // if all four corners are visible and they make a square...

                    if (insideCount == 4 && isSquare)
                    {
                        // TalkBack reads the framed message only while all four corners are in
                        // place and square; otherwise it gets the default description.
                        setContentDescription(cameraMode == 0 ? activeDescription : pendingDescription);

                        // display a status message

                        if (statusText.length() > 0)
                        {
                            // On non-compact screens the status text waits for a countdown or a
                            // triggered capture.
                            if (countdown != null || screenHelper.showEdgeInstructions || hintReady)
                                {
                                applyLargeTextPaint();
                                canvas.drawText(statusText, viewWidth / 2f, textY, paint);
                                }
                        }

                        // draw the hint icon above the status text

                        if (hintBitmap != null && countdown == null &&
                            (screenHelper.showEdgeInstructions || hintReady))
                        {
                            canvas.drawBitmap(hintBitmap,
                                viewWidth / 2f - hintBitmap.getWidth() / 2f,
                                (viewHeight / 2f) - hintBitmap.getHeight() - textMargin,
                                paint);
                        }

                        // fill the guide rectangle

                        paint.setColor(fillColor);
                        paint.setStyle(Paint.Style.FILL);
                        // The quad is closed back to the top-left corner, so the clip excludes
                        // exactly the check area.
                        quadPath.reset();
                        quadPath.moveTo(corners.topLeft.x, corners.topLeft.y);
                        quadPath.lineTo(corners.topRight.x, corners.topRight.y);
                        quadPath.lineTo(corners.bottomRight.x, corners.bottomRight.y);
                        quadPath.lineTo(corners.bottomLeft.x, corners.bottomLeft.y);
                        quadPath.lineTo(corners.topLeft.x, corners.topLeft.y);
                        quadPath.close();
                        // After this clip, later drawing in this frame covers only the area
                        // outside the quad, so the fill shades everything but the check.
                        canvas.clipPath(quadPath, Region.Op.DIFFERENCE);
                        canvas.drawPath(screenPath, paint);

                        // draw a border around the corners

                        paint.setColor(strokeColor);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                        // Pushing each corner out by half the stroke keeps the whole border
                        // outside the clipped-out quad, so the clip does not cut it in half.
                        float halfStroke = strokeWidth / 2;
                        quadPath.reset();
                        quadPath.moveTo(corners.topLeft.x - halfStroke, corners.topLeft.y - halfStroke);
                        quadPath.lineTo(corners.topRight.x + halfStroke, corners.topRight.y - halfStroke);
                        quadPath.lineTo(corners.bottomRight.x + halfStroke, corners.bottomRight.y + halfStroke);
                        quadPath.lineTo(corners.bottomLeft.x - halfStroke, corners.bottomLeft.y + halfStroke);
                        quadPath.lineTo(corners.topLeft.x - halfStroke, corners.topLeft.y - halfStroke);
                        quadPath.close();
                        canvas.drawPath(quadPath, paint);
                    }

                    // show a yellow countdown in mode 0

                    else if (cameraMode == 0 && countdown != null)
                    {
                        paint.setColor(Color.YELLOW);
                        paint.setTextSize(countdownTextSize);
                        canvas.drawText(String.format(Locale.US, "%d", countdown.getCount()), viewWidth / 2f, (viewHeight / 2f) - textMargin, paint);
                    }
                }
            }
        }
        catch (Exception exception)
        {
            // Any drawing error is logged and dropped, so a bad frame leaves the overlay partly
            // drawn rather than ending the activity.
            exception.printStackTrace();
        }

        super.onDraw(canvas);
    }

    //-----------------------------------------------------------------------------------------
    // Called when the size of this view changes.
    //-----------------------------------------------------------------------------------------
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(viewWidth, viewHeight);
    }

    //-----------------------------------------------------------------------------------------
    // Called when the user clicks (touches) the view.
    //-----------------------------------------------------------------------------------------
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Consumes events while touch is off, so nothing below this view gets them.
        if (!touchEnabled)
            return true;

        int action = event.getAction();
        // Only the raw action is compared, so pointer actions from a second finger fall through
        // unhandled.
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:

                touchDownPoint.x = (int) event.getX();
                touchDownPoint.y = (int) event.getY();
                break;

            case MotionEvent.ACTION_UP:

                // A tap must start strictly inside the guide bounds and move no more than 12 dp on
                // either axis. Example: at density 3 the limit is 36 px.
                if (touchDownPoint.x > guideLeft && touchDownPoint.x < guideRight &&
                        touchDownPoint.y > guideTop && touchDownPoint.y < guideBottom &&
                        Math.abs(touchDownPoint.x - (int) event.getX()) <= 12 * density &&
                        Math.abs(touchDownPoint.y - (int) event.getY()) <= 12 * density) {
                    // Turned off before anything else, so a second tap is ignored until
                    // enableTouch is called.
                    touchEnabled = false;
                    showHintMessage();
                    performClick();
                    activity.focusAt(event, cameraMode);
                }
                break;

            case MotionEvent.ACTION_CANCEL:

                // Zeroing the down point makes the next ACTION_UP fail the strict "> guideLeft"
                // test, as long as guideLeft is not negative.
                touchDownPoint.x = 0;
                touchDownPoint.y = 0;
                break;
        }

        return true;
    }

    //-----------------------------------------------------------------------------------------
    // Reports a click for accessibility.
    //-----------------------------------------------------------------------------------------
    @Override
    public boolean performClick()
    {
        super.performClick();
        return true;
    }

    //-----------------------------------------------------------------------------------------
    // Sets the touch enabled flag.
    //-----------------------------------------------------------------------------------------
    public void enableTouch() {
        touchEnabled = true;
    }

    //-----------------------------------------------------------------------------------------
    // Sets the camera capture mode (0, 1 or 2).
    //-----------------------------------------------------------------------------------------
    public void setCameraMode(int newMode)
    {
        // Values other than 0, 1 and 2 match no case but are still stored as cameraMode below.
        switch (newMode)
        {
            case 0:

                // auto capture: the capture timer drives a countdown

                modeActive = true;
                statusText = activity.getResources().getString(StringIds.auto_capture_message);
                hintBitmap = BitmapLoader.load(activity, DrawableIds.auto_capture_icon, (int) (64 * density), (int) (64 *density));
                touchEnabled = false;
                startCaptureTimer();
                break;

            case 2:

                // stop capturing; keep the message when leaving mode 0

                if (cameraMode != 0)
                {
                    modeActive = false;
                    statusText = "";
                }

                touchEnabled = false;
                cancelCaptureTimer();
                break;

            case 1:

                // tap to capture

                modeActive = true;
                statusText = activity.getResources().getString(StringIds.tap_capture_message);
                hintBitmap = BitmapLoader.load(activity, DrawableIds.tap_capture_icon, (int) (64 * density), (int) (64 *density));
                touchEnabled = true;
                cancelCaptureTimer();
                break;
        }

        // Set after the switch so that case 2 can still see the mode being left.
        cameraMode = newMode;
        // Any mode change hides the triggered hint until the next capture.
        hintReady = false;

        // cancel any pending countdown

        synchronized(this)
            {
            if (countdown != null)
                {
                countdown.cancel();
                countdown = null;
                }
            }

        // force the onDraw() method to run

        invalidate();
    }

    //-----------------------------------------------------------------------------------------
    // This updates the corner points of the check guide quadrilateral.  For
    // improved steadiness, the new location is a linear average of the new point
    // and the older point.
    //-----------------------------------------------------------------------------------------
    public void updateCorners(Point nupperLeft, Point nupperRight, Point nlowerLeft, Point nlowerRight, float newLightValue, float newTiltValue)
    {
        // A frame with any corner at 0 or below leaves the averaged corners unchanged.
        if (nupperLeft.x > 0 && nlowerLeft.x > 0 && nupperRight.x > 0 && nlowerRight.x > 0 &&
                nupperLeft.y > 0 && nlowerLeft.y > 0 && nupperRight.y > 0 && nlowerRight.y > 0)
        {
            // Each corner moves halfway toward the new point. Example: after a reset, x = 0, then
            // readings of 200 give 100, 150, 175, so it takes several frames to settle.
            corners.topLeft.x = (int) (corners.topLeft.x * .5f + nupperLeft.x * .5f);
            corners.topLeft.y = (int) (corners.topLeft.y * .5f + nupperLeft.y * .5f);
            corners.topRight.x = (int) (corners.topRight.x * .5f + nupperRight.x * .5f);
            corners.topRight.y = (int) (corners.topRight.y * .5f + nupperRight.y * .5f);
            corners.bottomLeft.x = (int) (corners.bottomLeft.x * .5f + nlowerLeft.x * .5f);
            corners.bottomLeft.y = (int) (corners.bottomLeft.y * .5f + nlowerLeft.y * .5f);
            corners.bottomRight.x = (int) (corners.bottomRight.x * .5f + nlowerRight.x * .5f);
            corners.bottomRight.y = (int) (corners.bottomRight.y * .5f + nlowerRight.y * .5f);

            missedFrames = 0;
        }

        else if (++missedFrames > 5)
        {
            resetCorners();
        }
        // Light and tilt are stored on every call, valid corners or not; this method does not
        // invalidate the view.
        lightValue = newLightValue;
        tiltValue = newTiltValue;
    }
}
