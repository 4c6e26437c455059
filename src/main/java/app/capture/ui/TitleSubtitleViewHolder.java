package app.capture.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * RecyclerView ViewHolder for displaying a title with subtitle and icon.
 */
public class TitleSubtitleViewHolder extends RecyclerView.ViewHolder {
    /**
     * TextView for displaying the primary title text.
     */
    public TextView titleView;
    /**
     * TextView for displaying subtitle or description text.
     */
    public TextView subtitleView;
    /**
     * ImageView for displaying an icon alongside the title.
     */
    public ImageView iconView;

    /**
     * Constructor for TitleSubtitleViewHolder
     *
     * Creates a RecyclerView ViewHolder with Views used to display title, subtitle and icon
     *
     * @param view View in which Views are placed.
     */
    public TitleSubtitleViewHolder(View view) {
        super(view);
        // Each field is null when the layout lacks its ID. A cast throws if an ID belongs to a
        // view of another type.
        titleView = (TextView) view.findViewById(ViewIds.itemTitle);
        subtitleView = (TextView) view.findViewById(ViewIds.itemSubtitle);
        iconView = (ImageView) view.findViewById(ViewIds.itemIcon);
    }
}
