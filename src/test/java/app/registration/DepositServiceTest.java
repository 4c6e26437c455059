/*
 * Tests DepositService's registration round trip against a local DepositServer stub under
 * Robolectric: the query, the agreement in RegistrationActivity, acceptance, and certificate pin
 * handling. setUp resets the AppSettings singleton and points it at the stub before each test.
 * tearDown stops the service and then the server. Results come back through a
 * RegistrationCallback, so await blocks on a latch until either callback fires. awaitMain polls a
 * UI condition and drains the main looper between polls so that posted work runs.
 */
package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.alvetec.rdcframework.activities.RegistrationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deposit.data.AppSettings;
import app.deposit.data.AppSettings.RegistrationStatus;
import app.deposit.data.DepositAccount;
import app.res.ViewIds;
import stubs.server.DepositServer;

@RunWith(RobolectricTestRunner.class)
public class DepositServiceTest {

    private Application app;
    private DepositServer server;
    private AppSettings settings;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new DepositServer();
        AppSettings.initialize(app);
        // initialize must run before reset and getInstance, and serverURL is set after the reset
        // so this test's stub address is the one in use.
        AppSettings.reset();
        settings = AppSettings.getInstance();
        settings.serverURL = server.url();
    }

    @After
    public void tearDown() {
        DepositService.stop();
        server.stop();
    }

    private void selectAccount(String member) {
        DepositAccount account = new DepositAccount();
        // The result is a single account with a fixed number, selected at index 0, whose member
        // later appears in the agreement text.
        account.member = member;
        account.account = "4400";
        settings.setAccounts(new ArrayList<>(Arrays.asList(account)));
        settings.setSelectedAccount(0);
    }

    private static void awaitMain(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The loop makes up to 500 passes of 20 ms, about ten seconds, and each pass drains the
        // main looper. The final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the call and returns its failure, or null on success. */
    private static Exception await(java.util.function.Consumer<DepositService.RegistrationCallback> call) throws Exception {
        // A one-slot array lets the anonymous callback hand back the failure. Either callback
        // releases the latch, so on success the slot stays null.
        final Exception[] failure = new Exception[1];
        final CountDownLatch done = new CountDownLatch(1);
        call.accept(new DepositService.RegistrationCallback() {
            @Override public void onSuccess() { done.countDown(); }
            @Override public void onFailure(Exception e) { failure[0] = e; done.countDown(); }
        });
        // A callback that never fires fails the test after 20 s instead of hanging it.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return failure[0];
    }

    @Test
    public void registrationQueryAgreementAndAccept() throws Exception {
        selectAccount("M200");
        DepositService service = DepositService.getInstance();
        assertNull(await(service::queryRegistration));
        assertEquals(RegistrationStatus.UNREGISTERED, settings.registrationStatus);
        // Idling the main looper records the completion broadcast before the last sent intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.alvetec.deposit.RegQueryComplete", sent.get(sent.size() - 1).getAction());

        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        TextView agreement = activity.findViewById(ViewIds.agreementText);
        Button accept = activity.findViewById(ViewIds.acceptButton);
        awaitMain(accept::isEnabled);
        assertTrue(agreement.getText().toString().contains("M200"));
        accept.performClick();
        // Accepting registers the member and closes the screen, and by then the status and the
        // stub's deposit limit are stored.
        awaitMain(activity::isFinishing);
        assertEquals(RegistrationStatus.REGISTERED, settings.registrationStatus);
        assertEquals(DepositServer.DEPOSIT_LIMIT, settings.depositLimit, 0);

        // With the selected account's number cleared, the next query fails through onFailure with
        // "Invalid state".
        settings.getAccountLiveData().getValue().account = null;
        assertEquals("Invalid state", await(service::queryRegistration).getMessage());
    }

    @Test
    public void pinsOfAnotherKeyFailUntilTheyExpire() throws Exception {
        selectAccount("M300");
        // A pin that the stub's certificate does not match makes the query fail with a pinning
        // error.
        settings.certificatePins.add("sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        assertEquals("Certificate pinning error", await(DepositService.getInstance()::queryRegistration).getMessage());
        // Once the pin expiry is one second in the past, the same query succeeds.
        settings.certificatePinExpiry = new Date(System.currentTimeMillis() - 1000);
        assertNull(await(DepositService.getInstance()::queryRegistration));
    }
}
