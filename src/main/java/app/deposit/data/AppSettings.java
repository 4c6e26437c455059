package app.deposit.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The process-wide settings and account state of the library. The host sets them through
 * RdcFrameworkApi, the server's registration replies through RegistrationResponseHandler. The
 * class object is the lock for the fields the server replies write.
 */
public class AppSettings {

    public enum RegistrationStatus { UNKNOWN, REGISTERED, PENDING, UNREGISTERED, DISABLED }

    public enum CaptureSide { FRONT, BACK }

    /** Preference key of the account number selected last. */
    public static final String LAST_ACCOUNT = "settings.deposit.lastAccount";

    /** The server path of each request, after serverURL. */
    private static final Map<String, String> SERVER_PATHS = new HashMap<>();
    static {
        SERVER_PATHS.put("RDC_SETTING_URL_REGISTRATION_QUERY", "registration/query");
        SERVER_PATHS.put("RDC_SETTING_URL_GET_EUA", "registration/agreement");
        SERVER_PATHS.put("RDC_SETTING_URL_REGISTRATION_ACCEPT", "registration/accept");
        SERVER_PATHS.put("RDC_SETTING_URL_DEPOSIT_CREATE", "deposit/create");
        SERVER_PATHS.put("RDC_SETTING_URL_DEPOSIT_ITEM_UPDATE", "deposit/item");
        SERVER_PATHS.put("RDC_SETTING_URL_DEPOSIT_SUBMIT", "deposit/submit");
        SERVER_PATHS.put("RDC_SETTING_URL_DEPOSIT_HISTORY", "history/list");
        SERVER_PATHS.put("RDC_SETTING_URL_HISTORY_REPORT", "history/report");
        SERVER_PATHS.put("RDC_SETTING_URL_REVIEW_REPORT", "review/report");
        SERVER_PATHS.put("RDC_SETTING_URL_DELETED_DEPOSIT_REPORT", "deleted/report");
        SERVER_PATHS.put("RDC_SETTING_URL_REVIEW_DELETE", "review/delete");
    }

    private static AppSettings instance = new AppSettings();

    private Context context;

    // Set by the host (RdcFrameworkApi.applySettings).
    public String title;
    public boolean testMode;
    public String serverURL;
    public boolean debugMode;
    public boolean singleItemMode;
    public boolean enableEndorsementUsabilityWarnings;
    public boolean showDepositLimitAlways;
    public boolean alwaysShowCameraInstructions;
    public boolean autoSelectAccount;
    public final List<String> certificatePins = new ArrayList<>();
    public Date certificatePinExpiry;

    // Set by the server's registration replies.
    public RegistrationStatus registrationStatus = RegistrationStatus.UNKNOWN;
    public String eulaContents;
    public double depositLimit;
    public final MutableLiveData<Integer> submittedDepositsLiveData = new MutableLiveData<>(0);
    public short endorsementThreshold;
    public String visionUrl;
    public String apiKey;
    public List<String> endorsements = new ArrayList<>();
    public boolean allowDepositsOverLimit;
    public boolean memoEnabled;

    // Display options; nothing sets them, so they keep these defaults.
    public boolean hideAccountPrompt;
    public Class<?> accountAdapterClass;
    public boolean hideLimit;
    public boolean hidePrevious;
    public boolean hideDeleteButton;
    public List<String> payeeNames = new ArrayList<>();

    private final MutableLiveData<ArrayList<DepositAccount>> depositAccounts = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Integer> selectedAccountIndex = new MutableLiveData<>(-1);
    private final MutableLiveData<DepositAccount> accountLiveData = new MutableLiveData<>(null);

    public static AppSettings getInstance() {
        return instance;
    }

    /** Keeps the application context; every public entry point calls this first. */
    public static void initialize(Context context) {
        if (context != null) instance.context = context.getApplicationContext();
    }

    /** Returns the settings to their initial state, keeping the context. */
    public static void reset() {
        Context context = instance.context;
        instance = new AppSettings();
        instance.context = context;
    }

    /** The server path for a RDC_SETTING_URL_* key, or null. */
    public String getSetting(String key) {
        return SERVER_PATHS.get(key);
    }

    public Context getContext() {
        return context;
    }

    /** The "RDCSettings" preferences the screens share. */
    public Preferences getPreferences() {
        return new Preferences(context.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE));
    }

    /** Reads the shared preferences by key alone: a missing string is null. */
    public static class Preferences {
        private final SharedPreferences preferences;

        Preferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String getString(String key) {
            return preferences.getString(key, null);
        }
    }

    public LiveData<ArrayList<DepositAccount>> getDepositAccounts() {
        return depositAccounts;
    }

    public LiveData<Integer> getSelectedAccountIndex() {
        return selectedAccountIndex;
    }

    /** The selected account, or null. */
    public LiveData<DepositAccount> getAccountLiveData() {
        return accountLiveData;
    }

    public void clearAccounts() {
        depositAccounts.setValue(new ArrayList<>());
        clearAccount();
    }

    public void setAccounts(ArrayList<DepositAccount> accounts) {
        depositAccounts.setValue(accounts);
        clearAccount();
    }

    /** Drops the selection. */
    public void clearAccount() {
        selectedAccountIndex.setValue(-1);
        accountLiveData.setValue(null);
    }

    /** Selects the account at index and stores its number as the last one selected. */
    public void setSelectedAccount(int index) {
        ArrayList<DepositAccount> accounts = depositAccounts.getValue();
        if (index < 0 || accounts == null || index >= accounts.size()) {
            clearAccount();
            return;
        }
        DepositAccount account = accounts.get(index);
        selectedAccountIndex.setValue(index);
        accountLiveData.setValue(account);
        if (context != null) {
            context.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE).edit()
                    .putString(LAST_ACCOUNT, account.account).apply();
        }
    }
}
