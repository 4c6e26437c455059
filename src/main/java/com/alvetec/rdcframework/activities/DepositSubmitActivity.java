/*
 * Shows the progress and outcome of submitting one deposit. onCreate builds the list and waits for
 * the shared view model to deliver a deposit item, then hands it once to the deposit service. The
 * service's callback records the outcome in the fields submitting, submitted, status, depositId,
 * statusNote and errorMessage, which the list adapter and the options menu read each time they
 * rebuild. On each callback the fields are set first, then a runnable on the main executor
 * retitles the screen, recounts and redraws the rows and rebuilds the menu. The activity result
 * stays canceled unless the settings report a nonzero submitted deposit id.
 */
package com.alvetec.rdcframework.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import app.capture.ui.BitmapViewHolder;
import app.capture.ui.ButtonViewHolder;
import app.capture.ui.ItemClickListener;
import app.capture.ui.TextViewHolder;
import app.capture.ui.ThemeColors;
import app.capture.ui.UiUtils;
import app.check.CheckViewModel;
import app.deposit.data.AppSettings;
import app.deposit.data.DepositItem;
import app.registration.DepositService;
import app.res.AppExecutors;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

/**
 * Activity which presents an animation showing while deposits are being submitted.
 */
public class DepositSubmitActivity extends androidx.appcompat.app.AppCompatActivity
{
    // The parent activity.
    private DepositSubmitActivity host;

    // The adapter associated with the recyclerview.
    private SubmitAdapter adapter;

    // The application's singleton settings data.
    private AppSettings settings;

    // The deposit being sent in.
    private DepositItem depositItem;

    // Used for a submitted deposit.
    private String status = null;
    /**
     * Zero means no deposit id has been taken from the settings; it is copied only when the
     * settings hold a nonzero id.
     */
    private long depositId = 0L;
    private String statusNote = null;

    // Used for failed deposit.
    private String errorMessage = null;

    // Booleans for state tracking
    private boolean submitting;
    /**
     * Stays false on failure and on a success whose settings id is zero; the adapter then draws
     * the warning layout.
     */
    private boolean submitted;

    @Override
    public void onBackPressed()
    {
        // Back is ignored while the submission is in flight, so the screen cannot be left before a
        // callback sets submitting to false.
        if ( submitting )
            return;
        //Then we can really go back
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Initialize.
        host = this;
        // Settings must be initialized before getInstance is read, because onSuccess later pulls
        // the submitted id, status and note from this instance.
        AppSettings.initialize(this);
        settings = AppSettings.getInstance();

        // Set the theme for this activity.
        int theme = ThemeColors.getInstance().theme;
        // A theme of zero or less keeps the current theme; setTheme is called before
        // setContentView so it applies to the inflated views.
        if ( theme > 0 )
            setTheme(theme);

        // Start tracking the submit process (start animation)
        submitting = true;
        // Both flags are set before the adapter is built below, since refreshItemCount reads
        // submitting in the adapter's constructor to choose two rows.
        submitted = false;

        // Default result; replaced with 1 once a deposit has been submitted.
        setResult(Activity.RESULT_CANCELED);

        setContentView(LayoutIds.activity_deposit_submit);
        Toolbar toolbar = (Toolbar)findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
		// Enable "Up" navigation if supported
		if ( getSupportActionBar() != null )
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        UiUtils.applyToolbarTheme(this, toolbar);

        // Set the activity title
        host.setTitle(getResources().getString(StringIds.submitting));

        //Initialize the recycler view
        RelativeLayout layout = (RelativeLayout) findViewById(ViewIds.submit_layout);
        RecyclerView rvReview = (RecyclerView) this.findViewById(ViewIds.submit_list);
        rvReview.setLayoutManager(new LinearLayoutManager(host));
        // Built while submitting is true, so the list starts with the progress status row and the
        // bitmap row.
        adapter = new SubmitAdapter(host);
        rvReview.setAdapter(adapter);

        // Initialize the ViewModel
        final CheckViewModel viewModel = new ViewModelProvider(this).get(CheckViewModel.class);

        // Watch for NEW item, initiate submission
        viewModel.getDepositLiveData().observe(this, new Observer<DepositItem>()
        {
            @Override
            public void onChanged(DepositItem _depositItem)
            {
                // A null value is skipped and the observer stays registered, so the first non-null
                // deposit item is the one submitted.
                if (_depositItem != null)
                {
                    // To avoid duplicate submissions happening by accident, stop observing this immediately:
                    viewModel.getDepositLiveData().removeObserver(this);

                    // Save the deposit item.
                    depositItem = _depositItem;

                    // Ask the deposit service to submit the deposit; the submit listener is notified of the result.
                    DepositService.getInstance().submit(depositItem, submitListener);
                }
            }
        });
    }

