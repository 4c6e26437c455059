/*
 * Drives the check capture screens under Robolectric: CameraActivity with a PictureCamera shadow
 * whose still picture each test sets, and CameraInstructionActivity, with a stub deposit server
 * started through Host. start builds the activity, fires surfaceCreated on the preview's fake
 * surface holder so the camera can open, and waits for the guide overlay; taps on that overlay
 * take the picture. Outcomes are read from the camera and preview panels, an AlertDialog, the
 * finished activity's result, or the check stored in the deposit. Every controller a test starts
 * is kept so tearDown can destroy each one before the server stops. Automatic capture is fed NV21
 * preview frames through the shadow camera's preview callback.
 */
package com.alvetec.rdcframework.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.alvetec.rdcframework.views.CameraPreview;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import app.capture.ui.CaptureGuideView;
import app.deposit.data.AppSettings;
import app.deposit.data.DepositItem;
import app.deposit.data.DepositCheck;
import app.res.AppExecutors;
import app.res.ViewIds;
import app.tooltip.TooltipHelper;
import stubs.camera.PictureCamera;
import stubs.server.DepositServer;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

    private Application app;
    private DepositServer server;
    private AppSettings settings;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Host.start("M500");
        settings = AppSettings.getInstance();
        // Both instruction screens are switched off so that start opens the camera directly.
        // commit writes synchronously, before any activity reads these flags.
        prefs().edit().putBoolean("settings.deposit.showFrontInstruction", false)
                .putBoolean("settings.deposit.showBackInstruction", false).commit();
    }

    @After
    public void tearDown() {
        // Each camera screen closes, and with it its tip.
        for (ActivityController<CameraActivity> started : controllers) started.pause().stop().destroy();
        Host.stop(server);
    }

    static void await(BooleanSupplier condition) {
        Host.await(condition);
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE);
    }

    /** A check photographed on a table: a background, the check, and lines of print. */
    static byte[] checkPicture(int background, int paper) {
        // The picture is 400 by 600. The check is the 320 by 200 rectangle from (40,200) to
        // (360,400), with five 8-pixel black bars at y = 230, 260, 290, 320 and 350, and the
        // result is saved as a JPEG at quality 95.
        Bitmap picture = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(background);
        Paint paint = new Paint();
        paint.setColor(paper);
        canvas.drawRect(40, 200, 360, 400, paint);
        paint.setColor(Color.BLACK);
        for (int y = 230; y < 380; y += 30) canvas.drawRect(60, y, 300, y + 8, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * This list holds every controller a test starts, for tearDown. controller is the latest one,
     * used to cycle its lifecycle.
     */
    private final java.util.List<ActivityController<CameraActivity>> controllers = new java.util.ArrayList<>();
    private ActivityController<CameraActivity> controller;

    private CameraActivity start(boolean front) {
        // The intent starts manual mode at item index 0, the item that storedItem reads back.
        Intent intent = new Intent(app, CameraActivity.class)
                .putExtra("com.alvetec.deposit.isFront", front)
                .putExtra("com.alvetec.deposit.autoMode", false)
                .putExtra("com.alvetec.deposit.selectedItemIndex", 0);
        controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        controllers.add(controller);
        CameraActivity activity = controller.get();
        CameraPreview preview = activity.findViewById(ViewIds.preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder does not create a surface by itself, so each registered callback is told
        // of one by hand.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        await(() -> activity.cameraOverlay != null);
        // This runs main-thread work delayed by up to five seconds, so the screen has settled
        // before the test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /** A tap in the middle of the guide frame. */
    private static void tapGuide(CameraActivity activity) {
        CaptureGuideView overlay = activity.cameraOverlay;
        // The overlay is drawn at preview size before the touch. Math.max keeps both sizes at
        // least 1, since createBitmap rejects zero.
        overlay.draw(new Canvas(Bitmap.createBitmap(Math.max(1, activity.previewBounds.width()),
                Math.max(1, activity.previewBounds.height()), Bitmap.Config.ARGB_8888)));
        float x = activity.previewBounds.width() / 2f, y = activity.previewBounds.height() / 2f;
        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms later and 3 px to the side, which counts as a still tap and
        // captures. The 13 dp move in the guide test does not capture.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + 3, y, 0));
    }

    private DepositCheck storedItem() {
        DepositItem deposit = settings.getDeposit().getValue();
        // The result is null until a deposit exists, and item 0 matches the index that start
        // passes in.
        return deposit == null ? null : deposit.items.get(0);
    }

    @Test
    public void captureFrontShowsItAcceptUploadsAndReturns() {
        // Dim paper on a darker table passes the camera screen's own checks, so it shows its
        // preview panel rather than an error dialog.
        PictureCamera.setPicture(checkPicture(Color.rgb(10, 10, 10), Color.rgb(70, 70, 70)));
        CameraActivity activity = start(true);
        tapGuide(activity);
        View accept = activity.findViewById(ViewIds.acceptButton);
        await(() -> activity.findViewById(ViewIds.previewPanel).getVisibility() == View.VISIBLE);
        // Accept finishes the screen at once with RESULT_FIRST_USER. The upload completes
        // afterwards, which is why the check is polled below.
        accept.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
        // The server asks for more light than the camera screen: its result lands on the check.
        await(() -> storedItem() != null && storedItem().hasFrontImage() && storedItem().frontHasErrors());
        // A positive deposit id shows that the server's reply was stored.
        assertTrue(settings.getDeposit().getValue().getDepositId() > 0);

        // The back's upload stores what the server says of the back, and leaves the front's results.
        tapGuide(start(false));
        await(() -> storedItem().backHasErrors());
        assertTrue(storedItem().frontHasErrors());
    }

    @Test
    public void errorFreeBackIsTestedForEndorsementAndReturnsAtOnce() {
        // With endorsement text set, the back is tested for that endorsement after capture.
        settings.endorsementText = "For deposit only";
        // Bright paper on a dark table gives a back with no errors, so the screen closes after the
        // tap on its own.
        PictureCamera.setPicture(checkPicture(Color.rgb(20, 20, 20), Color.rgb(230, 230, 230)));
        CameraActivity activity = start(false);
        tapGuide(activity);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
        // The endorsement result and the back image both arrive after the screen has finished.
        await(() -> settings.rearEndorsementResult != null);
        await(() -> storedItem().hasBackImage());
    }

    @Test
    public void rejectedPictureShowsEachErrorAndRetakeReturnsToCamera() {
        // Paper barely lighter than the table raises two errors, and both are listed in one
        // message.
        PictureCamera.setPicture(checkPicture(Color.rgb(5, 5, 5), Color.rgb(8, 8, 8)));
        CameraActivity activity = start(true);
        tapGuide(activity);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(app.getString(capture.R.string.FrontImageTooDark)));
        assertTrue(message, message.contains(app.getString(capture.R.string.FrontImageContrast)));
        // The positive button retakes the picture. Two seconds later the camera panel is back and
        // the preview panel is hidden.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.cameraPanel).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(ViewIds.previewPanel).getVisibility());
    }

    @Test
    public void aPictureThatCannotBeReadSaysSoAndReturnsToTheCamera() {
        // Three bytes are not a JPEG, so decoding fails and the retry hint is the whole message.
        PictureCamera.setPicture(new byte[] {1, 2, 3});
        CameraActivity activity = start(true);
        tapGuide(activity);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(capture.R.string.errorRetryHint),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Any loading dialog shown during the attempt is closed by the time the error appears.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof app.dialog.LoadingDialog) assertFalse(shown.isShowing());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.cameraPanel).getVisibility());
    }

    private static Bitmap draw(View view) {
        // The view is rendered at its current size so that two moments can be compared pixel for
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void theBackInstructionTypesTheWholeSignatureOverAShortPayee() {
        // A two-letter payee is shorter than the signature typed over it.
        settings.payeeNames.add("Al");
        Intent back = new Intent(app, CameraInstructionActivity.class).putExtra("com.alvetec.deposit.instructionKind", "BACK");
        CameraInstructionActivity instruction = Robolectric.buildActivity(CameraInstructionActivity.class, back).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View check = instruction.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer).getView();
        // This snapshot is taken before any timed step has run.
        Bitmap atRest = draw(check);
        // Step one starts after 1.5 s and types the signature, 50 ms a letter; step two waits 1.5 s more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        // 2700 ms is the 1.5 s start plus 1.2 s, enough time for 24 letters at 50 ms each. The
        // drawing must then match the snapshot taken at rest.
        assertTrue(atRest.sameAs(draw(check)));
    }

    @Test
    public void flashCyclesSupportedModesAndModeToggleIsStored() {
        CameraActivity activity = start(true);
        ImageButton flash = activity.findViewById(ViewIds.flashButton);
        // The camera has off and automatic only: on is skipped.
        flash.performClick();
        // The first click moves from off to automatic, and the second goes back to off.
        assertEquals(app.getString(capture.R.string.flashAuto), flash.getContentDescription());
        flash.performClick();
        assertEquals(app.getString(capture.R.string.flashOff), flash.getContentDescription());
        ToggleButton mode = activity.findViewById(ViewIds.cameraModeButton);
        // Checked stores 0 and unchecked stores 1. Each getInt default is the opposite value, so a
        // key that was never written fails the assert.
        mode.setChecked(true);
        assertEquals(0, prefs().getInt("settings.deposit.cameraMode", 1));
        mode.setChecked(false);
        assertEquals(1, prefs().getInt("settings.deposit.cameraMode", 0));
    }

    @Test
    public void instructionsShowTheirSideAndDoNotShowSkipsThem() {
        // Only the front instruction is switched on, so starting the front camera launches the
        // instruction screen with kind FRONT.
        prefs().edit().putBoolean("settings.deposit.showFrontInstruction", true).commit();
        CameraActivity camera = start(true);
        Intent shown = shadowOf(camera).getNextStartedActivity();
        assertEquals(CameraInstructionActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("FRONT", shown.getStringExtra("com.alvetec.deposit.instructionKind"));

        CameraInstructionActivity front = Robolectric.buildActivity(CameraInstructionActivity.class, shown).setup().get();
        assertTrue(front.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer)
                instanceof app.deposit.FrontInstructionFragment);
        ((android.widget.CheckBox) front.findViewById(ViewIds.doNotShowCheckBox)).setChecked(true);
        assertFalse(prefs().getBoolean("settings.deposit.showFrontInstruction", true));
        assertEquals(null, shadowOf(start(true)).getNextStartedActivity());

        Intent back = new Intent(app, CameraInstructionActivity.class).putExtra("com.alvetec.deposit.instructionKind", "BACK");
        assertTrue(Robolectric.buildActivity(CameraInstructionActivity.class, back).setup().get()
                .getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer)
                instanceof app.deposit.BackInstructionFragment);
    }

    @Test
    public void guideCapturesOnStillTapsAndFramesOnlySquareChecksOutsideTheInnerGuide() {
        PictureCamera.setPicture(checkPicture(Color.rgb(10, 10, 10), Color.rgb(200, 200, 200)));
        CameraActivity activity = start(true);
        CaptureGuideView overlay = activity.cameraOverlay;
        Canvas canvas = new Canvas(Bitmap.createBitmap(activity.previewBounds.width(), activity.previewBounds.height(),
                Bitmap.Config.ARGB_8888));
        overlay.draw(canvas);
        int w = activity.previewBounds.width(), h = activity.previewBounds.height();
        // density turns the 13 dp move below into pixels.
        float density = app.getResources().getDisplayMetrics().density;

        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w / 2f, h / 2f, 0));
        // The finger lifts 13 dp away after 50 ms, which counts as a moved touch. After a second,
        // neither the preview panel nor a dialog has appeared.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, w / 2f + 13 * density, h / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, activity.findViewById(ViewIds.previewPanel).getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());

        String framed = app.getString(capture.R.string.tap_capture_message);
        // The check fills the guide frame, square: framed.
        frame(activity, canvas, new android.graphics.Point(w / 10, h * 3 / 10), new android.graphics.Point(w * 9 / 10, h * 3 / 10),
                new android.graphics.Point(w * 9 / 10, h * 7 / 10), new android.graphics.Point(w / 10, h * 7 / 10));
        assertEquals(framed, overlay.getContentDescription());
        // Its lower right corner inside the inner guide: not framed.
        frame(activity, canvas, new android.graphics.Point(w / 10, h * 3 / 10), new android.graphics.Point(w * 9 / 10, h * 3 / 10),
                new android.graphics.Point(w / 2, h / 2), new android.graphics.Point(w / 10, h * 7 / 10));
        assertFalse(framed.equals(overlay.getContentDescription()));
        // Outside the inner guide but skewed past 95 degrees: not framed.
        frame(activity, canvas, new android.graphics.Point(w / 10, h * 3 / 10), new android.graphics.Point(w * 9 / 10, h / 4),
                new android.graphics.Point(w * 9 / 10, h * 7 / 10), new android.graphics.Point(w / 10, h * 7 / 10));
        assertFalse(framed.equals(overlay.getContentDescription()));
    }

    /** Hands the same corners over enough preview frames for the guide's smoothing to settle, then draws. */
    private static void frame(CameraActivity activity, Canvas canvas, android.graphics.Point tl, android.graphics.Point tr,
                              android.graphics.Point br, android.graphics.Point bl) {
        // Twelve identical calls let the smoothed corners reach these points, and the draw that
        // follows sets the overlay's content description.
        for (int i = 0; i < 12; i++) activity.drawCheckBounds(tl, tr, br, bl, 128, 90);
        activity.cameraOverlay.draw(canvas);
    }

    /** A preview frame as the camera delivers it (NV21, its preview size): a white check over the fractions given of a grey table. */
    private static byte[] previewFrame(Camera camera, float left, float top, float right, float bottom) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds width × height luma bytes followed by half as many chroma bytes. For example,
        // 640 × 480 gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A value of 128 leaves the chroma colourless. The loop below then rewrites only the luma
        // bytes.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Fractions may fall outside 0..1, as with -0.4, which puts part of the check off
                // the picture.
                boolean check = x >= left * size.width && x < right * size.width && y >= top * size.height && y < bottom * size.height;
                // Luma is 220 inside the check and 90 outside it.
                frame[y * size.width + x] = (byte) (check ? 220 : 90);
            }
        }
        return frame;
    }

    /** The camera the preview has open, or null. */
    private static Camera camera(CameraActivity activity) throws Exception {
        // This reads CameraPreview's private field named camera by reflection.
        java.lang.reflect.Field open = CameraPreview.class.getDeclaredField("camera");
        open.setAccessible(true);
        return (Camera) open.get(activity.findViewById(ViewIds.preview));
    }

    /** Hands the camera the frame ten times a second for the time given, the screen redrawing the guide after each. */
    private static void feed(CameraActivity activity, byte[] frame, int millis) throws Exception {
        Canvas canvas = new Canvas(Bitmap.createBitmap(activity.previewBounds.width(), activity.previewBounds.height(),
                Bitmap.Config.ARGB_8888));
        // The loop hands over one frame per 100 ms of looper time, so 5000 ms is 50 frames. It
        // stops early once the screen finishes.
        for (int t = 0; t < millis && !activity.isFinishing(); t += 100) {
            // The camera is looked up on each pass because it may be reopened across lifecycle
            // changes. A null camera gets no frame.
            Camera camera = camera(activity);
            if (camera != null) shadowOf(camera).invokePreviewCallback(frame);
            activity.cameraOverlay.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void autoCaptureWaitsForAFramedCheckAndGoesOnAfterAPause() throws Exception {
        PictureCamera.setPicture(checkPicture(Color.rgb(90, 90, 90), Color.rgb(220, 220, 220)));
        CameraActivity activity = start(true);
        // The manual mode's tip is showing when automatic capture is switched on.
        assertTrue(TooltipHelper.isShowing());
        ((ToggleButton) activity.findViewById(ViewIds.cameraModeButton)).setChecked(true);
        // This camera is looked up once, to size the frames; feed looks up the camera itself on
        // each pass.
        Camera camera = camera(activity);

        // A small check in the middle, and one half out of the picture, are not framed: nothing is taken.
        feed(activity, previewFrame(camera, 0.35f, 0.45f, 0.65f, 0.55f), 5000);
        feed(activity, previewFrame(camera, -0.4f, 0.35f, 0.5f, 0.65f), 5000);
        // The camera is still previewing, so no picture was taken.
        assertTrue(shadowOf(camera).isPreviewing());

        // The screen goes through a full pause and resume. Then a check spanning 10% to 90% of the
        // width and 35% to 65% of the height is captured within eight seconds, and the tip is
        // gone.
        controller.pause().stop().restart().start().resume();
        feed(activity, previewFrame(camera, 0.1f, 0.35f, 0.9f, 0.65f), 8000);
        await(() -> activity.findViewById(ViewIds.previewPanel).getVisibility() == View.VISIBLE);
        assertFalse(TooltipHelper.isShowing());
    }
}
