package app.capture.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * RecyclerView ViewHolder for displaying a drawable image.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    /**
     * ImageView for displaying the item's drawable image.
     */
    public ImageView imageView;

    /**
     * Constructor for ImageViewHolder
     *
     * Creates a RecyclerView ViewHolder with the specified View used to display the item's drawable image
     *
     * @param view View in which ImageView is placed.
     */
    public ImageViewHolder(View view) {
        super(view);
        // The view with ViewIds.itemImage must be an ImageView, or the cast throws. If the layout
        // has no such ID, the field is null.
        imageView = (ImageView) view.findViewById(ViewIds.itemImage);
    }
}
