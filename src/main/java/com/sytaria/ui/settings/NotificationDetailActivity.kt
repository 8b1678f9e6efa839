/*
 * Shows the settings for one notification type passed in through the intent, with a master Allow
 * switch and separate app (push) and email switches, and sends each subscription change to the
 * server through SettingsViewModel. Subscription state lives in 0/1 int fields that the switches
 * mirror, and each switch listener acts only when the user presses that switch, so the code can
 * set isChecked itself without sending a request. Before each request the changed values are
 * marked in the revert fields; the error observer flips the marked values back and the success
 * observer clears the marks. On back, the final values are written into
 * NotificationListPageActivity's shared list at the passed positions, unless a server error
 * occurred.
 */
package com.sytaria.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.NotificationType
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.databinding.ActivityNotificationDetailBinding
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import org.json.JSONObject
import java.util.TimeZone

class NotificationDetailActivity : BaseActivity() {

    private var mDataBinding: ActivityNotificationDetailBinding? = null
    private var viewModel: SettingsViewModel? = null
    private var notificationTypeDetail: NotificationType? = null
    /**
     * States are kept as 0 or 1, not Boolean. The *Subs fields hold the user's choice, and the
     * *Enabled fields say whether that channel may be changed at all.
     */
    private var isAppNotifySubs = 0
    private var isEmailNotifySubs = 0
    private var isAllowNotifySubs = 0
    private var isAppNotifyEnabled = 0
    private var isEmailNotifyEnabled = 0

    /**
     * These index NotificationListPageActivity.notificationDataList: the outer entry, then the
     * entry within its notification_types. onBackPressed uses both to write results back.
     */
    private var mainNotifyDataPosition = 0
    private var subNotifyDataPosition = 0
    private var userData: UserDetails? = null
    /**
     * Set while Allow is being switched off, to record that at least one channel was unsubscribed
     * and a request is needed. updateNotificationSettingAPI clears it.
     */
    private var flag = false

    //Server Error Revert Value
    private var revertAppSubs = 0
    /**
     * Like revertAppSubs, each marker is 1 while a request that changed that value is pending. On
     * error, only values marked 1 are flipped back; on success, all markers return to 0.
     */
    private var revertEmailSubs = 0
    private var revertAllowSubs = 0

    /**
     * Set by the error observer and never cleared in this class, so after any failed request
     * onBackPressed leaves the shared list untouched for the rest of this screen's life.
     */
    private var isServerError = false

