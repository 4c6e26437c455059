package app.res;

import capture.R;

/** Dimension resources, under the names the code reads them by. */
public final class DimenIds {
    public static final int countdown_text_size = R.dimen.countdown_text_size;
    public static final int icon_top_padding = R.dimen.icon_top_padding;
    public static final int large_text_size = R.dimen.large_text_size;
    public static final int medium_text_size = R.dimen.medium_text_size;
}
