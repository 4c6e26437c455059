package app.capture.ui;

import android.view.View;

/**
 * Callback interface for RecyclerView item click events.
 */
public interface ItemClickListener {
    /**
     * Called when an item in a RecyclerView is clicked.
     *
     * @param view The view that was clicked within the RecyclerView item.
     * @param position The position of the clicked item in the adapter.
     */
    void onItemClick(View view, int position);
}
