package app.registration;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositItem;

/**
 * Submits a deposit whose checks have been uploaded. The server's deposit id, status and status
 * note are stored on AppSettings (submittedDepositId, submittedStatus, submittedStatusNote)
 * before the callback is told.
 */
class DepositSubmitOperation implements Runnable {
    private final AppSettings deposit;
    private final DepositItem depositItem;
    private final DepositService.RegistrationCallback callback;

    DepositSubmitOperation(DepositItem depositItem, DepositService.RegistrationCallback callback) {
        this.deposit = AppSettings.getInstance();
        this.depositItem = depositItem;
        this.callback = callback;
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {
        try {
            DepositAccount session = deposit.getAccountLiveData().getValue();
            if (session == null || !session.isValid() || depositItem.getDepositId() <= 0) {
                if (callback != null)
                    callback.onFailure(new Exception("Invalid state"));
                return;
            }
            String boundary = FormRequestWriter.generateBoundary();
            URL url = new URL(String.format("%s/%s", deposit.serverURL, deposit.getSetting("RDC_SETTING_URL_DEPOSIT_SUBMIT")));
            URLConnection urlConnection = FormRequestWriter.openConnection(url);
            urlConnection.setRequestProperty("Content-Type", FormRequestWriter.multipartContentType(boundary));
            OutputStream out = urlConnection.getOutputStream();
            FormRequestWriter writer = new FormRequestWriter(out, boundary);
            writer.writeField("requestor", session.requestor);
            writer.writeField("session", session.session);
            writer.writeField("timestamp", Long.toString(session.timestamp));
            writer.writeField("routing", session.routing);
            writer.writeField("member", session.member);
            writer.writeField("account", session.account);
            writer.writeField("MAC", session.MAC);
            writer.writeField("mode", deposit.testMode ? "test" : "prod");
            writer.writeField("deposit_id", depositItem.getDepositId());
            writer.writeField("item_count", depositItem.items.size());
            writer.writeField("amount", String.format(Locale.US, "%.2f", depositItem.getAmount()));
            writer.writeField("note", depositItem.member.getNote());
            writer.close();
            urlConnection.connect();
            if (!DepositService.getInstance().verifyCertificatePinning((HttpsURLConnection) urlConnection)) {
                if (callback != null)
                    callback.onFailure(new Exception("Certificate pinning error"));
                return;
            }
            if (deposit.debugMode)
                Log.d("RDCFramework", String.format("DepositSubmitOperation: post %s", urlConnection.getURL().toString()));
            SubmitResponseHandler response = new SubmitResponseHandler();
            try (InputStream stream = urlConnection.getInputStream()) {
                response.parse(stream);
            }
            if (response.error != null || response.depositId <= 0) {
                if (callback != null)
                    callback.onFailure(new Exception(response.error != null ? response.error : "Invalid data"));
                return;
            }
            synchronized (AppSettings.class) {
                deposit.submittedDepositId = response.depositId;
                deposit.submittedStatus = response.status;
                deposit.submittedStatusNote = response.statusNote;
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

    /** Reads DepositID, Status, StatusNote and Error. */
    private static class SubmitResponseHandler extends LeafTextHandler {
        long depositId;
        String status;
        String statusNote;
        String error;

        @Override
        void leaf(String localName, String text) {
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
