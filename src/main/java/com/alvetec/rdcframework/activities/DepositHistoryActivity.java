/*
 * Shows the user's deposit history as a list. Rows can be refreshed, swiped or long-pressed to
 * delete with an undo, and tapped to fetch and open a PDF receipt. HistoryViewModel's LiveData
 * feeds HistoryAdapter.updateItems, and updateEmptyState derives the row count from the list: one
 * row per deposit plus a footer row when the list is not empty. A deletion comes from
 * SwipeCallback or the popup menu and goes through deleteWithUndo. It removes the row locally and
 * lowers the shared submitted-deposits count at once, then asks the view model to confirm the
 * delete 4250 ms later unless undo was tapped. The adapter's undoShowing flag is shared with
 * SwipeCallback, so no new swipe starts while an undo snackbar is visible.
 */
package com.alvetec.rdcframework.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.List;

import app.analytics.Analytics;
import app.capture.ui.BitmapViewHolder;
import app.capture.ui.ItemClickListener;
import app.capture.ui.ThemeColors;
import app.capture.ui.UiUtils;
import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositHistoryItem;
import app.dialog.LoadingDialog;
import app.registration.DepositService;
import app.res.AppExecutors;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.MenuIds;
import app.res.PluralsIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.viewmodel.HistoryViewModel;

import org.json.JSONObject;

/**
 * The inner adapter, view holder and swipe callback read this activity's fields directly, so those
 * fields must be set in onCreate before they are used.
 */
public class DepositHistoryActivity extends AppCompatActivity {
    protected RecyclerView recyclerView;
    protected HistoryAdapter historyAdapter;
    /**
     * Alias for this activity, used by the inner classes to reach resources and the activity
     * context.
     */
    protected DepositHistoryActivity hostActivity;
    protected ThemeColors themeHelper;

    private HistoryViewModel historyViewModel;
    private AppCompatTextView emptyView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hostActivity = this;
        super.onCreate(savedInstanceState);
        AppSettings.initialize(this);
        themeHelper = ThemeColors.getInstance();
        // A theme id above zero is applied before setContentView, so the layout is inflated with
        // that theme rather than the manifest default.
        if (themeHelper.theme > 0) {
            setTheme(themeHelper.theme);
        }
        setContentView(LayoutIds.activity_deposit_history);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        UiUtils.applyToolbarTheme(this, toolbar);

        hostActivity.setTitle(hostActivity.getResources().getString(StringIds.deposit_history_title));

        // The empty-state view must be found before the adapter is built, because the adapter
        // constructor calls updateEmptyState. With no items yet, that writes the loading text to
        // emptyView without a null check.
        emptyView = findViewById(ViewIds.empty_text);
        emptyView.setTextColor(themeHelper.getSecondaryTextColor(hostActivity));