    /**
     * Holds the last toast shown, so showToast can cancel it before showing the next.
     */
    private var toast: Toast? = null
    private val preference = PreferenceHelper(BaseApplication.baseApplication)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification_detail)
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)
        // The extra must be present and be a NotificationType; a missing extra fails the non-null
        // cast and throws here.
        notificationTypeDetail = intent.extras?.getSerializable("notificationTypeDetail") as NotificationType
        // extras is assumed non-null; both positions default to 0 when the key is absent.
        mainNotifyDataPosition = intent.extras!!.getInt("selected_data_position", 0)
        subNotifyDataPosition = intent.extras!!.getInt("sub_selected_data_position", 0)
        val user = preference.getValue("user_data", "")
        userData = GsonBuilder().create().fromJson("$user", UserDetails::class.java)

        //Get Detail of Notification
        mDataBinding?.backArrow?.let { CommonUtils.viewRTL(this, it) }
        mDataBinding?.titlePage?.text = notificationTypeDetail?.title
        mDataBinding?.notificationContent?.text = notificationTypeDetail?.desc
        // All four channel values must be non-null in the passed object, or the !! throws.
        isAppNotifySubs = notificationTypeDetail!!.push_subs!!
        isEmailNotifySubs = notificationTypeDetail!!.email_subs!!
        isAppNotifyEnabled = notificationTypeDetail!!.push_enabled!!
        isEmailNotifyEnabled = notificationTypeDetail!!.email_enabled!!

        // A null notification value counts as not allowed.
        isAllowNotifySubs = if (notificationTypeDetail?.notification == true) 1 else 0

        //Allow Notification
        if (isAllowNotifySubs == 1) {
            // When allowed, the type label and both channel rows are shown; otherwise they stay
            // hidden until the user turns Allow on.
            mDataBinding?.allowNotificationIconOnSwitch?.isChecked = true
            isAllowNotifySubs = 1
            mDataBinding?.notificationType?.visibility = View.VISIBLE
            mDataBinding?.appNotificationLay?.visibility = View.VISIBLE
            mDataBinding?.emailNotificationLay?.visibility = View.VISIBLE
        } else {
            mDataBinding?.allowNotificationIconOnSwitch?.isChecked = false
            isAllowNotifySubs = 0
            mDataBinding?.notificationType?.visibility = View.GONE
            mDataBinding?.appNotificationLay?.visibility = View.GONE
            mDataBinding?.emailNotificationLay?.visibility = View.GONE
        }

        //App Notifications
        if (isAppNotifySubs == 1) {
            mDataBinding?.appNotificationIconOnSwitch?.isChecked = true
        }

        //Email Notifications
        if (isEmailNotifySubs == 1) {
            mDataBinding?.emailNotificationIconOnSwitch?.isChecked = true
        }

        //Application Notification is Disabled
        if (isAppNotifyEnabled == 0) {
            // A channel the server marks as not enabled is dimmed and made unclickable, but its
            // switch still shows the stored subscription set above.
            mDataBinding?.appNotificationTitle?.setTextColor(ContextCompat.getColor(this, R.color.menu_inactive))
            mDataBinding?.appNotificationIcon?.alpha = 0.5f
            mDataBinding?.appNotificationIconOnSwitch?.alpha = 0.5f
            mDataBinding?.appNotificationIconOnSwitch?.isClickable = false
        }

        //Email Notification is Disabled
        if (isEmailNotifyEnabled == 0) {
            mDataBinding?.emailNotificationTitle?.setTextColor(ContextCompat.getColor(this, R.color.menu_inactive))
            mDataBinding?.emailNotificationIcon?.alpha = 0.5f
            mDataBinding?.emailNotificationIconOnSwitch?.alpha = 0.5f
            mDataBinding?.emailNotificationIconOnSwitch?.isClickable = false
        }

        //If Both Application and Email Notification are disabled then Allow Notification is not clickable
        if (isAppNotifyEnabled == 0 && isEmailNotifyEnabled == 0) {
            // With neither channel changeable, Allow could change nothing, so it is locked as
            // well.
            mDataBinding?.allowNotificationIconOnSwitch?.alpha = 0.5f
            mDataBinding?.allowNotificationIconOnSwitch?.isClickable = false
            mDataBinding?.allowNotificationTitle?.setTextColor(ContextCompat.getColor(this, R.color.menu_inactive))
        }

        //A disabled channel that is still subscribed also locks Allow Notification
        if ((isAppNotifyEnabled == 0 && isAppNotifySubs == 1) || (isEmailNotifyEnabled == 0 && isEmailNotifySubs == 1)) {
            // Example: push_enabled 0 with push_subs 1 locks Allow even when email can still be
            // changed.
            mDataBinding?.allowNotificationIconOnSwitch?.alpha = 0.5f
            mDataBinding?.allowNotificationIconOnSwitch?.isClickable = false
            mDataBinding?.allowNotificationTitle?.setTextColor(ContextCompat.getColor(this, R.color.menu_inactive))
        }

        mDataBinding?.backArrow?.setOnClickListener {
            onBackPressed()
        }

        //CheckChanged Listener of Allow Notification
        mDataBinding?.allowNotificationIconOnSwitch?.setOnCheckedChangeListener { button, b ->
            if (mDataBinding?.allowNotificationIconOnSwitch?.isPressed == true) {
                // Because of the isPressed check, only a user touch reaches this point; isChecked
                // assignments made by the code, here and in the revert methods, pass through
                // without action.
                if (InternetConnectionReceiver.isConnected()) {
                    if (b) {
                        // Turning Allow on only reveals the channel rows; no request is sent until
                        // a channel switch is used.
                        isAllowNotifySubs = 1
                        mDataBinding?.notificationType?.visibility = View.VISIBLE
                        mDataBinding?.appNotificationLay?.visibility = View.VISIBLE
                        mDataBinding?.emailNotificationLay?.visibility = View.VISIBLE
                    } else {
                        isAllowNotifySubs = 0
                        mDataBinding?.notificationType?.visibility = View.GONE
                        mDataBinding?.appNotificationLay?.visibility = View.GONE
                        mDataBinding?.emailNotificationLay?.visibility = View.GONE
                        // Turning Allow off unsubscribes each enabled, subscribed channel and
                        // marks it for revert. Disabled channels keep their value.
                        if (isAppNotifyEnabled == 1) {
                            if (isAppNotifySubs == 1) {
                                flag = true
                                revertAppSubs = 1
                                isAppNotifySubs = 0
                                mDataBinding?.appNotificationIconOnSwitch?.isChecked = false
                            }
                        }
                        if (isEmailNotifyEnabled == 1) {
                            if (isEmailNotifySubs == 1) {
                                flag = true
                                revertEmailSubs = 1
                                isEmailNotifySubs = 0
                                mDataBinding?.emailNotificationIconOnSwitch?.isChecked = false
                            }
                        }
                        // A request is sent only when some channel actually changed; if none was
                        // subscribed, the change stays local and is saved only on back. Example:
                        // app enabled and subscribed, email unsubscribed: push becomes 0,
                        // revertAppSubs and revertAllowSubs become 1, and the request sends push 0
                        // and email 0.
                        if (flag) {
                            revertAllowSubs = 1
                            updateNotificationSettingAPI()
                        }
                    }
                } else {
                    // Offline, the switch is reset to the stored value, which is unchanged because
                    // the branch above was skipped.
                    mDataBinding?.allowNotificationIconOnSwitch?.isChecked = isAllowNotifySubs == 1
                    showToast(this, getString(R.string.no_internet_text))
                }
            }
        }

        //CheckChanged Listener of App Notification
        mDataBinding?.appNotificationIconOnSwitch?.setOnCheckedChangeListener { button, b ->
            if (mDataBinding?.appNotificationIconOnSwitch?.isPressed == true) {
                if (InternetConnectionReceiver.isConnected()) {
                    // The new value is stored and marked before sending, so a failed reply can
                    // flip it back.
                    isAppNotifySubs = if (b) 1 else 0
                    revertAppSubs = 1
                    updateNotificationSettingAPI()
                } else {
                    mDataBinding?.appNotificationIconOnSwitch?.isChecked = isAppNotifySubs == 1
                    showToast(this, getString(R.string.no_internet_text))
                }
            }
        }

        //CheckChanged Listener of Email Notification
        mDataBinding?.emailNotificationIconOnSwitch?.setOnCheckedChangeListener { compoundButton, b ->
            if (mDataBinding?.emailNotificationIconOnSwitch?.isPressed == true) {
                if (InternetConnectionReceiver.isConnected()) {
                    // Same flow as the app switch, for the email subscription.
                    isEmailNotifySubs = if (b) 1 else 0
                    revertEmailSubs = 1
                    updateNotificationSettingAPI()
                } else {
                    mDataBinding?.emailNotificationIconOnSwitch?.isChecked = isEmailNotifySubs == 1
                    showToast(this, getString(R.string.no_internet_text))
                }
            }
        }

        viewModel?.getError()?.observe(this, Observer {
            isServerError = true
            // Each marked value is assumed to hold the sent, failed state and is flipped back.
            // After an Allow-off request, Allow returns to 1, each channel it unsubscribed is
            // resubscribed, and the rows are shown again. In the example above, Allow goes from 0
            // to 1 and push from 0 to 1, while email, being unmarked, stays 0.
            if (revertAllowSubs == 1) {
                isAllowNotifySubs = if (isAllowNotifySubs == 1) 0 else 1
                // Both branches revert the same marked channels; each revert method also clears
                // its own marker.
                if (revertAppSubs == 1 && revertEmailSubs == 1) {
                    revertAppValue()
                    revertEmailValue()
                } else {
                    if (revertAppSubs == 1) {
                        revertAppValue()
                    }
                    if (revertEmailSubs == 1) {
                        revertEmailValue()
                    }
                }
                revertAllowSubs = 0

                mDataBinding?.allowNotificationIconOnSwitch?.isChecked = isAllowNotifySubs == 1

                mDataBinding?.notificationType?.visibility = View.VISIBLE
                mDataBinding?.appNotificationLay?.visibility = View.VISIBLE
                mDataBinding?.emailNotificationLay?.visibility = View.VISIBLE
            } else {
                // For a single-channel change only one value is flipped, with app taking
                // precedence if both markers are set.
                if (revertAppSubs == 1) {
                    revertAppValue()
                } else if (revertEmailSubs == 1) {
                    revertEmailValue()
                }
            }
            // A null error message shows the fixed fallback text.
            CommonUtils.showDialog(this@NotificationDetailActivity,
                "Error", it ?: "Something went wrong !", "Ok", true)
        })

        viewModel?.updatedSetting?.observe(this, Observer<ParentResponseModel> {
            // On success the pending values are on the server, so nothing is left to revert.
            // responseMessage must be non-null for the toast.
            revertAppSubs = 0
            revertEmailSubs = 0
            revertAllowSubs = 0
            showToast(this@NotificationDetailActivity, it.responseMessage!!)
        })
    }

    /**
     * Builds the request from the current field values, not from the switch that triggered it, so
     * push and email are always sent together. The call's outcome arrives through the two
     * observers set up in onCreate.
     */
    private fun updateNotificationSettingAPI() {
        // Clearing flag here means the next Allow-off starts counting changed channels afresh.
        flag = false
        val jsonobj = JSONObject()
        jsonobj.put("notifyId", notificationTypeDetail?.notifyId)
        jsonobj.put("catId", notificationTypeDetail?.catId)
        jsonobj.put("push", isAppNotifySubs)
        jsonobj.put("email", isEmailNotifySubs)
        // This is the device's default time zone ID, such as Europe/London.
        jsonobj.put("timezone", TimeZone.getDefault().id)
        jsonobj.put("version_code", CommonUtils.getAppVersion(this))
        jsonobj.put("version", CommonUtils.getAppVersion(this))
        jsonobj.put("app_build", CommonUtils.getAppVersionCode(this))
        jsonobj.put("platform", "android")
        viewModel?.updateNotificationSetting(jsonobj)
    }

    //Revert Application Notification Subscription Value
    private fun revertAppValue() {
        // This flips the value rather than restoring a saved one, so it is correct only while the
        // field holds the value from the failed request. The isChecked change below is not a
        // press, so no new request follows.
        isAppNotifySubs = if (isAppNotifySubs == 1) 0 else 1
        revertAppSubs = 0
        mDataBinding?.appNotificationIconOnSwitch?.isChecked = isAppNotifySubs == 1
    }

    //Revert Email Notification Subscription Value
    private fun revertEmailValue() {
        // Same flip-and-clear as revertAppValue, for the email value.
        isEmailNotifySubs = if (isEmailNotifySubs == 1) 0 else 1
        revertEmailSubs = 0
        mDataBinding?.emailNotificationIconOnSwitch?.isChecked = isEmailNotifySubs == 1
    }


    /**
     * Copies the final values into the entry at the two passed positions of
     * NotificationListPageActivity.notificationDataList; a null list, entry or notification_types
     * skips that write.
     */
    override fun onBackPressed() {
        //If Server Error Occurs then not update Notification Value to Main ArrayList
        if (!isServerError) {
            NotificationListPageActivity.notificationDataList?.get(mainNotifyDataPosition)?.notification_types?.get(
                subNotifyDataPosition)?.push_subs = isAppNotifySubs
            NotificationListPageActivity.notificationDataList?.get(mainNotifyDataPosition)?.notification_types?.get(
                subNotifyDataPosition)?.email_subs = isEmailNotifySubs
            NotificationListPageActivity.notificationDataList?.get(mainNotifyDataPosition)?.notification_types?.get(
                subNotifyDataPosition)?.notification = isAllowNotifySubs == 1
        }
        finish()
    }

    private fun showToast(context: Context, msg: String) {
        // Cancelling the previous toast makes rapid changes replace the message instead of
        // queueing several.
        toast?.cancel()
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast?.show()
    }
}
