package app.check;

import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.capture.ui.ThemeColors;
import app.res.StringIds;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositItem;
import app.deposit.data.DepositCheck;

/**
 * What the deposit screens show of the deposit and its selected check. Each screen has its own
 * instance; the state itself lives in AppSettings and the database, so every screen sees the same.
 */
public class CheckViewModel extends ViewModel {

    private final AppSettings settings = AppSettings.getInstance();
    private final MediatorLiveData<List<DepositCheck>> items = new MediatorLiveData<>();
    private final MediatorLiveData<DepositCheck> selectedItem = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> itemCount = new MediatorLiveData<>();

    public CheckViewModel() {
        items.addSource(settings.getDeposit(), new Observer<DepositItem>() {
            @Override
            public void onChanged(DepositItem deposit) {
                items.setValue(deposit == null ? null : deposit.items);
            }
        });
        itemCount.addSource(items, new Observer<List<DepositCheck>>() {
            @Override
            public void onChanged(List<DepositCheck> list) {
                itemCount.setValue(list == null ? 0 : list.size());
            }
        });
        selectedItem.addSource(items, new Observer<List<DepositCheck>>() {
            @Override
            public void onChanged(List<DepositCheck> list) {
                selectedItem.setValue(getCurrentItem());
            }
        });
        selectedItem.addSource(settings.getSelectedItemIndex(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                selectedItem.setValue(getCurrentItem());
            }
        });
        // The rows also read these values without observing them, so they are kept current.
        itemCount.observeForever(keepCurrent);
        selectedItem.observeForever(keepCurrent);
    }

    private final Observer<Object> keepCurrent = new Observer<Object>() {
        @Override
        public void onChanged(Object value) {
        }
    };

    @Override
    protected void onCleared() {
        itemCount.removeObserver(keepCurrent);
        selectedItem.removeObserver(keepCurrent);
    }

    public LiveData<DepositItem> getDepositLiveData() {
        return settings.getDeposit();
    }

    public LiveData<List<DepositCheck>> getDepositItemsLiveData() {
        return items;
    }

    public LiveData<Integer> getSelectedIndex() {
        return settings.getSelectedItemIndex();
    }

    public void setSelectedIndex(int index) {
        settings.setSelectedItemIndex(index);
    }

    public LiveData<DepositCheck> getSelectedItem() {
        return selectedItem;
    }

    public LiveData<Integer> getItemCount() {
        return itemCount;
    }

    /** The selected account, above its checks. */
    public LiveData<String> getHeaderText(final Context context) {
        return Transformations.map(settings.getAccountLiveData(), new Function<DepositAccount, String>() {
            @Override
            public String apply(DepositAccount account) {
                return account == null ? context.getString(StringIds.noItemSelected)
                        : account.accountTitle == null ? account.account : account.accountTitle + " " + account.account;
            }
        });
    }

    /** The deposit's checks and total, under the checks. */
    public LiveData<String> getFooterText(final Context context) {
        return Transformations.map(settings.getDeposit(), new Function<DepositItem, String>() {
            @Override
            public String apply(DepositItem deposit) {
                return deposit == null ? ""
                        : deposit.getDisplayName() + ", " + ThemeColors.getInstance().currencyFormat.format(deposit.getAmount());
            }
        });
    }

    /** Not 0 once a side of a check of the deposit has been photographed: 1 a front, 2 only backs. */
    public LiveData<Integer> getCapturedSide() {
        return Transformations.map(settings.getDeposit(), new Function<DepositItem, Integer>() {
            @Override
            public Integer apply(DepositItem deposit) {
                int side = 0;
                if (deposit != null) {
                    for (DepositCheck item : deposit.items) {
                        if (item.hasFrontImage()) return 1;
                        if (item.hasBackImage()) side = 2;
                    }
                }
                return side;
            }
        });
    }

    /** The selected check, or null when the index is outside the deposit. */
    public DepositCheck getCurrentItem() {
        DepositItem deposit = settings.getDeposit().getValue();
        Integer index = settings.getSelectedItemIndex().getValue();
        if (deposit == null || index == null || index < 0 || index >= deposit.items.size()) return null;
        return deposit.items.get(index);
    }

    /** The previous/next row's first button: adds a check after the deposit's last one. */
    public void navigatePrevious() {
        DepositItem deposit = settings.getDeposit().getValue();
        if (deposit != null) settings.addItem(deposit);
    }

    /** Deletes the check and keeps the selection inside the remaining ones. */
    public void deleteItem(DepositCheck item) {
        if (item == null) return;
        settings.deleteItem(item);
        int index = settings.getSelectedItemIndex().getValue();
        if (index > 0) settings.setSelectedItemIndex(index - 1);
    }
}
