/*
 * As a Runnable, checks that the current account is valid and the deposit has a server id, then
 * posts the deposit's totals through LeafTextHandler.post and reads the XML reply with
 * SubmitResponseHandler. Each outcome reaches the optional callback exactly once, as onSuccess or
 * onFailure. Each run ends the DepositService operation that the constructor began.
 */
package app.registration;

import java.io.IOException;
import java.util.Locale;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositItem;

/**
 * Submits a deposit whose checks have been uploaded. The server's deposit id, status and status
 * note are stored on AppSettings (submittedDepositId, submittedStatus, submittedStatusNote)
 * before the callback is told.
 */
class DepositSubmitOperation implements Runnable {
    private final AppSettings settings;
    private final DepositItem depositItem;
    private final DepositService.RegistrationCallback callback;

    DepositSubmitOperation(DepositItem depositItem, DepositService.RegistrationCallback callback) {
        this.settings = AppSettings.getInstance();
        this.depositItem = depositItem;
        this.callback = callback;
        // The operation is registered as soon as it is constructed; the finally block in run()
        // ends it.
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {
        try {
            DepositAccount account = settings.getAccountLiveData().getValue();
            // A missing or invalid account, or a deposit id of zero or below, fails before any
            // network call.
            if (account == null || !account.isValid() || depositItem.getDepositId() <= 0) {
                if (callback != null)
                    callback.onFailure(new Exception("Invalid state"));
                return;
            }
            SubmitResponseHandler response = new SubmitResponseHandler();
            if (!response.post("RDC_SETTING_URL_DEPOSIT_SUBMIT", account, new LeafTextHandler.Fields() {
                @Override
                public void write(FormRequestWriter writer) throws IOException {
                    writer.writeField("deposit_id", depositItem.getDepositId());
                    writer.writeField("item_count", depositItem.items.size());
                    // Locale.US keeps a dot separator whatever the device locale, so 1234.5 is
                    // sent as "1234.50".
                    writer.writeField("amount", String.format(Locale.US, "%.2f", depositItem.getAmount()));
                    writer.writeField("note", depositItem.member.getNote());
                }
            })) {
                if (callback != null)
                    callback.onFailure(new Exception("Certificate pinning error"));
                return;
            }
            // depositId stays 0 when the reply has no DepositID element, so such a reply fails; a
            // server Error text takes precedence over "Invalid data".
            if (response.error != null || response.depositId <= 0) {
                if (callback != null)
                    callback.onFailure(new Exception(response.error != null ? response.error : "Invalid data"));
                return;
            }
            // All three results are written under the AppSettings class lock, so code locking the
            // same monitor never sees a mix of old and new values.
            synchronized (AppSettings.class) {
                settings.submittedDepositId = response.depositId;
                settings.submittedStatus = response.status;
                settings.submittedStatusNote = response.statusNote;
            }
            if (callback != null)
                callback.onSuccess();
        } catch (Exception ex) {
            // Network and parse failures land here, including a non-numeric DepositID from
            // Long.parseLong.
            ex.printStackTrace();
            if (callback != null)
                callback.onFailure(ex);
        } finally {
            DepositService.getInstance().endOperation();
        }
    }

    /** Reads DepositID, Status, StatusNote and Error. */
    private static class SubmitResponseHandler extends LeafTextHandler {
        long depositId;
        String status;
        String statusNote;
        String error;

        @Override
        void leaf(String localName, String text) {
            // Only DepositID is trimmed; the text fields keep their whitespace.
            if (localName.equalsIgnoreCase("DepositID"))
                depositId = Long.parseLong(text.trim());
            else if (localName.equalsIgnoreCase("Status"))
                status = text;
            else if (localName.equalsIgnoreCase("StatusNote"))
                statusNote = text;
            else if (localName.equalsIgnoreCase("Error"))
                error = text;
        }
    }
}
