package app.capture.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * RecyclerView ViewHolder for displaying the ThemeColors logo.
 */
public class BitmapViewHolder extends RecyclerView.ViewHolder {
    /**
     * ImageView for displaying the bitmap image.
     */
    final ImageView imageView;

    /**
     * Constructor for BitmapViewHolder.
     *
     * Creates a RecyclerView ViewHolder and shows the logo if one is set.
     *
     * @param view View in which Views are placed.
     */
    public BitmapViewHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(ViewIds.backgroundImage);

        // The bitmap is read once, when the holder is built. Holders created before a bitmap is
        // assigned never show it.
        Bitmap bitmap = ThemeColors.getInstance().imageLogo;

        // With no bitmap set, the ImageView keeps whatever image its layout declares.
        if ( bitmap != null ) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
