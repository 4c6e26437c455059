/*
 * Drives the deposit fragment the way a host app would. Settings JSON goes through
 * RdcFrameworkApi, the fragment sits in a plain AppCompatActivity, and the test DepositServer
 * answers registration and deposit calls. Each test starts from reset AppSettings and a cleared
 * static registration-prompt flag, registers its member on the server, then shows the fragment.
 * Asynchronous state is waited on with Host.await. Helpers find the selected check's row in the
 * strip recycler, type amounts into it and complete checks with Host.photograph. The tests cover
 * account selection, theming, session clearing, amount entry, the camera, adding and deleting
 * checks, submit limits and the history menu.
 */
package app.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alvetec.rdcframework.activities.CameraActivity;
import com.alvetec.rdcframework.activities.DepositHistoryActivity;
import com.alvetec.rdcframework.activities.DepositSubmitActivity;
import com.alvetec.rdcframework.activities.RegistrationActivity;
import com.alvetec.rdcframework.model.RDCDatabase;
import com.alvetec.rdcframework.views.DepositItemViewHolder;
import com.alvetec.rdcframework.views.RDCEditText;
import com.google.android.material.button.MaterialButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import app.capture.ui.ThemeColors;
import app.deposit.data.AppSettings;
import app.deposit.data.DepositItem;
import app.registration.DepositService;
import app.res.ViewIds;
import capture.R;
import rdc.api.RdcFrameworkApi;
import stubs.server.DepositServer;
import testing.Host;

