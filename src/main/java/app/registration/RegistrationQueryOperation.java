/*
 * Queries the server for the registration status of the current deposit account and reports the
 * outcome to an optional callback. Before posting, run clears the status, agreement text and
 * deposit limit in AppSettings. It then sends the same form fields as the accept post and has
 * RegistrationResponseHandler fill those settings again from the reply. The constructor starts a
 * DepositService operation and the finally block ends it on every path. A missing or invalid
 * account, a pinning failure, a handler error or any exception all end in onFailure.
 */
package app.registration;

import android.util.Log;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

class RegistrationQueryOperation implements Runnable {
    private final DepositService.RegistrationCallback callback;
    private final AppSettings state;

    RegistrationQueryOperation(DepositService.RegistrationCallback callback) {
        this.callback = callback;
        state = AppSettings.getInstance();
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {
        try {
            final DepositAccount account = state.getAccountLiveData().getValue();
            // Here a null account is reported as Invalid state rather than ending the run without
            // a callback.
            if ((null == account) || !account.isValid()) {
                if (null != callback)
                    callback.onFailure(new Exception("Invalid state"));
                return;
            }
            // This takes the same AppSettings.class lock as the response handler's writes.
            // Clearing first means a request that fails leaves UNKNOWN, null and 0 in place of the
            // previous reply's values.
            synchronized (AppSettings.class) {
                state.registrationStatus = AppSettings.RegistrationStatus.UNKNOWN;
                state.eulaContents = null;
                state.depositLimit = 0;
            }
            String boundary = FormRequestWriter.generateBoundary();
            String url = String.format("%s/%s", state.serverURL, state.getSetting("RDC_SETTING_URL_REGISTRATION_QUERY"));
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
            w.writeField("membername", account.userName);
            w.writeField("email", account.userEmail);
            if (null != account.profile)
                w.writeField("profile", account.profile);
            w.writeField("mode", state.testMode ? "test" : "prod");
            w.close();
            conn.connect();
            // A plain http base URL makes this cast throw, which the catch reports through
            // onFailure.
            if (!DepositService.getInstance().verifyCertificatePinning((HttpsURLConnection) conn)) {
                if (null != callback)
                    callback.onFailure(new Exception("Certificate pinning error"));
                return;
            }
            if (state.debugMode)
                Log.d("RDCFramework", String.format("RegistrationQueryOperation: post %s", conn.getURL().toString()));
            RegistrationResponseHandler rh = new RegistrationResponseHandler();
            rh.parse(conn.getInputStream());
            conn.getInputStream().close();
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
