package app.res;

import capture.R;

/** Menu resources, under the names the code reads them by. */
public final class MenuIds {
    public static final int history_item_menu = R.menu.history_item_menu;
}
