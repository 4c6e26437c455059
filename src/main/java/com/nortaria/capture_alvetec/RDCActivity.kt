/*
 * Hosts a fragment created by RdcFrameworkApi from JSON arguments in the launching intent, and
 * ends the session after a period without user events. onCreate parses those arguments and colours
 * the toolbar. On first creation it reshapes the account, general and ui-schema sections into one
 * settings object for createFragment. A SessionCountdownTimer and a receiver for the SDK's user
 * events restart or stop the countdown. The lifecycle callbacks share timerFinished, backgrounded
 * and timeoutLength and save them across recreation, so a timeout that fires while the activity is
 * stopped ends the session at the next onResume.
 */
package com.nortaria.capture_alvetec

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import capture.AccountComparator
import capture.R
import com.google.android.material.button.MaterialButton
import app.analytics.Analytics
import app.capture.ui.ThemeColors
import rdc.api.RdcFrameworkApi
import java.util.Collections
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

internal class RDCActivity : AppCompatActivity(R.layout.activity_rdc) {
    /**
     * Counts down l milliseconds with a tick each second, and holds the activity so it can set its
     * flags and finish it.
     */
    private class SessionCountdownTimer(l: Long, private val activity: RDCActivity) :
        CountDownTimer(l, 1000) {
        override fun onFinish() {
            Log.d("RDCActivity", "onFinish() called from CountDownTimer")
            // Set before the foreground check, so a timeout that fires after onStop is still acted
            // on later by onResume.
            activity.timerFinished = true
            if (!activity.backgrounded) {
                RdcFrameworkApi.clearSession()
                Log.d("RDCActivity", "sending broadcast to end SDK session")
                activity.broadcastNotification("sessionEnded", true)
                activity.finish()
            }
        }

        override fun onTick(l: Long) {
            // l is the remaining milliseconds, and the integer division truncates it, e.g. 599400
            // logs 599.
            Log.d("RDCActivity", "timeoutLength: " + l / 1000)
        }
    }

    /**
     * The one running countdown; startCountdown cancels it before replacing it, so starts never
     * stack up.
     */
    private var timer: CountDownTimer? = null
    private val userEventReceiver = UserEventReceiver()
    /**
     * Set by onFinish, cleared by onStop and saved under TIMER_FINISHED.
     */
    private var timerFinished = false
    /**
     * True from onStop until the next onResume; it decides whether onFinish ends the session at
     * once or leaves it to onResume.
     */
    private var backgrounded = false
    /**
     * Seconds, kept as a string; 600 (ten minutes) applies unless the intent or saved state
     * supplies another value.
     */
    private var timeoutLength = "600"

    /**
     * Receives the SDK's user events; each one pauses the session and stops the countdown, and
     * most start it again from full length.
     */
    private inner class UserEventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val eventType: Analytics.AnalyticsEvent =
                intent.getSerializableExtra("eventType") as Analytics.AnalyticsEvent
            // A null id becomes an empty string, which contains none of the words below, so the
            // timer restarts.
            val eventId: String = eventType.id?.lowercase(Locale.getDefault()) ?: ""
            val debugMessage =
                "received user event with eventType: " + eventType + " and eventId: " + eventId
            Log.d("RDCActivity", debugMessage)
            try {
                // A failed broadcast is only printed, so the timer handling below still runs.
                this@RDCActivity.broadcastNotification("pauseSession", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            timer?.cancel()
            // && binds tighter than ||, so the timer restarts when the id contains none of photo,
            // camera or instruction, or when it contains cancel; e.g. camera_open leaves it
            // stopped and camera_cancel restarts it.
            if (!eventId.contains("photo") && !eventId.contains("camera") &&
                !eventId.contains("instruction") || eventId.contains("cancel")
            ) {
                Log.d("RDCActivity", "starting timer again while in the SDK")
                startCountdown(timeoutLength)
            }
        }
    }

