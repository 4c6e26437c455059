/*
 * Parses hand-written XML replies with RegistrationResponseHandler and checks what lands in the
 * AppSettings singleton and in the handler's error field. parse idles the main looper after each
 * run, so anything the handler posts to the main thread is applied before the assertions. setUp
 * resets AppSettings so that every test starts from defaults.
 */
package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deposit.data.AppSettings;
import app.deposit.data.AppSettings.RegistrationStatus;

@RunWith(RobolectricTestRunner.class)
public class RegistrationResponseHandlerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppSettings.initialize(app);
        AppSettings.reset();
    }

    private RegistrationResponseHandler parse(String xml) {
        RegistrationResponseHandler handler = new RegistrationResponseHandler();
        handler.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        return handler;
    }

    @Test
    public void eachLoginValidationWordGivesItsStatus() {
        // Each row pairs a LoginValidation text with the name of the RegistrationStatus constant
        // it should set. Any text outside the four known phrases gives UNKNOWN.
        String[][] cases = {
                {"OK", "REGISTERED"},
                {"User Registration Pending Approval", "PENDING"},
                {"User Not Registered", "UNREGISTERED"},
                {"User Registration Disabled", "DISABLED"},
                {"Something else", "UNKNOWN"}};
        for (String[] c : cases) {
            // Settings are not reset between rows, so each row overwrites the previous status. The
            // UNKNOWN row comes after DISABLED, which shows that an unknown word still sets a
            // value.
            parse("<R><UserValidation><LoginValidation>" + c[0] + "</LoginValidation></UserValidation></R>");
            assertEquals(c[0], RegistrationStatus.valueOf(c[1]), AppSettings.getInstance().registrationStatus);
        }
    }

    @Test
    public void storesLimitAgreementAndSettings() {
        // The agreement arrives Base64-encoded in EUAContents and is stored decoded.
        String agreement = Base64.encodeToString("Terms of use".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        // The reply covers a decimal limit, an integer count, the Threshold attribute on
        // Endorsements, and booleans written both as "TRUE" and as "false".
        RegistrationResponseHandler handler = parse("<R><InputValidation>OK</InputValidation>"
                + "<DepositLimit>2500.5</DepositLimit><SubmittedDeposits>3</SubmittedDeposits>"
                + "<EUAContents>" + agreement + "</EUAContents>"
                + "<Settings><Endorsements Threshold=\"42\"><Endorsement>For deposit only</Endorsement></Endorsements>"
                + "<Vision_URL>https://vision</Vision_URL><API_Key>k</API_Key>"
                + "<Allow_Deposits_Over_Limit>TRUE</Allow_Deposits_Over_Limit><Enable_Memo>false</Enable_Memo></Settings></R>");
        AppSettings settings = AppSettings.getInstance();
        assertNull(handler.error);
        assertEquals(2500.5, settings.depositLimit, 0);
        assertEquals(Integer.valueOf(3), settings.submittedDepositsLiveData.getValue());
        assertEquals("Terms of use", settings.eulaContents);
        assertEquals(42, settings.endorsementThreshold);
        assertEquals(Arrays.asList("For deposit only"), settings.endorsements);
        assertEquals("https://vision", settings.visionUrl);
        assertTrue(settings.allowDepositsOverLimit);
        assertEquals(false, settings.memoEnabled);
    }

    @Test
    public void systemErrorBadInputOrACutReplySetsError() {
        // SystemError and any InputValidation other than OK both give "Invalid data". A reply cut
        // off inside a tag gives some error, but its text is not checked.
        assertEquals("Invalid data", parse("<R><SystemError>down</SystemError></R>").error);
        assertEquals("Invalid data", parse("<R><InputValidation>Missing member</InputValidation></R>").error);
        assertNull(parse("<R><InputValidation>OK</InputValidation></R>").error);
        assertTrue(parse("<R><InputValidation>OK</InputValidation><Deposit").error != null);
    }
}
