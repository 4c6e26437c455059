/*
 * Sets up and tears down the shared app state around a screen test. start launches the server,
 * registers the member, gives the app one account and waits until registration succeeds and a
 * deposit with items is loaded. stop clears the account, waits for the DepositService queue to
 * drain and shuts the service, database and server down. photograph stores generated images for
 * both sides and uploads them one side at a time. await is the polling loop the other methods rely
 * on. Each start must be paired with stop, because AppSettings, DepositService and the database
 * are shared instances.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.alvetec.rdcframework.model.RDCDatabase;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositItem;
import app.deposit.data.DepositCheck;
import app.registration.DepositItemUpdateOperation.ImageScope;
import app.registration.DepositService;
import stubs.server.DepositServer;

/** What the tests of the screens share: the stand-in server, a registered member's account selected, and waiting. */
public final class Host {

    private Host() {
    }

    /** Starts the server, points the settings at it and selects a registered member's account. */
    public static DepositServer start(String member) throws Exception {
        // The member is registered on the server before the settings point at it, so the first
        // registration query already answers OK instead of User Not Registered.
        DepositServer server = new DepositServer();
        server.register(member);
        AppSettings.initialize(RuntimeEnvironment.getApplication());
        // Reset comes after initialize and before any field is set, so nothing a previous test
        // left in the settings carries over.
        AppSettings.reset();
        AppSettings settings = AppSettings.getInstance();
        settings.serverURL = server.url();
        DepositAccount account = new DepositAccount();
        account.member = member;
        account.account = "7700";
        settings.setAccounts(new ArrayList<>(Arrays.asList(account)));
        // The empty observer keeps the deposit LiveData active; a derived LiveData can leave its
        // value unset while nothing observes it, and the await below reads that value.
        settings.getDeposit().observeForever(d -> { });
        settings.setSelectedAccount(0);
        // Returns only once registration has finished and the selected account's deposit has at
        // least one item, which photograph and the screens need.
        await(() -> settings.registrationStatus == AppSettings.RegistrationStatus.REGISTERED
                && settings.getDeposit().getValue() != null && !settings.getDeposit().getValue().items.isEmpty());
        return server;
    }

    public static void stop(DepositServer server) {
        AppSettings.getInstance().clearAccount();
        // Runs what clearAccount posted to the main thread before waiting, so the service's count
        // reflects that work.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> DepositService.getInstance().getCount() <= 0);
        // The service stops and the database instance is dropped before the server goes down, so
        // the next start builds both afresh.
        DepositService.stop();
        RDCDatabase.clearInstance();
        server.stop();
    }

    public static byte[] image(Bitmap.CompressFormat format) {
        // A flat grey of 180 on every channel gives a mean luminance of
        // (180*299+180*587+180*114)/1000 = 180, between the server's limits of 60 and 235, so its
        // dark and light checks pass.
        Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(180, 180, 180));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 90, out);
        return out.toByteArray();
    }

    /** Both sides of the check stored and uploaded, as the camera screen leaves them. */
    public static void photograph(DepositItem deposit, DepositCheck item) {
        AppSettings settings = AppSettings.getInstance();
        settings.saveFrontImages(item, image(Bitmap.CompressFormat.PNG), image(Bitmap.CompressFormat.JPEG));
        settings.saveBackImages(item, image(Bitmap.CompressFormat.PNG), image(Bitmap.CompressFormat.JPEG));
        AtomicInteger uploaded = new AtomicInteger();
        DepositService.RegistrationCallback done = new DepositService.RegistrationCallback() {
            @Override public void onSuccess() { uploaded.incrementAndGet(); }
            @Override public void onFailure(Exception e) { throw new AssertionError(e); }
        };
        // Front and back go up one at a time, each waited for. The shared counter reaches 1 after
        // the front and 2 after the back, and a failure throws AssertionError from the callback.
        DepositService.getInstance().updateItem(deposit, item, ImageScope.FRONTIMAGEONLY, done);
        await(() -> uploaded.get() == 1);
        DepositService.getInstance().updateItem(deposit, item, ImageScope.BACKIMAGEONLY, done);
        await(() -> uploaded.get() == 2);
    }

    /** Runs the main looper, in real and in its own time, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // Each round sleeps 10 ms of real time for other threads, such as the server's, then
        // advances the looper's clock by 100 ms. After 1000 rounds, about 10 s of real time and
        // 100 s of looper time, it gives up.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A condition still false after the last round fails the test here instead of returning
        // silently.
        assertTrue(condition.getAsBoolean());
    }
}
