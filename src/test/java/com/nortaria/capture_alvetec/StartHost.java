package com.nortaria.capture_alvetec;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.deposit.data.AppSettings;
import stubs.server.DepositServer;
import testing.Host;

/**
 * The README's start command: starts the program as a host app does, with Robolectric as the
 * Android host. It launches RDCActivity with the arguments in rdc-arguments.json against the
 * stand-in server and writes the screen it shows to target/rdc-screen.png. Not one of the tests:
 * run it with -Dtest=StartHost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {

    @Test
    public void start() throws Exception {
        DepositServer server = new DepositServer(443);
        String arguments;
        try (InputStream in = getClass().getResourceAsStream("/rdc-arguments.json")) {
            arguments = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        server.register(new org.json.JSONObject(arguments).getJSONObject("accountSettings")
                .getJSONArray("depositAccounts").getJSONObject(0).getString("member"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RDCActivity.class)
                .putExtra("com.nortaria.capture_alvetec.ARGUMENTS", arguments);
        RDCActivity activity = Robolectric.buildActivity(RDCActivity.class, intent).setup().get();
        Host.await(() -> AppSettings.getInstance().registrationStatus == AppSettings.RegistrationStatus.REGISTERED);

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/rdc-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Host.stop(server);
    }
}
