/*
 * Posts a registration-accept request for the current deposit account as a multipart form and
 * reports the outcome to an optional callback. The constructor starts a DepositService operation
 * and the finally block in run ends it, so every early return and every exception still closes
 * that start. run checks the account, writes the form, checks certificate pinning and a pending
 * interrupt, and then has RegistrationResponseHandler parse the reply into AppSettings. It calls
 * onSuccess or onFailure only after that parse, and any exception along the way becomes onFailure.
 */
package app.registration;

import android.util.Log;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

class RegistrationAcceptOperation implements Runnable {
    private final DepositService.RegistrationCallback callback;
    private final AppSettings state;

    /**
     * beginOperation runs when the operation is built, before run executes on whatever thread is
     * given this Runnable.
     */
    RegistrationAcceptOperation(DepositService.RegistrationCallback callback) {
        this.callback = callback;
        state = AppSettings.getInstance();
        DepositService.getInstance().beginOperation();
    }

    @Override
    public void run() {
        try {
            final DepositAccount account = state.getAccountLiveData().getValue();
            // A missing account ends the run without calling the callback; only the finally block
            // still runs.
            if (null == account) return;
            if (!account.isValid()) {
                if (null != callback)
                    callback.onFailure(new Exception("Invalid state"));
                return;
            }
            // The same boundary goes into the Content-Type header and into the writer, so the
            // parts the writer emits match the separator the header announces.
            String boundary = FormRequestWriter.generateBoundary();
            String url = String.format("%s/%s", state.serverURL, state.getSetting("RDC_SETTING_URL_REGISTRATION_ACCEPT"));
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
            // profile is sent only when the account has one; mode carries AppSettings.testMode as
            // test or prod.
            if (null != account.profile)
                w.writeField("profile", account.profile);
            w.writeField("mode", state.testMode ? "test" : "prod");
            // The form body is finished and closed before connect and before any part of the reply
            // is read.
            w.close();
            conn.connect();
            // A plain http base URL makes this cast throw, and the catch below turns that into
            // onFailure.
            if (!DepositService.getInstance().verifyCertificatePinning((HttpsURLConnection) conn)) {
                if (null != callback)
                    callback.onFailure(new Exception("Certificate pinning error"));
                return;
            }
            // Thread.interrupted clears the interrupt flag as it checks it, so a cancelled run
            // reports failure here instead of reading the reply.
            if (Thread.interrupted()) {
                if (null != callback)
                    callback.onFailure(new Exception("Thread interrupted"));
                return;
            }
            if (state.debugMode)
                Log.d("RDCFramework", String.format("RegistrationAcceptOperation: post %s", conn.getURL().toString()));
            RegistrationResponseHandler rh = new RegistrationResponseHandler();
            // The handler writes its results into AppSettings during the parse, so those fields
            // are already updated when the callback runs.
            rh.parse(conn.getInputStream());
            conn.getInputStream().close();
            if (null != callback) {
                // error is set only by a SystemError element, by InputValidation text other than
                // OK, or by a failed parse.
                if (null != rh.error)
                    callback.onFailure(new Exception(rh.error));
                else
                    callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback)
                callback.onFailure(e);
        } finally {
            DepositService.getInstance().endOperation();
        }
    }
}
