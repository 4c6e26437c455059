/*
 * Asks the server once per deposit for the id its checks belong to, using the selected account's
 * identity, and stores that id on the deposit's member. It runs on DepositService's executor. The
 * lock on the member makes concurrent runs for one deposit wait their turn, so later runs find the
 * id and succeed without posting. Every outcome reaches the optional callback as a success or a
 * failure.
 */
package app.registration;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositItem;

/**
 * Opens a deposit on the server for the selected account, which gives the deposit the id its
 * checks are uploaded under. A deposit that has an id already is left as it is.
 */
class DepositCreateOperation implements Runnable {
    private final AppSettings settings;
    private final DepositItem depositItem;
    private final DepositService.RegistrationCallback callback;

    DepositCreateOperation(DepositItem depositItem, DepositService.RegistrationCallback callback) {
        this.settings = AppSettings.getInstance();
        this.depositItem = depositItem;
        this.callback = callback;
        // The operation is counted from construction and uncounted in run's finally, so each
        // instance must be run once.
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {
        try {
            DepositAccount account = settings.getAccountLiveData().getValue();
            if (account == null || !account.isValid()) {
                // The callback may be null, as when DepositService.updateItem chains this before
                // an upload.
                if (callback != null)
                    callback.onFailure(new Exception("Invalid state"));
                return;
            }
            // One request per deposit, however many uploads ask for it at once.
            synchronized (depositItem.member) {
                // An earlier run that held the lock already set the id, so no request is sent.
                if (depositItem.getDepositId() > 0) {
                    if (callback != null)
                        callback.onSuccess();
                    return;
                }
                CreateResponseHandler response = new CreateResponseHandler();
                if (!response.post("RDC_SETTING_URL_DEPOSIT_CREATE", account, null)) {
                    if (callback != null)
                        callback.onFailure(new Exception("Certificate pinning error"));
                    return;
                }
                // A reply without DepositID leaves depositId at 0 and fails here as invalid data.
                if (response.error != null || response.depositId <= 0) {
                    if (callback != null)
                        callback.onFailure(new Exception(response.error != null ? response.error : "Invalid data"));
                    return;
                }
                depositItem.member.setId(response.depositId);
            }
            if (callback != null)
                callback.onSuccess();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null)
                callback.onFailure(ex);
        } finally {
            DepositService.getInstance().endOperation();
        }
    }

    /** Reads DepositID and Error. */
    private static class CreateResponseHandler extends LeafTextHandler {
        long depositId;
        String error;

        @Override
        void leaf(String localName, String text) {
            // Names match case-insensitively. A DepositID that is not a number throws and reaches
            // run's catch as a failure.
            if (localName.equalsIgnoreCase("DepositID"))
                depositId = Long.parseLong(text.trim());
            else if (localName.equalsIgnoreCase("Error"))
                error = text;
        }
    }
}