    /**
     * Copies each deposit account's fields, sorts the copies with AccountComparator and returns
     * them with the index of the preselected account. account, accountType and accountTitle are
     * required and throw JSONException if absent; the other fields are copied only when present.
     */
    private fun buildAccountSettings(settings: JSONObject): JSONObject {
        val listAccounts = JSONArray()
        val preSelectedAccountNumber = settings.getString("preSelectedAccountNumber")
        val accountSettings = settings.getJSONArray("depositAccounts")
        // Stays -1 when no account matches, and then -1 is returned as selectedAccount.
        var selectedAccountIndex = -1
        val length: Int = accountSettings.length()
        for (i in 0 until length) {
            val accountObj = accountSettings.getJSONObject(i)
            val jsonObject = JSONObject()
            jsonObject.put("account", accountObj.getString("account"))
            jsonObject.put(
                "accountType",
                accountObj.getInt("accountType")
            )
            jsonObject.put(
                "accountTitle",
                accountObj.getString("accountTitle")
            )
            if (accountObj.has("userName")) {
                jsonObject.put("userName", accountObj.getString("userName"))
            }

            if (accountObj.has("userEmail")) {
                jsonObject.put("userEmail", accountObj.getString("userEmail"))
            }


            if (accountObj.has("requestor")) {
                jsonObject.put("requestor", accountObj.getString("requestor"))
            }

            if (accountObj.has("routing")) {
                jsonObject.put("routing", accountObj.getString("routing"))
            }

            if (accountObj.has("member")) {
                jsonObject.put("member", accountObj.getString("member"))
            }


            if (accountObj.has("timestamp")) {
                jsonObject.put("timestamp", accountObj.getLong("timestamp"))
            }

            if (accountObj.has("session")) {
                jsonObject.put("session", accountObj.getString("session"))
            }

            if (accountObj.has("mac")) {
                // The key is renamed from mac to MAC in the copy.
                jsonObject.put("MAC", accountObj.getString("mac"))
            }

            if (accountObj.has("profile")) {
                jsonObject.put("profile", accountObj.getString("profile"))
            }

            // If several accounts share the number, the last match wins.
            if (accountObj.getString("account") == preSelectedAccountNumber) {
                selectedAccountIndex = i
            }
            listAccounts.put(jsonObject)
        }

        var selectedAccount: JSONObject? = null
        if (selectedAccountIndex != -1) {
            selectedAccount = listAccounts.getJSONObject(selectedAccountIndex)
        }
        val accountList = ArrayList<JSONObject>()
        val accountCount: Int = listAccounts.length()
        for (i in 0 until accountCount) {
            val obj = listAccounts.getJSONObject(i)
            accountList.add(obj)
        }
        if (selectedAccount != null) {
            // Removes that same object, so the preselected account is left out of the sort.
            accountList.remove(selectedAccount)
        }
        Collections.sort(accountList, AccountComparator())
        // The preselected account is moved to the top of the sorted list.
        if (selectedAccount != null) {
            accountList.add(0, selectedAccount)
            // E.g. accounts A, B, C with C preselected give [C, then A and B in comparator order]
            // and selectedAccount 0.
            selectedAccountIndex = 0
        }
        val accounts = JSONArray(accountList)
        val returnValue = JSONObject()
        returnValue.put("depositAccounts", accounts)
        returnValue.put("selectedAccount", selectedAccountIndex)
        return returnValue
    }

    /**
     * Builds the SDK's general settings. testMode chooses the server and also turns on debugMode,
     * and the last two flags are fixed.
     */
    private fun buildRdcSettings(settings: JSONObject): JSONObject {
        val returnValue = JSONObject()
        val testMode = settings.getBoolean("testMode")
        returnValue.put("title", settings.getString("title"))
        // Also sets the activity title, to the same value onCreate has already set.
        title = settings.getString("title")
        returnValue.put("testMode", testMode)
        returnValue.put(
            "serverURL",
            if (testMode) "https://test.member-data.com" else "https://www.member-data.com"
        )
        returnValue.put("debugMode", testMode)
        returnValue.put("enableEndorsementUsabilityWarnings", true)
        returnValue.put("autoSelectAccount", false)
        return returnValue
    }

