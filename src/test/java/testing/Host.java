package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvetec.rdcframework.model.RDCDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.registration.DepositService;
import stubs.server.DepositServer;

/** What the tests of the screens share: the stand-in server, a registered member's account selected, and waiting. */
public final class Host {

    private Host() {
    }

    /** Starts the server, points the settings at it and selects a registered member's account. */
    public static DepositServer start(String member) throws Exception {
        DepositServer server = new DepositServer();
        server.register(member);
        AppSettings.initialize(RuntimeEnvironment.getApplication());
        AppSettings.reset();
        AppSettings settings = AppSettings.getInstance();
        settings.serverURL = server.url();
        DepositAccount account = new DepositAccount();
        account.member = member;
        account.account = "7700";
        settings.setAccounts(new ArrayList<>(Arrays.asList(account)));
        settings.getDeposit().observeForever(d -> { });
        settings.setSelectedAccount(0);
        await(() -> settings.registrationStatus == AppSettings.RegistrationStatus.REGISTERED
                && settings.getDeposit().getValue() != null && !settings.getDeposit().getValue().items.isEmpty());
        return server;
    }

    public static void stop(DepositServer server) {
        AppSettings.getInstance().clearAccount();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> DepositService.getInstance().getCount() <= 0);
        DepositService.stop();
        RDCDatabase.clearInstance();
        server.stop();
    }

    /** Runs the main looper, in real and in its own time, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
