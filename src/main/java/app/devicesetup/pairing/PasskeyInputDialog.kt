/*
 * Shows a non-cancelable dialog that asks for a six-character passkey. It hands the entered text,
 * or null on cancel or timeout, to the pairing handle held by the callback's coordinator. The
 * dialog is built and shown from init. onShow then disables OK, attaches the text watcher, raises
 * the soft keyboard and starts the countdown. Whichever comes first, a button press or timer
 * expiry, submits and nulls the handle, and a press also cancels the timer.
 */
package app.devicesetup.pairing

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.adapters.AppHelpers
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.R

class PasskeyInputDialog(
    garminDeviceName: String,
    timeoutSeconds: Int,
    activity: FragmentActivity,
    mCallback: BlePairingHolder
) : AlertDialog.Builder(activity), DialogInterface.OnClickListener, TextWatcher, DialogInterface.OnShowListener {

    val mTimer: PairingCountdownTimer
    private val mInput: EditText
    private val mDialog: AlertDialog
    val mCallback: BlePairingHolder

    init {
        this.mCallback = mCallback
        // Seconds become milliseconds in Int arithmetic before widening, so the product must fit
        // in an Int.
        mTimer = PairingCountdownTimer(this, (timeoutSeconds * 1000).toLong())
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)

        builder.setTitle(AppHelpers.getAppContext().getString(R.string.jaldaren_vivomove_enter_passkey))
        builder.setMessage(if (TextUtils.isEmpty(garminDeviceName)) "" else garminDeviceName)
        builder.setPositiveButton(R.string.settings_dialog_ok_p17, this)
        builder.setNegativeButton(R.string.common_cancel_p08, this)
        val view = LayoutInflater.from(builder.context).inflate(R.layout.cached_cookie_listitem, null)
        mInput = view.findViewById<android.view.View>(R.id.name_value) as EditText
        builder.setView(view)
        mDialog = builder.create()
        // When the activity is finishing, the dialog is created but not shown, so onShow never
        // runs and the timer never starts.
        if (!activity.isFinishing) {
            mDialog.setOnShowListener(this)
            mDialog.show()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val n = s.length
        // The button lookup can return null before the dialog is shown. OK is enabled on length
        // alone, exactly 6 characters, so 5 or 7 keep it disabled.
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.let { b ->
            b.isEnabled = n == 6
        }
    }

    override fun afterTextChanged(s: Editable) {}

    override fun onClick(dialog: DialogInterface, which: Int) {
        var input: String? = null
        // Cancelling first keeps onFinish from submitting a second, null passkey after a button
        // press.
        mTimer.cancel()
        dialog.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            input = mInput.text.toString()
            with (mCallback) {
                coordinator.pairingHandle?.submitPasskey(input)
                coordinator.pairingHandle = null
            }

        } else {
            AppLogger.d("BlePairingCoordinator", "handlePairingPasskeyRequired - onCancel")
            with (mCallback) {
                coordinator.pairingHandle?.submitPasskey(null)
                coordinator.pairingHandle = null
            }
        }
    }

    /**
     * The positive button exists only once the dialog is shown, so disabling it here is what keeps
     * OK off until six characters are typed.
     */
    override fun onShow(dialog: DialogInterface) {
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.let { b ->
            b.isEnabled = false
        }
        val v = mInput
        v.addTextChangedListener(this)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        mTimer.start()
    }
}