    /**
     * The submit listener will be called with the result of the deposit submission.
     */
    private final DepositService.RegistrationCallback submitListener = new DepositService.RegistrationCallback()
    {
        // Runs when the service reports success; whether the deposit counts as submitted is
        // decided by the id in the settings, not by this call alone.
        @Override
        public void onSuccess()
        {
            // Turn off the progress indicator.
            submitting = false;

            // Save data if deposit was successful.
            if ( settings.submittedDepositId != 0L )
            {
                // Keep the submission details found in the settings for display.
                submitted = true;
                // Example: an id of 0 skips this block, so the screen shows the warning title and
                // the error icon even though onSuccess ran.
                depositId = settings.submittedDepositId;
                status = settings.submittedStatus;
                statusNote = settings.submittedStatusNote;
            }

            // Update the app through the executor.
            AppExecutors.getInstance().mainExecutor().execute(new Runnable()
            {
                @Override
                public void run()
                {
                    // Update the UI.
                    if ( submitted )
                    {
                        // Hand the submitted deposit to the settings and set the activity result to RESULT_FIRST_USER.
                        host.setTitle(getResources().getString(StringIds.submitted));
                        // RESULT_FIRST_USER is set only on this path; every other outcome keeps the
                        // RESULT_CANCELED from onCreate.
                        settings.saveSubmittedDeposit(depositItem);
                        setResult(RESULT_FIRST_USER);
                    }
                    else
                        host.setTitle(getResources().getString(StringIds.warning));

                    // The count must be refreshed before notifyDataSetChanged, or the list would
                    // keep its two-row size and the text and button rows would never appear.
                    adapter.refreshItemCount();
                    adapter.notifyDataSetChanged();
                    // Rebuilds the options menu so onCreateOptionsMenu, now seeing submitting
                    // false, adds the close item.
                    host.invalidateOptionsMenu();
                }
            });
        }
        // The exception message becomes the single bullet in the text row; a null message leaves
        // that row empty.
        @Override
        public void onFailure(Exception e)
        {
            // Turn off the progress indicator.
            submitting = false;

            // Save data if the deposit failed.
            errorMessage = e.getMessage();

            // Update the app through the executor.
            AppExecutors.getInstance().mainExecutor().execute(new Runnable()
            {
                @Override
                public void run()
                {
                    // Update the UI.
                    host.setTitle(host.getResources().getString(StringIds.warning));
                    // Same row refresh as the success path: four rows replace the two progress
                    // rows.
                    adapter.refreshItemCount();
                    adapter.notifyDataSetChanged();
                    host.invalidateOptionsMenu();
                }
            });
        }
    };

    /**
     * A recycler view holder. Shows a progress bar or a status icon, together with a status title.
     */
    private static class StatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final ProgressBar progressBar;
        public final ImageView iconView;
        public final TextView statusText;

        /**
         * Null for every holder this adapter creates, so onClick does nothing here.
         */
        final ItemClickListener listener;

