package app.registration;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositItem;

/**
 * Opens a deposit on the server for the selected account, which gives the deposit the id its
 * checks are uploaded under. A deposit that has an id already is left as it is.
 */
class DepositCreateOperation implements Runnable {
    private final AppSettings deposit;
    private final DepositItem depositItem;
    private final DepositService.RegistrationCallback callback;

    DepositCreateOperation(DepositItem depositItem, DepositService.RegistrationCallback callback) {
        this.deposit = AppSettings.getInstance();
        this.depositItem = depositItem;
        this.callback = callback;
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {
        try {
            DepositAccount session = deposit.getAccountLiveData().getValue();
            if (session == null || !session.isValid()) {
                if (callback != null)
                    callback.onFailure(new Exception("Invalid state"));
                return;
            }
            // One request per deposit, however many uploads ask for it at once.
            synchronized (depositItem.member) {
                if (depositItem.getDepositId() > 0) {
                    if (callback != null)
                        callback.onSuccess();
                    return;
                }
                String boundary = FormRequestWriter.generateBoundary();
                URL url = new URL(String.format("%s/%s", deposit.serverURL, deposit.getSetting("RDC_SETTING_URL_DEPOSIT_CREATE")));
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
                writer.close();
                urlConnection.connect();
                if (!DepositService.getInstance().verifyCertificatePinning((HttpsURLConnection) urlConnection)) {
                    if (callback != null)
                        callback.onFailure(new Exception("Certificate pinning error"));
                    return;
                }
                if (deposit.debugMode)
                    Log.d("RDCFramework", String.format("DepositCreateOperation: post %s", urlConnection.getURL().toString()));
                CreateResponseHandler response = new CreateResponseHandler();
                try (InputStream stream = urlConnection.getInputStream()) {
                    response.parse(stream);
                }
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
            if (localName.equalsIgnoreCase("DepositID"))
                depositId = Long.parseLong(text.trim());
            else if (localName.equalsIgnoreCase("Error"))
                error = text;
        }
    }
}
