/*
 * Runs CheckViewModel and AppSettings against the real Room database under Robolectric. setUp
 * starts from reset settings with one account, observes the view model's live data forever so it
 * keeps computing, and then selects the account; the tests then see a deposit with one check.
 * Writes go through the disk executor and values come back on the main looper, so the tests read
 * through await, which pumps both until a condition holds. tearDown clears the account, drains the
 * looper and drops the database, so each test opens a new one.
 */
package app.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.alvetec.rdcframework.model.RDCDatabase;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositAccount;
import app.deposit.data.DepositItem;
import app.deposit.data.DepositCheck;
import app.res.AppExecutors;

@RunWith(RobolectricTestRunner.class)
public class DepositStoreTest {

    private AppSettings settings;
    private CheckViewModel viewModel;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.initialize(app);
        AppSettings.reset();
        settings = AppSettings.getInstance();
        DepositAccount account = new DepositAccount();
        account.member = "M100";
        account.account = "1234";
        settings.setAccounts(new ArrayList<>(Arrays.asList(account)));
        viewModel = new CheckViewModel();
        // Live data that is derived from other sources only updates while it is observed; without
        // these empty observers, getValue would stay null.
        viewModel.getDepositItemsLiveData().observeForever(items -> { });
        viewModel.getSelectedItem().observeForever(item -> { });
        viewModel.getItemCount().observeForever(count -> { });
        // The account is selected after the observers are attached, so the change reaches them.
        settings.setSelectedAccount(0);
    }

    @After
    public void tearDown() {
        settings.clearAccount();
        // Pending main-thread work runs before the database is closed and dropped.
        shadowOf(Looper.getMainLooper()).idle();
        RDCDatabase.clearInstance();
    }

    /** Waits for the disk executor and the main looper until the value satisfies the condition. */
    static <T> T await(LiveData<T> data, Predicate<T> until) {
        // The overall deadline is ten seconds; each pass also waits up to five seconds for the
        // disk executor.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            CountDownLatch disk = new CountDownLatch(1);
            // The latch counts down once the disk executor reaches this task.
            AppExecutors.getInstance().diskExecutor().execute(disk::countDown);
            try {
                disk.await(5, TimeUnit.SECONDS);
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs the tasks posted to the main thread, which deliver the LiveData values read
            // below.
            shadowOf(Looper.getMainLooper()).idle();
            T value = data.getValue();
            if (value != null && until.test(value)) return value;
            // A null value or one that fails the condition loops again, until the deadline fails
            // the test.
            if (System.currentTimeMillis() > end) fail("no such value: " + value);
        }
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank bitmap compressed to PNG gives real encoded bytes with known dimensions: png(40,
        // 20) later shows as heightFront 20.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void storesAmountImagesAndResults() {
        DepositCheck item = await(viewModel.getDepositItemsLiveData(), items -> items.size() == 1).get(0);
        settings.saveAmount(settings.getDeposit().getValue(), item, 125.5);
        // The error is set before the images are saved, so the save stores it with the check's
        // results.
        item.setFrontError("FrontImageTooDark");
        settings.saveFrontImages(item, png(40, 20), new byte[] {1, 2});
        item.setBackError("EndorsementUsability");
        settings.saveBackImages(item, png(30, 15), new byte[] {3});

        DepositCheck stored = await(viewModel.getDepositItemsLiveData(),
                items -> items.get(0).hasBackImage() && items.get(0).getAmount() == 125.5).get(0);
        assertTrue(stored.hasFrontImage());
        assertEquals(20, stored.heightFront());
        assertTrue(stored.frontHasErrors());
        // EndorsementUsability counts as a warning, not an error, while FrontImageTooDark counts
        // as an error.
        assertTrue(stored.backHasWarnings());
        assertFalse(stored.backHasErrors());

        final Bitmap[] loaded = new Bitmap[1];
        // The item count is awaited here only to pump both threads until the callback fills
        // loaded[0]; the width of 30 comes from png(30, 15).
        settings.loadBitmap(stored, DepositCheck.ColorSlot.BACKBW, 0, bitmap -> loaded[0] = bitmap);
        await(viewModel.getItemCount(), count -> loaded[0] != null);
        assertEquals(30, loaded[0].getWidth());
    }

    @Test
    public void deletingTheFirstCheckSelectsTheNextAndCompleteNeedsEveryCheckWithoutErrors() {
        DepositCheck first = await(viewModel.getDepositItemsLiveData(), items -> items.size() == 1).get(0);
        // Here navigatePrevious leads to a second check, as the awaited count of 2 shows.
        viewModel.navigatePrevious();
        await(viewModel.getItemCount(), count -> count == 2);

        // Deleting the first check keeps the selection at the first place, now the next check.
        viewModel.deleteItem(first);
        // Deleting the check at index 0 leaves the index at 0, and the second check, id 2, moves
        // into that place.
        assertEquals(Integer.valueOf(0), viewModel.getSelectedIndex().getValue());
        assertEquals(2L, (long) await(viewModel.getSelectedItem(), item -> item.getItemId() == 2).getItemId());
        // Brings the count back to two checks, for the completeness part.
        viewModel.navigatePrevious();
        await(viewModel.getItemCount(), count -> count == 2);

        for (DepositCheck item : viewModel.getDepositItemsLiveData().getValue()) {
            settings.saveAmount(settings.getDeposit().getValue(), item, 10);
            settings.saveFrontImages(item, png(4, 2), null);
            settings.saveBackImages(item, png(4, 2), null);
        }
        // Two checks of 10 each total 20; the condition also waits for the second check's back
        // image to be stored.
        DepositItem deposit = await(settings.getDeposit(), d -> d.items.get(1).hasBackImage() && d.getAmount() == 20);
        assertTrue(deposit.isComplete());

        DepositCheck second = deposit.items.get(1);
        // DupSuspectUsability is only a warning, so the deposit stays complete; BackImageTooDark
        // below is an error and makes it incomplete.
        second.setBackError("DupSuspectUsability");
        settings.saveBackImages(second, png(4, 2), null);
        assertTrue(await(settings.getDeposit(), d -> d.items.get(1).hasWarnings()).isComplete());
        second.setBackError("BackImageTooDark");
        settings.saveBackImages(second, png(4, 2), null);
        assertFalse(await(settings.getDeposit(), d -> d.items.get(1).hasErrors()).isComplete());
        assertNotNull(viewModel.getCurrentItem());
    }
}
