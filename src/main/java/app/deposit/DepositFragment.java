/*
 * Drives the main deposit screen: a fragment whose RecyclerView shows one deposit as a fixed
 * sequence of rows (header, account, member text, item strip, note, thumbnails, navigation and
 * footer), with fewer rows in single-item mode. Deposit, item-list and review-count LiveData
 * observers, set up in onCreate, update fragment fields and then refresh the adapter, the options
 * menu and the tooltips. The camera flow runs from showCamera through an optional runtime
 * permission request and back through onRequestPermissionsResult, then into an activity-result
 * launcher that later lifts the orientation lock. Registration is prompted at most once per
 * process through a static flag shared by onResume and a broadcast receiver. While the fragment is
 * resumed, a timer gently nudges the control for the next step. Submission checks the amount
 * limit, confirms in a dialog that can save a note, then starts the submit activity.
 */
package app.deposit;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.alvetec.rdcframework.activities.CameraActivity;
import com.alvetec.rdcframework.activities.DepositHistoryActivity;
import com.alvetec.rdcframework.activities.DepositSubmitActivity;
import com.alvetec.rdcframework.activities.ErrorActivity;
import com.alvetec.rdcframework.activities.RegistrationActivity;
import com.alvetec.rdcframework.views.DepositItemViewHolder;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.analytics.Analytics;
import app.analytics.Analytics.AnalyticsEvent;
import app.capture.ui.BadgeDrawable;
import app.capture.ui.BitmapViewHolder;
import app.capture.ui.ColoredTextViewHolder;
import app.capture.ui.DepositAccountViewHolder;
import app.capture.ui.NavHolder;
import app.capture.ui.StripHolder;
import app.capture.ui.ThemeColors;
import app.capture.ui.ThumbnailHolder;
import app.capture.ui.UiUtils;
import app.check.CheckViewModel;
import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositItem;
import app.deposit.data.DepositCheck;
import app.res.AppExecutors;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.tooltip.TooltipHelper;

/**
 * Main deposit fragment. Manages the deposit list, camera launch, registration prompt and deposit submission.
 */

public class DepositFragment extends Fragment implements HostFragment {
    
    /**
     * Shared by every instance in the process; it is only tested and set inside synchronized
     * (DepositFragment.class) blocks, so the receiver and onResume cannot both start registration.
     */
    private static boolean registrationPrompted;    // Avoid reprompt for same startup of a session
    /**
     * Kept static so it survives the permission round trip: showCamera records it before
     * requesting permission, and onRequestPermissionsResult reads it back for request code 100.
     */
    private static boolean autoCameraMode;          // Automatic mode used after Take Photos

    // Inner classes
    private class DepositAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // View types; the first four are also fixed positions
        private final int headerPosition = 0;
        private final int cardPosition = 1;
        private final int memberPosition = 2;
        private final int amountPosition = 3;
        private final int notePosition = 4;
        private final int itemsPosition = 5;
        private final int errorsPosition = 6;
        private final int footerPosition = 7;

        private final int selectionHeaderPosition = 0;
        private final int selectionCardPosition = 1;
        private final int selectionMemberPosition = 2;
        private final int selectionAmountPosition = 3;

        // Positions vary with compact mode
        private int reviewPosition = 4;
        /**
         * These three are rewritten on every getItemCount call; -1 marks a row that single-item
         * mode does not have, so no position can match it.
         */
        private int errorPosition = 5;
        private int submitPosition = 6;

        /**
         * Cached by getItemCount and read by getItemViewType to find the last (footer) row, so
         * getItemViewType depends on getItemCount having run first.
         */
        private int itemCount;
        /**
         * The deposit last passed to swapDeposit; NavHolder rows are bound from it.
         */
        private DepositItem currentDeposit;

        DepositAdapter(Context context) { }