/**
 * The qualifiers below make the screen 480 dp wide and 2400 dp tall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class DepositFragmentTest {

    private Application app;
    private DepositServer server;
    private AppCompatActivity activity;
    private DepositFragment fragment;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new server for each test; tearDown stops it with Host.stop.
        server = new DepositServer();
        AppSettings.initialize(app);
        AppSettings.reset();
        // registrationPrompted is static, so it would carry over between tests; resetting it lets
        // each test see the registration offer anew.
        Field prompted = DepositFragment.class.getDeclaredField("registrationPrompted");
        prompted.setAccessible(true);
        prompted.set(null, false);
    }

    @After
    public void tearDown() {
        Host.stop(server);
    }

    private static JSONObject account(String member, String number, String title) throws Exception {
        // Each account carries a member; the last setAccounts case shows that an account without
        // one is dropped.
        return new JSONObject().put("member", member).put("account", number).put("accountType", 1).put("accountTitle", title);
    }

    private JSONObject settings(Bitmap logo, JSONObject... accounts) throws Exception {
        // The three sections createFragment reads: rdcSettings with the server URL, uiSchema with
        // colours, logo and animations, and accountSettings with the accounts and a preselected
        // index of 0.
        return new JSONObject()
                .put("rdcSettings", new JSONObject().put("serverURL", server.url()).put("title", "Deposit"))
                .put("uiSchema", new JSONObject().put("showAnimations", false).put("colorPrimary", Color.rgb(1, 2, 3)).put("imageLogo", logo))
                .put("accountSettings", new JSONObject().put("depositAccounts", new JSONArray(java.util.Arrays.asList(accounts))).put("selectedAccount", 0));
    }

    /** The host's part: create the fragment and put it on screen. */
    private DepositFragment open(JSONObject settings) {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment created = RdcFrameworkApi.createFragment(activity, settings);
        // commitNow attaches the fragment synchronously, so its views exist when open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, created).commitNow();
        fragment = (DepositFragment) created;
        return fragment;
    }

    /** Opens the fragment and waits for the preselected account's status and checks. */
    private DepositFragment show(JSONObject settings) {
        open(settings);
        // Waits for a known registration status, a loaded deposit and a bound row for the selected
        // check.
        await(() -> AppSettings.getInstance().registrationStatus != AppSettings.RegistrationStatus.UNKNOWN
                && AppSettings.getInstance().getDeposit().getValue() != null && itemHolder() != null);
        return fragment;
    }

    /** Types the amount into the selected check and presses Done. */
    private void enterAmount(String text) {
        RDCEditText amount = itemHolder().amountEdit;
        amount.setText(text);
        // Sends Done as the keyboard would; the row reacts to Done on the amount field.
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Gives the selected check an amount and both photos, and waits until the deposit can go on. */
    private void completeSelectedCheck(String amount) {
        enterAmount(amount);
        AppSettings settings = AppSettings.getInstance();
        // The index is read once, so the waits below follow the check that got the amount.
        int index = settings.getSelectedItemIndex().getValue();
        await(() -> settings.getDeposit().getValue().items.get(index).getAmount() > 0);
        DepositItem deposit = settings.getDeposit().getValue();
        Host.photograph(deposit, deposit.items.get(index));
        // Complete needs the amount and both photos of every check.
        await(() -> settings.getDeposit().getValue().isComplete());
    }

    private DepositItemViewHolder itemHolder() {
        // Returns null until the activity and the strip exist, so the callers' waits keep polling.
        if (activity == null) return null;
        androidx.recyclerview.widget.RecyclerView strip = activity.findViewById(ViewIds.stripRecycler);
        if (strip == null) return null;
        int selected = AppSettings.getInstance().getSelectedItemIndex().getValue();
        // Scrolling and then idling the looper lays out the selected row; an off-screen position
        // has no view holder.
        strip.scrollToPosition(selected);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(selected);
        // Null while the row is not bound yet.
        return holder instanceof DepositItemViewHolder ? (DepositItemViewHolder) holder : null;
    }

    @Test
    public void createFragmentShowsAccountsAndUsesTheUiSchema() throws Exception {
        server.register("M1");
        Bitmap logo = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        JSONObject settings = settings(logo, account("M1", "111", "Checking"), account("M1", "222", "Savings"));
        // With no preselected index, the spinner starts on its prompt row.
        settings.getJSONObject("accountSettings").remove("selectedAccount");
        open(settings);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner spinner = activity.findViewById(ViewIds.accountSpinner);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Three rows: the prompt plus two accounts, so the second account is at position 2.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("Savings", spinner.getAdapter().getItem(2).toString());
        // Spinner position 2 selects the account at index 1, which has number 222.
        spinner.setSelection(2);
        await(() -> AppSettings.getInstance().registrationStatus == AppSettings.RegistrationStatus.REGISTERED
                && AppSettings.getInstance().getDeposit().getValue() != null);
        assertEquals("222", AppSettings.getInstance().getAccountLiveData().getValue().account);
        ThemeColors colors = ThemeColors.getInstance();
        assertEquals(Color.rgb(1, 2, 3), colors.getTitleBarColor(activity));
        assertSame(logo, colors.imageLogo);
        assertFalse(colors.showAnimations);
        colors.showAnimations = true;

        // Settings that carry only an empty rdcSettings make createFragment return null.
        assertNull(RdcFrameworkApi.createFragment(activity, new JSONObject().put("rdcSettings", new JSONObject())));
    }

    @Test
    public void applySettingsAndSetAccountsFollowTheSelectionRules() throws Exception {
        // applySettings takes the server URL, debug mode, automatic account selection, certificate
        // pins and the pin expiry.
        RdcFrameworkApi.applySettings(app, new JSONObject().put("serverURL", "https://bank.example").put("debugMode", true)
                .put("autoSelectAccount", true).put("certificatePins", new JSONArray().put("sha256/x"))
                .put("certificatePinExpiry", new Date(5)));
        AppSettings settings = AppSettings.getInstance();
        assertEquals("https://bank.example", settings.serverURL);
        assertTrue(settings.debugMode);
        assertEquals(1, settings.certificatePins.size());
        assertEquals(new Date(5), settings.certificatePinExpiry);
        // Points the settings at the test server again for the account calls below.
        settings.serverURL = server.url();

        JSONArray two = new JSONArray().put(account("M2", "111", "A")).put(account("M2", "222", "B"));
        RdcFrameworkApi.setAccounts(app, new JSONObject().put("depositAccounts", two).put("selectedAccount", 1));
        // The explicit selectedAccount of 1 is kept as given.
        assertEquals(Integer.valueOf(1), settings.getSelectedAccountIndex().getValue());
        // -1 with autoSelectAccount restores the account selected last, by its number.
        RdcFrameworkApi.setAccounts(app, new JSONObject().put("depositAccounts", new JSONArray().put(account("M2", "999", "C"))
                .put(account("M2", "222", "B"))).put("selectedAccount", -1));
        // By number, account 222 is found again, now at index 1 of the new list.
        assertEquals("222", settings.getAccountLiveData().getValue().account);

        // Without automatic selection, a lone account is selected as index 0, and two accounts
        // with no given index leave the selection at -1.
        settings.autoSelectAccount = false;
        RdcFrameworkApi.setAccounts(app, new JSONObject().put("depositAccounts", new JSONArray().put(account("M3", "333", "D"))));
        assertEquals(Integer.valueOf(0), settings.getSelectedAccountIndex().getValue());
        RdcFrameworkApi.setAccounts(app, new JSONObject().put("depositAccounts", two));
        assertEquals(Integer.valueOf(-1), settings.getSelectedAccountIndex().getValue());

        // An account with no member is dropped, which leaves the list empty.
        RdcFrameworkApi.setAccounts(app, new JSONObject().put("depositAccounts",
                new JSONArray().put(new JSONObject().put("account", "444").put("accountType", 1))));
        assertTrue(settings.getDepositAccounts().getValue().isEmpty());
    }

    @Test
    public void theHostsStyleListenerStylesTheButtons() throws Exception {
        server.register("M4");
        final List<Integer> applied = new ArrayList<>(), removed = new ArrayList<>();
        // The listener is told of each MaterialButton the fragment styles or unstyles, by the
        // button's id.
        RdcFrameworkApi.setThemeObserver(new ThemeColors.StyleListener() {
            @Override public void applyStyle(Context context, MaterialButton button) { applied.add(button.getId()); }
            @Override public void removeStyle(Context context, MaterialButton button) { removed.add(button.getId()); }
        });
        show(settings(null, account("M4", "111", "A")));
        assertTrue(applied.contains(ViewIds.takePhotosButton));
        assertTrue(applied.contains(ViewIds.previousButton));
        // With a fresh deposit, the next button has its style removed, while take photos and
        // previous are styled.
        assertTrue(removed.contains(ViewIds.nextButton));
        // Clears the observer, so later tests do not call into these lists.
        RdcFrameworkApi.setThemeObserver(null);
    }

    @Test
    public void clearSessionStopsTheServiceAndResetsSettingsAndDatabase() throws Exception {
        server.register("M5");
        show(settings(null, account("M5", "111", "A")));
        DepositService service = DepositService.getInstance();
        RDCDatabase database = RDCDatabase.getInstance(app);
        // clearSession replaces the DepositService, clears the server URL and the accounts, and
        // drops the database, so getInstance returns new objects.
        RdcFrameworkApi.clearSession();
        assertNotSame(service, DepositService.getInstance());
        assertNull(AppSettings.getInstance().serverURL);
        assertTrue(AppSettings.getInstance().getDepositAccounts().getValue().isEmpty());
        assertNotSame(database, RDCDatabase.getInstance(app));
        // Points the reset settings back at the test server.
        AppSettings.getInstance().serverURL = server.url();
    }

    @Test
    public void selectingAnAccountShowsItsStatusAndOffersTheAgreementOnce() throws Exception {
        server.register("M6");
        show(settings(null, account("M6", "111", "A"), account("M7", "222", "B")));
        TextView title = activity.findViewById(ViewIds.accountTitle);
        TextView action = activity.findViewById(ViewIds.accountAction);
        // A registered account shows the registered action, and its title ends with a dollar
        // amount, here $2,500.00.
        assertEquals(activity.getString(R.string.registeredAction), action.getText().toString());
        assertTrue(title.getText().toString().endsWith("$2,500.00"));

        // Member M7 is not registered on the server, so its status becomes UNREGISTERED and the
        // fragment starts RegistrationActivity.
        AppSettings.getInstance().setSelectedAccount(1);
        await(() -> AppSettings.getInstance().registrationStatus == AppSettings.RegistrationStatus.UNREGISTERED);
        shadowOf(Looper.getMainLooper()).idle();
        Intent offered = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), offered.getComponent().getClassName());
        AppSettings.getInstance().setSelectedAccount(0);
        await(() -> AppSettings.getInstance().registrationStatus == AppSettings.RegistrationStatus.REGISTERED);
        // Selecting the unregistered account again starts no activity, because the offer has
        // already been made once.
        AppSettings.getInstance().setSelectedAccount(1);
        await(() -> AppSettings.getInstance().registrationStatus == AppSettings.RegistrationStatus.UNREGISTERED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anAmountIsStoredOnTheSelectedCheckAndOtherTextIsNot() throws Exception {
        server.register("M8");
        show(settings(null, account("M8", "111", "A")));
        // "$1,234.50" is read as 1234.5, with the symbol and separator accepted.
        enterAmount("$1,234.50");
        await(() -> AppSettings.getInstance().getDeposit().getValue().items.get(0).getAmount() == 1234.5);
        // Text that is not a number leaves the stored amount unchanged.
        enterAmount("twelve");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1234.5, AppSettings.getInstance().getDeposit().getValue().items.get(0).getAmount(), 0);
    }

    @Test
    public void takePhotosStartsTheCameraOrSaysWhyNot() throws Exception {
        server.register("M9");
        // The device reports a camera, so the tests reach the permission and photo rules.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        show(settings(null, account("M9", "111", "A")));
        // Asking for the back photo before the front one shows the frontRequired message.
        itemHolder().backImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(snackbarShows(R.string.frontRequired));

        // Request code 100 with result -1, the platform's PERMISSION_DENIED, shows the permission
        // message.
        fragment.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(snackbarShows(R.string.permissionDenied));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With the permission granted, take photos starts CameraActivity for the front of check 0.
        itemHolder().takePhotosButton.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(camera.getBooleanExtra("com.alvetec.deposit.isFront", false));
        assertEquals(0, camera.getIntExtra("com.alvetec.deposit.selectedItemIndex", -1));
    }

    @Test
    public void onResumeTheHintNudgesTheNextStep() throws Exception {
        server.register("M13");
        JSONObject settings = settings(null, account("M13", "111", "A"));
        // Animations are switched on, because the hint's nudge runs only when they are on.
        settings.getJSONObject("uiSchema").put("showAnimations", true);
        show(settings);
        // Take photos, the first step, is moved off its place; the hint's nudge ends with it at rest.
        View takePhotos = itemHolder().takePhotosButton;
        takePhotos.setTranslationY(7);
        // The host pauses the screen and resumes it, which starts the hint at once.
        androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
        // Capping the fragment at STARTED and then raising it to RESUMED pauses and resumes it,
        // which runs onResume again.
        manager.beginTransaction().setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.STARTED).commitNow();
        manager.beginTransaction().setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow();
        await(() -> takePhotos.getTranslationY() == 0);
    }

    private boolean snackbarShows(int text) {
        // Looks for the snackbar's text view in the activity; with none shown, the result is
        // false.
        TextView shown = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return shown != null && activity.getString(text).contentEquals(shown.getText());
    }

    @Test
    public void aSecondCheckIsAddedSelectedAndDeleted() throws Exception {
        server.register("M10");
        show(settings(null, account("M10", "111", "A")));
        completeSelectedCheck("12.34");
        // A photographed check holds the account: the spinner is disabled and shows it in the disabled colour.
        Spinner spinner = activity.findViewById(ViewIds.accountSpinner);
        await(() -> !spinner.isEnabled());
        // The spinner's first child is its selected view, whose text takes the disabled colour.
        assertEquals(ThemeColors.getInstance().getDisabledColor(activity), ((TextView) spinner.getChildAt(0)).getCurrentTextColor());
        // Here the previous button adds a check, and the new check becomes selected at index 1.
        MaterialButton add = activity.findViewById(ViewIds.previousButton);
        add.performClick();
        await(() -> AppSettings.getInstance().getDeposit().getValue().items.size() == 2
                && AppSettings.getInstance().getSelectedItemIndex().getValue() == 1 && itemHolder() != null);

        // The amount entered comes back from the database formatted, in the row and its thumbnail.
        enterAmount("5");
        androidx.recyclerview.widget.RecyclerView thumbnails = activity.findViewById(ViewIds.thumbnailRecycler);
        // The amount comes back formatted as "$5.00" in the row and in the second thumbnail, once
        // both thumbnails are laid out.
        await(() -> "$5.00".equals(itemHolder().amountEdit.getText().toString()) && thumbnails.getChildCount() == 2
                && "$5.00".equals(((TextView) thumbnails.getChildAt(1).findViewById(ViewIds.thumbnailAmount)).getText().toString()));

        // Deleting the second check leaves one check, id 1, with the selection back at index 0.
        itemHolder().deleteButton.performClick();
        await(() -> AppSettings.getInstance().getDeposit().getValue().items.size() == 1);
        // Lets main-thread work that is delayed up to two seconds run before the selection is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(Integer.valueOf(0), AppSettings.getInstance().getSelectedItemIndex().getValue());
        assertEquals(1L, (long) AppSettings.getInstance().getDeposit().getValue().items.get(0).getItemId());
        // Drops any started activities, so none remain queued.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void submitOverTheLimitShowsTheLimitDialogOtherwiseConfirmsAndStartsSubmit() throws Exception {
        server.register("M11");
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        show(settings(null, account("M11", "111", "A")));
        AppSettings settings = AppSettings.getInstance();
        // An amount of 3000 is over the limit, so next shows the limit dialog instead of the
        // confirmation.
        completeSelectedCheck("3000");
        MaterialButton next = activity.findViewById(ViewIds.nextButton);
        next.performClick();
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.amountLimitMessage),
                ((TextView) limit.findViewById(android.R.id.message)).getText().toString());
        limit.dismiss();

        // Lowers the first check to 30, which is under the limit.
        enterAmount("30");
        await(() -> settings.getDeposit().getValue().getAmount() == 30);
        ((MaterialButton) activity.findViewById(ViewIds.previousButton)).performClick();
        await(() -> settings.getSelectedItemIndex().getValue() == 1 && itemHolder() != null);
        // A second check of 5 brings the deposit to 35, which is allowed.
        completeSelectedCheck("5");
        next.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming starts DepositSubmitActivity with the deposit.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent submit = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepositSubmitActivity.class.getName(), submit.getComponent().getClassName());

        // The submitted deposit makes way for a new one, whose only check the camera takes.
        DepositSubmitActivity submitting = Robolectric.buildActivity(DepositSubmitActivity.class, submit).setup().get();
        // Runs the submit screen until it reports RESULT_FIRST_USER and a new deposit exists with
        // one unmarked check.
        await(() -> shadowOf(submitting).getResultCode() == Activity.RESULT_FIRST_USER && settings.getDeposit().getValue().items.size() == 1
                && !settings.getDeposit().getValue().items.get(0).isMarked());
        itemHolder().takePhotosButton.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // The camera is opened for index 0, the new deposit's only check.
        assertEquals(0, camera.getIntExtra("com.alvetec.deposit.selectedItemIndex", -1));
    }

    @Test
    public void theHistoryMenuItemShowsOnlyWhenRegisteredAndOpensHistory() throws Exception {
        // M12 is not registered yet, so menu item 1101 is left out.
        show(settings(null, account("M12", "111", "A")));
        Menu menu = new RoboMenu(activity);
        fragment.onCreateOptionsMenu(menu, activity.getMenuInflater());
        assertNull(menu.findItem(1101));

        server.register("M12");
        // Asks the service for the status again, now that the member is registered.
        DepositService.getInstance().queryRegistration(null);
        await(() -> AppSettings.getInstance().registrationStatus == AppSettings.RegistrationStatus.REGISTERED);
        fragment.onCreateOptionsMenu(menu, activity.getMenuInflater());
        assertNotNull(menu.findItem(1101));
        // Choosing item 1101 starts DepositHistoryActivity.
        fragment.onOptionsItemSelected(menu.findItem(1101));
        assertEquals(DepositHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
