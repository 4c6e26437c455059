/*
 * Drives the capture of one side of a deposit check: onCreate binds and themes the views, then
 * waits for the view model's deposit to arrive, picks the item named by the intent index and calls
 * setupCameraView, which shows either the instruction screen or the animated check outline. The
 * camera view reports back through the CameraCallback methods: a shot's decoded bitmap arrives
 * through setRawImageData, and onImageCaptured runs analyzeImage on a background executor, which
 * posts results back to the main executor. Analysis fills shared bitmap and byte-array fields that
 * the preview, the zoom slider's re-analysis and returnImageResult all read. returnImageResult
 * saves those bytes on the item and queues a service update on the disk executor. It then either
 * finishes with RESULT_FIRST_USER or, in auto mode, restarts the camera for the back side.
 */
package com.alvetec.rdcframework.activities;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.slider.Slider;
import com.alvetec.rdcframework.views.CameraPreview;
import com.alvetec.rdcframework.views.FrontCheckView;
import com.alvetec.rdcframework.views.RearCheckView;
import com.alvetec.viplibrary.RearEndorsementTest;
import com.alvetec.viplibrary.VIPLibrary;

import app.analytics.Analytics;
import app.deposit.CameraCallback;
import app.res.AppExecutors;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.dialog.LoadingDialog;
import app.tooltip.TooltipHelper;
import app.deposit.data.AppSettings;
import app.deposit.data.CheckFormatter;
import app.deposit.data.DepositItem;
import app.deposit.data.DepositCheck;
import app.registration.DepositItemUpdateOperation;
import app.registration.DepositService;
import app.capture.ui.CaptureGuideView;
import app.capture.ui.CircleIconView;
import app.capture.ui.ThemeColors;
import app.capture.ui.UiUtils;
import app.check.CheckViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Capture screen for one side of one deposit item. It analyses the shot off the main thread,
 * previews it, saves the images on the item and returns RESULT_FIRST_USER.
 */
public class CameraActivity extends AppCompatActivity implements CameraCallback {
    /**
     * The live camera view; its layout params are copied to the overlay, and its preview is
     * stopped and restarted by onPause, onResume, onImageCaptured and fadeToCamera.
     */
    private CameraPreview cameraPreview;
    /**
     * Created lazily by setupCameraView once the deposit arrives, so it is null until then and the
     * lifecycle and toggle handlers check for that. Its mode is set to 0 when the toggle is
     * checked, 1 when not, and 2 while the outline animation plays or after a shot is taken.
     */
    public CaptureGuideView cameraOverlay;
    private TextView statusText;
    /**
     * Checked means automatic mode, stored as 0 under settings.deposit.cameraMode; unchecked means
     * manual, stored as 1.
     */
    private ToggleButton cameraModeToggle;
    private RelativeLayout rootLayout;
    private RelativeLayout cameraPanel;
    private RelativeLayout capturePanel;
    private RelativeLayout previewPanel;
    private ImageButton flashButton;
    private ImageButton helpButton;
    private ImageButton deleteButton;
    /**
     * Holds the tooltip built by showTooltip so dismissTooltip and onDestroy can close it;
     * dismissTooltip sets it back to null.
     */
    private TooltipHelper tooltip;
    /**
     * The RDCSettings preferences holding the camera mode and the per-side instruction and tooltip
     * flags; those flags default to true when absent.
     */
    private SharedPreferences settingsPrefs;
    /**
     * A 72 by 72 pixel marker added to rootLayout at offset zero; animateFocusIndicator moves it
     * with margins and fades it in and out.
     */
    private CircleIconView focusIndicator;
    private ImageView previewImage;
    private Button acceptButton;
    private ImageButton previewButton;
    private ConstraintLayout overlayLayout;
    private Slider zoomSlider;

    /**
     * The analysis engine used by both analyses; onDestroy drops the reference.
     */
    private VIPLibrary vipLibrary;

    /**
     * Must hold the preview size before showCheckOverlay runs, since that method multiplies its
     * width and height by the cropBounds fractions.
     */
    public Rect previewBounds;

    /**
     * The region handed to every analyze call together with the bitmap.
     */
    public RectF focusBounds;
    /**
     * Edges as fractions of previewBounds: with a 1000 pixel wide preview, left 0.1 and right 0.9
     * give 100 and 900, an outline 800 pixels wide.
     */
    public RectF cropBounds;
    /**
     * Only kept and handed back through setPreviewRect and getPreviewRect.
     */
    private Rect previewRect;
    /**
     * The decoded shot that every analysis reads; returnImageResult recycles and nulls it, which
     * also turns any later zoom analysis into a no-op.
     */
    private Bitmap rawBitmap;
    /**
     * The black and white and color outputs of the last error-free analysis, filled by
     * storeAnalysisImages; the bitmaps feed the preview and the rear endorsement test, the byte
     * arrays are what saveCaptureData stores, after which clearImageData drops all four.
     */
    private Bitmap bwBitmap;
    private byte[] bwImageData;
    private Bitmap colorBitmap;
    private byte[] colorImageData;

    // 0 = off, 1 = auto, 2 = on
    private int flashMode = 0;
    /**
     * Set from the intent; when true, accepting the front continues to the back in this same
     * activity instead of finishing.
     */
    private boolean autoMode = false;

    /**
     * The item at the intent's index in the deposit's items; null until the deposit LiveData
     * delivers a value.
     */
    private DepositCheck depositItem;

    /**
     * Launches the FRONT and BACK instruction screens; it is registered in onCreate because the
     * Activity Result API requires registration before the activity starts.
     */
    protected ActivityResultLauncher<Intent> instructionLauncher;

    /**
     * Read from the intent, FRONT when the extra is absent; returnImageResult changes it to BACK
     * in auto mode.
     */
    private AppSettings.CaptureSide side;

