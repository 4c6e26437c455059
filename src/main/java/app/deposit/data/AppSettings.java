package app.deposit.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alvetec.rdcframework.model.RDCDatabase;
import com.alvetec.viplibrary.RearEndorsementTest;

import app.registration.DepositItemUpdateOperation;
import app.registration.DepositService;
import app.res.AppExecutors;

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

    // The back's endorsement: nothing sets the text, so the colour back image is sent and the
    // endorsement is not tested.
    public String backEndorsement;
    public String endorsementText;
    public int endorsementOptions;
    public float endorsementSensitivity = 0.5f;
    public float endorsementTolerance = 0.2f;
    public RearEndorsementTest.EndorsementResult rearEndorsementResult;
    /** What the item upload reports of the endorsement: the server's threshold. */
    public final EndorsementSetting endorsementSetting = new EndorsementSetting();

    public class EndorsementSetting {
        public int getCount() {
            return endorsementThreshold;
        }
    }

    // The last deposit submitted, as the server answered.
    public long submittedDepositId;
    public String submittedStatus;
    public String submittedStatusNote;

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

    // The deposit of the selected account's member, from the database, and its selected check.
    private final MediatorLiveData<DepositItem> deposit = new MediatorLiveData<>();
    private final MutableLiveData<Integer> selectedItemIndex = new MutableLiveData<>(0);
    private LiveData<List<DepositCheck>> depositItems;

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

    /** Drops the selection and its deposit. */
    public void clearAccount() {
        selectedAccountIndex.setValue(-1);
        accountLiveData.setValue(null);
        loadDeposit(null);
    }

    /** Selects the account at index and stores its number as the last one selected. */
    public void setSelectedAccount(int index) {
        ArrayList<DepositAccount> accounts = depositAccounts.getValue();
        if (index < 0 || accounts == null || index >= accounts.size()) {
            clearAccount();
            return;
        }
        DepositAccount account = accounts.get(index);
        // The account spinner reports its selection again whenever it is laid out.
        if (account == accountLiveData.getValue()) return;
        selectedAccountIndex.setValue(index);
        accountLiveData.setValue(account);
        loadDeposit(account);
        DepositService.getInstance().queryRegistration(null);
        if (context != null) {
            context.getSharedPreferences("RDCSettings", Context.MODE_PRIVATE).edit()
                    .putString(LAST_ACCOUNT, account.account).apply();
        }
    }

    /** The deposit of the selected account's member; null while no account is selected. */
    public LiveData<DepositItem> getDeposit() {
        return deposit;
    }

    public LiveData<Integer> getSelectedItemIndex() {
        return selectedItemIndex;
    }

    /** The selection stays inside the deposit's checks once they have loaded. */
    public void setSelectedItemIndex(int index) {
        DepositItem current = deposit.getValue();
        if (current != null && current.isLoaded()) index = Math.min(index, current.items.size() - 1);
        selectedItemIndex.setValue(index);
    }

    private BaseDepositDao dao() {
        return RDCDatabase.getInstance(context).depositDao();
    }

    /** Follows the member's checks in the database; a member without any gets a first, empty one. */
    private void loadDeposit(DepositAccount account) {
        if (depositItems != null) deposit.removeSource(depositItems);
        depositItems = null;
        if (selectedItemIndex.getValue() != 0) selectedItemIndex.setValue(0);
        if (account == null || context == null) {
            deposit.setValue(null);
            return;
        }
        final DepositItem.Member member = new DepositItem.Member(account.member);
        // The deposit stands, not yet loaded, until its checks come from the database.
        deposit.setValue(new DepositItem(member, new ArrayList<>(), false));
        depositItems = dao().observeItems(member.name);
        deposit.addSource(depositItems, new Observer<List<DepositCheck>>() {
            @Override
            public void onChanged(List<DepositCheck> items) {
                if (items.isEmpty()) {
                    addItem(member.name, 1);
                } else {
                    if (selectedItemIndex.getValue() >= items.size()) selectedItemIndex.setValue(items.size() - 1);
                    deposit.setValue(new DepositItem(member, items, true));
                }
            }
        });
    }

    /** Adds an empty check after the deposit's last one. */
    public void addItem(DepositItem depositItem) {
        long last = 0;
        for (DepositCheck item : depositItem.items) last = Math.max(last, item.itemId());
        addItem(depositItem.member.name, last + 1);
    }

    private void addItem(final String member, final long itemId) {
        AppExecutors.getInstance().diskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                dao().insertDeposit(member, itemId);
            }
        });
    }

    public void deleteItem(final DepositCheck item) {
        AppExecutors.getInstance().diskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                dao().deleteItems(item);
            }
        });
    }

    /** Stores the entered amount, which is also the check's original amount. */
    public void saveAmount(DepositItem depositItem, final DepositCheck item, final double amount) {
        AppExecutors.getInstance().diskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                dao().updateAmounts(item.member(), item.itemId(), amount, amount,
                        CheckFormatter.toStorageString(item.resultsFront));
            }
        });
    }

    public void saveFrontImages(final DepositCheck item, final byte[] bw, final byte[] color) {
        AppExecutors.getInstance().diskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options size = bounds(bw);
                dao().updateFront(item.member(), item.itemId(), bw, color, Integer.toHexString(java.util.Arrays.hashCode(bw)),
                        size.outWidth, size.outHeight, CheckFormatter.toStorageString(item.resultsFront));
            }
        });
    }

    public void saveBackImages(final DepositCheck item, final byte[] bw, final byte[] color) {
        AppExecutors.getInstance().diskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options size = bounds(bw);
                dao().updateBack(item.member(), item.itemId(), bw, color, Integer.toHexString(java.util.Arrays.hashCode(bw)),
                        size.outWidth, size.outHeight);
                dao().updateBackResults(item.member(), item.itemId(), CheckFormatter.toStorageString(item.resultsBack));
            }
        });
    }

    private static BitmapFactory.Options bounds(byte[] image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (image != null) BitmapFactory.decodeByteArray(image, 0, image.length, options);
        return options;
    }

    /** The stored image of a slot, or null; reads the database, so not on the main thread. */
    public byte[] getImage(DepositCheck item, DepositCheck.ColorSlot slot) {
        switch (slot) {
            case FRONTBW: return dao().getFrontImage(item.member(), item.itemId());
            case FRONTCOLOR: return dao().getFrontImageColor(item.member(), item.itemId());
            case BACKBW: return dao().getBackImage(item.member(), item.itemId());
            default: return dao().getBackImageColor(item.member(), item.itemId());
        }
    }

    /** Decodes a slot off the main thread, scaled to widthPx when above 0, and hands it over on the main thread. */
    public void loadBitmap(final DepositCheck item, final DepositCheck.ColorSlot slot, final int widthPx,
                           final DepositCheck.BitmapCallback callback) {
        AppExecutors.getInstance().diskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                byte[] image = getImage(item, slot);
                Bitmap bitmap = image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
                if (bitmap != null && widthPx > 0 && bitmap.getWidth() > widthPx) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, widthPx, Math.max(1, bitmap.getHeight() * widthPx / bitmap.getWidth()), true);
                }
                final Bitmap result = bitmap;
                AppExecutors.getInstance().mainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapLoaded(result);
                    }
                });
            }
        });
    }

    /** Stores the amounts and front results of an item the server updated. */
    public void updateItem(final DepositCheck item) {
        AppExecutors.getInstance().diskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                dao().updateAmounts(item.member(), item.itemId(), item.amount(), item.amountCar(),
                        CheckFormatter.toStorageString(item.resultsFront));
            }
        });
    }

    /**
     * Stores what a server update changed on its copy of an item, and only that: an upload of the
     * back its back results, any other its amounts and front results, and both for ALL. Observers
     * see it through the database.
     */
    public void notifyItemUpdated(final DepositCheck item, final DepositItemUpdateOperation.ImageScope scope) {
        if (scope != DepositItemUpdateOperation.ImageScope.BACKIMAGEONLY) updateItem(item);
        if (scope == DepositItemUpdateOperation.ImageScope.BACKIMAGEONLY || scope == DepositItemUpdateOperation.ImageScope.ALL) {
            AppExecutors.getInstance().diskExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    dao().updateBackResults(item.member(), item.itemId(), CheckFormatter.toStorageString(item.resultsBack));
                }
            });
        }
    }

    /** Stores the deposit's checks as they stand; its note stays with its member for the session. */
    public void saveDeposit(DepositItem deposit) {
        for (DepositCheck item : deposit.items) updateItem(item);
    }

    /** The server deleted a held-for-review deposit: its count of held deposits is asked for again. */
    public void removeDeposit(DepositAccount account, long depositId) {
        DepositService.getInstance().queryRegistration(null);
    }

    /** A submitted deposit is done here: its checks go, and the member's next deposit starts empty. */
    public void saveSubmittedDeposit(final DepositItem submitted) {
        if ("Held for Review".equals(submittedStatus)) {
            Integer held = submittedDepositsLiveData.getValue();
            submittedDepositsLiveData.postValue(held == null ? 1 : held + 1);
        }
        submitted.member.setId(0);
        submitted.member.setNote(null);
        final DepositCheck[] items = submitted.items.toArray(new DepositCheck[0]);
        AppExecutors.getInstance().diskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                dao().deleteItems(items);
            }
        });
    }
}
