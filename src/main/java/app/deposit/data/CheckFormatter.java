package app.deposit.data;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The check codes of each side, the text for a code, and the stored form of a result list.
 * A code is the name of the server's element and of its string resource ("<code>_detail" holds
 * its detail). Codes ending in "Usability" are warnings; every other code is an error that
 * blocks the deposit.
 */
public final class CheckFormatter {

    /** Front codes, each mapped to the name of its string resource. */
    public static final Map<String, String> frontCodes = codes("FrontImageTooDark", "FrontImageTooLight",
            "FrontImageContrast", "DupSuspectUsability", "SystemError", "ConnectionError");
    /** Back codes, each mapped to the name of its string resource. */
    public static final Map<String, String> backCodes = codes("BackImageTooDark", "BackImageTooLight",
            "BackImageContrast", "EndorsementUsability", "SystemError", "ConnectionError");

    /** The image analysis' codes, each mapped to the string resource of its front code. */
    public static final Map<String, String> frontErrorKeys = analysisCodes("Front");
    /** The image analysis' codes, each mapped to the string resource of its back code. */
    public static final Map<String, String> rearErrorKeys = analysisCodes("Back");

    private static Map<String, String> analysisCodes(String side) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String code : new String[] {"ImageTooDark", "ImageTooLight", "ImageContrast"}) map.put(code, side + code);
        return Collections.unmodifiableMap(map);
    }

    private CheckFormatter() {
    }

    private static Map<String, String> codes(String... names) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String name : names) map.put(name, name);
        return Collections.unmodifiableMap(map);
    }

    /** True for the codes that only warn, whichever side they are on: the errors screen draws them as warnings. */
    public static boolean isFrontItem(String code) {
        return isWarning(code);
    }

    /** The code's text, or the code itself when it has none. */
    public static CharSequence getTitle(Context context, boolean front, String code) {
        return text(context, code, code);
    }

    /** What to do about the code, as HTML. */
    public static String getDetail(Context context, DepositCheck item, boolean front, String code) {
        return TextUtils.htmlEncode(text(context, code + "_detail", context.getString(front
                ? app.res.StringIds.front_note : app.res.StringIds.back_note)));
    }

    private static String text(Context context, String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? fallback : context.getString(id);
    }

    /** Warnings are left out of a check's messages while it has errors. */
    public static boolean isMuted(String code) {
        return isWarning(code);
    }

    /** The code's text for the check's message list. */
    public static String formatMessage(Context context, boolean front, String code) {
        return getTitle(context, front, code).toString();
    }

    public static boolean isWarning(String code) {
        return code.endsWith("Usability");
    }

    static int countErrors(List<String> codes) {
        int count = 0;
        for (String code : codes) if (!isWarning(code)) count++;
        return count;
    }

    public static String toStorageString(ArrayList<String> codes) {
        return codes == null ? null : TextUtils.join(",", codes);
    }

    public static ArrayList<String> fromStorageString(String stored) {
        if (stored == null || stored.isEmpty()) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(stored.split(",")));
    }
}