        public StatusViewHolder(View view, ItemClickListener listener)
        {
            super(view);
            progressBar = view.findViewById(ViewIds.progress_bar);
            iconView = view.findViewById(ViewIds.status_icon);
            statusText = view.findViewById(ViewIds.status_text);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            if (listener != null)
            {
                // getAdapterPosition gives the holder's current position in the adapter.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * The list adapter used to show a progress indicator or the results of the operation.
     */
    private class SubmitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * Row view types; onCreateViewHolder maps each one to a layout and holder class.
         */
        private final int typeStatus = 0;
        private final int typeText = 1;
        private final int typeButton = 2;
        private final int typeBitmap = 3;

        /**
         * Two rows while submitting, four afterwards; set only by refreshItemCount.
         */
        private int itemCount = 0;

        SubmitAdapter(Context context)
        {
            refreshItemCount();
        }

        void refreshItemCount()
        {
            // Example: during submission the rows are status and bitmap; after a result they are
            // status, text, button and bitmap.
            if ( submitting )
                itemCount = 2;
            else
                itemCount = 4;
        }

        @Override
        public int getItemCount()
        {
            return itemCount;
        }

        /**
         * The last-row check runs first, so with two rows position 1 is the bitmap row, not the
         * text row. With four rows, positions 0 to 2 map through the switch and position 3 is the
         * bitmap.
         */
        @Override
        public int getItemViewType(int i)
        {
            // The last row is always the bitmap row.
            if ( i == itemCount - 1 )
                return typeBitmap;

            switch ( i )
            {
                case 0: return typeStatus;
                case 1: return typeText;
                case 2: return typeButton;
                // Unreachable for the counts set by refreshItemCount; onCreateViewHolder would
                // throw on it.
                default: return -1;
            }
        }

        /**
         * Binding depends only on the holder class and the shared fields, not on position; the
         * bitmap row receives no binding here.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            if (holder instanceof StatusViewHolder)
            {
                StatusViewHolder statusViewHolder = (StatusViewHolder)holder;

                // While submitting, the progress bar is shown and the icon is hidden but keeps its
                // space, so the row does not change height when they swap.
                if ( submitting )
                {
                    statusViewHolder.progressBar.setVisibility(View.VISIBLE);
                    statusViewHolder.iconView.setVisibility(View.INVISIBLE);

                    SpannableString setString = new SpannableString(host.getResources().getString(StringIds.submitting));
                    // Span flags of 0 are passed; the span covers the full string.
                    setString.setSpan(new StyleSpan(Typeface.BOLD), 0, setString.length(), 0);
                    statusViewHolder.statusText.setText(setString);
                }
                else
                {
                    statusViewHolder.progressBar.setVisibility(View.INVISIBLE);
                    statusViewHolder.iconView.setVisibility(View.VISIBLE);

                    // On the submitted path the status string from the settings becomes the
                    // bold title.
                    if ( submitted )
                    {
                        // The comparisons ignore case; a status matching neither leaves the icon
                        // view without a new drawable, but its text is still shown.
                        if ( status.equalsIgnoreCase("Accepted") )
                        {
                            statusViewHolder.iconView.setImageDrawable(UiUtils.tintDrawable(host, DrawableIds.ic_accepted, ThemeColors.getInstance().getSuccessColor(host)));
                            // Arguments 0 and 1 are passed through to the animation helper.
                            UiUtils.animateRotateScaleFade(statusViewHolder.iconView, 0, 1);
                        }
                        else if ( status.equalsIgnoreCase("Held for Review") )
                        {
                            statusViewHolder.iconView.setImageDrawable(UiUtils.tintDrawable(host, DrawableIds.ic_held, ThemeColors.getInstance().getWarningColor(host)));
                            UiUtils.animateRotateScaleFade(statusViewHolder.iconView, 0, 1);
                        }

                        SpannableString setString = new SpannableString(status);
                        setString.setSpan(new StyleSpan(Typeface.BOLD), 0, setString.length(), 0);
                        statusViewHolder.statusText.setText(setString);
                    }
                    else
                    {
                        // The error icon is shown both for a failure and for a success with no
                        // settings id.
                        statusViewHolder.iconView.setImageDrawable(UiUtils.tintDrawable(host, DrawableIds.ic_error, ThemeColors.getInstance().getDangerColor(host)));

                        SpannableString setString = new SpannableString(host.getResources().getString(StringIds.warning));
                        setString.setSpan(new StyleSpan(Typeface.BOLD), 0, setString.length(), 0);
                        statusViewHolder.statusText.setText(setString);
                    }
                }
            }
            else if (holder instanceof TextViewHolder)
            {
                TextViewHolder textViewHolder = (TextViewHolder)holder;
                textViewHolder.textView.setGravity(Gravity.CENTER);

                if ( submitted )
                {
                    // Locale.US fixes the formatting of the reference number. The status note is
                    // appended as a second paragraph and the whole text is parsed as HTML, so
                    // markup in the note is rendered.
                    String status = String.format(Locale.US, "<p>Deposit reference #%d</p>", depositId);
                    status += "<p>" + statusNote + "</p>";
                    textViewHolder.textView.setText(Html.fromHtml(status));
                }
                else
                {
                    StringBuilder builder = new StringBuilder();

                    // The message is inserted as HTML with a bullet entity and a line break;
                    // without an error message the text view gets empty text.
                    if ( errorMessage != null )
                        builder.append(String.format("&#8226; %s<br/>", errorMessage));

                    textViewHolder.textView.setText(Html.fromHtml(builder.toString()));
                }
            }

            // The button row, present only after a result, closes the activity when tapped.
            if (holder instanceof ButtonViewHolder)
            {
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder)holder;
                buttonViewHolder.button.setEnabled(true);
                buttonViewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        finishActivity();
                    }});
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            // Each type returned by getItemViewType has a case here; any other value reaches the
            // throw below.
            switch (viewType)
            {
                case typeStatus:
                    View statusView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.row_status, viewGroup, false);
                    // No click listener is passed, so the status row is not clickable.
                    return new StatusViewHolder(statusView, null);

                case typeText:
                    View textView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.row_text, viewGroup, false);
                    return new TextViewHolder(textView);

                case typeButton:
                    View buttonView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.row_button, viewGroup, false);
                    return new ButtonViewHolder(buttonView);

                case typeBitmap:
                    View bitmapView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.row_bitmap, viewGroup, false);
                    return new BitmapViewHolder(bitmapView);
            }

            throw new IllegalArgumentException("unexpected viewType: " + viewType);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // No menu items exist during submission; invalidateOptionsMenu in the callbacks triggers
        // this again once submitting is false.
        if ( !submitting )
        {
            ThemeColors colors = ThemeColors.getInstance();

            // Item id 1103 is matched in onOptionsItemSelected.
            MenuItem menuClose = menu.add(0, 1103, 0, getResources().getString(StringIds.close));
            // With custom colors the close icon is tinted with the selected color; otherwise the
            // plain drawable is used.
            if ( colors.hasCustomColors() )
                menuClose.setIcon(UiUtils.tintDrawable(host, DrawableIds.ic_close, colors.getSelectedColor(host)));
            else
                menuClose.setIcon(DrawableIds.ic_close);

            menuClose.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        // Returning true displays the menu even when it has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case 1103:
                finishActivity();
                return true;
        }

        // Any other item, including the Up button enabled in onCreate, goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Generic method to finish the activity
     */
    private void finishActivity()
    {
        // Both the close menu item and the button row end the activity here.
        finish();
    }
}
