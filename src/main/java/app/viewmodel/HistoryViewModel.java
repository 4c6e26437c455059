package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.deposit.data.DepositAccount;
import app.deposit.data.DepositHistoryItem;
import app.registration.DepositService;
import app.res.AppExecutors;

/** The selected account's deposit history, loaded from the server when the screen opens. */
public class HistoryViewModel extends ViewModel {

    private final MutableLiveData<List<DepositHistoryItem>> history = new MutableLiveData<>();

    public HistoryViewModel() {
        load(null);
    }

    /** Null until the first load; then a new list on every load. */
    public LiveData<List<DepositHistoryItem>> getHistory() {
        return history;
    }

    /** Loads the history again and stops the spinner when done. */
    public void refresh(final SwipeRefreshLayout refreshLayout) {
        load(refreshLayout);
    }

    private void load(final SwipeRefreshLayout refreshLayout) {
        DepositService.getInstance().loadHistory(new DepositService.HistoryCallback() {
            @Override
            public void onSuccess(List<DepositHistoryItem> items) {
                history.postValue(items);
                done();
            }

            @Override
            public void onFailure(Exception e) {
                done();
            }

            private void done() {
                if (refreshLayout != null)
                    AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
            }
        });
    }

    /** Deletes a held-for-review deposit on the server. */
    public void confirmDelete(DepositAccount account, DepositHistoryItem item, DepositService.RegistrationCallback callback) {
        DepositService.getInstance().deleteHeldForReview(account, item.id, callback);
    }
}
