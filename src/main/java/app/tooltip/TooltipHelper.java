package app.tooltip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.capture.ui.ThemeColors;

/**
 * A one-time hint shown by a view. Each has a preference key in "RDCSettings": once the hint has
 * been seen, the key is false and the hint does not show again. One hint shows at a time.
 */
public class TooltipHelper {

    private static TooltipHelper showing;

    private final PopupWindow popup;

    private TooltipHelper(PopupWindow popup) {
        this.popup = popup;
    }

    /** True until the hint under this key has been seen. */
    public static boolean shouldShow(Context context, String preferenceKey) {
        return context.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE).getBoolean(preferenceKey, true);
    }

    /** Marks the hint under this key as seen, so it does not show again. */
    public static void show(Context context, String preferenceKey) {
        context.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE).edit().putBoolean(preferenceKey, false).apply();
    }

    /** True while a hint is on screen. */
    public static boolean isShowing() {
        return showing != null && showing.popup.isShowing();
    }

    /** Closes the hint on the main thread, whichever thread asks. */
    public void dismiss() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            popup.dismiss();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    popup.dismiss();
                }
            });
        }
    }

    public static class TooltipBuilder {
        private final Context context;
        private String preferenceKey;
        private int icon;
        private String text;
        private float widthRatio = 0.8f;
        private View anchor;

        public TooltipBuilder(Context context) {
            this.context = context;
        }

        public TooltipBuilder setPreferenceKey(String preferenceKey) {
            this.preferenceKey = preferenceKey;
            return this;
        }

        public TooltipBuilder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public TooltipBuilder setText(String text) {
            this.text = text;
            return this;
        }

        /** The hint's width, as a fraction of the screen's. */
        public TooltipBuilder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public TooltipBuilder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** Shows the hint below its anchor unless it has been seen; a tap closes it and marks it seen. */
        public TooltipHelper build() {
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setPadding(padding, padding, padding, padding);
            content.setBackgroundColor(ThemeColors.getInstance().getSurfaceColor(context));
            if (icon != 0) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(ContextCompat.getDrawable(context, icon));
                content.addView(iconView);
            }
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(ThemeColors.getInstance().getPrimaryTextColor(context));
            textView.setPadding(padding, 0, 0, 0);
            content.addView(textView);
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            PopupWindow popup = new PopupWindow(content, width, LinearLayout.LayoutParams.WRAP_CONTENT, false);
            final TooltipHelper tooltip = new TooltipHelper(popup);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (preferenceKey != null) show(context, preferenceKey);
                    if (showing == tooltip) showing = null;
                }
            });
            if ((preferenceKey == null || shouldShow(context, preferenceKey)) && anchor != null && !isShowing()) {
                popup.showAsDropDown(anchor);
                showing = tooltip;
            }
            return tooltip;
        }
    }
}
