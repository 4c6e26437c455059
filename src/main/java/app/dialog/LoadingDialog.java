/*
 * Builds a dialog that can't be cancelled, with a spinning progress bar, the message to its right
 * and an optional title.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A modal spinner with a message, shown while work runs. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String title, String message, int themeResId) {
        super(context, themeResId);
        // Back presses and outside touches don't close it, so the caller must dismiss it.
        setCancelable(false);
        if (title != null) setTitle(title);
        // 16 dp in pixels: at density 2.0 that is 32 px. It is used around the layout and between
        // the spinner and the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }
}
