package com.alvetec.viplibrary;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the check image-analysis library, which cannot be had here: a small working
 * replacement with the members CameraActivity calls. analyze crops the picture to the focus
 * bounds, measures its brightness and contrast, and makes the black-and-white and colour images;
 * testEndorsement looks for ink in the back's endorsement area.
 */
public class VIPLibrary {

    /** Mean luminance below this is too dark, above LIGHT too light. */
    static final int DARK = 40;
    static final int LIGHT = 235;
    /** A standard deviation of luminance below this has no contrast: no check on the background. */
    static final int FLAT = 12;

    /**
     * Analyses a picture of one side of a check. focusBounds gives the check's frame as fractions
     * of the picture; zoom 0.5 keeps it, higher values crop tighter and lower values wider.
     * The result holds "errors" (codes of CheckFormatter's analysis tables), "imageBW" and
     * "imageColor" (bitmaps), "imageBWData" (PNG) and "imageColorData" (JPEG).
     */
    public JSONObject analyze(Bitmap image, String payee, RectF focusBounds, float zoom) throws Exception {
        Bitmap color = crop(image, focusBounds, zoom);
        int width = color.getWidth(), height = color.getHeight();
        int[] pixels = new int[width * height];
        color.getPixels(pixels, 0, width, 0, 0, width, height);
        double sum = 0, squares = 0;
        for (int pixel : pixels) {
            int y = luminance(pixel);
            sum += y;
            squares += y * y;
        }
        double mean = sum / pixels.length;
        double deviation = Math.sqrt(Math.max(0, squares / pixels.length - mean * mean));

        JSONArray errors = new JSONArray();
        if (mean < DARK) errors.put("ImageTooDark");
        else if (mean > LIGHT) errors.put("ImageTooLight");
        if (deviation < FLAT) errors.put("ImageContrast");

        // Black and white: each pixel against the picture's mean.
        int[] bw = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) bw[i] = luminance(pixels[i]) < mean - deviation / 2 ? Color.BLACK : Color.WHITE;
        Bitmap bwImage = Bitmap.createBitmap(bw, width, height, Bitmap.Config.ARGB_8888);

        JSONObject result = new JSONObject();
        result.put("errors", errors);
        result.put("imageBW", bwImage);
        result.put("imageColor", color);
        result.put("imageBWData", compress(bwImage, Bitmap.CompressFormat.PNG));
        result.put("imageColorData", compress(color, Bitmap.CompressFormat.JPEG));
        return result;
    }

    /**
     * Looks for ink in the endorsement area, the left third of the back: it passes when a share
     * of at least sensitivity / 25 of its pixels is darker than the area's mean by tolerance of
     * the full range. A picture too small or flat to measure is not tested.
     */
    public static RearEndorsementTest.EndorsementResult testEndorsement(Bitmap backColor, int options, float sensitivity,
                                                                      float tolerance, String endorsementText) {
        if (backColor == null || backColor.getWidth() < 3 || backColor.getHeight() < 1) {
            return RearEndorsementTest.EndorsementResult.VIP_ENDORSEMENT_TEST_NOT_TESTED;
        }
        int width = backColor.getWidth() / 3, height = backColor.getHeight();
        int[] pixels = new int[width * height];
        backColor.getPixels(pixels, 0, width, 0, 0, width, height);
        double mean = 0;
        for (int pixel : pixels) mean += luminance(pixel);
        mean /= pixels.length;
        int ink = 0;
        for (int pixel : pixels) if (luminance(pixel) < mean - 255 * tolerance) ink++;
        return (double) ink / pixels.length >= sensitivity / 25
                ? RearEndorsementTest.EndorsementResult.VIP_ENDORSEMENT_TEST_PASSED
                : RearEndorsementTest.EndorsementResult.VIP_ENDORSEMENT_TEST_FAILED;
    }

    private static Bitmap crop(Bitmap image, RectF bounds, float zoom) {
        float scale = 1 - (zoom - 0.5f) / 2;
        float centerX = bounds.centerX() * image.getWidth(), centerY = bounds.centerY() * image.getHeight();
        float halfWidth = bounds.width() * image.getWidth() * scale / 2, halfHeight = bounds.height() * image.getHeight() * scale / 2;
        Rect area = new Rect((int) Math.max(0, centerX - halfWidth), (int) Math.max(0, centerY - halfHeight),
                (int) Math.min(image.getWidth(), centerX + halfWidth), (int) Math.min(image.getHeight(), centerY + halfHeight));
        return Bitmap.createBitmap(image, area.left, area.top, Math.max(1, area.width()), Math.max(1, area.height()));
    }

    private static int luminance(int pixel) {
        return (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 90, out);
        return out.toByteArray();
    }
}
