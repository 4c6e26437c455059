/*
 * A horizontal, snapping row of thumbnails, one per deposit check, each showing its amount and a
 * border coloured by its status. Every thumbnail except the selected one is dimmed. Tapping a
 * thumbnail writes its position to the view model. The selected-index observer then scrolls the
 * row through moveTo and redraws the borders of the old and new selection. Each new list is diffed
 * against the previous one before the row re-centres on the selection. Until a list arrives, a
 * single placeholder with a warning border and a hidden label is shown.
 */
package app.capture.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.alvetec.rdcframework.views.BorderedImageView;

import java.util.List;

import app.deposit.HostFragment;
import app.deposit.data.AppSettings;
import app.deposit.data.DepositCheck;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.check.CheckViewModel;

public class ThumbnailHolder extends RecyclerView.ViewHolder {
    private class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final AppSettings settings = AppSettings.getInstance();

        ThumbnailAdapter(Context context) { this.context = context; }

        /**
         * On a change, the previously selected thumbnail, if still laid out, is redrawn so it
         * dims, and the new one is redrawn so it brightens; off-screen thumbnails get the right
         * state when next bound. selectedPosition is updated last so the old position is still
         * available above.
         */
        private void moveTo(int position) {
            if (position != selectedPosition) {
                recycler.smoothScrollToPosition(position);
                if (selectedPosition >= 0) {
                    ItemHolder olderHolder = (ItemHolder) recycler.findViewHolderForAdapterPosition(selectedPosition);
                    if (olderHolder != null) { updateBorder(olderHolder, selectedPosition); }
                }
            } else {
                recycler.scrollToPosition(position);
            }
            ItemHolder newerHolder = (ItemHolder) recycler.findViewHolderForAdapterPosition(position);
            if (newerHolder != null) { updateBorder(newerHolder, position); }
            selectedPosition = position;
        }

        private void bindHolder(final ItemHolder holder, int position) {
            // With no list, position 0 is the placeholder: it gets a warning border, a hidden
            // label, and is excluded from accessibility.
            if (items == null) {
                holder.image.setBorderColor(styles.getWarningColor(context));
                holder.label.setVisibility(View.INVISIBLE);
                holder.image.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                return;
            }

            DepositCheck item = items.get(position);
            holder.image.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // The description uses a one-based number, so position 0 is announced as thumbnail 1.
            holder.image.setContentDescription(context.getString(StringIds.thumbnailDescription, position + 1));
            // An amount of zero or less hides the label. INVISIBLE keeps its space, so every row
            // keeps the same height.
            boolean hasAmount = item.getAmount() > 0;
            if (hasAmount) {
                String display = styles.currencyFormat.format(item.getAmount());
                holder.label.setText(display);
                holder.label.setVisibility(View.VISIBLE);
            } else {
                holder.label.setVisibility(View.INVISIBLE);
            }
            // The requested width is THUMBNAIL_WIDTH scaled by density; for example, 108 at
            // density 2.0 requests 216. The callback sets the front image on this holder.
            settings.loadBitmap(
                    item,
                    DepositCheck.ColorSlot.FRONTCOLOR,
                    (int) (THUMBNAIL_WIDTH * density),
                    new DepositCheck.BitmapCallback() {
                        public void onBitmapLoaded(Bitmap image) {
                            holder.image.setImageBitmap(image);
                        }
                    });

            updateBorder(holder, position);
        }

