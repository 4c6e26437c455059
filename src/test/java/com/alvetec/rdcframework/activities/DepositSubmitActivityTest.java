/*
 * Runs the deposit submit screen under Robolectric with native graphics, against a deposit server
 * started for each test. uploadedCheck() first gives the current deposit's first check an amount
 * and photographs, and waits until the back image is stored. Each test then opens the activity,
 * which submits on its own. One test checks the accepted status, the reference number and the
 * result code. The other stops the server first and checks the warning title and the connection
 * error.
 */
package com.alvetec.rdcframework.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositItem;
import app.res.ViewIds;
import capture.R;
import stubs.server.DepositServer;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepositSubmitActivityTest {

    private DepositServer server;
    private AppSettings settings;

    @Before
    public void setUp() throws Exception {
        server = Host.start("M800");
        settings = AppSettings.getInstance();
    }

    @After
    public void tearDown() {
        Host.stop(server);
    }

    /** One check with both sides photographed, uploaded, and an amount. */
    private void uploadedCheck() {
        // Reads the deposit held in AppSettings, then saves the amount and both images for its
        // first check.
        DepositItem deposit = settings.getDeposit().getValue();
        settings.saveAmount(deposit, deposit.items.get(0), 42.5);
        Host.photograph(deposit, deposit.items.get(0));
        // Photographing works asynchronously, so the helper waits for the back image before the
        // submit screen is opened.
        await(() -> settings.getDeposit().getValue().items.get(0).hasBackImage());
    }

    /**
     * Lays the list out before each lookup so the holder exists. An id of 0 means the row's own
     * view is the TextView to read, not a child.
     */
    private static String row(DepositSubmitActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(ViewIds.submit_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) (id == 0 ? holder.itemView : holder.itemView.findViewById(id))).getText().toString();
    }

    @Test
    public void submitsShowsReferenceAndStatusAndReturnsOne() {
        uploadedCheck();
        DepositSubmitActivity activity = Robolectric.buildActivity(DepositSubmitActivity.class).setup().get();
        // Waits for both the stored deposit id and the title change. Either one alone could show
        // up before the rows are filled in.
        await(() -> settings.submittedDepositId > 0 && activity.getTitle().toString().equals(activity.getString(R.string.submitted)));
        assertEquals("Accepted", row(activity, 0, ViewIds.status_text));
        // Row 1 carries the reference text built from the deposit id that the submit stored in
        // AppSettings.
        assertTrue(row(activity, 1, 0).contains("Deposit reference #" + settings.submittedDepositId));
        // RESULT_FIRST_USER is 1; it is the result returned after a successful submit.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void aServerFailureShowsTheWarningAndTheError() {
        uploadedCheck();
        // Stopping the server before the activity opens makes the submit's request fail.
        server.stop();
        DepositSubmitActivity activity = Robolectric.buildActivity(DepositSubmitActivity.class).setup().get();
        await(() -> activity.getTitle().toString().equals(activity.getString(R.string.warning)));
        assertEquals(activity.getString(R.string.warning), row(activity, 0, ViewIds.status_text));
        // The failure text from the refused connection is shown in the second row.
        assertTrue(row(activity, 1, 0).contains("Connection refused"));
    }
}
