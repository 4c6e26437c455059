/*
 * Starts the host-facing RDCActivity under Robolectric with JSON arguments from a test resource
 * and a server registered for one member. The tests cover account order, toolbar and button
 * colours, and the session timeout: it ends the session on expiry or on return from the
 * background, it restarts on user events and it stops on camera events. launch() passes the
 * timeout in seconds as a string and waits for registration. sent() looks for the session
 * broadcasts the activity emits. The last test checks that a session end reaches a listener
 * through the events plugin.
 */
package com.nortaria.capture_alvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.soltavik.flutter.RdcEventsPlugin;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.analytics.Analytics;
import app.deposit.DepositFragment;
import app.deposit.data.AppSettings;
import app.res.ViewIds;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import stubs.flutter.StandInEngine;
import stubs.server.DepositServer;
import testing.Host;

/**
 * The tall screen qualifier leaves room for the deposit screen, so views such as the take-photos
 * button get laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class RDCActivityTest {

    private Application app;
    private DepositServer server;
    private JSONObject arguments;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new DepositServer(443);
        server.register("M1001");
        // The arguments are read once per test and sent to the activity as a JSON string.
        try (InputStream in = getClass().getResourceAsStream("/rdc-arguments.json")) {
            arguments = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @After
    public void tearDown() {
        Host.stop(server);
    }

    /**
     * The timeout is in seconds: a value of 5 ends the session within the six seconds the tests
     * idle.
     */
    private ActivityController<RDCActivity> launch(String timeout) {
        Intent intent = new Intent(app, RDCActivity.class)
                .putExtra("com.nortaria.capture_alvetec.ARGUMENTS", arguments.toString())
                .putExtra("sessionTimeoutLength", timeout);
        ActivityController<RDCActivity> controller = Robolectric.buildActivity(RDCActivity.class, intent).setup();
        // Registration with the server runs in the background, so each test waits for REGISTERED
        // before checking the screen.
        await(() -> AppSettings.getInstance().registrationStatus == AppSettings.RegistrationStatus.REGISTERED);
        return controller;
    }

    /**
     * Matches only rdc_notification broadcasts and checks for the key as an extra, whatever its
     * value.
     */
    private boolean sent(String key) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.nortaria.capture_alvetec.broadcast.rdc_notification".equals(intent.getAction()) && intent.hasExtra(key)) return true;
        }
        return false;
    }

    @Test
    public void startSortsAccountsStylesTheScreenAndShowsTheDeposit() throws Exception {
        RDCActivity activity = launch("600").get();
        AppSettings settings = AppSettings.getInstance();
        // Accounts are stored in the order asserted here, with 200300 before 100200, and the first
        // one is selected.
        assertEquals("200300", settings.getDepositAccounts().getValue().get(0).account);
        assertEquals("100200", settings.getDepositAccounts().getValue().get(1).account);
        assertEquals(Integer.valueOf(0), settings.getSelectedAccountIndex().getValue());

        JSONObject ui = arguments.getJSONObject("uiSchema");
        assertEquals("Mobile Deposit", activity.getTitle().toString());
        Toolbar toolbar = activity.findViewById(capture.R.id.toolbar);
        // The toolbar background and the button stroke take colorPrimary from the uiSchema in the
        // arguments.
        assertEquals(ui.getInt("colorPrimary"), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(capture.R.id.fragment_container) instanceof DepositFragment);
        await(() -> activity.findViewById(ViewIds.takePhotosButton) != null);
        MaterialButton takePhotos = activity.findViewById(ViewIds.takePhotosButton);
        assertEquals(ui.getInt("colorPrimary"), takePhotos.getStrokeColor().getDefaultColor());
    }

    @Test
    public void theSessionEndsWhenTheCountdownRunsOutOrOnReturnFromTheBackground() {
        ActivityController<RDCActivity> controller = launch("5");
        // With a 5-second timeout, six seconds idle lets the countdown run out. The activity
        // finishes, sends sessionEnded and clears serverURL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(controller.get().isFinishing());
        assertTrue(sent("sessionEnded"));
        assertEquals(null, AppSettings.getInstance().serverURL);

        // The ended session cleared serverURL, so it is restored before the next launch can
        // register.
        AppSettings.getInstance().serverURL = server.url();
        ActivityController<RDCActivity> background = launch("5");
        // While stopped the activity does not finish, even after the timeout passes. It finishes
        // once it comes back to the foreground.
        background.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(background.get().isFinishing());
        background.restart().start().resume();
        assertTrue(background.get().isFinishing());
    }

    /**
     * Sends the broadcast the activity listens for, then idles so its receiver has run before the
     * caller checks.
     */
    private void userEvent(Analytics.AnalyticsEvent event) {
        app.sendBroadcast(new Intent(Analytics.USER_EVENT).putExtra("eventType", event));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userEventsRestartTheCountdownAndCameraEventsStopIt() {
        ActivityController<RDCActivity> controller = launch("5");
        // Four seconds in, a user event restarts the countdown and sends pauseSession. Three more
        // seconds is 7 in total but only 3 since the restart, so the session is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        userEvent(Analytics.AnalyticsEvent.selectAccount);
        assertTrue(sent("pauseSession"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(controller.get().isFinishing());

        // After a camera event, even 10 seconds does not end the session; it runs again only after
        // a pause and resume, and 6 more seconds end it.
        userEvent(Analytics.AnalyticsEvent.setCameraModeManual);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(controller.get().isFinishing());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsItsToolbarAndHearsUserEvents() throws Exception {
        ActivityController<RDCActivity> controller = launch("600");
        // recreate() tears down and rebuilds the activity, so the toolbar, colours and event
        // receiver must be set up again.
        controller.recreate();
        RDCActivity activity = controller.get();
        assertEquals("Mobile Deposit", activity.getTitle().toString());
        assertTrue(activity.getSupportActionBar() != null);
        Toolbar toolbar = activity.findViewById(capture.R.id.toolbar);
        assertEquals(arguments.getJSONObject("uiSchema").getInt("colorPrimary"), ((ColorDrawable) toolbar.getBackground()).getColor());
        // Clearing the earlier broadcasts means the pauseSession found next was sent by the
        // recreated activity.
        shadowOf(app).clearBroadcastIntents();
        userEvent(Analytics.AnalyticsEvent.selectAccount);
        assertTrue(sent("pauseSession"));
    }

    @Test
    public void aSessionEndReachesTheFlutterListener() {
        // Attaches the events plugin to an engine and listens on the sessionEnded channel, to see
        // what a Flutter listener would receive.
        StandInEngine engine = new StandInEngine();
        new RdcEventsPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, engine));
        List<Object> received = new ArrayList<>();
        engine.listen("com.nortaria.capture_alvetec/events/sessionEnded", received::add);

        launch("2");
        // A 2-second timeout with three seconds idle ends the session, and the listener gets true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> !received.isEmpty());
        assertEquals(true, received.get(0));
    }
}
