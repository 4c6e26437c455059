package config;

import android.os.Build;

/** Optional platform features the library uses where the device has them. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** True when the named feature ("FORCE_DARK") can be used on this device. */
    public static boolean isSupported(String feature) {
        if ("FORCE_DARK".equals(feature)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        }
        return false;
    }
}
