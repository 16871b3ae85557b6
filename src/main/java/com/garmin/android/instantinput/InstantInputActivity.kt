/*
 * Shows a text-entry screen that sends each keystroke and confirmation to a bound service while a
 * device session is active. onCreate builds three modal dialogs, sets the Compose content and
 * binds to InstantInputAppService. When the binder arrives, it is cast to InstantInputUserCallback
 * and this activity registers itself as the view to update. From then on the service drives the
 * screen through onUpdated, and the UI reads Compose state fields, so writing to them recomposes
 * the view. Losing the callback, the session or the binding closes the activity and removes its
 * task.
 */
package com.garmin.android.instantinput

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.ui.helper.DiveUtils.getRollingFileLogger
import com.garmin.android.instantinput.interfaces.InstantInputUserCallback
import com.garmin.android.instantinput.interfaces.ViewUpdateInterface
import app.ui.components.ButtonVariants
import app.ui.components.ListRow
import kotlinx.coroutines.launch
import app.ui.compose.GakCompositionLocalProvider
import app.ui.compose.darkComponents
import app.ui.compose.lightComponents
import theme.AppTheme
import theme.TextStyleProvider.primaryTextStyle
import theme.TextStyleProvider.secondaryTextStyle
import java.text.NumberFormat

/**
 * Acts as the ViewUpdateInterface that the service calls back into. Every user action, in the UI
 * and in the dialogs, goes out through mUserCallback with a safe call, so each one is silently
 * dropped while the callback is null.
 */
class InstantInputActivity : ComponentActivity(), ViewUpdateInterface {

    companion object {
        const val TAG = "InstantInputActivity"
        /**
         * Shared by all instances; the service connection object logs its connect and disconnect
         * events through it.
         */
        internal val logger = getRollingFileLogger(TAG)
    }

    /**
     * Set from the result of bindService and cleared after unbinding, so onDestroy only calls
     * unbindService for a binding that was accepted. Unbinding a connection that is not bound
     * throws.
     */
    private var mIsServiceBound = false
    /**
     * setContent reads mDeviceName and mDeviceImage, so assigning either one from the update path
     * recomposes the screen.
     */
    internal var mDeviceName = mutableStateOf<String?>(null)
    internal var mDeviceImage = mutableStateOf<String?>(null)
    internal var mGarminAppName = mutableStateOf<String?>(null)

    /**
     * Holds the whole field value, including the selection, not just the string. The text field
     * writes it on every edit, and the confirm button's enabled state reads it.
     */
    internal var mEnteredText = mutableStateOf<TextFieldValue>(TextFieldValue(""))
    /**
     * Marked lateinit because getString cannot run before the activity is attached. onCreate
     * assigns it before setContent, and the composable compares it with the search string to
     * choose the IME action and the placeholder.
     */
    internal lateinit var mButtonTitle: MutableState<String>
    /**
     * When this is null, the character counter under the field is hidden.
     */
    internal var mMaxSize: MutableState<Int?> = mutableStateOf(null)

    /**
     * Holds the service binder, cast to InstantInputUserCallback. It is non-null only from
     * onServiceConnected until disconnection or onDestroy.
     */
    private var mUserCallback: InstantInputUserCallback? = null

    //region Dialogs

    internal lateinit var mConnectionBrokenDialog: AlertDialog
    /**
     * initDialogs builds all three dialogs once. None can be cancelled, so a button is the only
     * way out, and each button reports the choice to the service.
     */
    internal lateinit var mSecondDeviceDialog: AlertDialog
    internal lateinit var mDeviceBusyDialog: AlertDialog

    //endregion