        private void updateBorder(ItemHolder holder, int position) {
            // The placeholder row, shown before any list arrives, keeps the border bindHolder gave it.
            if (items == null) { return; }
            DepositCheck item = items.get(position);
            // Marked and rejected gives the danger colour; marked and pending gives warning.
            // Marked with a positive amount and flagged gives success, and every other case,
            // including unmarked, gives warning. Example: marked, not rejected, not pending,
            // amount 50, flagged gives success; the same with amount 0 gives warning.
            if (item.isMarked()) {
                if (item.isRejected()) {
                    holder.image.setBorderColor(styles.getDangerColor(context));
                } else if (item.isPending()) {
                    holder.image.setBorderColor(styles.getWarningColor(context));
                } else if (item.getAmount() > 0 && item.isFlagged()) {
                    holder.image.setBorderColor(styles.getSuccessColor(context));
                } else {
                    holder.image.setBorderColor(styles.getWarningColor(context));
                }
            } else {
                holder.image.setBorderColor(styles.getWarningColor(context));
            }

            // Dim every thumbnail except the selected one while a selection exists
            if (viewModel.getSelectedItem().getValue() != null
                    && viewModel.getSelectedIndex().getValue() != position) {
                holder.image.setAlpha(0.5f);
            } else {
                holder.image.setAlpha(1.0f);
            }
        }

        public int getItemCount() {
            // One placeholder row shows before any list arrives; an empty list shows none.
            return items == null ? 1 : items.size();
        }

        public long getItemId(int position) {
            // Stable ids come from each check's item id; the placeholder gets id 0.
            return items == null ? 0L : items.get(position).getItemId();
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ItemHolder) holder, position);
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.thumbnailItem, parent, false);
            return new ItemHolder(view, new ItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // A tap only writes the index. Scrolling and border updates follow from the
                    // selected-index observer.
                    viewModel.setSelectedIndex(position);
                }
            });
        }
    }

    /**
     * Only the image listens for clicks. It reports the holder's adapter position at click time,
     * not the position it was bound with, so positions stay correct after diffs move rows.
     */
    static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemClickListener listener;
        public final BorderedImageView image;
        public final AppCompatTextView label;

        public ItemHolder(View childView, ItemClickListener listener) {
            super(childView);
            this.listener = listener;
            image = childView.findViewById(ViewIds.thumbnailImage);
            image.setOnClickListener(this);
            label = childView.findViewById(ViewIds.thumbnailAmount);
        }

        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Base thumbnail width, multiplied by display density before being passed to loadBitmap.
     */
    private static final int THUMBNAIL_WIDTH = 108;

    private final CheckViewModel viewModel;
    private final RecyclerView recycler;
    private final ThumbnailAdapter adapter;
    private ThemeColors styles;
    private float density;

    private List<DepositCheck> items;
    private int selectedPosition;

    public ThumbnailHolder(Context context, HostFragment host,
                           final CheckViewModel viewModel, View childView) {
        super(childView);
        this.viewModel = viewModel;

        styles = ThemeColors.getInstance();
        density = styles.getDisplayDensity(context);

        recycler = childView.findViewById(ViewIds.thumbnailRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recycler.setHasFixedSize(true);

        adapter = new ThumbnailAdapter(context);
        adapter.setHasStableIds(true);
        new LinearSnapHelper().attachToRecyclerView(recycler);
        recycler.setAdapter(adapter);

        // Starts from the view model's current index, so the observer's first call for that same
        // index takes moveTo's instant path.
        selectedPosition = viewModel.getSelectedIndex().getValue();
        recycler.smoothScrollToPosition(selectedPosition);

        viewModel.getSelectedIndex().observe(host.getViewLifecycleOwner(), new Observer<Integer>() {
            public void onChanged(Integer position) {
                adapter.moveTo(position);
            }
        });

        viewModel.getDepositItemsLiveData().observe(host.getViewLifecycleOwner(), new Observer<List<DepositCheck>>() {
            public void onChanged(List<DepositCheck> newItems) {

                // The first list replaces the placeholder with a full refresh, and later lists are
                // diffed, with items swapped before dispatching so rebinds read the new list.
                if (newItems == null) { return; }
                else if (items == null) {
                    items = newItems;
                    adapter.notifyDataSetChanged();
                } else {
                    DiffUtil.DiffResult result = DepositCheck.diff(items, newItems);
                    items = newItems;
                    result.dispatchUpdatesTo(adapter);
                }

                // Re-centres on the selected index after each update and redraws that thumbnail's
                // border from the new list.
                int position = viewModel.getSelectedIndex().getValue();
                adapter.moveTo(position);
            }
        });
    }
}