    /**
     * Builds the SDK's look from the platform values. The Base64 logo is decoded to a Bitmap, and
     * every colour key is a required int that throws JSONException if absent.
     */
    private fun buildUiSchema(fromPlatform: JSONObject): JSONObject {
        val uiSchema = JSONObject()
        uiSchema.put("showColorThumbs", true)
        uiSchema.put("showAnimations", true)
        val encodedImage = fromPlatform.getString("logo")
        // Throws IllegalArgumentException if the string is not valid Base64.
        val decodedString: ByteArray = Base64.decode(encodedImage, Base64.DEFAULT)
        val logoDecoded = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        // decodeByteArray returns null for bytes that are not an image, and then imageLogo is left
        // out.
        if (logoDecoded != null) {
            uiSchema.put("imageLogo", logoDecoded)
        }
        uiSchema.put("theme", R.style.RdcTheme)
        uiSchema.put("colorPrimary", fromPlatform.getInt("colorPrimary"))
        uiSchema.put("colorPrimaryDark", fromPlatform.getInt("colorPrimaryDark"))
        uiSchema.put("colorAccent", fromPlatform.getInt("colorAccent"))
        uiSchema.put("colorOnPrimary", fromPlatform.getInt("colorOnPrimary"))
        uiSchema.put("colorTextPrimary", fromPlatform.getInt("colorTextPrimary"))
        uiSchema.put("colorTextSecondary", fromPlatform.getInt("colorTextSecondary"))
        uiSchema.put("colorTextLink", fromPlatform.getInt("colorTextLink"))
        uiSchema.put("colorValue", fromPlatform.getInt("colorValue"))
        uiSchema.put("colorError", fromPlatform.getInt("colorError"))
        uiSchema.put("colorWarning", fromPlatform.getInt("colorWarning"))
        uiSchema.put("colorSuccess", fromPlatform.getInt("colorSuccess"))
        uiSchema.put("colorBarLabel", fromPlatform.getInt("colorBarLabel"))
        uiSchema.put("colorBarButton", fromPlatform.getInt("colorBarButton"))
        uiSchema.put(
            "colorSectionHeaderLabel",
            fromPlatform.getInt("colorSectionHeaderLabel")
        )
        uiSchema.put(
            "colorSectionHeaderBackground",
            fromPlatform.getInt("colorSectionHeaderBackground")
        )
        uiSchema.put("colorPopoverTint", fromPlatform.getInt("colorPopoverTint"))
        uiSchema.put(
            "colorPopoverButtonTint",
            fromPlatform.getInt("colorPopoverButtonTint")
        )
        uiSchema.put(
            "colorPopoverLabelTint",
            fromPlatform.getInt("colorPopoverLabelTint")
        )
        uiSchema.put(
            "colorBackgroundSecondary",
            fromPlatform.getInt("colorBackgroundSecondary")
        )
        return uiSchema
    }

    /**
     * Called from onCreate and again just before unregistering in onDestroy.
     */
    private fun registerUserEventReceiver() {
        val intentFilter = IntentFilter("com.alvetec.deposit.UserEventNotification")
        registerReceiver(this.userEventReceiver, intentFilter)
    }

    /**
     * Sends one boolean extra under eventKey; used for sessionEnded and pauseSession.
     */
    private fun broadcastNotification(eventKey: String, value: Boolean) {
        val intent = Intent("com.nortaria.capture_alvetec.broadcast.rdc_notification")
        intent.putExtra(eventKey, value)
        this.sendBroadcast(intent)
    }