    private fun initDialogs() {
        // Disconnected
        mConnectionBrokenDialog = AlertDialog.Builder(this)
            .setTitle(R.string.device_disconnected)
            .setMessage(R.string.make_sure_bluetooth_is_turned_on_and_your_device_is_within_range)
            .setCancelable(false)
            .setPositiveButton(R.string.close) { dialog, which ->
                mUserCallback?.onUserClose()
            }
            .create()

        // Another device was found.
        mSecondDeviceDialog = AlertDialog.Builder(this)
            .setTitle(R.string.new_device_found)
            .setCancelable(false)
            .setPositiveButton(R.string.switch_lbl) { dialog, which ->
                mUserCallback?.onUserReplySwitch(true)
            }
            .setNegativeButton(R.string.ignore) { dialog, which ->
                mUserCallback?.onUserReplySwitch(false)
            }
            .create()

        // Device is busy.
        mDeviceBusyDialog = AlertDialog.Builder(this)
            .setMessage(R.string.device_is_busy_please)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, which ->
                mUserCallback?.onUserDismissDeviceBusyDialog()
            }
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mButtonTitle = mutableStateOf(getString(R.string.done))

        // Runs before bindService, so the lateinit dialogs already exist by the time the service
        // can first call back.
        initDialogs()

        setContent {
            // A delegate on InstantInputManager may supply its own palettes, with true requesting
            // light and false requesting dark. A null delegate or a null result falls back to the
            // built-in components.
            val lightColors = InstantInputManager.delegate?.getCustomColors(true) ?: lightComponents()
            val darkColors = InstantInputManager.delegate?.getCustomColors(false) ?: darkComponents()
            GakCompositionLocalProvider(false, lightColors, darkColors) {
                InstantInputContentView(
                    mDeviceName.value,
                    mDeviceImage.value,
                    mEnteredText,
                    mMaxSize
                )
            }
        }

        // Flag 0 leaves out BIND_AUTO_CREATE, so this binding does not start the service itself. A
        // false result means there is no service to talk to, and the activity closes its task.
        val connIntent = Intent(applicationContext, InstantInputAppService::class.java)
        // Make sure we can access the service.
        mIsServiceBound = bindService(connIntent, mServiceConnection, 0)
        if (!mIsServiceBound) {
            finishAndRemoveTask()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregistering stops the service from calling onUpdated on a destroyed activity. Nulling
        // the callback turns any later dialog or UI action into a no-op.
        mUserCallback?.unregisterCallback(this)
        mUserCallback = null
        if (mIsServiceBound) {
            unbindService(mServiceConnection)
            mIsServiceBound = false
        }
    }

