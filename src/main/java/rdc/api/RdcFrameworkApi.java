/*
 * Configures and launches the remote deposit flow from JSON settings supplied by a host app.
 * createFragment initializes the AppSettings singleton, hands the optional "rdcSettings" object to
 * applySettings, copies the "uiSchema" flags and colors into the ThemeColors singleton, optionally
 * loads accounts through setAccounts, and returns a new DepositFragment. All configuration is
 * written into those shared singletons rather than passed to the fragment, so it must be applied
 * before the fragment is shown, and clearSession stops the service and resets the settings and
 * database. Parse failures are caught and printed; createFragment reports them by returning null,
 * while setAccounts and applySettings keep whatever state was written before the failure.
 */
package rdc.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alvetec.rdcframework.model.RDCDatabase;

import java.util.ArrayList;
import java.util.Date;

import app.deposit.DepositFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import app.deposit.data.DepositAccount;
import app.deposit.data.AppSettings;

import app.registration.DepositService;

import app.capture.ui.ThemeColors;

/**
 * A holder of static methods only, with no fields; every value it sets lives in the AppSettings
 * and ThemeColors singletons or in the account list held by AppSettings.
 */
public class RdcFrameworkApi {

    /**
     * @param context      The application context to be used by the method
     * @param initSettings JSON
     * @method createFragment
     * <p>
     * Creates and initializes the RDC fragment and data and returns it to
     * the calling application.
     */
    public static Fragment createFragment(Context context, JSONObject initSettings) {

        // AppSettings is initialized with the context before getInstance is read, the same order
        // every method here follows, so each public method can be called first.
        AppSettings.initialize(context);
        AppSettings appSettings = AppSettings.getInstance();
        ThemeColors themeColors = ThemeColors.getInstance();

        try {
            // The deposit settings are applied before anything else so that a debugMode value
            // given here already controls the debug log near the end of this method.
            if (initSettings.has("rdcSettings")) {
                JSONObject depositSettings = initSettings.getJSONObject("rdcSettings");
                applySettings(context, depositSettings);
            }

            // Unlike "rdcSettings" and "accountSettings", "uiSchema" is required: getJSONObject
            // throws when it is absent, the catch below returns null, and the rdcSettings already
            // applied stay in AppSettings.
            JSONObject uiSettings = initSettings.getJSONObject("uiSchema");

            if (uiSettings.has("showAnimations")) {
                themeColors.showAnimations = uiSettings.getBoolean("showAnimations");
            }

            if (uiSettings.has("showColorThumbs")) {
                themeColors.showColorThumbs = uiSettings.getBoolean("showColorThumbs");
            }

            if (uiSettings.has("showEdgeInstructions")) {
                themeColors.showEdgeInstructions = uiSettings.getBoolean("showEdgeInstructions");
            }

            if (uiSettings.has("imageLogo")) {
                Object object = uiSettings.get("imageLogo");
                // The cast succeeds only when the caller put a Bitmap object into the JSONObject
                // from code; a value parsed from JSON text is never a Bitmap, so the cast throws
                // and the method returns null.
                themeColors.imageLogo = (Bitmap) object;
            }

            if (uiSettings.has("theme")) {
                themeColors.theme = uiSettings.getInt("theme");
            }

            // Resource id colors
            if (uiSettings.has("colorPrimaryResourceId")) {
                // Each key in this block stores an Android color resource id, and the key names do
                // not match the ThemeColors fields (for example colorTextLinkResourceId fills
                // iconColor and colorBadgeBackgroundResourceId fills errorColor); this pairing
                // must stay the same as in the direct-color block below.
                themeColors.titleBarColor = uiSettings.getInt("colorPrimaryResourceId");
            }
            if (uiSettings.has("colorPrimaryDarkResourceId")) {
                themeColors.statusBarColor = uiSettings.getInt("colorPrimaryDarkResourceId");
            }
            if (uiSettings.has("colorAccentResourceId")) {
                themeColors.accentColor = uiSettings.getInt("colorAccentResourceId");
            }
            if (uiSettings.has("colorOnPrimaryResourceId")) {
                themeColors.highlightColor = uiSettings.getInt("colorOnPrimaryResourceId");
            }
            if (uiSettings.has("colorBackgroundSecondaryResourceId")) {
                themeColors.backgroundColor = uiSettings.getInt("colorBackgroundSecondaryResourceId");
            }
            if (uiSettings.has("colorTextPrimaryResourceId")) {
                themeColors.primaryTextColor = uiSettings.getInt("colorTextPrimaryResourceId");
            }
            if (uiSettings.has("colorTextSecondaryResourceId")) {
                themeColors.secondaryTextColor = uiSettings.getInt("colorTextSecondaryResourceId");
            }
            if (uiSettings.has("colorTextLinkResourceId")) {
                themeColors.iconColor = uiSettings.getInt("colorTextLinkResourceId");
            }
            if (uiSettings.has("colorBarLabelResourceId")) {
                themeColors.toolbarTextColor = uiSettings.getInt("colorBarLabelResourceId");
            }
            if (uiSettings.has("colorBarButtonResourceId")) {
                themeColors.selectedColor = uiSettings.getInt("colorBarButtonResourceId");
            }
            if (uiSettings.has("colorSectionHeaderLabelResourceId")) {
                themeColors.textColor = uiSettings.getInt("colorSectionHeaderLabelResourceId");
            }
            if (uiSettings.has("colorSectionHeaderBackgroundResourceId")) {
                themeColors.dividerColor = uiSettings.getInt("colorSectionHeaderBackgroundResourceId");
            }
            if (uiSettings.has("colorValueResourceId")) {
                themeColors.disabledColor = uiSettings.getInt("colorValueResourceId");
            }
            if (uiSettings.has("colorErrorResourceId")) {
                themeColors.dangerColor = uiSettings.getInt("colorErrorResourceId");
            }
            if (uiSettings.has("colorWarningResourceId")) {
                themeColors.warningColor = uiSettings.getInt("colorWarningResourceId");
            }
            if (uiSettings.has("colorSuccessResourceId")) {
                themeColors.successColor = uiSettings.getInt("colorSuccessResourceId");
            }
            if (uiSettings.has("colorBadgeBackgroundResourceId")) {
                themeColors.errorColor = uiSettings.getInt("colorBadgeBackgroundResourceId");
            }
            if (uiSettings.has("colorBadgeTextResourceId")) {
                themeColors.surfaceColor = uiSettings.getInt("colorBadgeTextResourceId");
            }
            if (uiSettings.has("colorPopoverTintResourceId")) {
                themeColors.infoColor = uiSettings.getInt("colorPopoverTintResourceId");
            }
            if (uiSettings.has("colorPopoverButtonTintResourceId")) {
                themeColors.linkColor = uiSettings.getInt("colorPopoverButtonTintResourceId");
            }
            if (uiSettings.has("colorPopoverLabelTintResourceId")) {
                themeColors.hintColor = uiSettings.getInt("colorPopoverLabelTintResourceId");
            }

            // Direct color values override the matching resource id
            if (uiSettings.has("colorPrimary")) {
                // This block runs after the resource id block so that a direct color wins when
                // both are given: it stores the int in the fallback field and resets the resource
                // id field to 0. For example, colorPrimaryResourceId and colorPrimary both present
                // first set titleBarColor to the id, then set titleBarFallbackColor to the
                // colorPrimary value and titleBarColor back to 0.
                themeColors.titleBarFallbackColor = uiSettings.getInt("colorPrimary");
                themeColors.titleBarColor = 0;
            }
            if (uiSettings.has("colorPrimaryDark")) {
                themeColors.statusBarFallbackColor = uiSettings.getInt("colorPrimaryDark");
                themeColors.statusBarColor = 0;
            }
            if (uiSettings.has("colorAccent")) {
                themeColors.accentFallbackColor = uiSettings.getInt("colorAccent");
                themeColors.accentColor = 0;
            }
            if (uiSettings.has("colorOnPrimary")) {
                themeColors.highlightFallbackColor = uiSettings.getInt("colorOnPrimary");
                themeColors.highlightColor = 0;
            }
            if (uiSettings.has("colorBackgroundSecondary")) {
                themeColors.backgroundFallbackColor = uiSettings.getInt("colorBackgroundSecondary");
                themeColors.backgroundColor = 0;
            }
            if (uiSettings.has("colorTextPrimary")) {
                themeColors.primaryTextFallbackColor = uiSettings.getInt("colorTextPrimary");
                themeColors.primaryTextColor = 0;
            }
            if (uiSettings.has("colorTextSecondary")) {
                themeColors.secondaryTextFallbackColor = uiSettings.getInt("colorTextSecondary");
                themeColors.secondaryTextColor = 0;
            }
            if (uiSettings.has("colorTextLink")) {
                themeColors.iconFallbackColor = uiSettings.getInt("colorTextLink");
                themeColors.iconColor = 0;
            }
            if (uiSettings.has("colorBarLabel")) {
                themeColors.toolbarTextFallbackColor = uiSettings.getInt("colorBarLabel");
                themeColors.toolbarTextColor = 0;
            }
            if (uiSettings.has("colorBarButton")) {
                themeColors.selectedFallbackColor = uiSettings.getInt("colorBarButton");
                themeColors.selectedColor = 0;
            }
            if (uiSettings.has("colorSectionHeaderLabel")) {
                themeColors.textFallbackColor = uiSettings.getInt("colorSectionHeaderLabel");
                themeColors.textColor = 0;
            }
            if (uiSettings.has("colorSectionHeaderBackground")) {
                themeColors.dividerFallbackColor = uiSettings.getInt("colorSectionHeaderBackground");
                themeColors.dividerColor = 0;
            }
            if (uiSettings.has("colorValue")) {
                themeColors.disabledFallbackColor = uiSettings.getInt("colorValue");
                themeColors.disabledColor = 0;
            }
            if (uiSettings.has("colorError")) {
                themeColors.dangerFallbackColor = uiSettings.getInt("colorError");
                themeColors.dangerColor = 0;
            }
            if (uiSettings.has("colorWarning")) {
                themeColors.warningFallbackColor = uiSettings.getInt("colorWarning");
                themeColors.warningColor = 0;
            }
            if (uiSettings.has("colorSuccess")) {
                themeColors.successFallbackColor = uiSettings.getInt("colorSuccess");
                themeColors.successColor = 0;
            }
            if (uiSettings.has("colorBadgeBackground")) {
                themeColors.errorFallbackColor = uiSettings.getInt("colorBadgeBackground");
                themeColors.errorColor = 0;
            }
            if (uiSettings.has("colorBadgeText")) {
                themeColors.surfaceFallbackColor = uiSettings.getInt("colorBadgeText");
                themeColors.surfaceColor = 0;
            }
            if (uiSettings.has("colorPopoverTint")) {
                themeColors.infoFallbackColor = uiSettings.getInt("colorPopoverTint");
                themeColors.infoColor = 0;
            }
            if (uiSettings.has("colorPopoverButtonTint")) {
                themeColors.linkFallbackColor = uiSettings.getInt("colorPopoverButtonTint");
                themeColors.linkColor = 0;
            }
            if (uiSettings.has("colorPopoverLabelTint")) {
                themeColors.hintFallbackColor = uiSettings.getInt("colorPopoverLabelTint");
                themeColors.hintColor = 0;
            }

            // Accounts are loaded last; setAccounts catches its own exceptions, so a malformed
            // account list does not stop this method from returning the fragment.
            if (initSettings.has("accountSettings")) {
                setAccounts(context, initSettings.getJSONObject("accountSettings"));
            }

            // toString(4) pretty-prints the whole settings object with an indent of four spaces,
            // and only when debugMode is true.
            if (appSettings.debugMode) {
                Log.d("RDCFramework",
                        String.format("RDCFramework getRDCFragment %s", initSettings.toString(4)));
            }
            // The fragment is created with no arguments; it depends on the singletons configured
            // above.
            return new DepositFragment();

        } catch (Exception e) {
            // Any exception thrown above ends here, so callers must handle a null fragment;
            // singleton fields written before the failing key keep their new values.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @method clearSession
     * <p>
     * Stops the deposit service and resets the settings and the database.
     */
    public static void clearSession() {
        // clearSession needs no context and leaves ThemeColors untouched, so theme values and the
        // style listener remain until the next createFragment or setThemeObserver call overwrites
        // them.
        DepositService.stop();
        AppSettings.reset();
        RDCDatabase.clearInstance();
    }

    /**
     * @param context       The application context to be used by the method
     * @param accountObject JSON
     * @method setAccounts
     * <p>
     * Loads the account list into the application
     */
    public static void setAccounts(Context context, JSONObject accountObject) {
        // Callable on its own to replace the account list after the fragment exists, as well as
        // from createFragment.
        AppSettings.initialize(context);
        AppSettings appSettings = AppSettings.getInstance();
        try {
            if (appSettings.debugMode) {
                Log.d("RDCFramework",
                        String.format("RDCFramework setAccounts %s", accountObject.toString(4)));
            }
            // "depositAccounts" is required; if it is missing the exception is thrown before
            // clearAccounts, so the previously loaded accounts remain.
            JSONArray accountsArray = accountObject.getJSONArray("depositAccounts");
            // The old accounts are cleared before parsing, so a failure on any item leaves the
            // list cleared and the partly built list below is never stored.
            appSettings.clearAccounts();
            ArrayList<DepositAccount> loaded = new ArrayList<>();
            for (int x = 0; x < accountsArray.length(); x++) {
                DepositAccount account = new DepositAccount();
                JSONObject item = accountsArray.getJSONObject(x);
                // Optional string fields default to null and timestamp to 0 when absent, while
                // member, account and accountType are required and a missing one aborts the whole
                // load.
                account.userName = item.has("userName") ? item.getString("userName") : null;
                account.userEmail = item.has("userEmail") ? item.getString("userEmail") : null;
                account.requestor = item.has("requestor") ? item.getString("requestor") : null;
                account.routing = item.has("routing") ? item.getString("routing") : null;
                account.member = item.getString("member");
                account.account = item.getString("account");
                account.accountType = item.getInt("accountType");
                account.accountTitle =
                        item.has("accountTitle") ? item.getString("accountTitle") : null;
                account.timestamp = item.has("timestamp") ? item.getLong("timestamp") : 0;
                account.session = item.has("session") ? item.getString("session") : null;
                account.MAC = item.has("MAC") ? item.getString("MAC") : null;
                account.profile = item.has("profile") ? item.getString("profile") : null;
                loaded.add(account);
            }
            // The full list is stored in one call only after every item parsed, so observers of
            // the account list see either all new accounts or none of them.
            appSettings.setAccounts(loaded);

            if (accountObject.has("selectedAccount")) {
                // The value is used as an index into the list just stored; -1 asks for the last
                // used account when autoSelectAccount is on.
                int newSelected = accountObject.getInt("selectedAccount");
                // -1 with auto-select: restore the last used account if still present
                if (newSelected == -1 && appSettings.autoSelectAccount) {
                    // The stored preference holds an account number, which is matched against each
                    // account's account field; the first match gives the index. For example, with
                    // accounts "111" and "222" and a stored "222", newSelected becomes 1; with no
                    // match or no stored value it stays -1.
                    String lastSelectedAccount =
                            appSettings.getPreferences().getString("settings.deposit.lastAccount");
                    if (lastSelectedAccount != null) {
                        int idx = 0;
                        for (DepositAccount acct : appSettings.getDepositAccounts().getValue()) {
                            if (lastSelectedAccount.equals(acct.account)) {
                                newSelected = idx;
                                break;
                            }
                            idx++;
                        }
                    }
                }
                // A negative value, including -1 after an unsuccessful lookup, leaves the current
                // selection as it was.
                if (newSelected >= 0) {
                    appSettings.setSelectedAccount(newSelected);
                }
            }

            // When no account is selected at this point, a single account is always selected,
            // while several accounts are selected at index 0 only when autoSelectAccount is true;
            // for example, three accounts with autoSelectAccount false leave nothing selected.
            if (appSettings.getSelectedAccountIndex().getValue() < 0) {
                if (appSettings.getDepositAccounts().getValue().size() == 1) {
                    appSettings.setSelectedAccount(0);
                } else if (appSettings.getDepositAccounts().getValue().size() > 0 && appSettings.autoSelectAccount) {
                    appSettings.setSelectedAccount(0);
                }
            }
        } catch (Exception e) {
            // Errors are only printed, so the caller cannot tell whether the accounts were loaded.
            e.printStackTrace();
        }
    }

    /**
     * @param newObserver The StyleListener
     * @method setThemeObserver
     * <p>
     * Set style listener.
     */
    public static void setThemeObserver(ThemeColors.StyleListener newObserver) {
        // Replaces the listener on the shared ThemeColors instance; the listener is not cleared by
        // clearSession.
        ThemeColors.getInstance().setStyleListener(newObserver);
    }

    /**
     * @param context      The application context to be used by the method
     * @param initSettings JSON
     * @method applySettings
     * <p>
     * Apply settings
     */
    public static void applySettings(Context context, JSONObject initSettings) {
        // Every key is optional and an absent key keeps the current value, so repeated calls merge
        // into the existing settings rather than replacing them.
        AppSettings.initialize(context);
        AppSettings appSettings = AppSettings.getInstance();
        try {
            // Keys are read in this order and the first value that cannot be read as the expected
            // type throws, which skips all keys after it while keeping those before it.
            if (initSettings.has("title")) {
                appSettings.title = initSettings.getString("title");
            }
            if (initSettings.has("testMode")) {
                appSettings.testMode = initSettings.getBoolean("testMode");
            }
            if (initSettings.has("serverURL")) {
                appSettings.serverURL = initSettings.getString("serverURL");
            }
            if (initSettings.has("debugMode")) {
                appSettings.debugMode = initSettings.getBoolean("debugMode");
            }
            if (initSettings.has("singleItemMode")) {
                appSettings.singleItemMode = initSettings.getBoolean("singleItemMode");
            }
            if (initSettings.has("enableEndorsementUsabilityWarnings")) {
                appSettings.enableEndorsementUsabilityWarnings =
                        initSettings.getBoolean("enableEndorsementUsabilityWarnings");
            }
            if (initSettings.has("showDepositLimitAlways")) {
                appSettings.showDepositLimitAlways =
                        initSettings.getBoolean("showDepositLimitAlways");
            }
            if (initSettings.has("alwaysShowCameraInstructions")) {
                appSettings.alwaysShowCameraInstructions =
                        initSettings.getBoolean("alwaysShowCameraInstructions");
            }
            if (initSettings.has("autoSelectAccount")) {
                appSettings.autoSelectAccount =
                        initSettings.getBoolean("autoSelectAccount");
            }
            if (initSettings.has("certificatePins")) {
                // Pins are appended to the existing list, so a second call adds to the pins from
                // the first instead of replacing them.
                JSONArray jsonArray = initSettings.getJSONArray("certificatePins");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String pin = jsonArray.getString(i);
                    appSettings.certificatePins.add(pin);
                }
            }
            if (initSettings.has("certificatePinExpiry")) {
                // The cast works only when the caller put a Date object into the JSONObject from
                // code; a value parsed from JSON text throws here and is caught below.
                appSettings.certificatePinExpiry = (Date) initSettings.get("certificatePinExpiry");
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so settings read before the failing key stay
            // applied and the caller is not told of the failure.
            e.printStackTrace();
        }
    }
}
