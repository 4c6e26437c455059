/*
 * A RecyclerView row holding previous and next buttons for stepping through a deposit. The
 * constructor styles and wires both buttons: previous steps the view model back, while next hands
 * off to the host's submit. It then observes the view model's deposit LiveData, so applyState
 * enables or dims the two buttons each time the deposit changes.
 */
package app.capture.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.deposit.HostFragment;
import app.deposit.data.AppSettings;
import app.deposit.data.DepositItem;
import app.res.ViewIds;
import app.check.CheckViewModel;

public class NavHolder extends RecyclerView.ViewHolder {
    public final MaterialButton prevButton;
    public final MaterialButton nextButton;

    public NavHolder(final HostFragment host, final CheckViewModel viewModel, View itemView) {
        super(itemView);

        AppSettings settings = AppSettings.getInstance();
        ThemeColors styles = ThemeColors.getInstance();

        prevButton = itemView.findViewById(ViewIds.previousButton);
        // The boolean passed to applyButtonStyle is true here and false for the next button, so
        // the two buttons get different styling from the same helper.
        styles.applyButtonStyle(itemView.getContext(), prevButton, true);
        prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                viewModel.navigatePrevious();
            }
        });
        // GONE removes the button from layout entirely. It stays styled and wired, and applyState
        // keeps updating its enabled state and alpha.
        if (settings.hidePrevious) {
            prevButton.setVisibility(View.GONE);
        }

        nextButton = itemView.findViewById(ViewIds.nextButton);
        styles.applyButtonStyle(itemView.getContext(), nextButton, false);
        // Next does not move the view model forward. It calls the host's submitDeposit, so forward
        // movement goes through the host.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                host.submitDeposit();
            }
        });

        // Tied to the host's view lifecycle, so applyState runs only while the host's view is active.
        viewModel.getDepositLiveData().observe(host.getViewLifecycleOwner(), new Observer<DepositItem>() {
            public void onChanged(DepositItem item) {
                applyState(item);
            }
        });
    }

    /**
     * With no deposit both buttons are disabled and dimmed to half opacity. Otherwise both
     * follow item.isEnabled() together and are never enabled separately.
     */
    public void applyState(DepositItem item) {
        if (item == null) {
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
            prevButton.setAlpha(0.5f);
            nextButton.setAlpha(0.5f);
        } else { //check enabled
            // Example: an item whose isEnabled() is false leaves both buttons disabled at alpha
            // 0.5, the same look as having no deposit.
            boolean enable = item.isEnabled();
            prevButton.setEnabled(enable);
            nextButton.setEnabled(enable);
            prevButton.setAlpha(enable ? 1.0f : 0.5f);
            nextButton.setAlpha(enable ? 1.0f : 0.5f);
        }
    }
}
