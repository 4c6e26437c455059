/*
 * Drives the deposit history screen under Robolectric against a deposit server that is started
 * before each test and stopped after it. The tests check the list rows, the empty text,
 * swipe-to-delete with undo, long-press delete, and opening a deposit's PDF. Each test seeds the
 * server with addSubmitted before calling open(), which builds the activity, waits for its first
 * load and lays the list out so that row() can reach view holders by position. The swipe tests
 * call the ItemTouchHelper callback directly rather than simulating touch, then advance the main
 * looper past the undo time.
 */
package com.alvetec.rdcframework.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds;
import capture.R;
import stubs.server.DepositServer;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class DepositHistoryActivityTest {

    private DepositServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start("M700");
    }

    @After
    public void tearDown() {
        Host.stop(server);
    }

    /**
     * Builds the activity through setup() and waits until either the list has rows or the empty
     * text reads no_history. Each test therefore starts from a finished load, whether or not there
     * are deposits.
     */
    private DepositHistoryActivity open() {
        DepositHistoryActivity activity = Robolectric.buildActivity(DepositHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.history_list);
        await(() -> list.getAdapter().getItemCount() > 0
                || ((TextView) activity.findViewById(ViewIds.empty_text)).getText().toString()
                        .equals(activity.getString(R.string.no_history)));
        // RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition would return null for every row. The 480 by
        // 1600 box is tall enough for the few rows these tests add.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return activity;
    }

    /**
     * Returns null for a position that has not been laid out, so callers rely on the layout done
     * in open().
     */
    private static RecyclerView.ViewHolder row(DepositHistoryActivity activity, int position) {
        RecyclerView list = activity.findViewById(ViewIds.history_list);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSubmittedDepositsOrShowsTheEmptyText() {
        DepositHistoryActivity empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(ViewIds.empty_text).getVisibility());

        // addSubmitted takes the member, status, amount, check count and date, and returns the id
        // that the row shows after the '#' in its title.
        long accepted = server.addSubmitted("M700", "Accepted", 125.5, 2, "2026-12-01");
        long held = server.addSubmitted("M700", "Held for Review", 3000, 1, "2026-12-02");
        DepositHistoryActivity activity = open();
        RecyclerView.ViewHolder first = row(activity, 0), second = row(activity, 1);
        assertEquals("Accepted #" + accepted, text(first, ViewIds.title_text));
        // An amount of 125.5 is shown with two decimals and a dollar sign, as "$125.50".
        assertEquals("$125.50", text(first, ViewIds.amount_text));
        assertEquals("Submitted 2026-12-01", text(first, ViewIds.date_text));
        // The quantity text uses the plural for two checks and the singular for one, as the second
        // row shows.
        assertEquals("2 checks", text(first, ViewIds.quantity_text));
        assertEquals("Held for Review #" + held, text(second, ViewIds.title_text));
        assertEquals("1 check", text(second, ViewIds.quantity_text));
        assertEquals(View.GONE, activity.findViewById(ViewIds.empty_text).getVisibility());
    }

    private static ItemTouchHelper.Callback swipe(DepositHistoryActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(ViewIds.history_list);
        // mCallback is a private field of ItemTouchHelper, so reflection is the only way to reach
        // the callback the activity installed. The helper is read as decoration 0, because
        // attaching an ItemTouchHelper adds it to the list as an item decoration.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0));
    }

    @Test
    public void swipingHeldDepositDeletesItAfterTheUndoTimeAndUndoKeepsIt() throws Exception {
        server.addSubmitted("M700", "Accepted", 10, 1, "2026-12-01");
        server.addSubmitted("M700", "Held for Review", 3000, 1, "2026-12-02");
        DepositHistoryActivity activity = open();
        RecyclerView list = activity.findViewById(ViewIds.history_list);
        ItemTouchHelper.Callback callback = swipe(activity);
        // ItemTouchHelper packs the swipe directions into bits 8 to 15 of the movement flags. A
        // zero there means the Accepted row cannot be swiped, while the held row does get non-zero
        // flags.
        assertEquals(0, callback.getMovementFlags(list, row(activity, 0)) >> 8 & 0xff);
        assertNotEquals(0, callback.getMovementFlags(list, row(activity, 1)));

        // Swiped, then undone: it is back and the server keeps it.
        callback.onSwiped(row(activity, 1), ItemTouchHelper.LEFT);
        // The asserted count is 2 right after the swipe and 3 after undo. So the row leaves the
        // adapter at once and comes back on undo, while any server delete waits for the undo time.
        assertEquals(2, list.getAdapter().getItemCount());
        // Half a second lets the snackbar appear, so its action view can be found and clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View undo = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        undo.performClick();
        // Five seconds is long enough for any pending delete to have fired had undo not cancelled
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, list.getAdapter().getItemCount());
        // Waits until the deposit service reports no pending work, so the list reopened next
        // reflects what the server holds.
        Host.await(() -> app.registration.DepositService.getInstance().getCount() <= 0);
        // Reopening reads the list fresh from the server; the asserted count shows that both
        // deposits are still there.
        assertEquals(2, open().<RecyclerView>findViewById(ViewIds.history_list).getAdapter().getItemCount() - 1);

        // Swiped and left: the server deletes it once the undo time has passed.
        DepositHistoryActivity again = open();
        // This swipe has no undo, so after the five-second idle the delete reaches the server and
        // the reopened list has one deposit fewer.
        swipe(again).onSwiped(row(again, 1), ItemTouchHelper.LEFT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> app.registration.DepositService.getInstance().getCount() <= 0);
        assertEquals(1, open().<RecyclerView>findViewById(ViewIds.history_list).getAdapter().getItemCount() - 1);
    }

    @Test
    public void longPressDeleteTakesTheRowPressedAfterAnEarlierSwipe() throws Exception {
        server.addSubmitted("M700", "Held for Review", 3000, 1, "2026-12-01");
        server.addSubmitted("M700", "Held for Review", 4000, 1, "2026-12-02");
        DepositHistoryActivity activity = open();
        RecyclerView list = activity.findViewById(ViewIds.history_list);
        // The holder is captured before the swipe, so the long press targets the row that was
        // second even after the swipe shifts positions.
        RecyclerView.ViewHolder second = row(activity, 1);
        swipe(activity).onSwiped(row(activity, 0), ItemTouchHelper.LEFT);
        second.itemView.performLongClick();
        // The long press opens a popup whose content is a ListView; clicking its item 0 is the
        // delete choice this test exercises.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.ListView) menu).performItemClick(null, 0, 0);
        // Runs the queued main-thread work, so the delete has updated the adapter before the count
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingADepositOpensItsPdfOrSaysWhatFailed() {
        server.addSubmitted("M700", "Accepted", 10, 1, "2026-12-01");
        DepositHistoryActivity activity = open();
        row(activity, 0).itemView.performClick();
        // Tapping a row fetches the PDF before starting the viewer, so the test waits for the
        // started intent to appear.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is handed to the viewer through a content URI from the app's FileProvider
        // authority, not as a file path.
        assertEquals("com.nortaria.capture_alvetec.RDCFileProvider", view.getData().getAuthority());

        // With checkActivities on, Robolectric fails startActivity when nothing resolves the
        // intent. The next tap therefore takes the path that shows the no_pdf_viewer toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(activity, 0).itemView.performClick();
        await(() -> activity.getString(R.string.no_pdf_viewer).equals(ShadowToast.getTextOfLatestToast()));

        // A deposit the server no longer has: its error shows in the message dialog.
        server.stop();
        // The server is stopped by this point, so the fetch fails and the error is shown in an
        // AlertDialog, not a toast.
        row(activity, 0).itemView.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