    /**
     * E.g. "600" gives 600000 ms. A non-numeric value throws NumberFormatException after the old
     * timer is cancelled, so then no countdown runs.
     */
    private fun startCountdown(timeoutLengthInSeconds: String) {
        try {
            timer?.cancel()
            val timeoutInMillis: Long = timeoutLengthInSeconds.toLong() * 1000
            Log.d("RDCActivity", "startTimer() called")
            this.timer = SessionCountdownTimer(timeoutInMillis, this).start()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = intent.getStringExtra("com.nortaria.capture_alvetec.ARGUMENTS")
        // A missing extra becomes the string null, which JSONObject rejects with a JSONException.
        val parsed = JSONObject(arguments.toString())
        // Every instance, a recreated one too, registers the receiver and sets up its toolbar.
        registerUserEventReceiver()
        title = parsed.getJSONObject("rdcSettings").getString("title")
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // The toolbar reads the raw uiSchema section directly, not the schema built by
            // buildUiSchema.
            toolbar.setBackgroundColor(parsed.getJSONObject("uiSchema").getInt("colorPrimary"))
            val barButtonColor = parsed.getJSONObject("uiSchema").getInt("colorBarButton")
            toolbar.navigationIcon?.setTint(barButtonColor)
            toolbar.overflowIcon?.setTint(barButtonColor)
            toolbar.setTitleTextColor(parsed.getJSONObject("uiSchema").getInt("colorOnPrimary"))
        }
        // The rest runs only on first creation. On recreation the fragment manager restores the
        // fragment, and onResume restarts the countdown.
        if (savedInstanceState == null) {
            val sessionTimeoutLength = intent.getStringExtra("sessionTimeoutLength")
            val settings = JSONObject()
            // Without the extra, the default stays and no countdown starts here, but onResume,
            // which follows, starts one anyway.
            if (sessionTimeoutLength != null) {
                timeoutLength = sessionTimeoutLength
                startCountdown(sessionTimeoutLength)
            }
            settings.put("rdcSettings", buildRdcSettings(parsed.getJSONObject("rdcSettings")))
            settings.put("accountSettings", buildAccountSettings(parsed.getJSONObject("accountSettings")))
            val uiSchema = buildUiSchema(parsed.getJSONObject("uiSchema"))
            settings.put("uiSchema", uiSchema)
            // The styler keeps the built schema so the SDK's buttons get its colours.
            RdcFrameworkApi.setThemeObserver(ButtonStyler(uiSchema))
            // Creates the SDK fragment from the combined settings.
            val fragment = RdcFrameworkApi.createFragment(this, settings) ?: throw Exception()
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment)
            transaction.commit()
        }
    }

    /**
     * Cancelling first stops a pending onFinish from broadcasting or finishing after destroy, and
     * the finally block always runs super.onDestroy.
     */
    override fun onDestroy() {
        Log.d("RDCActivity", "onDestroy() called")
        timer?.cancel()
        try {
            // Registering first gives unregisterReceiver a registration to remove, so the call
            // does not throw.
            registerUserEventReceiver()
            unregisterReceiver(userEventReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            super.onDestroy()
        }
    }

    /**
     * The up arrow finishes the activity without sending sessionEnded.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Android calls this after onStart and before onResume, so onResume sees the restored flags; a
     * missing TIMEOUT_LENGTH keeps the current value.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Log.d("RDCActivity", "onRestoreInstanceState()")
        timerFinished = savedInstanceState.getBoolean("TIMER_FINISHED")
        backgrounded = savedInstanceState.getBoolean("IS_BACKGROUNDED")
        timeoutLength = savedInstanceState.getString("TIMEOUT_LENGTH") ?: timeoutLength
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * A timeout that fired while stopped ends the session here. Otherwise the countdown restarts
     * from full length, so each return to the foreground resets the timeout.
     */
    override fun onResume() {
        Log.d("RDCActivity", "onResume() called")
        backgrounded = false
        if (timerFinished) {
            broadcastNotification("sessionEnded", true)
            finish()
        } else {
            startCountdown(timeoutLength)
        }
        super.onResume()
    }

    /**
     * The keys must match those read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Log.d("RDCActivity", "onSaveInstanceState()")
        outState.putBoolean("TIMER_FINISHED", timerFinished)
        outState.putBoolean("IS_BACKGROUNDED", backgrounded)
        outState.putString("TIMEOUT_LENGTH", timeoutLength)
        super.onSaveInstanceState(outState)
    }

    /**
     * The timer is not cancelled here and keeps running in the background. Clearing timerFinished
     * means only a timeout during this stop counts at the next onResume.
     */
    override fun onStop() {
        Log.d("RDCActivity", "onStop() called")
        backgrounded = true
        timerFinished = false
        super.onStop()
    }

    /** Styles the SDK's buttons with the colours of the ui schema. */
    class ButtonStyler(private val uiSchema: JSONObject) : ThemeColors.StyleListener {

        /**
         * An empty state set matches every state, so text, icon and stroke take colorPrimary in
         * all states; a null context leaves the button unchanged.
         */
        override fun applyStyle(context: Context?, button: MaterialButton) {
            if (context == null) {
                return
            }
            val colorStateList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(uiSchema.getInt("colorPrimary")))
            button.setTextColor(colorStateList)
            button.iconTint = colorStateList
            button.strokeColor = colorStateList
        }

        /**
         * Gives the filled look: colorOnPrimary text and icon on a colorPrimary background.
         */
        override fun removeStyle(context: Context?, button: MaterialButton) {
            if (context == null) {
                return
            }
            button.setTextColor(uiSchema.getInt("colorOnPrimary"))
            button.iconTint = ColorStateList(arrayOf(IntArray(0)), intArrayOf(uiSchema.getInt("colorOnPrimary")))
            button.backgroundTintList = ColorStateList(
                arrayOf(IntArray(0)),
                intArrayOf(uiSchema.getInt("colorPrimary"))
            )
        }
    }
}
