package stubs.camera;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stand-in for the camera device, for tests and runs under Robolectric only: a shadow of
 * android.hardware.Camera that focuses at once and whose takePicture delivers the JPEG of the
 * picture given to it (Robolectric's own camera delivers no picture).
 */
@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {

    private static byte[] picture = new byte[0];
    private static final String[] FLASH_MODES = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_AUTO};

    @RealObject
    private Camera camera;

    /** The JPEG the next pictures are. */
    public static void setPicture(byte[] jpeg) {
        picture = jpeg;
    }

    /** This camera's flash can be off or automatic. */
    @Implementation
    @Override
    protected Camera.Parameters getParameters() {
        Camera.Parameters parameters = super.getParameters();
        ((ShadowCamera.ShadowParameters) Shadow.extract(parameters)).setSupportedFlashModes(FLASH_MODES);
        return parameters;
    }

    @Implementation
    @Override
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        callback.onAutoFocus(true, camera);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        stopPreview();
        if (shutter != null) shutter.onShutter();
        if (jpeg != null) jpeg.onPictureTaken(picture, camera);
    }
}
