/*
 * Checks that the error screen lists each problem of a check under the side it belongs to, with
 * title, detail and an icon that marks it as an error or a warning. The test sets a front error
 * and a back warning on the first check, saves images for both sides and opens the screen for item
 * 0. It then flattens every visible text and content description, in view order, into one list.
 * The asserts compare the positions of the entries in that list.
 */
package com.alvetec.rdcframework.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Host.await;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deposit.data.AppSettings;
import app.deposit.data.DepositItem;
import app.deposit.data.DepositCheck;
import app.res.ViewIds;
import capture.R;
import stubs.server.DepositServer;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    private DepositServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start("M900");
    }

    @After
    public void tearDown() {
        Host.stop(server);
    }

    /**
     * Walks the tree depth first in child order, taking a TextView's text or, for any other view,
     * its content description. An icon's description therefore lands just before the text of the
     * views after it in the same row.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        else if (view.getContentDescription() != null) out.add(view.getContentDescription().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void listsEachProblemWithTitleAndDetailUnderItsSide() {
        AppSettings settings = AppSettings.getInstance();
        DepositItem deposit = settings.getDeposit().getValue();
        DepositCheck item = deposit.items.get(0);
        item.setFrontError("FrontImageTooDark");
        // The error is set before the images are saved, so the saved check carries it.
        settings.saveFrontImages(item, new byte[] {1}, null);
        item.setBackError("EndorsementUsability");
        settings.saveBackImages(item, new byte[] {1}, null);
        // Waits until the saved back side reports warnings, so the screen opens with both problems
        // in place.
        await(() -> settings.getDeposit().getValue().items.get(0).backHasWarnings());

        // The extra picks check 0 of the current deposit as the one whose problems are listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)
                .putExtra("com.alvetec.deposit.selectedItemIndex", 0);
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
        List<String> shown = new ArrayList<>();
        // Retries until the list and its adapter exist. The list is then laid out 4000 pixels tall
        // so every row is bound.
        await(() -> {
            RecyclerView list = activity.findViewById(ViewIds.error_list);
            if (list == null || list.getAdapter() == null) return false;
            list.measure(0, 0);
            list.layout(0, 0, 480, 4000);
            // Clearing first stops entries from earlier tries from piling up in the list.
            shown.clear();
            texts(list, shown);
            // BACK comes after FRONT, so finding it means both sections have been bound.
            return shown.contains("BACK");
        });
        // The joined texts serve as the failure message, showing what the screen held.
        String all = String.join("\n", shown);
        int front = shown.indexOf("FRONT"), back = shown.indexOf("BACK");
        assertTrue(all, front >= 0 && back > front);
        assertTrue(all, shown.indexOf(activity.getString(R.string.FrontImageTooDark)) > front);
        assertTrue(all, shown.indexOf(activity.getString(R.string.FrontImageTooDark_detail)) > front);
        assertTrue(all, shown.indexOf(activity.getString(R.string.EndorsementUsability)) > back);
        assertTrue(all, shown.indexOf(activity.getString(R.string.EndorsementUsability_detail)) > back);
        // Each problem's icon tells an error that blocks the check from a warning, whatever its side.
        assertEquals(activity.getString(R.string.error), shown.get(shown.indexOf(activity.getString(R.string.FrontImageTooDark)) - 1));
        assertEquals(activity.getString(R.string.warning), shown.get(shown.indexOf(activity.getString(R.string.EndorsementUsability)) - 1));
    }
}
