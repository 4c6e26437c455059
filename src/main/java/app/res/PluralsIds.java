package app.res;

import capture.R;

/** Plurals resources, under the names the code reads them by. */
public final class PluralsIds {
    public static final int item_count = R.plurals.item_count;
    public static final int pluralsBackErrors = R.plurals.pluralsBackErrors;
    public static final int pluralsFrontErrors = R.plurals.pluralsFrontErrors;
}
