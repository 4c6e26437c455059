/*
 * Builds a RecyclerView row for choosing a deposit account: a spinner filled from the AppSettings
 * account list, a title with the deposit limit, and a status line whose text and arrow both open
 * RegistrationActivity. The constructor wires the listeners and two LiveData observers bound to
 * the host fragment's view lifecycle. One observer disables and greys the spinner once a check
 * side is captured. The other rebuilds the adapter and restores the stored selection when the
 * account list changes. Unless hideAccountPrompt is set, setupAdapter adds a leading placeholder
 * row, so spinner positions and stored account indexes differ by one, and both the selection
 * listener and updateView convert between them.
 */
package app.capture.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.check.CheckViewModel;
import app.deposit.HostFragment;
import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import data.DepositAccountAdapter;
import data.PlaceholderSpinnerAdapter;
import app.registration.DepositService;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.alvetec.rdcframework.activities.RegistrationActivity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * ViewHolder for the deposit account selector.
 *
 * Manages the deposit account spinner, register link, title text and
 * status information based on the current RegistrationStatus.
 */
public class DepositAccountViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept for string resources in updateView and for launching registration from the click
     * listener.
     */
    private final Activity activity;
    /**
     * Read again in updateView, where its deposit LiveData decides how the UNKNOWN status is
     * shown.
     */
    private final CheckViewModel viewModel;

    /**
     * Title text showing a label and a currency amount
     */
    private final AppCompatTextView titleText;
    /**
     * Status text; opens registration when clicked
     */
    private final AppCompatTextView actionText;
    /**
     * Deposit account selector: drop down spinner for selecting deposit account.
     */
    private final AppCompatSpinner spinner;
    /**
     * Status layout; visibility is determined by registration status
     */
    private final LinearLayoutCompat statusLayout;
    /**
     * statusIcon: icon for current registration status
     */
    private ImageView statusIcon;
    /**
     * arrowIcon: opens registration when clicked
     */
    private ImageView arrowIcon;

    /**
     * Constructor for DepositAccountViewHolder.
     *
     * Creates a RecyclerView ViewHolder for deposit account selector with spinner, status icons,
     * and registration link. Sets up observers for account list changes and enabled state.
     *
     * @param activity Activity for adapter creation and navigation.
     * @param hostFragment Lifecycle owner for the observers.
     * @param viewModel CheckViewModel for enabled state observation.
     * @param view View in which spinner and status views are placed.
     */
    public DepositAccountViewHolder(Activity activity, HostFragment hostFragment, CheckViewModel viewModel, View view) {
        super(view);
        final AppSettings appSettings = AppSettings.getInstance();
        final ThemeColors themeColors = ThemeColors.getInstance();

        this.viewModel = viewModel;
        this.activity = activity;
        this.spinner = (AppCompatSpinner) view.findViewById(ViewIds.accountSpinner);
        this.titleText = (AppCompatTextView) view.findViewById(ViewIds.accountTitle);
        this.actionText = (AppCompatTextView) view.findViewById(ViewIds.accountAction);
        this.statusIcon = (ImageView) view.findViewById(ViewIds.statusIcon);
        this.arrowIcon = (ImageView) view.findViewById(ViewIds.arrowIcon);
        this.statusLayout = (LinearLayoutCompat) view.findViewById(ViewIds.statusLayout);

        // The adapter must be in place before the observers below run, because their
        // spinner.setSelection and getChildAt(0) calls depend on it.
        this.setupAdapter(activity);
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder unless hideAccountPrompt is set
                if ( appSettings.hideAccountPrompt || position != 0 ) {
                    Analytics.track(Analytics.AnalyticsEvent.selectAccount);
                    AppSettings appSettings = AppSettings.getInstance();

                    if (appSettings.debugMode) {
                        Log.d("RDCFramework", String.format("ViewHolderDepositAccount: pickerAccount.onItemSelected=%d", position));
                    }

                    // Converts a spinner position to an account index. With the prompt shown,
                    // position 1 becomes index 0; without it, position 1 stays index 1.
                    appSettings.setSelectedAccount(position - (!appSettings.hideAccountPrompt ? 1 : 0));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // A single listener shared by the status text and the arrow icon, so both open the same
        // screen.
        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, RegistrationActivity.class);
                activity.startActivity(intent);
            }
        };

        this.actionText.setOnClickListener(onClickListener);
        this.arrowIcon.setOnClickListener(onClickListener);

        this.titleText.setTextColor(themeColors.getSecondaryTextColor(activity));
        this.actionText.setTextColor(themeColors.getSecondaryTextColor(activity));
        this.statusIcon.setColorFilter(themeColors.getWarningColor(activity));
        this.arrowIcon.setColorFilter(themeColors.getDisabledColor(activity));

        // Fires on each captured-side change while the fragment's view is alive. Any nonzero value
        // locks the account choice.
        this.viewModel.getCapturedSide().observe(hostFragment.getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer capturedCheckSide) {
                if (capturedCheckSide != 0) {
                    spinner.setEnabled(false);
                    // Child 0 is the spinner's currently displayed item view; the instanceof check
                    // skips the recolor when there is none yet or it is not a TextView.
                    if ( spinner.getChildAt(0) instanceof TextView) {
                        ((TextView) spinner.getChildAt(0))
                                .setTextColor(themeColors.getDisabledColor(spinner.getContext()));
                    }
                } else {
                    spinner.setEnabled(true);
                    if ( spinner.getChildAt(0) instanceof TextView) {
                        ((TextView) spinner.getChildAt(0))
                                .setTextColor(themeColors.getPrimaryTextColor(spinner.getContext()));
                    }
                }
            }
        });

        // On every list change the adapter is rebuilt from scratch rather than updated, then the
        // stored selection is reapplied on top of it.
        appSettings.getDepositAccounts().observe(hostFragment.getViewLifecycleOwner(), new Observer<ArrayList<DepositAccount>>() {
            @Override
            public void onChanged(ArrayList<DepositAccount> accounts) {
                if (appSettings.debugMode) {
                    Log.d("RDCFramework", String.format("ViewHolderDepositAccount: mModel.getDepositAccounts().observe onChanged -> %d", accounts.size()));
                }

                setupAdapter(activity);

                int selectedIndex = appSettings.getSelectedAccountIndex().getValue();

                // An index outside the new list is not applied, so the spinner keeps the default
                // selection of the fresh adapter.
                if (selectedIndex >= 0 && selectedIndex < accounts.size()) {
                    // The term adds the placeholder offset. Index 2 becomes position 3 with the
                    // prompt, and stays 2 without it.
                    spinner.setSelection(selectedIndex + (appSettings.hideAccountPrompt ? 0 : 1));
                }
            }
        });
    }

    /**
     * Creates an ArrayAdapter for the spinner using the configured adapter class, or
     * DepositAccountAdapter if no adapter class is specified. Wraps the adapter in a
     * PlaceholderSpinnerAdapter unless hideAccountPrompt is set.
     *
     * @param context Activity for adapter instantiation and layout inflation.
     */
    private void setupAdapter(Context context) {
        AppSettings appSettings = AppSettings.getInstance();

        if (appSettings.accountAdapterClass != null) {
            try {
                // Only public constructors are considered. The first one whose parameters are
                // exactly (Context, ArrayList) is used; subclasses of those types do not match.
                Constructor<?>[] cons = appSettings.accountAdapterClass.getConstructors();

                // Look for a (Context, ArrayList) constructor
                for (Constructor<?> c : cons) {
                    Class<?>[] params = c.getParameterTypes();

                    if (params.length == 2 && params[0] == Context.class && params[1] == ArrayList.class) {
                        // The constructor receives the same account list that the default adapter
                        // path uses.
                        ArrayAdapter<DepositAccount> adapter = (ArrayAdapter<DepositAccount>) c.newInstance(context, appSettings.getDepositAccounts().getValue());

                        if (!appSettings.hideAccountPrompt) {
                            PlaceholderSpinnerAdapter placeholderSpinnerAdapter =
                                    new PlaceholderSpinnerAdapter(adapter, LayoutIds.spinnerPlaceholder, context);
                            this.spinner.setAdapter(placeholderSpinnerAdapter);
                        } else {
                            this.spinner.setAdapter(adapter);
                        }

                        // If no constructor matches, or one throws, the spinner keeps whatever
                        // adapter it already had.
                        break;
                    }
                }
            } catch (Exception e) {
                // Any reflection or instantiation failure is printed and swallowed, so the screen
                // continues without a new adapter.
                e.printStackTrace();
            }
        } else {
            ArrayAdapter<DepositAccount> adapter = new DepositAccountAdapter(context, appSettings.getDepositAccounts().getValue());

            // Only the default adapter gets this dropdown layout; a configured adapter class must
            // set its own.
            adapter.setDropDownViewResource(LayoutIds.spinnerDropdownItem);

            // The wrapper inserts the placeholder row at position 0, which is the source of the
            // plus or minus one offset used elsewhere.
            if (!appSettings.hideAccountPrompt) {
                PlaceholderSpinnerAdapter placeholderSpinnerAdapter =
                        new PlaceholderSpinnerAdapter(adapter, LayoutIds.spinnerPlaceholder , context);
                this.spinner.setAdapter(placeholderSpinnerAdapter);
            } else {
                this.spinner.setAdapter(adapter);
            }
        }
    }

    /**
     * Retrieves the underlying AppCompatSpinner view managed by this ViewHolder.
     *
     * @return The ViewHolder's spinner instance
     */
    public AppCompatSpinner getSpinner() {
        return spinner;
    }

    /**
     * Updates the deposit account selector view display. Icons and layout visibility are determined by
     * registration status.
     */
    public void updateView() {
        AppSettings appSettings = AppSettings.getInstance();
        ThemeColors cl = ThemeColors.getInstance();

        // A negative stored index means nothing is chosen, and the spinner is left as it is. Index
        // 0 maps to position 1 when the prompt is shown.
        if ( appSettings.getSelectedAccountIndex().getValue() >= 0 ) {
            spinner.setSelection(appSettings.getSelectedAccountIndex().getValue() + (appSettings.hideAccountPrompt ? 0:1));
        }

        // Reset to visible first, because the UNKNOWN branches may hide the spinner, and the other
        // statuses rely on this line to show it again.
        spinner.setVisibility(View.VISIBLE);
        // Joins the label and the limit with a space, for example the label followed by
        // "$1,500.00" for a limit of 1500 in the US currency format.
        titleText.setText(String.format("%s %s",
                activity.getResources().getString(StringIds.depositLimitLabel),
                cl.currencyFormat.format(appSettings.depositLimit)));

        switch ( appSettings.registrationStatus ) {
            case REGISTERED: {
                actionText.setText(activity.getResources().getString(StringIds.registeredAction));
                // Registered users see no status line. The status icon is left untouched because
                // its parent layout is gone.
                statusLayout.setVisibility(View.GONE);

                // showDepositLimitAlways overrides hideLimit.
                if ( appSettings.showDepositLimitAlways || !appSettings.hideLimit ) {
                    // For example, hideLimit true with showDepositLimitAlways false hides the
                    // title, and setting showDepositLimitAlways true shows it again.
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    titleText.setVisibility(View.GONE);
                }
            }
            break;

            case UNREGISTERED: {
                statusLayout.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
                actionText.setText(activity.getResources().getString(StringIds.unregisteredAction));
            }
            break;

            case DISABLED: {
                statusLayout.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
                actionText.setText(activity.getResources().getString(StringIds.disabledAction));
            }
            break;

            case PENDING: {
                statusLayout.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
                actionText.setText(activity.getResources().getString(StringIds.pendingAction));
            }
            break;

            case UNKNOWN: {
                // Both conditions must hold for the account list to decide the display; otherwise
                // the status falls through to the generic unknown message.
                if (viewModel.getDepositLiveData() != null && DepositService.getInstance().getCount() <= 0) {
                    // An empty account list replaces the spinner with the no-accounts message. A
                    // non-empty list shows the spinner with no status line.
                    if ( ((ArrayList)appSettings.getDepositAccounts().getValue()).size() == 0) {
                        statusLayout.setVisibility(View.VISIBLE);
                        statusIcon.setVisibility(View.VISIBLE);

                        actionText.setText(activity.getResources().getString(StringIds.noAccounts));
                        spinner.setVisibility(View.GONE);
                    } else {
                        spinner.setVisibility(View.VISIBLE);
                        statusLayout.setVisibility(View.GONE);
                    }
                } else {
                    statusLayout.setVisibility(View.VISIBLE);
                    // Unlike the other status messages, this one is shown without the warning
                    // icon.
                    statusIcon.setVisibility(View.GONE);
                    actionText.setText(activity.getResources().getString(StringIds.unknownStatus));
                    spinner.setVisibility(View.GONE);
                }
            }
            break;
        }

        // Applied after the switch so that every status other than REGISTERED hides the limit
        // title, whatever a branch set before.
        if ( appSettings.registrationStatus != AppSettings.RegistrationStatus.REGISTERED ) {
            titleText.setVisibility(View.GONE);
        }
    }
}
