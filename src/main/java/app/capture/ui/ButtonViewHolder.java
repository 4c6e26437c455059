package app.capture.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.res.ViewIds;

/**
 * RecyclerView ViewHolder for displaying a MaterialButton.
 */
public class ButtonViewHolder extends RecyclerView.ViewHolder {
    /**
     * MaterialButton of this item.
     */
    final public MaterialButton button;

    /**
     * Constructor for ButtonViewHolder.
     *
     * Creates a RecyclerView ViewHolder with MaterialButton in specified View
     *
     * @param view View in which button is placed.
     */
    public ButtonViewHolder(View view) {
        super(view);
        // The view with ViewIds.itemButton must be a MaterialButton, not a plain Button, or this
        // cast throws.
        button = (MaterialButton) view.findViewById(ViewIds.itemButton);
    }
}