        /**
         * Stores the new deposit and does a full refresh only when the change could alter what the
         * rows show: a null deposit, one that is not loaded yet, or a switch to a different member
         * id. A loaded deposit with the same id skips the refresh, which leaves updates to the
         * holders' own observers.
         */
        protected void swapDeposit(DepositItem deposit) {
            if (model.debugMode)
                Log.d("RDCFramework", String.format("DepositFragment: adapter.swapDeposit %s, deposit.member %s", (deposit == null) ? "null" : "not null", (deposit == null) ? "null" : (deposit.member == null) ? "deposit null" : deposit.member.name));

            // Notify change on deposit title to update nav arrows, but not on transition from fresh null deposit to new deposit
            long prevDepositId = (currentDeposit != null) ? currentDeposit.member.getId() : 0;
            // A null deposit counts as id 0, so going from null to a deposit whose member id is 0
            // is not seen as a switch.
            long nextDepositId = (deposit != null) ? deposit.member.getId(): 0;

            currentDeposit = deposit;

            // Example: previous id 7 and next id 9 refreshes; previous and next both 7 with a
            // loaded deposit does not.
            if (currentDeposit == null || !currentDeposit.isLoaded() || prevDepositId != nextDepositId) {
                notifyDataSetChanged();
            }

            // When deposit becomes complete ensure that the navigation holder is visible
            if (currentDeposit != null && currentDeposit.isComplete()) {
                // If the last visible row is at or above the navigation row, the list scrolls so
                // the navigation controls come into view once the deposit is complete.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() <= adapter.submitPosition) {
                    recyclerView.smoothScrollToPosition(adapter.submitPosition);
                }
            }
        }

        /**
         * Works out the row layout for the current mode on each call. Single-item mode: the
         * navigation row sits at 4 and the footer at 5, giving 6 rows. Otherwise review is 4,
         * error 5, submit 6 and the footer 7, giving 8 rows.
         */
        @Override
        public int getItemCount() {
            // Disable positions that are not used in compact mode
            if (model.singleItemMode) {
                reviewPosition = -1;
                errorPosition = -1;
                submitPosition = notePosition;
            }
            else {
                reviewPosition = notePosition;
                errorPosition = reviewPosition + 1;
                submitPosition = errorPosition + 1;
            }
            // The extra row after submitPosition is the footer, which getItemViewType finds as
            // itemCount - 1.
            itemCount = submitPosition + 2;

            return itemCount;
        }

        /**
         * Turns a position into a view type. Positions 0 to 3 use their own index. The variable
         * rows use the constants as they stand: the review row becomes notePosition, the error row
         * becomes itemsPosition and the submit row becomes errorsPosition. Any other position
         * throws.
         */
        @Override
        public int getItemViewType(int position) {
            // Checked first, so the footer wins even if it ever shared an index with another rule.
            if (position == itemCount - 1)
                return footerPosition;
            else if (position == headerPosition)
                return headerPosition;
            else if (position == cardPosition)
                return cardPosition;
            else if (position == memberPosition)
                return memberPosition;
            else if (position == amountPosition)
                return amountPosition;
            else if (position == reviewPosition)
                return notePosition;
            else if (position == errorPosition)
                return itemsPosition;
            else if (position == submitPosition)
                return errorsPosition;
            else
                throw new IllegalArgumentException("unexpected position: " + position);
        }

        /**
         * Only the account, strip and navigation holders are refreshed on bind; the text,
         * thumbnail and bitmap rows get their content when created or through LiveData observers.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof DepositAccountViewHolder) {
                ((DepositAccountViewHolder) holder).updateView();
            }

            if (holder instanceof StripHolder) {
                ((StripHolder) holder).refreshSelection();
            }

            if (holder instanceof NavHolder) {
                ((NavHolder) holder).applyState(currentDeposit);
            }
        }

        /**
         * Builds one holder per view type. The account, strip and navigation holders are also kept
         * in fragment fields so tooltips, animations and scrolling can reach them; if a type is
         * created again, the field points to the newest holder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            switch (viewType) {
                case headerPosition:
                    final View textView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.textItemLayout, parent, false);
                    final ColoredTextViewHolder textHolder1 = new ColoredTextViewHolder(textView);
                    // The header text is fixed when the holder is created and is not set again on
                    // bind.
                    textHolder1.textView.setText(getResources().getString(StringIds.headerTitle));
                    return textHolder1;

                case cardPosition:
                    final View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.accountItemLayout, parent, false);
                    // Passes the fragment as host, so the holder can call back into HostFragment
                    // methods such as showCamera or takePhotos.
                    accountHolder = new DepositAccountViewHolder(activity, DepositFragment.this, viewModel, itemView);

                    return accountHolder;

                case memberPosition:
                    final View memberView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.textItemLayout, parent, false);
                    final ColoredTextViewHolder memberHolder = new ColoredTextViewHolder(memberView);

                    // Single-item mode shows fixed summary text and does not observe the header
                    // text.
                    if (model.singleItemMode) {
                        memberHolder.textView.setText(getString(StringIds.compactSummary));
                        return memberHolder;
                    }

                    // Observe header text for as long as this view lasts; a recreated view makes new holders
                    viewModel.getHeaderText(activity).observe(getViewLifecycleOwner(), new Observer<String>() {
                        @Override
                        public void onChanged(String headerText) {
                            memberHolder.textView.setText(headerText);
                        }
                    });
                    return memberHolder;

                case amountPosition:
                    final View stripView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.stripLayout, parent, false);
                    // Kept for the timer animation and the error tooltip, which both read the
                    // selected item holder from it.
                    stripHolder = new StripHolder(activity, DepositFragment.this, viewModel, stripView);
                    return stripHolder;

                case notePosition:
                    final View noteView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.textItemLayout, parent, false);
                    final ColoredTextViewHolder noteHolder = new ColoredTextViewHolder(noteView);
                    // Cleared so a recycled or new holder does not show stale text before the
                    // first footer value comes in.
                    noteHolder.textView.setText("");   // Cleared until the footer text is observed

                    viewModel.getFooterText(activity).observe(getViewLifecycleOwner(), new Observer<String>() {
                        @Override
                        public void onChanged(String footerText) {
                            noteHolder.textView.setText(footerText);
                        }
                    });
                    return noteHolder;

                case itemsPosition:
                    final View thumbnailView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.thumbnailLayout, parent, false);
                    // Not kept in a field; nothing else in the fragment refers to the thumbnail
                    // row.
                    return new ThumbnailHolder(activity, DepositFragment.this, viewModel, thumbnailView);

                case errorsPosition:
                    final View navView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.navLayout, parent, false);
                    // Kept so showAddItemTooltip can anchor to its previous button and the
                    // animation can nudge its next button.
                    navHolder = new NavHolder(DepositFragment.this, viewModel, navView);
                    return navHolder;

                case footerPosition:
                    final View bitmapView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.bitmapLayout, parent, false);
                    // The last row, reached through the itemCount - 1 rule.
                    return new BitmapViewHolder(bitmapView);

                default:
                    // Only reached if getItemViewType returns a type that is not handled here.
                    throw new IllegalArgumentException("unexpected viewType: " + viewType);
            }
        }
    }

    // Instance state
    private FrameLayout rootView;
    /**
     * Set in onCreate from getActivity and used as the Context for intents, dialogs and receivers
     * for the rest of the fragment's life.
     */
    private AppCompatActivity activity;
    /**
     * The process-wide settings singleton; initialized in onCreate before any observer or menu
     * reads it.
     */
    private AppSettings model;
    private ThemeColors themeColors;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lasts through view recreation
     * but not past the fragment.
     */
    private CheckViewModel viewModel;
    private DepositAdapter adapter;

    private RecyclerView recyclerView;
    /**
     * Null until the adapter creates the account row; the animation timer checks for null before
     * using it.
     */
    private DepositAccountViewHolder accountHolder;
    /**
     * The latest deposit from the view model, set by the deposit observer; submitDeposit and the
     * animation timer read it.
     */
    private DepositItem deposit;
    private StripHolder stripHolder;
    private NavHolder navHolder;
    TooltipHelper tooltip;
    /**
     * The item list from the previous observer call; each new list is compared with it to spot
     * added items and changed keys, and it is replaced at the end of each non-null update.
     */
    private List<DepositCheck> depositItems;
    /**
     * Created in onResume only when animations are on, then cancelled and cleared in onPause, so
     * at most one timer runs while the fragment is resumed.
     */
    private Timer animationTimer;

    // Begin registration when we receive query results the first time 
    private final BroadcastReceiver regQueryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in onCreateView and unregistered in onDestroyView, so it only fires while
            // a view exists.
            if (model.debugMode)
                Log.d("RDCFramework", String.format("DepositFragment: mBroadcastReceiverDepositRegQuery regStatus %s", model.registrationStatus.toString()));
            // Hands the work to the main executor because the menu, the adapter and starting an
            // activity must run on the UI thread.
            AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    activity.invalidateOptionsMenu();
                    adapter.notifyDataSetChanged();

                    // Locks on the class object, as onResume does, because the flag is static and
                    // shared by every instance.
                    synchronized (DepositFragment.class) {
                        // Prompts only when resumed; when it is not, the same check in onResume
                        // prompts once the fragment comes back to the front.
                        if (isResumed() && model.registrationStatus == AppSettings.RegistrationStatus.UNREGISTERED && !registrationPrompted) {
                            registrationPrompted = true;
                            startRegistration();
                        }
                    }
                }
            });
        }
    };

    /**
     * Both launchers are registered in onCreate, because activity-result launchers have to be
     * registered before the fragment is started.
     */
    protected ActivityResultLauncher<Intent> cameraResultLauncher;
    protected ActivityResultLauncher<Intent> submitResultLauncher;

    /**
     * Activate the check capture camera using the specified face
     */
    @Override
    public void showCamera(boolean isFront, boolean autoMode) {
        // Opens the camera for one side of the selected item. Calls that can't go ahead stop early
        // and show a snackbar: no camera on the device, or a back photo asked for before the front
        // exists. Without camera permission it asks for it and stops; the permission callback
        // calls back in.
        if (model.debugMode)
            Log.d("RDCFramework", String.format("DepositFragment: showCamera %s autoMode=%s", (isFront) ? "FRONT" : "BACK", autoMode ? "YES" : "NO"));

        try {
            PackageManager packageManager = activity.getPackageManager();
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                Snackbar.make(rootView, activity.getResources().getString(StringIds.cameraUnavailable), Snackbar.LENGTH_INDEFINITE).show();
                return;
            }

            // The item whose images are checked; the camera intent gets its index through the
            // selectedItemIndex extra.
            DepositCheck item = viewModel.getCurrentItem();

            // Ensure that front is available first
            if (!isFront && !item.hasFrontImage()) {
                Snackbar.make(rootView, activity.getResources().getString(StringIds.frontRequired), Snackbar.LENGTH_LONG).show();
                return;
            }

            // Recorded before any permission prompt, so that onRequestPermissionsResult relaunches
            // the front camera in the mode requested here.
            autoCameraMode = autoMode;
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 means front and 101 means back; onRequestPermissionsResult maps
                // these codes back to the camera side.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, isFront ? 100 : 101);
            } else {
                // The screen orientation is locked before the camera opens; the camera result
                // callback lifts the lock after a delay.
                UiUtils.lockCurrentOrientation(activity);

                Intent cameraIntent = new Intent(activity, CameraActivity.class);
                cameraIntent.putExtra("com.alvetec.deposit.isFront", isFront);
                cameraIntent.putExtra("com.alvetec.deposit.autoMode", autoMode);
                // Unboxes the Integer held by the selected-index LiveData into the extra.
                cameraIntent.putExtra("com.alvetec.deposit.selectedItemIndex", viewModel.getSelectedIndex().getValue());

                // Its result comes back to the callback registered in onCreate, which restores the
                // manifest orientation.
                cameraResultLauncher.launch(cameraIntent);
            }

        } catch (Exception ex) {
            // Any failure while opening the camera, including from the launch itself, ends here.
            ex.printStackTrace();
            // The camera did not open: the orientation lock is lifted and the user is told.
            UiUtils.applyManifestOrientation(activity);
            Snackbar.make(rootView, activity.getResources().getString(StringIds.cameraUnavailable), Snackbar.LENGTH_LONG).show();
        }
    }

    // Take front and back photos in sequence
    @Override
    public void takePhotos() {
        if (model.debugMode)
            Log.d("RDCFramework", "DepositFragment: takePhotos");
        
        // Starts with the front in auto mode; because autoCameraMode is set, a permission prompt
        // along the way still comes back to the front camera in auto mode.
        showCamera(true, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the adapter, the view model, the observers and both result launchers before any
        // view exists. The observers use the fragment as lifecycle owner, so they last through
        // view recreation.
        super.onCreate(savedInstanceState);

        // Initialize settings with the host activity
        AppSettings.initialize(activity = (AppCompatActivity) getActivity());
        // Read only after initialize has run with the host activity on the line above.
        model = AppSettings.getInstance();

        themeColors = ThemeColors.getInstance();
        
        // Created once per fragment and reused by every view made in onCreateView.
        adapter = new DepositAdapter(activity);

        // Init view-model
        viewModel = new ViewModelProvider(this).get(CheckViewModel.class);

        // Each deposit change resets dirty state for a new deposit, clears the account when the
        // deposit is gone, stores the deposit, then refreshes the menu and the adapter in that
        // order.
        viewModel.getDepositLiveData().observe(DepositFragment.this, new Observer<DepositItem>() {
            @Override
            public void onChanged(DepositItem newDeposit) {
                if (model.debugMode)
                    Log.d("RDCFramework", String.format("DepositFragment: model.deposit.observe onChanged deposit=%s member=%s depositId=%d items=%d", newDeposit == null ? "NULL" : newDeposit.toString(), newDeposit == null ? "" : newDeposit.member.name, newDeposit == null ? 0 : newDeposit.member.getId(), (newDeposit == null ? 0 : newDeposit.items.size())));

                // Sync account selection state
                DepositAccount account = model.getAccountLiveData().getValue();

                // At deposit startup, set dirty state false with default deposit
                if (newDeposit != null && newDeposit.getDepositId() == 0)
                    newDeposit.setDirty(false);
                
                // Reset to no account at deposit startup
                if (account != null && newDeposit == null) {
                    // With no deposit, the account selection and selected item index are reset, so
                    // a later deposit starts from the first item with no account.
                    model.clearAccount();
                    viewModel.setSelectedIndex(0);
                }

                // Stored before swapDeposit so the menu and the animation timer see the same
                // deposit the adapter shows.
                deposit = newDeposit;

                // Refresh options menu
                activity.invalidateOptionsMenu();

                // swapDeposit decides on its own whether to refresh the whole list.
                adapter.swapDeposit(newDeposit);
            }
        });

        // Track deposit item list changes
        viewModel.getDepositItemsLiveData().observe(DepositFragment.this, new Observer<List<DepositCheck>>() {
            // Compares the new list with depositItems, the one from the last call, to choose what
            // to do: a new first item id means a different list, so it is only stored; growth past
            // one item selects and photographs the new item; and single-item or selected-item
            // states may show tooltips.
            @Override
            public void onChanged(List<DepositCheck> items) {
                if (model.debugMode)
                    Log.d("RDCFramework", String.format("DepositFragment: mViewModel.getDepositItems().observe onChanged #items %d -> %d", (depositItems == null) ? 0 : depositItems.size(), (items == null) ? 0 : items.size()));

                // A null list is ignored and leaves depositItems unchanged.
                if (items == null)
                    return;

                // A different list (first item changed): just store it
                if (depositItems != null && depositItems.size() > 0 && items.size() > 0 && !depositItems.get(0).getItemId().equals(items.get(0).getItemId())) {
                    // Returning early skips selection and tooltips, so switching lists does not
                    // set off the camera.
                    depositItems = items;
                    return;
                }

                // Item added: select it and take its photos
                if (items.size() > 1 && depositItems != null && items.size() > depositItems.size()) {
                    // Example: going from 1 to 2 items selects index 1 and opens the front camera
                    // in auto mode.
                    viewModel.setSelectedIndex(items.size() - 1);
                    takePhotos();
                }

                // Show the add item tooltip if a single item is complete and error free
                if (depositItems != null && items.size() == 1 && depositItems.size() == 1) {
                    DepositCheck newDepositItem = items.get(0);
                    DepositCheck oldDepositItem = depositItems.get(0);

                    // Shown only when the one item changed key, has both images and no errors, and
                    // the tooltip has not been turned off; comparing keys stops the same item from
                    // showing it again.
                    if (!newDepositItem.hasErrors() && newDepositItem.hasFrontImage() && newDepositItem.hasBackImage() && !newDepositItem.getItemKey().equals(oldDepositItem.getItemKey()) && TooltipHelper.shouldShow(activity, "settings.deposit.showAddItemTooltip"))
                        showAddItemTooltip();
                }

                // Show the error details tooltip if the selected item has errors or warnings
                if (stripHolder != null) {
                    // The bounds check below protects against a selected index left over from a
                    // longer list.
                    int itemIndex = viewModel.getSelectedIndex().getValue();

                    if (itemIndex < items.size()) {
                        DepositCheck depositItem = items.get(itemIndex);
                        // Only items that already have a back image count, so an item that only
                        // has a front photo does not show the error tooltip.
                        if (depositItem != null && depositItem.hasBackImage() && (depositItem.hasErrors() || depositItem.hasWarnings()))
                            showErrorDetailsTooltip();
                    }
                }

                // Stored last so every check above compares with the previous list.
                depositItems = items;
            }
        });

        // Refresh the review menu badge when the held-for-review count changes
        model.submittedDepositsLiveData.observe(DepositFragment.this, new Observer<Integer>() {
            // Invalidating the menu makes onCreateOptionsMenu run again, which redraws the badge
            // with the new count.
            @Override
            public void onChanged(Integer heldForReviewDepositCountNew) {
                if (model.debugMode)
                    Log.d("RDCFramework", String.format("DepositFragment: mModel.heldForReviewDepositCount.observe onChanged -> %d", heldForReviewDepositCountNew));
                activity.invalidateOptionsMenu();
            }
        });

        // The 3000 ms delay keeps the orientation locked while control comes back from the camera
        // activity; posting to rootView ties the delayed call to the current view.
        cameraResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Restore manifest orientation after a delay
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UiUtils.applyManifestOrientation(activity);
                    }
                }, 3000);
            }
        });

        submitResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A full refresh after submission lets every row show the state the submit
                // activity left behind.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the menu from registration status. Registered users get the review item with a badge
     * of the held-for-review count, and the registration item if it is missing. Other users have
     * the review item removed. Item ids 1101 and 1102 match the cases in onOptionsItemSelected.
     */
    @SuppressLint("AlwaysShowAction")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Raised after each item is added, so the review item gets order 1 and the registration
        // item the next order.
        int menuOrder = 1;
        // Review menu item for registered users
        if (model.registrationStatus == AppSettings.RegistrationStatus.REGISTERED) {
            // Unboxed straight from the LiveData value, which has to be set before a registered
            // user's menu is built.
            int depositHeldForReviewCount = model.submittedDepositsLiveData.getValue();

            // Review menu item with custom action layout containing badge icon
            MenuItem reviewMenuItem;

            reviewMenuItem = menu.add(Menu.NONE, 1101, menuOrder++, "Deposit Review");
            reviewMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

            // A custom action view replaces the default icon so the badge can be drawn over it.
            reviewMenuItem.setActionView(LayoutIds.reviewActionView);
            final View reviewMenuView = reviewMenuItem.getActionView();

            // Badge icon view
            final ImageView reviewMenuIcon = reviewMenuView.findViewById(ViewIds.reviewIconView);
            reviewMenuIcon.setContentDescription(getResources().getString(StringIds.reviewDescription));

            // Create badge icon with custom selected color or toolbar text color
            Bitmap badgeIcon = themeColors.hasCustomColors() ?
                    UiUtils.drawableToBitmap(activity, DrawableIds.reviewIcon, themeColors.getSelectedColor(activity))
                    : UiUtils.drawableToBitmap(activity, DrawableIds.reviewIcon, themeColors.getToolbarTextColor(activity));
            // The count is drawn into the drawable when it is created; a new count needs the menu
            // to be rebuilt.
            BadgeDrawable badgeIconDrawable = new BadgeDrawable(activity, activity.getResources(), badgeIcon, depositHeldForReviewCount);

            reviewMenuIcon.setImageDrawable(badgeIconDrawable);

            // Click handler on the action view
            reviewMenuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on a custom action view do not reach onOptionsItemSelected, so this
                    // listener opens the history itself.
                    openDepositHistory();
                }
            });
        }
        else {
            // Removing an item that does not exist does nothing, so this works even when the
            // review item was never added.
            menu.removeItem(1101);
        }

        // Registration menu item for registered users
        if (model.registrationStatus == AppSettings.RegistrationStatus.REGISTERED) {
            // Guarded by findItem so a repeat call does not add a second registration item.
            if (menu.findItem(1102) == null) {
                MenuItem registrationMenuItem = menu.add(Menu.NONE, 1102, menuOrder++, getResources().getString(StringIds.registerLabel));
                registrationMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the list layout, registers the registration-query receiver and attaches the
        // shared adapter. The receiver registered here is unregistered in onDestroyView, so the
        // two calls come in pairs for each view.
        rootView = (FrameLayout) inflater.inflate(LayoutIds.fragmentLayout, container, false);

        // Begin registration when we receive query results the first time
        IntentFilter regQueryFilter = new IntentFilter("com.alvetec.deposit.RegQueryComplete");
        activity.registerReceiver(regQueryReceiver, regQueryFilter);

        // Set up recycler view, adapter and layout
        recyclerView = rootView.findViewById(ViewIds.depositList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Dismisses whichever tooltip was built last; an earlier one left in the field has already
        // been replaced.
        if (tooltip != null)
            tooltip.dismiss();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; the receiver must not outlive the view it
        // refreshes.
        activity.unregisterReceiver(regQueryReceiver);

        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids 1101 and 1102 are the ones given to the menu items in onCreateOptionsMenu; anything
        // else goes to the superclass.
        switch (item.getItemId()) {
            case 1101:
                openDepositHistory();
                return true;
            case 1102:
                startRegistration();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Cancelling stops future timer runs; runs already posted to the main executor may still
        // finish.
        if (animationTimer != null)
            animationTimer.cancel();
        animationTimer = null;

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Expects exactly one result because each request asks only for camera permission;
        // anything else, including an empty array, counts as denied.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The front request replays the saved auto mode; the back request always goes in
            // manual mode.
            if (requestCode == 100)
                showCamera(true, autoCameraMode);
            else if (requestCode == 101)
                showCamera(false, false);
        } else {
            // Permission denied by user, or system
            final Snackbar snackbar = Snackbar.make(rootView, activity.getString(StringIds.permissionDenied), Snackbar.LENGTH_LONG);
            snackbar.setAction(activity.getResources().getString(StringIds.dismissLabel), new View.OnClickListener() {
                @Override
                public void onClick(View v) { snackbar.dismiss(); }
            });
            snackbar.show();
        }
    }

    @Override
    public void onResume() {
        // Compute pulsing for take photos if needed
        if (themeColors.showAnimations) {
            // Fires at once and then every 10 seconds; each run finds the control for the next
            // step and gives it a short bounce.
            animationTimer = new Timer();
            animationTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // The timer thread can't touch views, so each run is posted to the main
                    // executor.
                    AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            View animationView = null;

                            // With no deposit, the hint goes to the account spinner so an account
                            // gets picked first.
                            if (deposit == null) {
                                if (accountHolder != null)
                                    animationView = accountHolder.getSpinner();
                            } else {
                                // Hint at the next step: take photos, back photo, enter amount or submit
                                DepositCheck selectedItem = viewModel.getCurrentItem();
                                // Without a selected item holder nothing is animated on this run.
                                DepositItemViewHolder selectedHolder = (stripHolder == null) ? null : stripHolder.getSelectedHolder();
                                if (selectedHolder == null)
                                    return;

                                // Steps are checked in order: no photos, then front only, then
                                // both photos with amount 0, then a complete deposit. A control
                                // that is disabled is skipped and the next rule is tried.
                                if (!selectedItem.hasFrontImage() && !selectedItem.hasBackImage() && selectedHolder.takePhotosButton.isEnabled())
                                    animationView = selectedHolder.takePhotosButton;
                                else if (selectedItem.hasFrontImage() && !selectedItem.hasBackImage() && selectedHolder.backCameraButton.isEnabled())
                                    animationView = selectedHolder.backCameraButton;
                                else if (selectedItem.hasFrontImage() && selectedItem.hasBackImage() && selectedItem.getAmount() == 0 && selectedHolder.amountEdit.isEnabled())
                                    animationView = selectedHolder.amountEdit;
                                else if (deposit.isComplete() && navHolder != null)
                                    animationView = navHolder.nextButton;
                            }
                            // Moves the view up and down by less each time, from 5 down to 1.25
                            // pixels and back to rest, over 600 ms.
                            if (animationView != null)
                                ObjectAnimator.ofFloat(animationView, "translationY", -5, 5, -2.5f, 2.5f, -1.25f, 1.25f, 0).setDuration(600).start();
                        }
                    });
                }
            }, 0, 10 * 1000);
        }

        // Launch registration only once per process and only if unregistered
        synchronized (DepositFragment.class) {
            // Same check-and-set as in the broadcast receiver, so the first place to see an
            // unregistered status prompts and the other does not.
            if (model.registrationStatus == AppSettings.RegistrationStatus.UNREGISTERED && !registrationPrompted) {
                registrationPrompted = true;
                startRegistration();
            }
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        PackageManager packageManager = activity.getPackageManager();

        // Checks again each time the fragment starts; the indefinite snackbar stays until
        // dismissed.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Snackbar.make(rootView, activity.getResources().getString(StringIds.cameraUnavailable), Snackbar.LENGTH_INDEFINITE).show();
        }
    }

    @Override
    public void showItemErrors() {
        Analytics.track(AnalyticsEvent.viewItemErrors);
        Intent itemErrorsIntent = new Intent(activity, ErrorActivity.class);
        // The error screen is told which item to show through the selected index.
        itemErrorsIntent.putExtra("com.alvetec.deposit.selectedItemIndex", viewModel.getSelectedIndex().getValue());
        startActivity(itemErrorsIntent);
    }

    @Override
    public void submitDeposit() {
        // Copies the fragment's deposit into a final local so the dialog's click handler submits
        // the deposit shown in the dialog, even if the field changes before the user taps.
        final DepositAccount account = model.getAccountLiveData().getValue();
        final DepositItem deposit = this.deposit;

        if (deposit == null || account == null)
            return;

        // Block submit when over the amount limit and over-limit deposits are not allowed
        if (!model.allowDepositsOverLimit && deposit.getAmount() > model.depositLimit) {
            // Example: with a limit of 2500 and over-limit deposits not allowed, a deposit of 3000
            // shows the limit dialog and does not submit.
            showAmountLimitDialog();
            return;
        }

        Analytics.track(AnalyticsEvent.submitDeposit);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // Inflated either way, but only added to the dialog when memos are enabled; the submit
        // handler reads the note only in that case.
        final View dialogView = LayoutInflater.from(activity).inflate(LayoutIds.submitDialogLayout, null);

        if (model.memoEnabled)
            alertDialogBuilder.setView(dialogView);

        // The message shows the account title, or the raw account when there is no title, with the
        // deposit name and the formatted amount; Locale.US formats the string only, while the
        // amount is formatted by the theme's currency format.
        alertDialogBuilder.setTitle(getResources().getString(StringIds.submitTitle))
                .setMessage(Html.fromHtml(String.format(Locale.US, getResources().getString(StringIds.submitMessage), account.accountTitle == null ? account.account : account.accountTitle, deposit.getDisplayName(), themeColors.currencyFormat.format(deposit.getAmount())))).setCancelable(false)
                .setPositiveButton(getResources().getString(StringIds.submitLabel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Save the note before submitting
                        if (model.memoEnabled) {
                            // The note is saved with the deposit before the submit activity
                            // starts, so the submission picks up the saved note.
                            final AppCompatEditText editText = dialogView.findViewById(ViewIds.noteInput);
                            deposit.member.setNote(editText.getText().toString());
                            model.saveDeposit(deposit);
                        }

                        Intent intent = new Intent(activity, DepositSubmitActivity.class);
                        // When the submit activity finishes, the launcher's callback refreshes the
                        // list.
                        submitResultLauncher.launch(intent);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getResources().getString(StringIds.cancelLabel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Analytics.track(AnalyticsEvent.submitDepositCancel);
                        dialog.cancel();
                    }
                });

        alertDialogBuilder.create().show();
    }   // submitDeposit

    private void showAddItemTooltip() {
        // Scrolls to the navigation row first so the anchor button is on screen, then waits 700 ms
        // for the scroll before building the tooltip.
        if (navHolder != null && navHolder.prevButton != null && !TooltipHelper.isShowing()) {
            recyclerView.smoothScrollToPosition(adapter.submitPosition);

            navHolder.prevButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The fragment may have been detached during the delay; both the showing
                        // state and the preference are checked again at that point.
                        if (isAdded()) {
                            SharedPreferences preferences = activity.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE);
                            if (!TooltipHelper.isShowing() && preferences.getBoolean("settings.deposit.showAddItemTooltip", true)) {
                                // The preference key passed here is the one read above, so the
                                // tooltip builder can turn off this hint.
                                tooltip = new TooltipHelper.TooltipBuilder(activity)
                                        .setPreferenceKey("settings.deposit.showAddItemTooltip")
                                        .setIcon(DrawableIds.addItemIcon)
                                        .setText(getString(StringIds.addItemHint))
                                        .setWidthRatio(0.4f)
                                        .setAnchor(navHolder.prevButton)
                                        .build();
                            }
                        }
                    } catch (Exception ex) {
                        // Tooltip is optional; ignore failures
                    }
                }
            }, 700);
        }
    }

    private void openDepositHistory() {
        Analytics.track(AnalyticsEvent.viewHistory);
        Intent historyIntent = new Intent(activity, DepositHistoryActivity.class);
        startActivity(historyIntent);
    }

    private void showAmountLimitDialog() {
        // Has only a dismiss button; submitDeposit has already returned, so closing it leaves the
        // deposit unsubmitted.
        AlertDialog.Builder amountLimitDialogBuilder = new AlertDialog.Builder(activity);

        amountLimitDialogBuilder.setTitle(getResources().getString(StringIds.amountLimitTitle))
                .setIcon(UiUtils.tintDrawable(activity, DrawableIds.alertIcon, themeColors.getPrimaryTextColor(activity)))
                .setMessage(getResources().getString(StringIds.amountLimitMessage)).setCancelable(false)
                .setPositiveButton(getResources().getString(StringIds.dismissLabel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        amountLimitDialogBuilder.show();
    }

    private void showErrorDetailsTooltip() {
        // Same delayed pattern as the add-item tooltip, anchored to the selected item's error
        // icon.
        if (stripHolder != null && !TooltipHelper.isShowing()) {
            final DepositItemViewHolder selectedHolder = stripHolder.getSelectedHolder();

            if (selectedHolder == null)
                return;

            selectedHolder.errorIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isAdded()) {
                            SharedPreferences preferences = activity.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE);
                            if (!TooltipHelper.isShowing() && preferences.getBoolean("settings.deposit.showErrorDetailsTooltip", true)) {
                                // The anchor is looked up again when the tooltip is built, so the
                                // tooltip goes on the item selected after the delay.
                                tooltip = new TooltipHelper.TooltipBuilder(activity)
                                        .setPreferenceKey("settings.deposit.showErrorDetailsTooltip")
                                        .setIcon(DrawableIds.alertIcon)
                                        .setText(getResources().getString(StringIds.errorDetailsHint))
                                        .setWidthRatio(0.9f)
                                        .setAnchor(stripHolder.getSelectedHolder().errorIcon)
                                        .build();
                            }
                        }
                    } catch (Exception ex) {
                        // Tooltip is optional; ignore failures
                    }
                }
            }, 700);
        }
    }

    private void startRegistration() {
        // Opens registration only for an account that exists and is valid; otherwise a toast says
        // registration is unavailable. The once-per-process flag has already been set by the
        // callers, so a failed attempt does not prompt again automatically.
        DepositAccount account = model.getAccountLiveData().getValue();
        // Guard against invalid account data
        if (account != null && account.isValid()) {
            Analytics.track(AnalyticsEvent.viewTerms);
            Intent intent = new Intent(activity, RegistrationActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(activity, getResources().getString(StringIds.registrationUnavailable), Toast.LENGTH_LONG).show();
        }
    }
}
