/*
 * Binds one deposit check to a list row, showing its front and back thumbnails, amount field,
 * progress bar and status or error messages, and sends the user's taps and amount entry to the
 * host fragment, the view model and the app settings. The constructor looks up and styles the
 * views and installs the listeners once, and updateFromModel then rebinds the row each time it is
 * called. That call stores the current item in depositItem, which submitAmount later reads when
 * the amount is saved. Thumbnails arrive through the two bitmap callbacks passed to the settings
 * loader, so images can appear after binding finishes.
 */
package com.alvetec.rdcframework.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.text.NumberFormat;

import app.analytics.Analytics;
import app.check.CheckViewModel;
import app.deposit.data.AppSettings;
import app.deposit.data.CheckFormatter;
import app.deposit.data.DepositCheck;
import app.deposit.data.DepositItem;
import app.deposit.HostFragment;
import app.res.DrawableIds;
import app.res.PluralsIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.registration.DepositService;
import app.tooltip.TooltipHelper;
import app.capture.ui.ThemeColors;
import app.capture.ui.UiUtils;

/**
 * Holds the views of one deposit row; listeners are created once per holder, while per-item state
 * comes only from the latest updateFromModel call.
 */
public class DepositItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Screen density read once, used to turn the 48dp height limit for the details text into
     * pixels.
     */
    private final float density;
    private final CheckViewModel viewModel;
    private final Context context;
    private final HostFragment callbacks;
    /**
     * Set by every updateFromModel call and read by submitAmount; while it is null, submitting an
     * amount does nothing.
     */
    private DepositCheck depositItem;
    /**
     * Read at construction only to decide whether the delete button is hidden.
     */
    private final AppSettings appState = AppSettings.getInstance();

    public final MaterialButton takePhotosButton;
    public final MaterialButton deleteButton;
    public final BorderedImageView frontImage;
    public final AppCompatImageButton frontCameraButton;
    public final BorderedImageView backImage;
    public final AppCompatImageButton backCameraButton;
    public final AppCompatTextView titleText;
    public final RDCEditText amountEdit;
    public final ConstraintLayout detailsLayout;
    public final ImageView statusIcon;
    public final ImageView errorIcon;
    public final AppCompatTextView statusText;
    public final AppCompatTextView detailsText;
    public final AppCompatTextView errorText;
    public final ProgressBar progressBar;
    /**
     * Attached to the details layout only while the item has front or back errors; cleared
     * otherwise.
     */
    public final View.OnClickListener errorClickListener;

    private final DepositCheck.BitmapCallback frontImageCallback;
    private final DepositCheck.BitmapCallback backImageCallback;

    /**
     * Parses the amount field and saves it on the current item. Text containing "$" is first
     * parsed with the theme currency format and turned back into a plain number string, e.g.
     * "$12.50" becomes 12.5. Empty text saves 0.0. A parse failure throws and is caught below, so
     * the keyboard stays open and nothing is saved.
     */
    private void submitAmount() {

        try {
            // Without a bound item there is nothing to save the amount to.
            if (depositItem == null) {
                return;
            }

            final AppSettings app = AppSettings.getInstance();
            final ThemeColors themeColors = ThemeColors.getInstance();

            String amountTxt = amountEdit.getText().toString();
            double amount = 0.0;

            if (amountTxt.contains("$")) {
                NumberFormat format = themeColors.currencyFormat;
                amountTxt = format.parse(amountTxt).toString();
            }

            // An empty field leaves amount at 0.0 instead of letting parseDouble throw on an empty
            // string.
            if (amountTxt.length() > 0) {
                amount = Double.parseDouble(amountTxt);
            }

            // The keyboard is hidden only after parsing succeeds, so invalid input keeps the field
            // open for correction.
            UiUtils.hideKeyboard(context, amountEdit);
            amountEdit.clearFocus();

            // Store the entered amount on the item.
            app.saveAmount(viewModel.getDepositLiveData().getValue(), depositItem, amount);

        } catch (Exception e) {
            // Any parse or save failure is only logged, and the stored amount keeps its previous
            // value.
            e.printStackTrace();
        }
    }

    /**
     * Looks up every child view, applies theme colors and installs the click, editor and text
     * listeners. The row looks empty and disabled until updateFromModel fills it.
     */
    public DepositItemViewHolder(final Context context, final HostFragment callbacks, final CheckViewModel viewModel, final View itemView) {
        super(itemView);

        final ThemeColors themeColors = ThemeColors.getInstance();

        this.density = themeColors.getDisplayDensity(context);

        this.context = context;
        this.callbacks = callbacks;
        this.viewModel = viewModel;

        takePhotosButton = itemView.findViewById(ViewIds.takePhotosButton);
        themeColors.applyButtonStyle(context, takePhotosButton, true);
        takePhotosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.track(Analytics.AnalyticsEvent.takePhotos);
                // Photo capture is handled by the host fragment.
                callbacks.takePhotos();
            }
        });

        deleteButton = itemView.findViewById(ViewIds.deleteButton);
        themeColors.applyButtonStyle(context, deleteButton, true);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.track(Analytics.AnalyticsEvent.deleteItem);
                // Deletes the view model's selected item, which is not necessarily the item bound
                // to this row.
                viewModel.deleteItem(viewModel.getSelectedItem().getValue());
            }
        });

        if (appState.hideDeleteButton) {
            deleteButton.setVisibility(View.GONE);
        }

        frontImage = itemView.findViewById(ViewIds.frontImage);
        frontImage.setBackgroundColor(themeColors.getBackgroundColor(context));

        frontCameraButton = itemView.findViewById(ViewIds.frontCameraButton);
        frontCameraButton.setImageDrawable(UiUtils.tintDrawable(context, DrawableIds.cameraIcon, themeColors.getDisabledColor(context)));

        backImage = itemView.findViewById(ViewIds.backImage);
        backImage.setBackgroundColor(themeColors.getBackgroundColor(context));

        backCameraButton = itemView.findViewById(ViewIds.backCameraButton);
        // Starts disabled; updateFromModel enables it only when the item has a front image but no
        // back image.
        backCameraButton.setEnabled(false);
        backCameraButton.setImageDrawable(UiUtils.tintDrawable(context, DrawableIds.cameraIcon, themeColors.getDisabledColor(context)));

        titleText = itemView.findViewById(ViewIds.titleText);
        amountEdit = itemView.findViewById(ViewIds.amountEdit);

        // Submit the amount when the IME reports done or the keyboard is
        // closed with the back key.

        amountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                // Only the Done action submits and consumes the event; other actions return false
                // so default handling still runs.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    submitAmount();
                    return true;
                }
                return false;
            }

        });

        amountEdit.setKeyImeListener(new RDCEditText.KeyImeListener() {
            @Override
            public void onKeyEvent(int keyCode, KeyEvent event) {
                // Reacting only on key-up submits once per back press instead of on both the down
                // and up events.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    submitAmount();
                }
            }
        });

        // Auto-submits once the amount has exactly two decimal digits and the last character was
        // just typed at the end.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Passes the decision from onTextChanged to afterTextChanged, which runs once the edit
            // is complete.
            boolean shouldSubmit = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Once a second digit is typed after the decimal point,
                // treat the input as complete and submit the amount.

                shouldSubmit = false;

                String text = s.toString();
                if (text.length() == 0) {
                    return;
                }

                String[] parts = text.split("\\.");
                // Example: typing "4" at the end of "12.3" gives "12.34", which splits into "12"
                // and "34", and start is 4, equal to length - 1, so the amount is submitted. A
                // setText call from updateFromModel replaces the whole text with start 0, so it
                // does not auto-submit text longer than one character.
                if (parts.length >= 2 && parts[1].length() == 2) {
                    if (start == text.length() - 1) {
                        shouldSubmit = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (shouldSubmit) {
                    submitAmount();
                }
            }
        });

        titleText.setTextColor(themeColors.getPrimaryTextColor(context));
        amountEdit.setTextColor(themeColors.getDisabledColor(context));

        detailsLayout = itemView.findViewById(ViewIds.detailsLayout);
        statusIcon = itemView.findViewById(ViewIds.statusIcon);
        errorIcon = itemView.findViewById(ViewIds.errorIcon);

        statusText = itemView.findViewById(ViewIds.statusText);
        detailsText = itemView.findViewById(ViewIds.detailsText);
        errorText = itemView.findViewById(ViewIds.errorText);
        progressBar = itemView.findViewById(ViewIds.progressBar);

        // INVISIBLE, not GONE, keeps the bar's space reserved so the row layout does not shift
        // when progress is shown.
        progressBar.setVisibility(View.INVISIBLE);

        errorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows a tooltip stored under a settings key, then asks the host to display the
                // item's error details.
                TooltipHelper.show(context,"settings.deposit.showErrorDetailsTooltip");

                callbacks.showItemErrors();
            }
        };

        statusText.setTextColor(themeColors.getSecondaryTextColor(context));
        detailsText.setTextColor(themeColors.getSecondaryTextColor(context));
        errorText.setTextColor(themeColors.getIconColor(context));

        // Shows the loaded front bitmap and hides the camera button; a null bitmap clears the
        // image and shows the button again, so the user can retake the photo.
        frontImageCallback = new DepositCheck.BitmapCallback() {

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {

                if (bitmap != null) {

                    frontImage.setImageBitmap(bitmap);
                    frontCameraButton.setVisibility(View.INVISIBLE);

                } else {

                    frontImage.setImageDrawable(null);
                    frontCameraButton.setVisibility(View.VISIBLE);
                }
            }
        };

        backImageCallback = new DepositCheck.BitmapCallback() {

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {

                if (bitmap != null) {

                    int textColorSecondary = UiUtils.getThemeColor(context, android.R.attr.textColorSecondary);
                    Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.backImagePlaceholder).mutate();
                    drawable.setColorFilter(new PorterDuffColorFilter(textColorSecondary, PorterDuff.Mode.SRC_IN));
                    drawable.setAlpha(128);
                    backImage.setImageDrawable(drawable);

                    backCameraButton.setVisibility(View.INVISIBLE);

                } else {

                    backImage.setImageDrawable(null);
                    backCameraButton.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * Shows the progress bar while the deposit service reports this item as processing.
     */
    public void updateProgress(DepositCheck item) {

        DepositService service = DepositService.getInstance();

        if (service.isProcessing(item)) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebinds all views to the given item. A null item or an app that is not registered gets the
     * disabled layout. Otherwise the method sets button states, starts the thumbnail loads, sets
     * the amount and borders, and then shows either a completion status or a summary of errors.
     * Any exception is logged, and the remaining view updates are skipped.
     */
    public void updateFromModel(DepositCheck item) {

        final AppSettings app = AppSettings.getInstance();
        final ThemeColors themeColors = ThemeColors.getInstance();

        // Stored before any checks, so even a null item clears what submitAmount will save to.
        this.depositItem = item;

        try {
            if (this.context == null) {
                return;
            }

            if (app.debugMode) {

                if (item == null) {
                    Log.d("RDCFramework", "ViewHolderDepositItem: updateUIFromModel itemId=null");
                } else {
                    Log.d("RDCFramework", String.format("ViewHolderDepositItem: updateUIFromModel itemId=%d", item.getItemId()));
                }
            }

            // Disabled layout: every control is dimmed to half opacity, images and click handlers
            // are cleared, and the amount field is emptied.
            if (depositItem == null || app.registrationStatus != AppSettings.RegistrationStatus.REGISTERED) {

                takePhotosButton.setEnabled(false);
                takePhotosButton.setAlpha(0.5f);

                deleteButton.setEnabled(false);
                deleteButton.setAlpha(0.5f);

                if (!takePhotosButton.isEnabled()) {
                    frontCameraButton.setEnabled(false);
                    frontCameraButton.setAlpha(0.5f);
                }

                // If no item, there is no back, disable.

                backCameraButton.setEnabled(false);
                backCameraButton.setAlpha(0.5f);

                frontImage.setOnClickListener(null);
                frontImage.setImageBitmap(null);
                frontImage.setBorderColor(Color.TRANSPARENT);

                backImage.setOnClickListener(null);
                backImage.setImageBitmap(null);
                backImage.setBorderColor(Color.TRANSPARENT);

                amountEdit.setEnabled(false);
                amountEdit.setText("");

                // An account index of -1 shows the info icon with the no-item-selected message;
                // any other index leaves the status blank.
                if (app.getSelectedAccountIndex().getValue() == -1) {

                    statusIcon.setImageDrawable(UiUtils.tintDrawable(context, DrawableIds.infoIcon, themeColors.getSecondaryTextColor(context)));
                    statusIcon.setVisibility(View.VISIBLE);
                    statusText.setText(context.getResources().getString(StringIds.noItemSelected));

                } else {

                    statusIcon.setVisibility(View.INVISIBLE);
                    statusText.setText("");
                }

                detailsText.setText("");
                detailsLayout.setOnClickListener(null);

                errorIcon.setVisibility(View.INVISIBLE);
                errorText.setVisibility(View.INVISIBLE);

                // Skips the rest of the binding, which requires a non-null item and a registered
                // app.
                return;
            }

            // Taking photos is offered only before either side has been captured.
            takePhotosButton.setEnabled(!depositItem.hasFrontImage() && !depositItem.hasBackImage());
            takePhotosButton.setAlpha(takePhotosButton.isEnabled() ? 1.0f : 0.5f);

            // Delete is enabled when the item has an amount or an image, or when the view model
            // already holds at least one item.
            deleteButton.setEnabled(depositItem.getAmount() > 0 || depositItem.hasFrontImage() || depositItem.hasBackImage() || viewModel.getItemCount().getValue() > 0);
            deleteButton.setAlpha(deleteButton.isEnabled() ? 1.0f : 0.5f);

            // The theme chooses whether thumbnails come from the color slots or the
            // black-and-white slots; results arrive through the callbacks, possibly after this
            // method returns.
            if (themeColors.showColorThumbs) {
                app.loadBitmap(depositItem, DepositCheck.ColorSlot.FRONTCOLOR, 0, this.frontImageCallback);
                app.loadBitmap(depositItem, DepositCheck.ColorSlot.BACKCOLOR, 0, this.backImageCallback);
            } else {
                app.loadBitmap(depositItem, DepositCheck.ColorSlot.FRONTBW, 0, this.frontImageCallback);
                app.loadBitmap(depositItem, DepositCheck.ColorSlot.BACKBW, 0, this.backImageCallback);
            }

            updateProgress(item);

            // The front camera follows the take-photos button, so it is enabled only while neither
            // side has an image.
            frontCameraButton.setEnabled(takePhotosButton.isEnabled());

            frontCameraButton.setAlpha(takePhotosButton.isEnabled() ? 1.0f : 0.5f);
            // The back can be captured only once the front exists and only until a back image is
            // present.
            backCameraButton.setEnabled(depositItem.hasFrontImage() && !depositItem.hasBackImage());

            backCameraButton.setAlpha(backCameraButton.isEnabled() ? 1.0f : 0.5f);

            amountEdit.setEnabled(true);
            // A positive amount is shown with the theme currency format; zero or less leaves the
            // field empty.
            if (depositItem.getAmount() > 0) {

                NumberFormat format = themeColors.currencyFormat;
                amountEdit.setText(format.format(depositItem.getAmount()));

            } else {

                amountEdit.setText("");
            }

            frontImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Analytics.track(Analytics.AnalyticsEvent.takePhotosFront);
                    callbacks.showCamera(true, false);
                }
            });

            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.track(Analytics.AnalyticsEvent.takePhotosBack);
                    callbacks.showCamera(false, false);
                }
            });

            // Border precedence for each side: errors first, then warnings, then success; a
            // missing image gets the secondary text color.
            if (depositItem.hasFrontImage()) {

                if (depositItem.frontHasErrors()) {
                    frontImage.setBorderColor(themeColors.getErrorColor(context));
                } else if (depositItem.frontHasWarnings()) {
                    frontImage.setBorderColor(themeColors.getWarningColor(context));
                } else {
                    frontImage.setBorderColor(themeColors.getSuccessColor(context));
                }

            } else {

                frontImage.setBorderColor(themeColors.getSecondaryTextColor(context));
            }

            if (depositItem.hasBackImage()) {

                if (depositItem.backHasErrors()) {
                    backImage.setBorderColor(themeColors.getErrorColor(context));
                } else if (depositItem.backHasWarnings()) {
                    backImage.setBorderColor(themeColors.getWarningColor(context));
                } else {
                    backImage.setBorderColor(themeColors.getSuccessColor(context));
                }

            } else {

                backImage.setBorderColor(themeColors.getSecondaryTextColor(context));
            }

            // Show status (messages) for image or errors (just messages if a field error)

            int frontErrCount = depositItem.frontErrorCount();
            int backErrCount = depositItem.backErrorCount();

            // With no errors on either side, the status shows ready or incomplete, and the error
            // affordances are hidden.
            if (frontErrCount == 0 && backErrCount == 0) {

                detailsLayout.setOnClickListener(null);

                errorIcon.setImageDrawable(null);
                errorIcon.setVisibility(View.INVISIBLE);

                errorText.setVisibility(View.INVISIBLE);

                // The rub here is that if there is no amount,
                // the warning icon is only shown when all other
                // fields are filled out but amount is not set.

                if (depositItem.hasFrontImage() && depositItem.hasBackImage() && depositItem.getAmount() > 0) {

                    statusText.setText(context.getResources().getString(StringIds.statusReady));
                    statusIcon.setImageDrawable(UiUtils.tintDrawable(context, DrawableIds.successIcon, themeColors.getSuccessColor(context)));

                    detailsText.setText("");

                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setAlpha(1.0f);

                } else {

                    statusText.setText(context.getResources().getString(StringIds.statusIncomplete));

                    // Missing parts are reported one at a time, in the order front, back, amount.
                    // For example, an item with both images and an amount of 0 shows the
                    // missing-amount warning.
                    if (!depositItem.hasFrontImage()) {

                        detailsText.setText(context.getResources().getString(StringIds.missingFront));
                        statusIcon.setImageDrawable(UiUtils.tintDrawable(context, DrawableIds.infoIcon, themeColors.getSecondaryTextColor(context)));

                        statusIcon.setVisibility(View.VISIBLE);
                        statusIcon.setAlpha(0.5f);

                    } else if (!depositItem.hasBackImage()) {

                        detailsText.setText(context.getResources().getString(StringIds.missingBack));
                        statusIcon.setImageDrawable(UiUtils.tintDrawable(context, DrawableIds.infoIcon, themeColors.getSecondaryTextColor(context)));

                        statusIcon.setVisibility(View.VISIBLE);
                        statusIcon.setAlpha(0.5f);

                    } else if (depositItem.getAmount() == 0) {

                        detailsText.setText(context.getResources().getString(StringIds.missingAmount));
                        statusIcon.setImageDrawable(UiUtils.tintDrawable(context, DrawableIds.warningIcon, themeColors.getWarningColor(context)));

                        statusIcon.setVisibility(View.VISIBLE);
                        statusIcon.setAlpha(0.5f);

                    } else {

                        // Reached only when both images exist and the amount is neither above zero
                        // nor zero, for example a negative amount.
                        statusIcon.setVisibility(View.INVISIBLE);
                        detailsText.setText("");
                    }
                }


            } else {

                // When errors exist, the whole details area opens the error details through
                // errorClickListener.
                detailsLayout.setOnClickListener(errorClickListener);

                // Show an error icon to indicate more information available.

                errorIcon.setImageDrawable(UiUtils.tintDrawable(context, DrawableIds.infoIcon, themeColors.getDisabledColor(context)));
                errorIcon.setVisibility(View.VISIBLE);

                // Indicate number of field errors and use errors or warnings based icon

                if (frontErrCount > 0) {

                    String errorCountFormat = context.getResources().getQuantityString(PluralsIds.pluralsFrontErrors, frontErrCount, frontErrCount);

                    statusText.setText(errorCountFormat);
                    statusIcon.setImageDrawable(UiUtils.tintDrawable(context, DrawableIds.errorIcon, themeColors.getErrorColor(context)));
                    statusIcon.setContentDescription(context.getResources().getString(StringIds.errorIconDescription));

                } else{

                    String errorCountFormat = context.getResources().getQuantityString(PluralsIds.pluralsBackErrors, backErrCount, backErrCount);

                    statusText.setText(errorCountFormat);
                    statusIcon.setImageDrawable(UiUtils.tintDrawable(context, DrawableIds.warningIcon, themeColors.getWarningColor(context)));
                    statusIcon.setContentDescription(context.getResources().getString(StringIds.warningIconDescription));
                }

                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setAlpha(1.0f);

                // If there are field errors, then skip showing any "related messages"

                StringBuilder sb = new StringBuilder();

                // Each message becomes a bullet line, and lines are separated by HTML line breaks,
                // which is why the text is rendered with Html.fromHtml.
                for (String message : depositItem.resultsFront) {

                    // When the front has errors, messages the formatter marks as muted are left
                    // out.
                    if (frontErrCount > 0 && CheckFormatter.isMuted(message)) {
                        continue;
                    }

                        if (sb.length() > 0) {
                            sb.append("<br/>");
                        }
                        sb.append(String.format("\u2022 %s", CheckFormatter.formatMessage(context, true, message)));
                }

                for (String message : depositItem.resultsBack) {

                    if (frontErrCount > 0 && CheckFormatter.isMuted(message)) {
                        continue;
                    }

                    if (sb.length() > 0) {
                        sb.append("<br/>");
                    }
                    sb.append(String.format("\u2022 %s", CheckFormatter.formatMessage(context, false, message)));
                }

                detailsText.setText(Html.fromHtml(sb.toString()));

                // After layout, show the error text when the details are taller than 48dp.

                detailsText.post(new Runnable() {

                    @Override
                    public void run() {

                        StaticLayout layout = new StaticLayout(detailsText.getText(), detailsText.getPaint(), detailsText.getWidth(), Layout.Alignment.ALIGN_NORMAL, detailsText.getLineSpacingMultiplier(), detailsText.getLineSpacingExtra(), true);

                        if (layout.getHeight() > 48 * density) {
                            errorText.setVisibility(View.VISIBLE);
                        } else {
                            errorText.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Any failure while binding is only logged, so the row can remain partly updated.
            e.printStackTrace();
        }
    }
}