    private AppSettings config;
    private ThemeColors themeConfig;
    private CheckViewModel viewModel;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The whole body sits in one try block, so a failure shows a toast and leaves the activity
     * with only the views bound before it. The window feature is requested before super.onCreate
     * and setContentView, since requesting a feature after content is set throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Remove title bar
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Remove notification bar
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Keeps the display awake for as long as the capture screen is open.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            super.onCreate(savedInstanceState);

            config = AppSettings.getInstance();
            themeConfig = ThemeColors.getInstance();
            // A theme above zero is applied before setContentView so the layout inflates with it.
            if (themeConfig.theme > 0) {
                setTheme(themeConfig.theme);
            }

            setContentView(LayoutIds.act_camera);

            viewModel = new ViewModelProvider(this).get(CheckViewModel.class);
            // The observer acts on the first non-null deposit only: it removes itself, so later
            // updates to the deposit do not rebuild the camera view.
            viewModel.getDepositLiveData()
                    .observe(this, new Observer<DepositItem>() {
                        @Override
                        public void onChanged(DepositItem itemParent) {
                            if (itemParent == null) return;

                            // Initialize for capture
                            viewModel.getDepositLiveData().removeObserver(this);

                            // Get Ids from intent
                            int selectedIndex = getIntent().getExtras().getInt("com.alvetec.deposit.selectedItemIndex");
                            // The intent must carry extras holding an index valid for the
                            // deposit's items; a missing bundle or an out-of-range index throws
                            // inside this callback.
                            depositItem = itemParent.items.get(selectedIndex);

                            // Debug to show item structure for selected item
                            if (config.debugMode) {
                                Log.d("RDCFramework", String.format("CameraActivity: selected=%d depositItem=%d hasFront=%s", selectedIndex, depositItem.getItemId(), depositItem.hasFrontImage()?"YES":"NO"));
                            }

                            // Passing false lets setupCameraView open the instruction screen when
                            // it is enabled.
                            setupCameraView(false);
                        }
                    });


            // uiInit
            autoMode = getIntent().getBooleanExtra("com.alvetec.deposit.autoMode", false);
            // A missing flag means the front side.
            side = getIntent().getExtras().getBoolean("com.alvetec.deposit.isFront", true) ?
                    AppSettings.CaptureSide.FRONT : AppSettings.CaptureSide.BACK;

            vipLibrary = new VIPLibrary();
            settingsPrefs = getSharedPreferences("RDCSettings", Context.MODE_PRIVATE);

            rootLayout = findViewById(ViewIds.mainConstraintLayout);
            overlayLayout = rootLayout.findViewById(ViewIds.overlay);
            cameraPanel = findViewById(ViewIds.cameraPanel);
            capturePanel = findViewById(ViewIds.capturePanel);
            previewPanel = findViewById(ViewIds.previewPanel);
            statusText = findViewById(ViewIds.statusText);
            flashButton = findViewById(ViewIds.flashButton);
            cameraModeToggle = findViewById(ViewIds.cameraModeButton);
            helpButton = findViewById(ViewIds.help_button);
            cameraPreview = findViewById(ViewIds.preview);
            previewImage = findViewById(ViewIds.previewImage);
            acceptButton = findViewById(ViewIds.acceptButton);
            deleteButton = findViewById(ViewIds.deleteButton);
            previewButton = findViewById(ViewIds.previewButton);
            zoomSlider = findViewById(ViewIds.zoomSlider);
            ImageView backPanelIcon = findViewById(ViewIds.cameraModePanel);
            ImageView previewPanelIcon = findViewById(ViewIds.previewModePanel);

            // Apply themed colors
            cameraPanel.setBackgroundColor(themeConfig.getPanelColor(this));
            capturePanel.setBackgroundColor(themeConfig.getPanelColor(this));
            previewPanel.setBackgroundColor(themeConfig.getPanelColor(this));
            cameraModeToggle.setTextColor(themeConfig.getButtonColor(this));
            statusText.setTextColor(themeConfig.getTextColor(this));
            TextView cameraModeText = findViewById(ViewIds.cameraModeText);
            cameraModeText.setTextColor(themeConfig.getTextColor(this));
            flashButton.setImageDrawable(UiUtils.tintDrawable(this, DrawableIds.flashOffIcon, themeConfig.getButtonColor(this)));
            helpButton.setImageDrawable(UiUtils.tintDrawable(this, DrawableIds.helpIcon, themeConfig.getButtonColor(this)));
            previewButton.setImageDrawable(UiUtils.tintDrawable(this, DrawableIds.helpIcon, themeConfig.getButtonColor(this)));
            deleteButton.setImageDrawable(UiUtils.tintDrawable(this, DrawableIds.deleteIcon, themeConfig.getButtonColor(this)));
            acceptButton.setTextColor(themeConfig.getButtonColor(this));
            backPanelIcon.setImageDrawable(UiUtils.tintDrawable(this, DrawableIds.cameraModeIcon, themeConfig.getTextColor(this)));
            previewPanelIcon.setImageDrawable(UiUtils.tintDrawable(this, DrawableIds.previewModeIcon, themeConfig.getTextColor(this)));

            // A single empty state set matches every state, so each list gives the slider one
            // color in all states.
            ColorStateList zoomSliderThumbColor = new ColorStateList(new int[][] { new int[] { } }, new int[] { themeConfig.getButtonColor(this) });
            ColorStateList zoomActiveTrackColor = new ColorStateList(new int[][] { new int[] { } }, new int[] { themeConfig.getAccentColor(this) });
            ColorStateList zoomInactiveTrackColor = new ColorStateList(new int[][] { new int[] { } }, new int[] { ContextCompat.getColor(this, ColorIds.sliderInactiveTrack) });
            zoomSlider.setThumbTintList(zoomSliderThumbColor);
            zoomSlider.setTrackActiveTintList(zoomActiveTrackColor);
            zoomSlider.setTrackInactiveTintList(zoomInactiveTrackColor);
            zoomSlider.addOnChangeListener(new Slider.OnChangeListener() {
                @Override
                public void onValueChange(Slider slider, float value, boolean fromUser) {
                    // Only drags re-run the analysis; the programmatic reset to 0.5 in
                    // showPreviewImage does not.
                    if (fromUser)
                        analyzeImageWithZoom(value);
                }
            });

            flashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyFlashMode();
                }
            });

            // Get/default check camera state from settings (0 = automatic, 1 = manual)
            int mode = settingsPrefs.getInt("settings.deposit.cameraMode", 1);
            cameraModeToggle.setChecked(mode == 0);
            // Saves the new mode and pushes it to the overlay, which may not exist yet if the
            // deposit has not arrived.
            cameraModeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    SharedPreferences.Editor ed = settingsPrefs.edit();
                    if (isChecked) {
                        Analytics.track(Analytics.AnalyticsEvent.setCameraModeAutomatic);
                        ed.putInt("settings.deposit.cameraMode", 0);
                        if (cameraOverlay != null) cameraOverlay.setCameraMode(0);
                    } else {
                        Analytics.track(Analytics.AnalyticsEvent.setCameraModeManual);
                        ed.putInt("settings.deposit.cameraMode", 1);
                        if (cameraOverlay != null) cameraOverlay.setCameraMode(1);
                    }
                    // apply writes to disk asynchronously, but the new value is already visible to
                    // later reads of these preferences.
                    ed.apply();
                }
            });

            focusIndicator = new CircleIconView(this);
            // The size is in pixels; the margins stay zero until animateFocusIndicator places the
            // marker.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(72, 72);
            lp.leftMargin = 0;
            lp.topMargin = 0;
            focusIndicator.setLayoutParams(lp);
            focusIndicator.setVisibility(View.INVISIBLE);
            rootLayout.addView(focusIndicator);

            // Help button invokes help instruction viewer
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TooltipHelper.show gets this side's tooltip preference key before the
                    // instruction screen opens.
                    TooltipHelper.show(CameraActivity.this,
                            side == AppSettings.CaptureSide.FRONT ? "settings.deposit.showFrontTooltip" : "settings.deposit.showBackTooltip");
                    launchInstructions(side == AppSettings.CaptureSide.FRONT ? InstructionKind.FRONT : InstructionKind.BACK);
                }
            });

            // Register activity launcher for after returning from instruction screen
            instructionLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Runs whatever result the instruction screen returns, for FRONT and
                            // BACK launches alike, including the one setupCameraView makes on
                            // entry.
                            showCheckOverlay();
                        }
                    });
        }
        catch(Exception ex) {
            // The activity stays open with this message; onPause and onResume null-check the views
            // they touch.
            Toast.makeText(this,  String.format("Error Loading Camera Window: %s", ex.getMessage()),
                Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes any open tooltip and drops the analysis engine before the default teardown.
     */
    @Override
    protected void onDestroy() {
        if (tooltip != null)
            tooltip.dismiss();

        vipLibrary = null;
        super.onDestroy();
    }

    /**
     * Stops the preview and pauses the overlay; the null checks cover a partly built activity or a
     * deposit that has not yet arrived.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(cameraPreview!=null) {
            cameraPreview.stopPreview();
        }
        if (cameraOverlay != null) cameraOverlay.pause();
    }

    /**
     * Mirrors onPause, restarting the preview with true as fadeToCamera does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cameraPreview != null) cameraPreview.startPreview(true);
        if (cameraOverlay != null) cameraOverlay.resume();
    }

    /**
     * data must be non-null. If it cannot be decoded, rawBitmap is null: analyzeImage reports a
     * failed analysis, and the zoom analysis skips its work.
     */
    public void setRawImageData(byte[] data) {
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inPurgeable=true;
        options.inInputShareable=true;
        rawBitmap=BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Nothing in this class reads the rectangle except getPreviewRect.
     */
    public void setPreviewRect(Rect rect) {
        previewRect=rect;
    }

    public Rect getPreviewRect() {
        return previewRect;
    }

    /**
     * Switches from the camera panels to the preview panel: the image fades in over 400 ms while
     * the panels and the overlay fade out, and any exception is only printed.
     */
    public void showPreviewImage(Bitmap previewBitmap) {
        Analytics.track(Analytics.AnalyticsEvent.viewCameraPreview);
        try {
            // Puts the slider back to 0.5, the zoom analyzeImage uses, so it matches the shown
            // image; as a programmatic change it does not trigger analyzeImageWithZoom.
            zoomSlider.setValue(0.5f);

            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(400);

            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(400);
            // One fade-out instance drives both panels and the overlay; its listener hides them
            // when it ends, because an AlphaAnimation without fillAfter would leave them fully
            // opaque afterwards.
            cameraPanel.startAnimation(fadeOut);
            capturePanel.startAnimation(fadeOut);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cameraOverlay.setVisibility(View.INVISIBLE);
                    cameraPanel.setVisibility(View.INVISIBLE);
                    capturePanel.setVisibility(View.INVISIBLE);
                    previewPanel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            previewImage.setImageBitmap(previewBitmap);
            previewImage.startAnimation(fadeIn);
            previewImage.setVisibility(View.VISIBLE);
            // Raised so the image sits above the camera views and the panels still fading out.
            previewImage.bringToFront();
            cameraOverlay.startAnimation(fadeOut);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns from the preview to the live camera. Delete, retake and a failed analysis pass true,
     * so setupCameraView shows the outline without instructions; the auto-mode switch to the back
     * side passes false, which lets the back instruction screen open first.
     */
    private void fadeToCamera(boolean autoCapture) {
        // Only a preview that is showing is faded out, and its bitmap reference is dropped when
        // the fade ends.
        if (previewImage.getVisibility() != View.INVISIBLE) {
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(400);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    previewImage.setImageBitmap(null);
                    previewImage.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            previewImage.startAnimation(fadeOut);
        }
        // Restarts the preview at once, before the 600 ms fade-in of the camera panel and preview.
        cameraPreview.startPreview(true);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(600);

        cameraPanel.startAnimation(fadeIn);
        cameraPreview.startAnimation(fadeIn);

        // A longer 800 ms fade for the overlay, so its end callback, which rebuilds the camera
        // view, comes after the 600 ms fades have finished.
        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(800);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cameraOverlay.setVisibility(View.VISIBLE);
                cameraPanel.setVisibility(View.VISIBLE);
                // Clears corners left from the previous shot as the camera panels return and the
                // preview panel hides.
                cameraOverlay.resetCorners();
                capturePanel.setVisibility(View.VISIBLE);
                previewPanel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setupCameraView(autoCapture);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        cameraOverlay.startAnimation(fadeIn);
    }

    /**
     * Runs after a shot: a loading dialog shows on the main thread while rawBitmap is analysed on
     * the network executor, and the outcome is posted back to the main executor. The front side
     * always gets the preview with accept, delete and help buttons; the back side gets it only
     * with errors, and an error-free back shot is returned at once. Any exception, including an
     * undecodable picture, closes the dialog, shows a retry message and returns to the camera.
     */
    private void analyzeImage() {

        final LoadingDialog dlg = new LoadingDialog(CameraActivity.this, null, getResources().getString(StringIds.analyzingImage), 0);
        dlg.show();
        // Filled on the background thread before the main-thread runnable is posted, then read
        // there.
        final ArrayList<String> errors = new ArrayList<String>();

        AppExecutors.getInstance().networkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(rawBitmap!=null) {
                        errors.clear();

                        // The front passes null in place of the payer name; 0.5 is the zoom,
                        // matching the value the slider is reset to.
                        JSONObject result = vipLibrary.analyze(rawBitmap, side == AppSettings.CaptureSide.FRONT ? null : depositItem.getPayerName(), focusBounds, 0.5f);

                        // The errors key is optional; each entry is a code string, later looked up
                        // in the CheckFormatter maps.
                        if (result.has("errors")) {
                            JSONArray resultErrors = result.getJSONArray("errors");
                            if (resultErrors != null) {
                                for (int ii = 0; ii < resultErrors.length(); ii++) {
                                    errors.add(resultErrors.getString(ii));
                                }
                            }
                        }
                        // The stored images are replaced only for an error-free result, so after
                        // errors the fields keep whatever they held before.
                        if (errors.size() == 0) {
                            storeAnalysisImages(result);
                        }
                        // Set image for screen display
                        final Bitmap focusBmp = colorBitmap != null ? colorBitmap : rawBitmap;
                        AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                dlg.dismiss();
                                // The preview shows for the front always, and for the back only
                                // when there are errors to show it with.
                                if (side == AppSettings.CaptureSide.FRONT || errors.size() > 0) {
                                    try {
                                        final Bitmap bwBmp = bwBitmap;
                                        if (bwBmp != null) {
                                            showPreviewImage(bwBmp);
                                        } else {
                                            // Scales the fallback image to screen width times
                                            // display density, never up: a product of 1080 against
                                            // a 2160 pixel wide image gives 0.5 and a bitmap half
                                            // as wide and half as tall, while an 800 pixel wide
                                            // image gives 1.35, capped to 1.
                                            final float dpi = themeConfig.getDisplayDensity(CameraActivity.this);
                                            float scale = UiUtils.getScreenWidth(CameraActivity.this) * dpi / focusBmp.getWidth();
                                            // Never scale up
                                            if (scale > 1.0f) {
                                                scale = 1.0f;
                                            }
                                            final Bitmap scaled = Bitmap.createScaledBitmap(focusBmp,
                                                    (int)(focusBmp.getWidth() * scale), (int)(focusBmp.getHeight() * scale), false);
                                            showPreviewImage(scaled);
                                        }
                                        // The three button listeners are set afresh after each
                                        // analysis, replacing those from the previous shot.
                                        previewButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                launchInstructions(InstructionKind.PREVIEW);
                                            }
                                        });
                                        deleteButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Analytics.track(Analytics.AnalyticsEvent.takePhotosDelete);
                                                // Passing true skips the instruction screen when the
                                                // camera returns.
                                                fadeToCamera(true);
                                            }
                                        });
                                        acceptButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Analytics.track(Analytics.AnalyticsEvent.takePhotosAccept);
                                                returnImageResult();
                                            }
                                        });
                                    } catch (Exception ex) {
                                    }
                                }
                                // Builds one HTML message: each error code maps to a string
                                // resource name, defaulting to SystemError, and each resource
                                // found adds one line; two known codes give two lines, a blank
                                // line and the retry hint.
                                if (errors.size() > 0) {
                                    String packageName = CameraActivity.this.getPackageName();
                                    StringBuilder strb = new StringBuilder();
                                    for (String error : errors) {
                                        String errorString = side == AppSettings.CaptureSide.FRONT ? CheckFormatter.frontErrorKeys.get(error) : CheckFormatter.rearErrorKeys.get(error);
                                        if (errorString == null) {
                                            errorString = "SystemError";
                                        }
                                        // getIdentifier returns 0 for an unknown name, and such
                                        // errors add no line.
                                        int errorIdentifier = getResources().getIdentifier(errorString, "string", packageName);
                                        if (errorIdentifier > 0) {
                                            strb.append(String.format("%s<br />", getResources().getString(errorIdentifier)));
                                        }
                                    }
                                    strb.append("<br />");
                                    strb.append(getResources().getString(StringIds.errorRetryHint));

                                    // Flag 0 is the legacy mode, which turns the break tags into
                                    // line breaks.
                                    Spanned message = Html.fromHtml(strb.toString(), 0);

                                    AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(CameraActivity.this);
                                    // Not cancelable, so the retake button is the only way out,
                                    // and it always returns to the camera for a new shot.
                                    errorDialogBuilder.setTitle(getResources().getString(StringIds.errorTitle))
                                            .setMessage(message)
                                            .setIcon(UiUtils.tintDrawable(CameraActivity.this, DrawableIds.warningIcon, themeConfig.getWarningColor(CameraActivity.this)))
                                            .setCancelable(false)
                                            .setPositiveButton(getResources().getString(StringIds.retakeButton), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    fadeToCamera(true);
                                                }
                                            });
                                    Dialog alert = errorDialogBuilder.create();
                                    alert.show();
                                } else if (side == AppSettings.CaptureSide.BACK) {
                                    returnImageResult();
                                }
                            }
                        });
                    } else {
                        // Sends an undecodable picture to the same catch as an analysis failure.
                        throw new Exception("The picture could not be decoded");
                    }
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                    // A failed analysis closes the loading dialog, says so and returns to the camera.
                    AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            dlg.dismiss();
                            UiUtils.showMessageDialog(CameraActivity.this, getResources().getString(StringIds.errorTitle), getResources().getString(StringIds.errorRetryHint));
                            fadeToCamera(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Re-analyses the current shot at the slider's zoom with no loading dialog; an error-free
     * result replaces the stored images and the preview shows the new black and white bitmap,
     * while errors leave both as they were. Each slider move queues a separate task, and the lock
     * lets only one run at a time.
     */
    private void analyzeImageWithZoom(final float zoom) {

        final ArrayList<String> errors = new ArrayList<String>();

        AppExecutors.getInstance().networkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Accepting waits for this analysis: returnImageResult, synchronized on the
                // activity too, recycles rawBitmap and saves the images that it replaces.
                synchronized (CameraActivity.this) {
                    try {
                        // Null once returnImageResult has run, so a task queued before accepting
                        // but run after it does nothing.
                        if(rawBitmap!=null) {
                            errors.clear();

                            // The same call as analyzeImage, with the slider value in place of the
                            // fixed 0.5.
                            JSONObject result = vipLibrary.analyze(rawBitmap, side == AppSettings.CaptureSide.FRONT ? null : depositItem.getPayerName(), focusBounds, zoom);

                            if (result.has("errors")) {
                                JSONArray resultErrors = result.getJSONArray("errors");
                                if (resultErrors != null) {
                                    for (int ii = 0; ii < resultErrors.length(); ii++) {
                                        errors.add(resultErrors.getString(ii));
                                    }
                                }
                            }
                            if (errors.size() == 0) {
                                storeAnalysisImages(result);
                            }
                            // Set image for screen display
                            AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // With no black and white image stored, the preview keeps what
                                    // it shows.
                                    if(bwBitmap!=null) {
                                        try {
                                            previewImage.setImageBitmap(bwBitmap);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }
                    catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Copies the analysis outputs into the four image fields. All four are nulled first, so a key
     * missing from the result leaves null rather than an older image. The values are Bitmap and
     * byte array objects held directly in the JSONObject; a value of another type throws a cast
     * exception that is printed, leaving the fields set so far.
     */
    private void storeAnalysisImages(JSONObject result) {
        try {
            colorBitmap=bwBitmap = null;
            colorImageData=bwImageData=null;
            if (result.has("imageColor")) {
                colorBitmap = (Bitmap)result.get("imageColor");
            }
            if(result.has("imageBW")) {
                bwBitmap = (Bitmap)result.get("imageBW");
            }

            if (result.has("imageColorData")) {
                colorImageData = (byte[])result.get("imageColorData");
            }
            if(result.has("imageBWData")) {
                bwImageData = (byte[])result.get("imageBWData");
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Marks this side as captured on the item and hands the black and white and color bytes to the
     * settings object's save for that side, then drops the image references; an exception skips
     * the clearing and is only printed.
     */
    private void saveCaptureData() {
        // Assign image data and save item
        try {
            if (side == AppSettings.CaptureSide.FRONT) {
                depositItem.markFrontCaptured();
                config.saveFrontImages(depositItem, bwImageData, colorImageData);
            } else {
                depositItem.markBackCaptured();
                config.saveBackImages(depositItem, bwImageData, colorImageData);
            }
            clearImageData();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cycles the flash through off, auto and on. Each list ends with the current mode, and the
     * first mode the camera view accepts wins: from off on a camera without auto, auto is refused
     * and on is set, so flashMode becomes 2. If none is accepted, nothing changes.
     */
    private void applyFlashMode() {
        // Try the modes in order, starting with the one after the current mode
        final Analytics.AnalyticsEvent[] event;
        final String[] titles;
        final int[] icon;
        String[] text;
        switch (flashMode) {
            case 0: // OFF
                event = new Analytics.AnalyticsEvent[] {
                        Analytics.AnalyticsEvent.setCameraFlashAuto,
                        Analytics.AnalyticsEvent.setCameraFlashOn,
                        Analytics.AnalyticsEvent.setCameraFlashOff
                };
                titles = new String[] {
                        Camera.Parameters.FLASH_MODE_AUTO,
                        Camera.Parameters.FLASH_MODE_ON,
                        Camera.Parameters.FLASH_MODE_OFF
                };
                icon = new int[] { DrawableIds.flashAutoIcon, DrawableIds.flashOnIcon, DrawableIds.flashOffIcon };
                text = new String[] {
                        getResources().getString(StringIds.flashAuto),
                        getResources().getString(StringIds.flashOn),
                        getResources().getString(StringIds.flashOff)
                };
                break;
            case 1: // AUTO
                event = new Analytics.AnalyticsEvent[] {
                        Analytics.AnalyticsEvent.setCameraFlashOn,
                        Analytics.AnalyticsEvent.setCameraFlashOff,
                        Analytics.AnalyticsEvent.setCameraFlashAuto
                };
                titles = new String[] {
                        Camera.Parameters.FLASH_MODE_ON,
                        Camera.Parameters.FLASH_MODE_OFF,
                        Camera.Parameters.FLASH_MODE_AUTO
                };
                icon = new int[] { DrawableIds.flashOnIcon, DrawableIds.flashOffIcon, DrawableIds.flashAutoIcon };
                text = new String[] {
                        getResources().getString(StringIds.flashOn),
                        getResources().getString(StringIds.flashOff),
                        getResources().getString(StringIds.flashAuto)
                };
                break;
            case 2: // ON
                event = new Analytics.AnalyticsEvent[] {
                        Analytics.AnalyticsEvent.setCameraFlashOff,
                        Analytics.AnalyticsEvent.setCameraFlashAuto,
                        Analytics.AnalyticsEvent.setCameraFlashOn
                };
                titles = new String[] {
                        Camera.Parameters.FLASH_MODE_OFF,
                        Camera.Parameters.FLASH_MODE_AUTO,
                        Camera.Parameters.FLASH_MODE_ON
                };
                icon = new int[] { DrawableIds.flashOffIcon, DrawableIds.flashAutoIcon, DrawableIds.flashOnIcon };
                text = new String[] {
                        getResources().getString(StringIds.flashOff),
                        getResources().getString(StringIds.flashAuto),
                        getResources().getString(StringIds.flashOn)
                };
                break;
            default:
                // Any other flashMode value leaves the flash untouched.
                return;
        }
        for (int ii = 0; ii < titles.length; ii++) {
            if (cameraPreview.setFlashMode(titles[ii])) {
                Analytics.track(event[ii]);
                // The chosen icon is tinted with the highlight color, whereas onCreate used the
                // button color for the initial off icon.
                flashButton.setImageDrawable(UiUtils.tintDrawable(this, icon[ii], themeConfig.getHighlightColor(this)));
                flashButton.setContentDescription(text[ii]);
                // Maps the accepted mode string back to 0, 1 or 2 for the next press.
                flashMode = titles[ii].equals(Camera.Parameters.FLASH_MODE_OFF) ? 0 :
                        titles[ii].equals(Camera.Parameters.FLASH_MODE_AUTO) ? 1 : 2;
                break;
            }
        }
    }

    /**
     * Turns a preview pixel into the focus rectangle that focusAt hands to the camera view.
     */
    private Rect computeFocusRect(int focusX, int focusY) {
        // Map to the camera's -1000..1000 area coordinates; the area is 200x200
        focusX = (int) ((float) focusX / cameraPreview.getWidth() * 2000f - 1000f);
        focusY = (int) ((float) focusY / cameraPreview.getHeight() * 2000f - 1000f);
        // A tap at x 950 of a 1000 pixel wide preview maps to 900; the clamp to 800 keeps the 200
        // wide box inside 1000, giving 800 to 1000, and a tap at x 0 maps to the lower limit of
        // -1000.
        focusX = Math.min(Math.max(focusX, -1000), 800);
        focusY = Math.min(Math.max(focusY, -1000), 800);
        return new Rect(focusX, focusY, focusX + 200, focusY + 200);
    }

    /**
     * Centers the focus marker on a preview point, converted to root coordinates by adding the
     * preview's left and top, then fades it in over a second and out over 400 ms before hiding it;
     * exceptions are only printed.
     */
    private void animateFocusIndicator(Point point, boolean autoCapture) {
        try {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)focusIndicator.getLayoutParams();
            lp.leftMargin = cameraPreview.getLeft() + point.x - focusIndicator.getWidth() / 2;
            lp.topMargin = cameraPreview.getTop() + point.y - focusIndicator.getHeight() / 2;
            focusIndicator.setLayoutParams(lp);
            focusIndicator.bringToFront();

            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(1000);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // In manual mode, a marker not tied to a capture clears the overlay corners;
                    // focusAt passes true and never clears them.
                    if (autoCapture == false && cameraModeToggle.isChecked() == false)
                        cameraOverlay.resetCorners();
                    focusIndicator.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation fadeOut = new AlphaAnimation(1, 0);
                    fadeOut.setDuration(400);
                    fadeOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            focusIndicator.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    focusIndicator.startAnimation(fadeOut);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            focusIndicator.startAnimation(fadeIn);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Focuses the camera view on a tapped point, or, without an event, on a default point at 80
     * percent of the width and half the height, 800 by 300 on a 1000 by 600 preview. Any tooltip
     * is closed, the marker animates there, and cameraFacing is passed through to the camera view.
     */
    public void focusAt(MotionEvent event, int cameraFacing) {

        Point tapPoint = event != null ?
                new Point((int) event.getX(), (int) event.getY()) :
                new Point((int) (cameraPreview.getWidth() * 0.8), cameraPreview.getHeight() / 2);

        dismissTooltip();

        Rect focusArea = computeFocusRect(tapPoint.x, tapPoint.y);
        animateFocusIndicator(tapPoint, true);
        cameraPreview.focusOnArea(focusArea, cameraFacing);
    }

    /**
     * Drops the references without recycling, so a bitmap taken into a local beforehand, as
     * returnImageResult does for the endorsement test, stays usable.
     */
    private void clearImageData() {
        bwBitmap=null;
        colorBitmap=null;
        bwImageData = null;
        colorImageData = null;
    }

    /**
     * Pushes the detected check corners to the overlay and redraws it. The overlay takes
     * bottomLeft before bottomRight, the reverse of this method's parameters, so the two orders
     * must stay matched when either changes.
     */
    public void drawCheckBounds(Point topLeft, Point topRight, Point bottomRight, Point bottomLeft, float skew, float slope) {
        try {
            cameraOverlay.updateCorners(topLeft, topRight, bottomLeft, bottomRight, skew, slope);
            cameraOverlay.invalidate();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the help tooltip anchored to the help button, with this side's preference key and
     * text and a width ratio of 0.9 for the front or 0.92 for the back, and keeps it in tooltip; a
     * builder failure is ignored and leaves the field unchanged.
     */
    public void showTooltip() {
        try {
            TooltipHelper.TooltipBuilder builder = new TooltipHelper.TooltipBuilder(this);
            tooltip = builder.setPreferenceKey(side == AppSettings.CaptureSide.FRONT ?
                    "settings.deposit.showFrontTooltip" : "settings.deposit.showBackTooltip")
                    .setIcon(DrawableIds.helpIcon)
                    .setText(getString(side == AppSettings.CaptureSide.FRONT ? StringIds.frontTooltip : StringIds.backTooltip))
                    .setWidthRatio(side == AppSettings.CaptureSide.FRONT ? 0.9f : 0.92f)
                    .setAnchor(helpButton)
                    .build();
        } catch(Exception ex) {
        }
    }

    /**
     * Closes a showing tooltip and clears the field, so a second call does nothing.
     */
    private void dismissTooltip() {
        if (tooltip != null) {
            if (tooltip.isShowing()) tooltip.dismiss();
            tooltip = null;
        }
    }

    /**
     * Plays the check outline that introduces each capture: overlay mode 2 during the animation, a
     * front or rear outline at half opacity drawn into checkDrawView, a 400 ms scale up from 0.6
     * with a fade-in, a 1200 ms hold, then a 1400 ms fade-out. It does nothing until
     * setupCameraView has created the overlay.
     */
    private void showCheckOverlay() {
        if (cameraOverlay == null) {
            return;
        }
        cameraOverlay.setCameraMode(2);
        if (!cameraModeToggle.isChecked()) cameraOverlay.resetCorners();

        // Outline size in pixels for the scale pivot: a 1000 by 600 preview with crop edges 0.1,
        // 0.9, 0.2 and 0.8 gives 800 by 360, so the pivot is 400, 180.
        int left = (int)(previewBounds.width() * cropBounds.left);
        int right = (int)(previewBounds.width() * cropBounds.right);
        int top = (int)(previewBounds.height() * cropBounds.top);
        int bottom = (int)(previewBounds.height() * cropBounds.bottom);
        int width = right - left;
        int height = bottom - top;

        TextView headerText = rootLayout.findViewById(ViewIds.headerText);
        if(side == AppSettings.CaptureSide.FRONT) {
            headerText.setText(StringIds.frontHeader);
            FrameLayout fl = (FrameLayout)rootLayout.findViewById(ViewIds.checkDrawView);
            FrontCheckView frontCheckView = new FrontCheckView(this, false);
            frontCheckView.setAlpha(0.5f);
            // Removing earlier views keeps repeated calls, such as one after each retake, from
            // stacking outlines.
            fl.removeAllViews();
            fl.addView(frontCheckView);
        } else {
            headerText.setText(StringIds.backHeader);
            FrameLayout fl = (FrameLayout)rootLayout.findViewById(ViewIds.checkDrawView);
            RearCheckView rearCheckView = new RearCheckView(this);
            rearCheckView.setAlpha(0.5f);
            fl.removeAllViews();
            fl.addView(rearCheckView);
        }

        AnimationSet bounceAndFade = new AnimationSet(true);
        ScaleAnimation scaleAnim = new ScaleAnimation(
            0.6f, 1f, 0.6f, 1f, width / 2f, height / 2f);
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        bounceAndFade.addAnimation(scaleAnim);
        bounceAndFade.addAnimation(fadeIn);
        bounceAndFade.setDuration(400);
        bounceAndFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                overlayLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(1400);
                fadeOut.setStartOffset(1200);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // In manual mode the marker appears at the preview center 1600 ms into the
                        // fade-out; this only animates the marker and does not focus the camera.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!cameraModeToggle.isChecked()) {
                                    Point tapPoint = new Point(cameraPreview.getWidth() / 2, cameraPreview.getHeight() / 2);
                                    animateFocusIndicator(tapPoint, false);
                                }
                            }
                        }, 1600);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        overlayLayout.setVisibility(View.INVISIBLE);
                        // Restores the mode from the toggle, ending mode 2.
                        cameraOverlay.setCameraMode(cameraModeToggle.isChecked() ? 0 : 1);
                        // If the instruction screen is turned off and the tooltip is still enabled,
                        // then show tooltip.
                        if (!cameraModeToggle.isChecked() &&
                                ((side == AppSettings.CaptureSide.FRONT && !settingsPrefs.getBoolean("settings.deposit.showFrontInstruction", true)
                                    && settingsPrefs.getBoolean("settings.deposit.showFrontTooltip", true)) ||
                                (side == AppSettings.CaptureSide.BACK && !settingsPrefs.getBoolean("settings.deposit.showBackInstruction", true)
                                    && settingsPrefs.getBoolean("settings.deposit.showBackTooltip", true)))) {
                            showTooltip();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                overlayLayout.startAnimation(fadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        overlayLayout.startAnimation(bounceAndFade);
    }

    /**
     * Creates the overlay once, with the preview's layout params so it covers the same area, then
     * starts this side's introduction. An auto capture or disabled instructions go straight to the
     * outline; otherwise the instruction screen opens and its result callback shows the outline
     * later. Instructions are on when the settings object forces them or the side's flag is true,
     * its default.
     */
    private void setupCameraView(final boolean autoCapture) {
        if (cameraOverlay == null) {
            cameraOverlay = new CaptureGuideView(this);
            ViewGroup.LayoutParams pvLp = cameraPreview.getLayoutParams();
            cameraOverlay.setLayoutParams(pvLp);
            rootLayout.addView(cameraOverlay);
        }

        // Launch instruction tutorials if still enabled
        boolean autoStart = config.alwaysShowCameraInstructions ||
        settingsPrefs.getBoolean(side == AppSettings.CaptureSide.FRONT ?
                "settings.deposit.showFrontInstruction" : "settings.deposit.showBackInstruction", true);
        if (autoCapture || !autoStart) {
            showCheckOverlay();
        }
        else {
            launchInstructions(side == AppSettings.CaptureSide.FRONT ? InstructionKind.FRONT : InstructionKind.BACK);
        }
        statusText.setText(side == AppSettings.CaptureSide.FRONT ? getResources().getString(StringIds.frontStatus) : getResources().getString(StringIds.backStatus));
        // The status text and top controls are raised so the overlay, added to the same root, does
        // not cover them.
        statusText.bringToFront();
        flashButton.bringToFront();
        cameraModeToggle.bringToFront();
    }

    /**
     * Opens the instruction screen with the kind's name as an extra. FRONT tracks its event and
     * falls through to BACK, which tracks only for BACK and launches through instructionLauncher
     * so the outline follows on return; PREVIEW starts with a scene transition and has no result
     * callback.
     */
    private void launchInstructions(InstructionKind kind) {
        Intent intent = new Intent(this, CameraInstructionActivity.class);
        intent.putExtra("com.alvetec.deposit.instructionKind", kind.toString());
        switch(kind) {
            case FRONT:
                Analytics.track(Analytics.AnalyticsEvent.viewCameraInstructionFront);
                // falls through
            case BACK:
                if (kind == InstructionKind.BACK) Analytics.track(Analytics.AnalyticsEvent.viewCameraInstructionBack);
                instructionLauncher.launch(intent);
                break;
            case PREVIEW:
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                break;
            default:
                break;
        }
    }

    /**
     * Called by the camera view after a shot; analyzeImage reads whatever rawBitmap holds, so
     * setRawImageData must run for a shot before this. The preview stopped here is restarted only
     * by fadeToCamera or onResume.
     */
    @Override
    public void onImageCaptured() {
        try {
            cameraOverlay.setCameraMode(2);
            cameraPreview.stopPreview();
            analyzeImage();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clear the preview before recycling rawBitmap. Bitmap.createScaledBitmap can return the
     * source bitmap itself when the size is unchanged, so the preview may be showing rawBitmap.
     * Drawing a recycled bitmap throws. Synchronized, so a running zoom analysis finishes first.
     */
    private synchronized void returnImageResult() {
        try {
            previewImage.setImageBitmap(null);
            if(rawBitmap!=null) {
                rawBitmap.recycle();
                rawBitmap = null;
                // Only a hint to the runtime to reclaim memory.
                System.gc();
            }
            // The rear color image is used for the endorsement test
            final Bitmap rearBitmap=side==AppSettings.CaptureSide.BACK?colorBitmap:null;
            // Must follow the rearBitmap line: saveCaptureData clears colorBitmap, and the disk
            // task below reads the local copy.
            saveCaptureData();

            if (side == AppSettings.CaptureSide.FRONT) {
                // The service update runs later on the disk executor and reads the deposit's
                // LiveData value as it is at that time.
                AppExecutors.getInstance().diskExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        DepositService.getInstance().updateItem(viewModel.getDepositLiveData().getValue(), depositItem, DepositItemUpdateOperation.ImageScope.FRONTIMAGEONLY, null);
                    }
                });
                // In auto mode the front is accepted without finishing: the side becomes BACK, the
                // flag is cleared so this happens once, and fadeToCamera(false) lets the back
                // instruction screen open.
                if(autoMode) {
                    side = AppSettings.CaptureSide.BACK;
                    autoMode = false;
                    fadeToCamera(false);
                    return;
                }
            } else {
                AppExecutors.getInstance().diskExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The endorsement test runs only with a rear color bitmap and non-empty
                        // endorsement text; otherwise the result is recorded as passed, and either
                        // way it is set on the settings object before the item update.
                        if(rearBitmap!=null && config.endorsementText!=null && config.endorsementText.length()>0) {
                            config.rearEndorsementResult = testRearEndorsement(rearBitmap);
                        } else {
                            config.rearEndorsementResult = RearEndorsementTest.EndorsementResult.VIP_ENDORSEMENT_TEST_PASSED;
                        }
                        DepositService.getInstance().updateItem(viewModel.getDepositLiveData().getValue(), depositItem, DepositItemUpdateOperation.ImageScope.BACKIMAGEONLY, null);
                    }
                });
            }

            // Return to parent
            Intent intent = new Intent("com.alvetec.deposit.image");
            // The caller gets RESULT_FIRST_USER with this action; the queued disk tasks may still
            // be running after finish.
            setResult(RESULT_FIRST_USER, intent);
            finish();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs the library's endorsement test with the configured options, sensitivity, tolerance and
     * text; a thrown exception is printed and NOT_TESTED is returned.
     */
    private RearEndorsementTest.EndorsementResult testRearEndorsement(Bitmap backImage) {
        RearEndorsementTest.EndorsementResult result = RearEndorsementTest.EndorsementResult.VIP_ENDORSEMENT_TEST_NOT_TESTED;
        try {
            result = VIPLibrary.testEndorsement(backImage, config.endorsementOptions, config.endorsementSensitivity, config.endorsementTolerance, config.endorsementText);
            if (config.debugMode) {
                Log.d("RDCFramework", String.format("CameraActivity: testRearEndorsement %s", result));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Shows a short failure toast, then after 2 seconds clears the corners and restores the
     * overlay mode from the toggle; it expects the overlay to exist by then.
     */
    @Override
    public void onCaptureFailed() {
        Toast.makeText(this, getResources().getString(StringIds.captureFailed), Toast.LENGTH_SHORT).show();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraOverlay.resetCorners();
                cameraOverlay.setCameraMode(cameraModeToggle.isChecked() ? 0 : 1);
            }
        }, 2000);
    }

    /**
     * Tracks the cancel and takes the default back action; no result is set here, so the caller
     * sees the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        Analytics.track(Analytics.AnalyticsEvent.takePhotosCancel);
        super.onBackPressed();
    }
}
