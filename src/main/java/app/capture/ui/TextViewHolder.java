package app.capture.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView ViewHolder for displaying text content.
 */
public class TextViewHolder extends RecyclerView.ViewHolder {
    /**
     * AppCompatTextView for displaying the item text.
     */
    final public AppCompatTextView textView;
    /**
     * Constructor for TextViewHolder
     *
     * Creates a RecyclerView ViewHolder whose item view is the TextView itself
     *
     * @param view View in which TextView is placed.
     */
    public TextViewHolder(View view) {
        super(view);
        // The item view itself must be an AppCompatTextView. No child lookup is done.
        textView = (AppCompatTextView) view;

        // The color is resolved once per holder, so later ThemeColors changes reach only newly
        // created holders.
        textView.setTextColor(ThemeColors.getInstance().getPrimaryTextColor(view.getContext()));
    }
}