    /**
     * Override callbacks from the [InstantInputService].
     */
    override fun onUpdated(flags: Int) {
        // Copied to a local so that the null check and the launched coroutine use the same object
        // even if the connection clears mUserCallback in the meantime.
        val callback = mUserCallback
        if (callback == null) {
            finishAndRemoveTask()
            return
        }

        // Without a session there is nothing to edit, so the screen closes instead of refreshing.
        val session = callback.currentSession
        if (session == null) {
            finishAndRemoveTask()
            return
        }

        // lifecycleScope ties the refresh to this activity and cancels it when the activity is
        // destroyed. The flags, callback and session are passed unchanged to refreshOnUpdated.
        lifecycleScope.launch {
            refreshOnUpdated(flags, callback, session)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun InstantInputContentView(
        deviceName: String?,
        deviceImage: String?,
        enteredText: MutableState<TextFieldValue>,
        maxSize: MutableState<Int?>
    ) {
        // remember keeps the same FocusRequester across recompositions, so the focus request in
        // LaunchedEffect targets the field it is attached to.
        val focusRequester = remember { FocusRequester() }
        val context = LocalContext.current

        Column(modifier = Modifier.background(AppTheme.colors.surfaces.background)) {
            // The title is empty, so the bar serves only to paint the topBar surface color.
            TopAppBar(
                title = { Text(text = "") },
                navigationIcon = {}, actions = {},
                colors = TopAppBarDefaults.topAppBarColors().copy(
                    containerColor = AppTheme.colors.surfaces.topBar
                )
            )

            Column(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {

                // A null device name gives an empty top line, and the bottom line always reads as
                // connected.
                ListRow.TwoLine(
                    topLine = deviceName ?: "",
                    bottomLine = stringResource(R.string.connected),
                    leadingContent = {
                        IconVariants.conical(
                            Icon.instance.crest(iconUrl = deviceImage)
                        )
                    }
                )

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Picks the mode by comparing the current button title with the localized
                    // search string; any other title gives Done. For example, if the title equals
                    // the search string, the keyboard shows ImeAction.Search and the placeholder
                    // says search.
                    val isSearch = mButtonTitle.value == stringResource(R.string.search)

                    // Each edit is stored and then forwarded at once through onUserInput, which
                    // lets characters reach the device while the user types. The Done and Search
                    // keyboard actions both call onUserConfirm, just like the button.
                    OutlinedTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        value = enteredText.value,
                        onValueChange = {
                            enteredText.value = it
                            mUserCallback?.onUserInput(it.text)
                        },
                        textStyle = primaryTextStyle(AppTheme.typography.body),
                        keyboardOptions = KeyboardOptions(
                            imeAction = if (isSearch) ImeAction.Search else ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            mUserCallback?.onUserConfirm()
                        }, onSearch = {
                            mUserCallback?.onUserConfirm()
                        }),
                        placeholder = {
                            Text(stringResource(if (isSearch) R.string.search else R.string.done))
                        },
                        colors = OutlinedTextFieldDefaults.colors(
                            unfocusedContainerColor = AppTheme.colors.surfaces.field,
                            cursorColor = AppTheme.colors.accents.cursor,
                            focusedBorderColor = AppTheme.colors.outlines.focused,
                            unfocusedBorderColor = AppTheme.colors.outlines.unfocused
                        )
                    )

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.characters_will_appear_on_your_device_as_you_type),
                            modifier = Modifier.weight(1f),
                            style = secondaryTextStyle(AppTheme.typography.caption)
                        )

                        // For example, 5 entered characters with a maxSize of 63 are each
                        // formatted with the locale's number format and filled into
                        // R.string.x_of_y. A limit such as 1000 then prints with grouping wherever
                        // the locale uses it.
                        if (maxSize.value != null) {
                            val countText = stringResource(
                                R.string.x_of_y,
                                NumberFormat.getNumberInstance().format(enteredText.value.text.length),
                                NumberFormat.getNumberInstance().format(maxSize.value)
                            )
                            Text(
                                text = countText,
                                modifier = Modifier.padding(start = 8.dp),
                                style = secondaryTextStyle(AppTheme.typography.caption)
                            )
                        }
                    }

                    // The button is enabled only while the text is non-empty, so an empty entry
                    // cannot be confirmed with it. The keyboard actions above make no such check.
                    ButtonVariants.primaryWithIcon(
                        icon = null,
                        text = mButtonTitle.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        enabled = mEnteredText.value.text.isNotEmpty(),
                        onClick = {
                            mUserCallback?.onUserConfirm()
                        }
                    )
                }
            }
        }

        // Keyed on Unit, so focus is requested once when this content enters composition, not on
        // every recomposition.
        LaunchedEffect(key1 = Unit, block = {
            focusRequester.requestFocus()
        })
    }

    @Preview(showBackground = true)
    @Composable
    private fun Preview() {
        // onCreate does not run in a preview, so the preview assigns the lateinit title itself. A
        // maxSize of 63 makes the counter visible.
        mButtonTitle = remember { mutableStateOf("Done") }
        InstantInputContentView(
            deviceName = "Descent Mk4",
            deviceImage = "https://images.example/device.jpg",
            enteredText = remember { mutableStateOf(TextFieldValue("")) },
            maxSize = remember { mutableStateOf(63) }
        )
    }

    /**
     * Handle callbacks from the [InstantInputService].
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, binder: IBinder) {
            logger.debug("InstantInputService connected.")

            // The binder must implement InstantInputUserCallback, or the cast throws. Registering
            // makes the service call onUpdated on this activity.
            mUserCallback = binder as InstantInputUserCallback
            mUserCallback!!.registerCallback(this@InstantInputActivity)
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            logger.debug("InstantInputService disconnected.")

            // Runs when the service connection is lost. The screen cannot work without the
            // service, so it unregisters, drops the callback and closes its task.
            mUserCallback?.unregisterCallback(this@InstantInputActivity)
            mUserCallback = null
            finishAndRemoveTask()
        }
    }
}
