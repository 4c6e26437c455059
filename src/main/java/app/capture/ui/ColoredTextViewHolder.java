package app.capture.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * RecyclerView ViewHolder for displaying themed text items.
 */
public class ColoredTextViewHolder extends RecyclerView.ViewHolder {
    /**
     * AppCompatTextView for displaying item label content.
     */
    final public AppCompatTextView textView;
    /**
     * Constructor for ColoredTextViewHolder
     *
     * Creates a RecyclerView ViewHolder for text items in themed screens
     *
     * @param view View in which AppCompatTextView is placed.
     */
    public ColoredTextViewHolder(View view) {
        super(view);
        textView = (AppCompatTextView) view.findViewById(ViewIds.itemText);

        ThemeColors tc = ThemeColors.getInstance();

        // The item background uses the divider color, which is transparent by default.
        view.setBackgroundColor(tc.getDividerColor(view.getContext()));
        // This uses textColor, while TextViewHolder uses primaryTextColor.
        textView.setTextColor(tc.getTextColor(view.getContext()));
    }
}
