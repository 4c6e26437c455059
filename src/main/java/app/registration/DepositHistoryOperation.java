package app.registration;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositHistoryItem;

/** Lists the selected account's submitted deposits: one Deposit element each, with ID, Status, Date, Amount and Quantity. */
class DepositHistoryOperation implements Runnable {
    private final AppSettings deposit;
    private final DepositService.HistoryCallback callback;

    DepositHistoryOperation(DepositService.HistoryCallback callback) {
        this.deposit = AppSettings.getInstance();
        this.callback = callback;
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {
        try {
            DepositAccount session = deposit.getAccountLiveData().getValue();
            if (session == null || !session.isValid()) {
                callback.onFailure(new Exception("Invalid state"));
                return;
            }
            String boundary = FormRequestWriter.generateBoundary();
            URL url = new URL(String.format("%s/%s", deposit.serverURL, deposit.getSetting("RDC_SETTING_URL_DEPOSIT_HISTORY")));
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
                callback.onFailure(new Exception("Certificate pinning error"));
                return;
            }
            if (deposit.debugMode)
                Log.d("RDCFramework", String.format("DepositHistoryOperation: post %s", urlConnection.getURL().toString()));
            HistoryResponseHandler response = new HistoryResponseHandler();
            try (InputStream stream = urlConnection.getInputStream()) {
                response.parse(stream);
            }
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
