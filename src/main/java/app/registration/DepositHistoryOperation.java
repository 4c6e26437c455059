/*
 * Fetches the selected account's deposit history from the server and passes the parsed list, or a
 * failure, to the callback. The handler builds one DepositHistoryItem per Deposit element and
 * fills it from the leaves that follow, until the next Deposit starts another. The service's
 * operation count rises when this is built and falls when run ends.
 */
package app.registration;

import java.util.ArrayList;
import java.util.List;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositHistoryItem;

/** Lists the selected account's submitted deposits: one Deposit element each, with ID, Status, Date, Amount and Quantity. */
class DepositHistoryOperation implements Runnable {
    private final AppSettings settings;
    private final DepositService.HistoryCallback callback;

    DepositHistoryOperation(DepositService.HistoryCallback callback) {
        this.settings = AppSettings.getInstance();
        this.callback = callback;
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {
        try {
            DepositAccount account = settings.getAccountLiveData().getValue();
            if (account == null || !account.isValid()) {
                // The callback is called without a null check, so it must be set.
                callback.onFailure(new Exception("Invalid state"));
                return;
            }
            HistoryResponseHandler response = new HistoryResponseHandler();
            if (!response.post("RDC_SETTING_URL_DEPOSIT_HISTORY", account, null)) {
                callback.onFailure(new Exception("Certificate pinning error"));
                return;
            }
            // An Error leaf fails the whole call, even when deposits were parsed too. Without one,
            // the list is passed on, possibly empty.
            if (response.error != null)
                callback.onFailure(new Exception(response.error));
            else
                callback.onSuccess(response.items);
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onFailure(ex);
        } finally {
            DepositService.getInstance().endOperation();
        }
    }

    /** Reads one DepositHistoryItem per Deposit element, and Error. */
    private static class HistoryResponseHandler extends LeafTextHandler {
        final List<DepositHistoryItem> items = new ArrayList<>();
        /**
         * This is the Deposit being filled. Leaves seen before the first Deposit element are
         * dropped, except Error.
         */
        private DepositHistoryItem item;
        String error;

        @Override
        void element(String localName) {
            if (localName.equalsIgnoreCase("Deposit")) {
                item = new DepositHistoryItem();
                items.add(item);
            }
        }

        @Override
        void leaf(String localName, String text) {
            // Values are trimmed before ID, Amount and Quantity are parsed, so " 12.50 " gives
            // 12.5. A non-numeric value throws into run's catch.
            String value = text.trim();
            if (localName.equalsIgnoreCase("Error"))
                error = value;
            else if (item != null && localName.equalsIgnoreCase("ID"))
                item.id = Long.parseLong(value);
            else if (item != null && localName.equalsIgnoreCase("Status"))
                item.status = value;
            else if (item != null && localName.equalsIgnoreCase("Date"))
                item.date = value;
            else if (item != null && localName.equalsIgnoreCase("Amount"))
                item.amount = Double.parseDouble(value);
            else if (item != null && localName.equalsIgnoreCase("Quantity"))
                item.quantity = Integer.parseInt(value);
        }
    }
}