        recyclerView = findViewById(ViewIds.history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        // The adapter has no items until the first LiveData emission, so it reports zero rows and
        // shows the loading text.
        historyAdapter = new HistoryAdapter(this);

        recyclerView.setAdapter(historyAdapter);
        historyViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        historyViewModel.getHistory().observe(this, new Observer<List<DepositHistoryItem>>() {
            @Override
            public void onChanged(List<DepositHistoryItem> items) {
                // updateItems either takes the first list wholesale or diffs it against the
                // current one; see that method.
                historyAdapter.notifyDataSetChanged();
                historyAdapter.updateItems(items);
            }
        });

        //attach swipe to dismiss
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeCallback(historyAdapter, getApplicationContext()));
        // Swipes on rows are routed to SwipeCallback, which allows them only on held rows and
        // draws the delete background.
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // setup refresh layout for pull trigger
        refreshLayout = findViewById(ViewIds.swipe_refresh);
        refreshLayout.setColorSchemeColors(this.themeHelper.getHighlightColor(this.hostActivity));
        refreshLayout.setProgressBackgroundColorSchemeColor(this.themeHelper.getTitleBarColor(this.hostActivity));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh layout itself is handed to the view model's refresh call.
                historyViewModel.refresh(refreshLayout);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true with nothing inflated, so the options menu stays empty; the up arrow is
        // still handled in onOptionsItemSelected.
        return true;
    }

    @Override
    protected void onDestroy() {
        // DepositService is stopped before the superclass teardown runs.
        DepositService.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate, and it simply finishes the
        // activity. Other items return false so default handling can continue.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Handles swipe-to-delete. It draws the exposed strip in the error color with a tinted delete
     * icon, and it passes completed swipes to deleteWithUndo. Its int and Rect fields are scratch
     * values overwritten on each drawn frame.
     */
    private class SwipeCallback extends ItemTouchHelper.SimpleCallback {
        final HistoryAdapter adapter;
        final Context context;
        /**
         * Target size of the delete icon in pixels, used for both centering and clamping.
         */
        final int actionWidth = 75, actionHeight = 75;

        public SwipeCallback(HistoryAdapter adapter, Context context) {
            // These constructor flags are replaced per row by getMovementFlags, which decides
            // whether a swipe is allowed.
            super(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
            this.adapter = adapter;
            this.context = context;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder dragged, @NonNull RecyclerView.ViewHolder target) {
            // Drag-to-reorder is not supported, so a move is never accepted.
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // The row's position at the moment the swipe finishes is passed on; deleteWithUndo
            // both removes it and stores it for undo.
            adapter.deleteWithUndo(viewHolder, viewHolder.getBindingAdapterPosition());
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int swipeFlags = 0;
            // Only held rows may be swiped; accepted, deleted and footer rows get no flags.
            int position = viewHolder.getAdapterPosition();
            // While an undo snackbar is up, every row gets zero flags, so at most one deletion
            // waits for undo at a time.
            if (!adapter.undoShowing) {
                int viewType = adapter.getItemViewType(position);
                if (viewType == adapter.viewTypeHeld) {
                    swipeFlags = ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT;
                }
            }
            return ItemTouchHelper.Callback.makeMovementFlags(0, swipeFlags);
        }

        int itemTop, itemBottom, itemRight, itemLeft;
        int iconTop, iconBottom, iconLeft, iconRight;
        int iconInset;
        Rect swipeBounds;

        /**
         * Returns the strip of the row uncovered by the swipe offset dX.
         */
        public Rect getSwipeBounds(int direction, float dX, RecyclerView.ViewHolder viewHolder) {
            // Get RecyclerView item from the ViewHolder
            // Area exposed by the swipe
            itemTop = viewHolder.itemView.getTop();
            itemBottom = viewHolder.itemView.getBottom();
            // For a rightward swipe the strip runs from the row's left edge to x = dX. For
            // example, dX 120 gives right = 120, which equals the uncovered width when the row
            // starts at 0.
            if (direction == ItemTouchHelper.RIGHT) {
                itemLeft = viewHolder.itemView.getLeft();
                itemRight = (int) dX;
            } else {
                // A leftward swipe has negative dX. For a row ending at 1080 with dX −200, the
                // strip spans 880 to 1080.
                itemLeft = viewHolder.itemView.getRight() + (int) dX;
                itemRight = viewHolder.itemView.getRight();
            }
            return new Rect(itemLeft, itemTop, itemRight, itemBottom);
        }

        public Rect getIconBounds(Rect itemBounds, int direction) {
            // The inset centers a 75-pixel icon vertically. For a 200-pixel row, inset = 100 − 37
            // = 63, giving an icon 74 pixels high because of integer division.
            iconInset = ((itemBounds.height() / 2) - (actionHeight / 2));
            iconTop = itemBounds.top + iconInset;
            iconBottom = itemBounds.bottom - iconInset;
            iconLeft = itemBounds.left + iconInset;
            iconRight = itemBounds.right - iconInset;

            if (direction == ItemTouchHelper.RIGHT) {
                // Once the strip is wide enough, the icon's right edge is fixed at inset + 75.
                // With the strip starting at 0, inset 63 and strip right 300, the check 300 > 201
                // passes and the icon spans 63 to 138. A strip ending at 100 leaves iconRight at
                // 37, below iconLeft, so the icon is not drawn.
                if (itemBounds.right > iconLeft + actionWidth + iconInset) {
                    iconRight = iconInset + actionWidth;
                }
            } else if (itemBounds.left < iconRight - actionWidth - iconInset) {
                // This mirrors the right case: for a strip 780 to 1080 with inset 63, iconRight is
                // 1017, and 780 < 879, so the icon spans 942 to 1017.
                iconLeft = iconRight - actionWidth;
            }
            return new Rect(iconLeft, iconTop, iconRight, iconBottom);
        }

        // Render Canvas on List Cell Update
        @Override
        public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            // A dX of exactly zero is treated as a leftward swipe, which yields a zero-width
            // strip.
            int direction = dX > 0 ? ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT;
            // Descriptor of fill color
            Paint paint = new Paint();
            paint.setColor(themeHelper.getErrorColor(context));
            // Tinted delete icon
            Drawable icon = UiUtils.tintDrawable(context, DrawableIds.ic_delete, themeHelper.getSurfaceColor(context));
            // Fill exposed area

            swipeBounds = getSwipeBounds(direction, dX, viewHolder);
            // The strip is filled after super.onChildDraw has positioned the row. Paint and icon
            // are created anew on each frame.
            canvas.drawRect(swipeBounds, paint);
            icon.setBounds(getIconBounds(swipeBounds, direction));

            // On short swipes the icon bounds can collapse to zero or negative size, and drawing
            // is skipped in that case.
            if (icon.getBounds().width() > 0 && icon.getBounds().height() > 0) {
                icon.draw(canvas);
            }
        }
    }

    /**
     * Caches one history row's views, applies theme text colors once at creation, and reports taps
     * with the holder's adapter position.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final AppCompatTextView titleView;
        public final AppCompatTextView amountView;
        public final AppCompatTextView dateView;
        public final AppCompatTextView quantityView;
        final ItemClickListener clickListener;

        public HistoryViewHolder(View view, ItemClickListener click) {
            super(view);
            this.iconView = view.findViewById(ViewIds.status_icon);
            this.titleView = view.findViewById(ViewIds.title_text);
            this.amountView = view.findViewById(ViewIds.amount_text);
            this.dateView = view.findViewById(ViewIds.date_text);
            this.quantityView = view.findViewById(ViewIds.quantity_text);

            this.clickListener = click;
            view.setOnClickListener(this);

            ThemeColors themeColors = ThemeColors.getInstance();

            this.titleView.setTextColor(themeColors.getPrimaryTextColor(view.getContext()));
            this.amountView.setTextColor(themeColors.getPrimaryTextColor(view.getContext()));

            this.dateView.setTextColor(themeColors.getSecondaryTextColor(view.getContext()));
            this.quantityView.setTextColor(themeColors.getSecondaryTextColor(view.getContext()));
        }

        protected void bind(DepositHistoryItem historyItem) {
            // The title shows as the status and the id joined by " #".
            titleView.setText(String.format("%s #%s", historyItem.status, historyItem.id));

            this.dateView.setText(String.format(hostActivity.getResources().getString(StringIds.date_format), historyItem.date));
            this.amountView.setText(themeHelper.currencyFormat.format(historyItem.amount));
            // The first quantity argument picks the plural form and the second fills the format; a
            // quantity of 1 selects the singular string.
            this.quantityView.setText(hostActivity.getResources().getQuantityString(PluralsIds.item_count, historyItem.quantity, historyItem.quantity));

            // The icon and its tint follow the status string exactly; other status values leave
            // the icon untouched.
            if (historyItem.status.equals("Accepted")) {
                iconView.setImageDrawable(UiUtils.tintDrawable(hostActivity, DrawableIds.ic_accepted, themeHelper.getSuccessColor(hostActivity)));
            } else if (historyItem.status.equals("Held for Review")) {
                iconView.setImageDrawable(UiUtils.tintDrawable(hostActivity, DrawableIds.ic_held, themeHelper.getWarningColor(hostActivity)));
            } else if (historyItem.status.equals("Deleted")) {
                iconView.setImageDrawable(UiUtils.tintDrawable(hostActivity, DrawableIds.ic_delete, themeHelper.getDangerColor(hostActivity)));
                // Deleted deposits show no item count.
                this.quantityView.setText("");
            }
        }

        @Override
        public void onClick(View view) {
            // Analytics are tracked only when a click listener was supplied.
            if (clickListener != null) {
                Analytics.track(Analytics.AnalyticsEvent.viewHistoryItem);
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Adapts the deposit list to rows. It keeps its own row count, which includes the footer, and
     * rebuilds that count whenever the list changes, before notifying the RecyclerView.
     */
    class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<DepositHistoryItem> items;
        /**
         * Row count returned by getItemCount. It is the deposit count plus one footer row, or zero
         * when the list is empty or not loaded.
         */
        private int itemCount = 0;

        /**
         * View types 0 to 2 map to deposit statuses and 3 marks the footer; the status-based swipe
         * and bind checks compare against these values.
         */
        protected final int viewTypeAccepted = 0;
        protected final int viewTypeHeld = 1;
        protected final int viewTypeDeleted = 2;
        protected final int viewTypeFooter = 3;

        /**
         * Set and cleared by the snackbar callbacks in deleteWithUndo, and read by SwipeCallback
         * to block further swipes.
         */
        public boolean undoShowing = false;

        HistoryAdapter(Context context) {
            this.updateEmptyState();
        }

        /**
         * Recomputes itemCount and the empty-state text. It must run after every change to items
         * and before the matching notify call.
         */
        private void updateEmptyState() {
            // A null list means the first emission has not arrived: loading text is shown and
            // there are no rows.
            if (this.items == null) {
                emptyView.setText(hostActivity.getResources().getString(StringIds.loading));
                emptyView.setVisibility(View.VISIBLE);
                this.itemCount = 0;
                return;
            }

            // The footer is added only for a non-empty list. For example, 3 deposits give
            // itemCount 4 and 0 deposits give 0 with the "no history" text.
            int historyCount = this.items.size();
            this.itemCount = historyCount;

            //check for footer
            if (historyCount > 0) historyCount++;

            if (emptyView != null) {
                if (historyCount == 0) {
                    emptyView.setText(hostActivity.getResources().getString(StringIds.no_history));
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
            this.itemCount = historyCount;
        }

        void removeItem(int position) {
            // The event is tracked even when the position is rejected by the next check.
            Analytics.track(Analytics.AnalyticsEvent.deleteHistoryItem);
            // A position at or past the list size, such as the footer row, is ignored.
            if (position >= items.size()) {
                return;
            }
            items.remove(position);

            AppSettings settings = AppSettings.getInstance();
            // The shared submitted-deposits count is unboxed here, so it must already hold a
            // value. postValue applies the decrement asynchronously.
            int currentCount = settings.submittedDepositsLiveData.getValue();
            settings.submittedDepositsLiveData.postValue(currentCount - 1);

            updateEmptyState();
            // Removing the last deposit also drops the footer, going from 2 rows to 0, so a full
            // refresh is used instead of a single-item removal.
            if (this.items.size() > 0) {
                notifyItemRemoved(position);
            } else {
                notifyDataSetChanged();
            }
        }

        /**
         * Shows a loading dialog, requests the receipt's URL by deposit id and status, downloads
         * that file, and opens it in an external PDF viewer.
         */
        void openReceipt(DepositHistoryItem depositItem) {
            LoadingDialog loadingDialog = new LoadingDialog(hostActivity, null, getResources().getString(StringIds.loading), 0);
            loadingDialog.show();
            // The dismissal is wrapped in a Runnable so callbacks from other threads can post it
            // to the main executor.
            Runnable hideDialog = new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            };

            DepositService.ReportCallback callback = new DepositService.ReportCallback() {
                @Override
                public void onFailure(Exception e) {
                    // On failure the dialog is hidden, the error is logged, and its message is
                    // shown to the user.
                    AppExecutors.getInstance().mainExecutor().execute(hideDialog);
                    Log.w("RDCFramework", e.toString());
                    UiUtils.showMessageDialog(hostActivity, "", e.getMessage());
                }

                @Override
                public void onSuccess(JSONObject results) {
                    AppExecutors.getInstance().mainExecutor().execute(hideDialog);
                    try {
                        // A result without a "URL" key throws JSONException, which the catch below
                        // only prints.
                        String receiptURL = results.getString("URL");
                        DepositService.getInstance().downloadFile(receiptURL, new DepositService.FileCallback() {
                            @Override
                            public void onError(Exception e) {
                                UiUtils.showMessageDialog(hostActivity, "", e.getMessage());
                            }

                            @Override
                            public void onDownloaded(File downloadedFile) {
                                try {
                                    // The authority is the package name plus ".RDCFileProvider",
                                    // and it must match a FileProvider declared for the app, or
                                    // getUriForFile throws.
                                    String authority = String.format("%s.RDCFileProvider", getPackageName());
                                    Uri fileURI = FileProvider.getUriForFile(DepositHistoryActivity.this, authority, downloadedFile);
                                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                                    intent.setDataAndType(fileURI, "application/pdf");
                                    // The read-grant flag lets the receiving viewer open the
                                    // content URI without storage permission.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // If no installed app handles PDFs, a toast posted to the main
                                    // thread tells the user.
                                    AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(DepositHistoryActivity.this, getResources().getString(StringIds.no_pdf_viewer), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Failures here are only printed; the loading dialog has already been
                        // dismissed.
                        e.printStackTrace();
                    }
                }
            };

            DepositService.getInstance().downloadReceipt(depositItem.id, depositItem.status, callback);
        }

        /**
         * Reverses removeItem: it puts the deposit back, raises the shared count by one, and
         * notifies the RecyclerView.
         */
        void insertItem(int position, DepositHistoryItem depositItem) {
            items.add(position, depositItem);

            AppSettings settings = AppSettings.getInstance();
            int currentCount = settings.submittedDepositsLiveData.getValue();
            settings.submittedDepositsLiveData.postValue(currentCount + 1);

            updateEmptyState();

            // A size of 1 means the list was empty, so rows go from 0 to 2 (the deposit and the
            // footer) and a full refresh is used.
            if (items.size() == 1) {
                notifyDataSetChanged();
            } else {
                notifyItemInserted(position);
            }
        }

        /**
         * Removes a row right away and offers undo. The server-side delete is sent later, only if
         * undo was not tapped.
         */
        public void deleteWithUndo(RecyclerView.ViewHolder viewHolder, int position) {
            // A one-element array gives the anonymous listeners a mutable flag: the undo action
            // sets it and the delayed runnable reads it.
            boolean[] undo = {false};
            DepositHistoryItem itemToDelete = historyAdapter.items.get(position);
            // The deposit is captured before removal so undo can reinsert it and the delayed
            // confirm knows which one to delete. The snackbar lasts 4000 ms.
            Snackbar snackbar = Snackbar.make(viewHolder.itemView, hostActivity.getResources().getString(StringIds.deposit_deleted), 4000);
            snackbar.setAction(hostActivity.getResources().getString(StringIds.undo), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.track(Analytics.AnalyticsEvent.deleteUndoHistoryItem);
                    undo[0] = true;
                    // The deposit goes back at its original index, which holds because swipes are
                    // blocked while this snackbar shows.
                    HistoryAdapter.this.insertItem(position, itemToDelete);
                    recyclerView.scrollToPosition(position);
                }
            });

            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    // Clearing the flag on dismiss re-enables swipes on held rows.
                    HistoryAdapter.this.undoShowing = false;
                    super.onDismissed(transientBottomBar, event);
                }

                @Override
                public void onShown(Snackbar snackbar) {
                    HistoryAdapter.this.undoShowing = true;
                    super.onShown(snackbar);
                }
            });
            snackbar.show();

            Handler handler = new Handler(Looper.getMainLooper());
            // The account is read now, at swipe time, and passed to the later confirm.
            DepositAccount account = AppSettings.getInstance().getAccountLiveData().getValue();
            // The 4250 ms delay is longer than the 4000 ms snackbar, so an undo tap has set the
            // flag before it is checked. Refresh is re-enabled whether or not undo was used.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!undo[0]) {
                        historyViewModel.confirmDelete(account, itemToDelete, null);
                    }
                    refreshLayout.setEnabled(true);
                }
            }, 4250);
            // Pull-to-refresh stays off while the deletion exists only locally, so a reload cannot
            // bring back the row or mix with the pending confirm.
            refreshLayout.setEnabled(false); // disable refresh layout until delete
            // The row is removed after the snackbar is shown, using the position captured at swipe
            // time.
            removeItem(position);
        }

        /**
         * Replaces the adapter's list with a new emission from the view model.
         */
        void updateItems(List<DepositHistoryItem> toReplace) {
            // On the first emission there is nothing to diff against, so the list is taken
            // wholesale and fully refreshed.
            if (this.items == null) {
                this.items = toReplace;
                updateEmptyState();
                notifyDataSetChanged();
            } else {
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return HistoryAdapter.this.items.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return toReplace.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        DepositHistoryItem newHistoryItem = toReplace.get(newItemPosition);
                        DepositHistoryItem oldHistoryItem = HistoryAdapter.this.items.get(oldItemPosition);
                        // Two rows count as the same deposit when their ids compare equal.
                        return newHistoryItem.id == oldHistoryItem.id;
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        // Contents are also judged by id alone, so the diff reports inserts,
                        // removals and moves but no in-place changes.
                        return HistoryAdapter.this.items.get(oldItemPosition).id == toReplace.get(newItemPosition).id;
                    }
                });

                // The new list and row count are set before dispatching, so getItemCount matches
                // the new data while the updates are applied.
                this.items = toReplace;
                updateEmptyState();
                result.dispatchUpdatesTo(this);
            }
        }

        @Override
        public int getItemCount() {
            return this.itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // The last row is the footer. With an empty list, itemCount is 0 and this compares
            // against −1, which no valid position matches.
            if (position == itemCount - 1) {
                return this.viewTypeFooter;
            }
            String itemStatus = this.items.get(position).status;

            switch (itemStatus) {
                case "Accepted":
                    return this.viewTypeAccepted;

                case "Held for Review":
                    return this.viewTypeHeld;

                case "Deleted":
                    return this.viewTypeDeleted;

                default:
                    // Any other status gives −1, which onCreateViewHolder rejects by throwing.
                    return -1;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer holders are not HistoryViewHolder instances and are left unbound.
            if (holder instanceof HistoryViewHolder) {
                HistoryViewHolder historyHolder = (HistoryViewHolder) holder;

                try {
                    DepositHistoryItem deposit = this.items.get(position);
                    historyHolder.bind(deposit);

                    // Only held deposits get the long-press delete menu, matching the swipe rule
                    // in SwipeCallback.
                    if (deposit.status.equals("Held for Review")) {
                        historyHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                PopupMenu popupMenu = new PopupMenu(hostActivity, view);
                                MenuInflater menuInflater = popupMenu.getMenuInflater();
                                menuInflater.inflate(MenuIds.history_item_menu, popupMenu.getMenu());
                                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem menuItem) {
                                        // The holder's current position: rows above may have moved it since binding.
                                        deleteWithUndo(historyHolder, historyHolder.getBindingAdapterPosition());
                                        return false;
                                    }
                                });

                                popupMenu.show();
                                return true;
                            }
                        });
                    } else {
                        // Holders are recycled, so the listener is cleared in case this holder was
                        // last bound to a held row.
                        historyHolder.itemView.setOnLongClickListener(null);
                    }
                } catch (Exception e) {
                    // Binding errors are printed and the row keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // All three status types share one row layout; only the footer differs.
            switch (viewType) {
                case viewTypeAccepted:
                case viewTypeHeld:
                case viewTypeDeleted:
                    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.history_item, viewGroup, false);
                    return new HistoryViewHolder(itemView, new ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // A tap at position 0 while the list is empty is ignored instead of
                            // indexing into an empty list.
                            if (position == 0 && HistoryAdapter.this.items.size() == 0) {
                                return;
                            }
                            DepositHistoryItem item = HistoryAdapter.this.items.get(position);
                            openReceipt(item);
                        }
                    });
                // The footer row uses its own layout and a BitmapViewHolder.
                case viewTypeFooter:
                    itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.history_footer, viewGroup, false);
                    return new BitmapViewHolder(itemView);
                default:
                    // Reached for the −1 type that getItemViewType returns for an unrecognized
                    // status.
                    throw new IllegalArgumentException("unexpected viewType: " + viewType);
            }
        }
    }
}
