/*
 * Asks the server for the end-user agreement for the current deposit account and reports success
 * or failure to an optional callback. It sends only the seven account identity fields, without the
 * name, email, profile and mode fields that the accept post adds. The constructor starts a
 * DepositService operation and the finally block in run ends it. RegistrationResponseHandler
 * parses the reply and stores any agreement text in AppSettings.eulaContents, and a non-null
 * handler error becomes onFailure.
 */
package app.registration;

import android.util.Log;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

class RegistrationGetEUAOperation implements Runnable {
    private final DepositService.RegistrationCallback callback;
    private final AppSettings state;

    RegistrationGetEUAOperation(DepositService.RegistrationCallback callback) {
        this.callback = callback;
        state = AppSettings.getInstance();
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {
        try {
            final DepositAccount account = state.getAccountLiveData().getValue();
            // With no account the run returns without calling the callback; an invalid account is
            // reported as Invalid state.
            if (null == account) return;
            if (!account.isValid()) {
                if (null != callback)
                    callback.onFailure(new Exception("Invalid state"));
                return;
            }
            String boundary = FormRequestWriter.generateBoundary();
            String url = String.format("%s/%s", state.serverURL, state.getSetting("RDC_SETTING_URL_GET_EUA"));
            URLConnection conn = FormRequestWriter.openConnection(new URL(url));
            conn.setRequestProperty("Content-Type", FormRequestWriter.multipartContentType(boundary));
            OutputStream out = conn.getOutputStream();
            FormRequestWriter w = new FormRequestWriter(out, boundary);
            w.writeField("requestor", account.requestor);
            w.writeField("session", account.session);
            w.writeField("timestamp", Long.toString(account.timestamp));
            w.writeField("routing", account.routing);
            w.writeField("member", account.member);
            w.writeField("account", account.account);
            w.writeField("MAC", account.MAC);
            w.close();
            conn.connect();
            // A non-https URL fails this cast and ends in the catch; no interrupt check follows
            // before the reply is read.
            if (!DepositService.getInstance().verifyCertificatePinning((HttpsURLConnection) conn)) {
                if (null != callback)
                    callback.onFailure(new Exception("Certificate pinning error"));
                return;
            }
            if (state.debugMode)
                Log.d("RDCFramework", String.format("RegistrationGetEUAOperation: post %s", conn.getURL().toString()));
            RegistrationResponseHandler rh = new RegistrationResponseHandler();
            rh.parse(conn.getInputStream());
            conn.getInputStream().close();
            // The callback learns only success or failure, so the agreement text has to be read
            // from AppSettings after onSuccess.
            if (null != rh.error) {
                if (null != callback)
                    callback.onFailure(new Exception(rh.error));
                return;
            }
            if (null != callback)
                callback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback)
                callback.onFailure(e);
        } finally {
            DepositService.getInstance().endOperation();
        }
    }
}
