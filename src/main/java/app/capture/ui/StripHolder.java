/*
 * A horizontal strip that pages one deposit check card at a time, kept in step with the view
 * model's selected index in both directions. When scrolling comes to rest, the centred card's
 * position is written to the view model. Changes to the selected index scroll the strip through
 * moveTo. Each new list of checks is diffed against the previous one, then the strip re-centres on
 * the selection and that card's progress is refreshed. selectedPosition is shared by the adapter,
 * the scroll listener and the constructor so that the same index is not echoed back and forth.
 */
package app.capture.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import java.util.List;

import app.deposit.HostFragment;
import app.deposit.data.DepositCheck;
import app.deposit.data.DepositItem;
import app.res.LayoutIds;
import app.res.ViewIds;
import com.alvetec.rdcframework.views.DepositItemViewHolder;
import app.check.CheckViewModel;

public class StripHolder extends RecyclerView.ViewHolder {
    private class StripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final HostFragment host;

        StripAdapter(Context context, HostFragment host) {
            this.context = context;
            this.host = host;
        }

        /**
         * Smooth-scrolls only when the target differs from the remembered position; for the same
         * position an instant scroll re-centres it. Recording the target here means the idle
         * scroll listener finds it already equal and does not write it back to the view model.
         */
        private void moveTo(int position) {
            if (position != selectedPosition) { recycler.smoothScrollToPosition(position); }
            else { recycler.scrollToPosition(position); }
            selectedPosition = position;
        }

        public int getItemCount() {
            // With no list yet the count is 1, so a single placeholder card bound with null is
            // shown; an empty list shows no cards.
            return items == null ? 1 : items.size();
        }

        /**
         * Stable ids come from each check's item id; the placeholder card gets id 0.
         */
        public long getItemId(int position) { return items == null ? 0L : items.get(position).getItemId(); }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DepositItemViewHolder depositHolder = (DepositItemViewHolder) holder;
            depositHolder.updateFromModel(items == null ? null : items.get(position));
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.depositItemView, parent, false);
            return new DepositItemViewHolder(context, host, viewModel, view);
        }
    }

    private final CheckViewModel viewModel;
    protected final RecyclerView recycler;
    private final LinearLayoutManager layoutManager;
    private final StripAdapter adapter;
    private final PagerSnapHelper snapHelper;

    private List<DepositCheck> items;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public StripHolder(Context context, final HostFragment host,
                       final CheckViewModel viewModel, View childView) {
        super(childView);
        this.viewModel = viewModel;

        recycler = childView.findViewById(ViewIds.stripRecycler);

        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
                // Both overloads decline to bring a card on screen when its focused child is an
                // EditText, so focusing a text field inside a card does not move the strip. Any
                // other focus uses the default behaviour. Each child is cast to ViewGroup.
                ViewGroup childView = (ViewGroup) child;
                View focusView = childView.getFocusedChild();
                if (focusView instanceof EditText) { return false; }
                else { return super.requestChildRectangleOnScreen(parent, child, rect, immediate); }
            }

            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focused) {
                ViewGroup childView = (ViewGroup) child;
                View focusView = childView.getFocusedChild();
                if (focusView instanceof EditText) { return false; }
                else { return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focused); }
            }
        };
        recycler.setLayoutManager(layoutManager);

        adapter = new StripAdapter(context, host);
        adapter.setHasStableIds(true);

        // The PagerSnapHelper settles the strip on a single card, and findCenteredPosition asks it
        // which card that is.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycler);
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);

        // Restores an existing selection instantly when the holder is created, and seeds
        // selectedPosition so the first observer callback takes the instant path.
        if (viewModel.getSelectedItem().getValue() != null) {
            selectedPosition = viewModel.getSelectedIndex().getValue();
            recycler.scrollToPosition(selectedPosition);
        }

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the resting position counts, so positions passed during a fling are
                // ignored. The comparison stops scrolls started by moveTo from re-sending the
                // index they were given.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int centered = findCenteredPosition();
                    if (selectedPosition != centered) {
                        selectedPosition = centered;
                        viewModel.setSelectedIndex(selectedPosition);
                    }
                }
            }
        });

        // Fires for every index change, including ones the scroll listener just wrote. In that
        // case selectedPosition already matches, so moveTo only makes an instant, non-animated
        // adjustment.
        viewModel.getSelectedIndex().observe(host.getViewLifecycleOwner(), new Observer<Integer>() {
            public void onChanged(Integer position) {
                adapter.moveTo(position);
            }
        });

        viewModel.getDepositItemsLiveData().observe(host.getViewLifecycleOwner(), new Observer<List<DepositCheck>>() {
            public void onChanged(List<DepositCheck> newItems) {

                // The first non-null list replaces the placeholder with a full refresh, and later
                // lists are diffed. items is swapped before dispatching so that rebinds read the
                // new list.
                if (newItems == null) { return; }
                else if (items == null) {
                    items = newItems;
                    adapter.notifyDataSetChanged();
                } else {
                    DiffUtil.DiffResult result = DepositCheck.diff(items, newItems);
                    items = newItems;
                    result.dispatchUpdatesTo(adapter);
                }

                // After the update, the strip re-centres on the selected index. If the selected
                // card is laid out, its progress is refreshed from the check at that index in the
                // new list.
                int position = viewModel.getSelectedIndex().getValue();
                adapter.moveTo(position);

                DepositItemViewHolder holder = getSelectedHolder();
                if (holder != null) {
                    holder.updateProgress(items.get(position));
                }
            }
        });
    }

    private int findCenteredPosition() {
        // Returns the adapter position of the card the snap helper treats as centred, or
        // NO_POSITION when it finds no view.
        View selectedView = snapHelper.findSnapView(layoutManager);
        if (selectedView == null) { return RecyclerView.NO_POSITION; }
        else { return layoutManager.getPosition(selectedView); }
    }

    /**
     * Returns null when nothing is selected, when the index is negative, or when the card at that
     * index is not currently laid out; callers must handle null.
     */
    public DepositItemViewHolder getSelectedHolder() {
        DepositCheck item = viewModel.getSelectedItem().getValue();
        if (item == null) {
            return null;
        } else {
            int position = viewModel.getSelectedIndex().getValue();
            DepositItemViewHolder holder = null;
            if (position >= 0) {
                holder = (DepositItemViewHolder) recycler.findViewHolderForAdapterPosition(position);
            }
            return holder;
        }
    }

    /**
     * Rebinds only the selected card so it re-reads its check through onBindViewHolder; a negative
     * index does nothing.
     */
    public void refreshSelection() {
        int position = viewModel.getSelectedIndex().getValue();
        if (position >= 0) { adapter.notifyItemChanged(position); }
    }
}
