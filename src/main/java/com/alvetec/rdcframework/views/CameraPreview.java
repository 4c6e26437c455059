package com.alvetec.rdcframework.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alvetec.rdcframework.activities.CameraActivity;

import java.util.Collections;
import java.util.List;

/**
 * The live camera picture of the camera screen, over android.hardware.Camera. It opens the camera
 * and starts the preview when its surface is ready and releases the camera when the surface goes.
 * Each preview frame's check corners go to the activity's drawCheckBounds; focusOnArea focuses,
 * takes the picture and hands its JPEG to the activity.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final CameraActivity activity;
    private Camera camera;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (CameraActivity) context;
        // The screen's size until the surface reports its own; the guide frame and the part of
        // the picture analysed are the middle of the view.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        activity.previewBounds = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        activity.cropBounds = new RectF(0.05f, 0.3f, 0.95f, 0.7f);
        activity.focusBounds = new RectF(activity.cropBounds);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            startPreview(true);
        } catch (Exception e) {
            Log.e("RDCFramework", "CameraPreview: camera unavailable", e);
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        activity.setPreviewRect(new Rect(0, 0, width, height));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Starts the picture again; with detect, each frame's check corners go to the activity. */
    public void startPreview(boolean detect) {
        if (camera == null) return;
        camera.setPreviewCallback(detect ? this : null);
        camera.startPreview();
    }

    public void stopPreview() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
    }

    /** Uses the flash mode when the camera has it. */
    public boolean setFlashMode(String mode) {
        if (camera == null) return false;
        Camera.Parameters parameters = camera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported == null || !supported.contains(mode)) return false;
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        return true;
    }

    /**
     * Focuses on the area (camera coordinates, -1000 to 1000), takes the picture and hands its
     * JPEG to the activity; a failure restarts the preview and tells the activity.
     */
    public void focusOnArea(Rect area, int mode) {
        final Camera current = camera;
        if (current == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.onCaptureFailed();
                }
            });
            return;
        }
        try {
            Camera.Parameters parameters = current.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                current.setParameters(parameters);
            }
            current.setPreviewCallback(null);
            current.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean focused, Camera focusedCamera) {
                    focusedCamera.takePicture(null, null, pictureTaken);
                }
            });
        } catch (RuntimeException e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    failed();
                }
            });
        }
    }

    /** Hands the picture's JPEG to the activity on its thread. */
    private final Camera.PictureCallback pictureTaken = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] jpeg, Camera pictureCamera) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jpeg == null || jpeg.length == 0) {
                        failed();
                    } else {
                        activity.setRawImageData(jpeg);
                        activity.onImageCaptured();
                    }
                }
            });
        }
    };

    private void failed() {
        startPreview(true);
        activity.onCaptureFailed();
    }

    /**
     * Finds the check in an NV21 frame as the box of the pixels clearly brighter than the frame's
     * mean, in view pixels, and passes it with the frame's light (mean luminance) and its
     * uprightness (90 for the box's right angles; 0 when no check is seen).
     */
    @Override
    public void onPreviewFrame(byte[] frame, Camera frameCamera) {
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        if (frame == null || size == null || frame.length < size.width * size.height) return;
        int width = size.width, height = size.height, step = 4;
        long sum = 0, samples = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                sum += frame[y * width + x] & 0xff;
                samples++;
            }
        }
        final float light = (float) sum / samples;
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                if ((frame[y * width + x] & 0xff) > light + 30) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        float sx = (float) getWidth() / width, sy = (float) getHeight() / height;
        final boolean found = right > left && bottom > top;
        final Point tl = found ? new Point((int) (left * sx), (int) (top * sy)) : new Point();
        final Point tr = found ? new Point((int) (right * sx), (int) (top * sy)) : new Point();
        final Point br = found ? new Point((int) (right * sx), (int) (bottom * sy)) : new Point();
        final Point bl = found ? new Point((int) (left * sx), (int) (bottom * sy)) : new Point();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.drawCheckBounds(tl, tr, br, bl, light, found ? 90 : 0);
            }
        });
    }
}
