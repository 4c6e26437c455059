package app.registration;

import android.util.Base64;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositHistoryItem;
import app.deposit.data.DepositItem;
import app.deposit.data.DepositCheck;

/**
 * Runs the server operations off the main thread and keeps track of them: how many are in flight,
 * which checks are being uploaded, and the certificate pins every response must pass.
 */
public class DepositService {

    public interface RegistrationCallback {
        void onSuccess();
        void onFailure(Exception e);
    }

    public interface ReportCallback {
        void onSuccess(JSONObject results);
        void onFailure(Exception e);
    }

    public interface FileCallback {
        void onDownloaded(File file);
        void onError(Exception e);
    }

    public interface HistoryCallback {
        void onSuccess(List<DepositHistoryItem> items);
        void onFailure(Exception e);
    }

    private static DepositService instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final AtomicInteger count = new AtomicInteger();
    /** Upload requests in flight, by check (member and item id). */
    private final Map<UUID, String> processing = new HashMap<>();

    public static synchronized DepositService getInstance() {
        if (instance == null) instance = new DepositService();
        return instance;
    }

    /** Stops every operation and drops the service; the next getInstance starts a new one. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.executor.shutdownNow();
            instance = null;
        }
    }

    void beginOperation() {
        count.incrementAndGet();
    }

    void endOperation() {
        count.decrementAndGet();
    }

    /** Operations in flight; 0 when idle. */
    public int getCount() {
        return count.get();
    }

    private static String key(DepositCheck item) {
        return item.member() + "/" + item.itemId();
    }

    public boolean isProcessing(DepositCheck item) {
        synchronized (processing) {
            return processing.containsValue(key(item));
        }
    }

    void finish(UUID requestId) {
        synchronized (processing) {
            processing.remove(requestId);
        }
    }

    /**
     * True when one of the server's certificates has a public key whose SHA-256 ("sha256/" and its
     * Base64) is among AppSettings.certificatePins, or when no pin is in force: none is set, or
     * certificatePinExpiry has passed.
     */
    public boolean verifyCertificatePinning(HttpsURLConnection connection) {
        AppSettings settings = AppSettings.getInstance();
        Date expiry = settings.certificatePinExpiry;
        if (settings.certificatePins.isEmpty() || (expiry != null && expiry.before(new Date()))) return true;
        try {
            for (Certificate certificate : connection.getServerCertificates()) {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
                if (settings.certificatePins.contains("sha256/" + Base64.encodeToString(hash, Base64.NO_WRAP))) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void run(Runnable operation) {
        executor.execute(operation);
    }

    public void queryRegistration(RegistrationCallback callback) {
        run(new RegistrationQueryOperation(callback));
    }

    public void getAgreement(RegistrationCallback callback) {
        run(new RegistrationGetEUAOperation(callback));
    }

    public void acceptRegistration(RegistrationCallback callback) {
        run(new RegistrationAcceptOperation(callback));
    }

    /**
     * Uploads a check's amount and images, after opening the deposit on the server if it has no
     * id yet; the check results land on the stored check.
     */
    public void updateItem(DepositItem deposit, DepositCheck item, DepositItemUpdateOperation.ImageScope scope,
                           RegistrationCallback callback) {
        UUID requestId = UUID.randomUUID();
        synchronized (processing) {
            processing.put(requestId, key(item));
        }
        final Runnable update = new DepositItemUpdateOperation(deposit, item, scope, requestId, callback);
        if (deposit != null && deposit.getDepositId() <= 0) {
            final Runnable create = new DepositCreateOperation(deposit, null);
            run(new Runnable() {
                @Override
                public void run() {
                    create.run();
                    update.run();
                }
            });
        } else {
            run(update);
        }
    }

    /** Submits the deposit; AppSettings then holds the server's deposit id, status and note. */
    public void submit(DepositItem deposit, RegistrationCallback callback) {
        run(new DepositSubmitOperation(deposit, callback));
    }

    public void loadHistory(HistoryCallback callback) {
        run(new DepositHistoryOperation(callback));
    }

    public void downloadReceipt(long depositId, String status, ReportCallback callback) {
        run(new DepositReportOperation(depositId, status, callback));
    }

    public void deleteHeldForReview(DepositAccount account, long depositId, RegistrationCallback callback) {
        run(new HeldForReviewDeleteOperation(account, depositId, callback));
    }

    /** Fetches a report file into the cache's reports folder. */
    public void downloadFile(final String url, final FileCallback callback) {
        beginOperation();
        run(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
                    connection.connect();
                    if (!verifyCertificatePinning(connection)) throw new Exception("Certificate pinning error");
                    File folder = new File(AppSettings.getInstance().getContext().getCacheDir(), "reports");
                    folder.mkdirs();
                    String name = new File(connection.getURL().getPath()).getName();
                    File file = new File(folder, name.isEmpty() ? "report.pdf" : name);
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    callback.onDownloaded(file);
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    endOperation();
                }
            }
        });
    }
}
