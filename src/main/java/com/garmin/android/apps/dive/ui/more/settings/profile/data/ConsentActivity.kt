/*
 * Shows a consent screen for one consent type, plus two alternate pages: a blocked page after a
 * server rejection, and a deletion-confirmation page that asks for a password. createIntent packs
 * the extras that the lazy viewModel, requestCode and openNextPage read back. onCreate hides every
 * button, attaches click listeners, starts the load that matches the flow type and observes three
 * LiveData streams, whose observers call back into bindContent, revokeConsent and the password
 * helpers. The blocked page opens this same activity in confirmation mode under
 * consentRequestCode, and a RESULT_OK from that child finishes this one with success.
 */
package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ConsentBinding
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.dialog.DialogBuilder
import app.dive.util3.AppLogger as Logger
import app.dive.util3.SsoUtil
import com.garmin.consent.models.ConsentUserOption
import com.garmin.consent.networking.dtos.GDPRConsentContentDto
import com.garmin.consent.networking.dtos.GDPRConsentCopyStyleDto
import com.garmin.consent.networking.dtos.GDPRConsentSourceTypeDto
import com.garmin.consent.networking.dtos.GDPRDeleteStatus
import com.garmin.consent.networking.dtos.GCMConsentTypeDto as ConsentType
import com.garmin.consent.networking.dtos.DeletionTypeDto as DeletionFlow
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import lib.core.units.Dimens
import livedata.observeData
import com.garmin.extensions.setLinkClick
import views.setVisible
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConsentActivity : BaseActivity() {

    /**
     * Serializable so it can travel as an intent extra and be cast back when the view model is
     * built; callers test it with is, never by equality.
     */
    sealed class AlternatePageState(val fromServerReject: Boolean) : Serializable {

        /**
         * This activity inspects only the type; the flag goes along with the state into the view
         * model factory.
         */
        class ServerRejected(fromServerReject: Boolean) : AlternatePageState(fromServerReject)

        object DeletionConfirmation : AlternatePageState(false)
    }

    companion object {

        /**
         * The extra keys written here must match the ones read in viewModel, requestCode and
         * openNextPage. A null requestCode reads back as -1, which openNextPage treats as "no
         * request code".
         */
        fun createIntent(
            context: Context,
            consentType: ConsentType,
            allowDeviceUploadPrompt: Boolean = false,
            fromAddDeviceFlow: Boolean = false,
            alternatePageState: AlternatePageState? = null,
            nextPageIntent: Intent? = null,
            requestCode: Int? = null
        ): Intent {
            // Only whether the type is Upload is handed on to BlockedByGDPRDeleteIntent.
            val uploadIntent = consentType == ConsentType.Upload
            return BlockedByGDPRDeleteIntent(context, ConsentActivity::class.java, uploadIntent).apply {
                putExtra("ConsentTypeKey", consentType.consentTypeId)
                putExtra("AllowDeviceUploadPromptKey", allowDeviceUploadPrompt)
                putExtra("FromAddDeviceFlowKey", fromAddDeviceFlow)
                putExtra("AlternatePageStateKey", alternatePageState)
                putExtra("NextPageIntentKey", nextPageIntent)
                putExtra("RequestCodeKey", requestCode)
            }
        }
    }

    /**
     * Built on first access, which is already the case in onCreate, since isBlockedState reads
     * flowType. first throws if the ConsentTypeKey extra is missing or matches no consentTypeId,
     * so the activity must be started through createIntent. ViewModelProvider keeps one instance
     * per activity owner, so the factory arguments only take effect the first time.
     */
    val viewModel: ConsentViewModel by lazy {
        val key = intent.getStringExtra("ConsentTypeKey")
        val consentType = ConsentType.values().first { it.consentTypeId == key }
        val allowDeviceUploadPromptKey = intent.getBooleanExtra("AllowDeviceUploadPromptKey", false)
        val fromAddDeviceFlowKey = intent.getBooleanExtra("FromAddDeviceFlowKey", false)
        val alternatePageState = intent.getSerializableExtra("AlternatePageStateKey") as? AlternatePageState
        ConsentViewModel.ConsentViewModelFactory(consentType, allowDeviceUploadPromptKey, fromAddDeviceFlowKey, alternatePageState).run {
            ViewModelProvider(this@ConsentActivity, this).get(ConsentViewModel::class.java)
        }
    }

    lateinit var mBinding: ConsentBinding
    val deleteDataButton get() = mBinding.consentDeleteMyDataButton
    val grantButton get() = mBinding.consentGrantButton
    val revokeButton get() = mBinding.consentRevokeButton
    val revokeConsentButton get() = mBinding.consentRevokeConsentButton
    val passwordEditText get() = passwordLayout.editText
    /**
     * A string template, so if the field or its text is null this yields the four-letter text
     * "null", not an empty string.
     */
    val passwordText get() = "${passwordEditText?.text}"
    val passwordLayout get() = mBinding.consentPasswordEntry

    /**
     * Set by the first bindContent call so that later emissions do not add the copy blocks and
     * links a second time.
     */
    var dataLoaded = false
    /**
     * The caller's request code for the next page, or -1 when none was passed.
     */
    val requestCode get() = intent.getIntExtra("RequestCodeKey", -1)
    /**
     * Drawn once per instance and used only for the child confirmation activity, so its result can
     * be told apart in onActivityResult.
     */
    val consentRequestCode = RequestCodeGenerator.nextRequestCode()

    /**
     * Error icon scaled to 16dp square; it stays null if the drawable cannot be loaded.
     */
    val alertIcon by lazy {
        val size = Dimens.dpToPx(16)
        ContextCompat.getDrawable(this, R.drawable.ic_alert)?.toBitmap(size, size)?.let { bitmap ->
            BitmapDrawable(resources, bitmap)
        }
    }

    fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Only on the deletion-confirmation page: a touch-down outside the focused password field
     * clears focus and hides the keyboard. The event is still passed on in every case, so taps on
     * other views keep working.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!isConfirmationState()) {
            return super.dispatchTouchEvent(ev)
        }

        val editText = passwordEditText ?: return super.dispatchTouchEvent(ev)
        val focused = editText.isFocused
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN && focused) {
            val rect = Rect()
            editText.getGlobalVisibleRect(rect)
            // Compares the raw touch point with the field's global visible rectangle; touches
            // inside the field leave focus alone.
            if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                editText.clearFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    fun isConfirmationState() = viewModel.flowType is AlternatePageState.DeletionConfirmation

    fun isBlockedState() = viewModel.flowType is AlternatePageState.ServerRejected

    /**
     * Decides what the revoke button does. A blocked page launches deletion confirmation, and the
     * confirmation page simply cancels. A user who has opted in cancels too, unless the consent
     * was auto-accepted (source Default) and the profile country is CN. Example: OptIn with source
     * Default in CN skips both early exits and reaches the dialog.
     */
    fun onRevokeButtonClicked() {
        val inChina = SsoUtil.getUserProfileCountry() == "CN"
        val consentState = viewModel.consentDataLiveData.value?.data?.consentState
        val isAutoAcceptConsent = consentState?.consentSourceType == GDPRConsentSourceTypeDto.Default

        val blockedSession = isBlockedState()

        when {
            blockedSession -> launchBlockedByGdprDelete()
            viewModel.flowType is AlternatePageState.DeletionConfirmation -> cancelAndFinish()
            viewModel.consentDataLiveData.value?.data?.consentState?.userOption == ConsentUserOption.OptIn &&
                (!isAutoAcceptConsent || !inChina) ->
                cancelAndFinish()
            else -> {
                // Every other case asks for confirmation before anything is revoked.
                val revokeText = getString(R.string.are_you_sure)
                val revokeDescription = getString(R.string.features_such_as_dive_logs)
                DialogBuilder(this).apply {
                    title = revokeText
                    message = revokeDescription
                    positiveButton(getString(R.string.lbl_continue)) { dialog ->
                        val isOptOut = viewModel.consentDataLiveData.value?.data?.consentState?.userOption == ConsentUserOption.OptOut
                        val deleteComplete = viewModel.consentDataLiveData.value?.data?.consentState?.deleteStatus == GDPRDeleteStatus.Completed
                        // The first test reads fresh data at click time, while consentState was
                        // captured before the dialog opened. An opted-out user outside the
                        // auto-accept-in-China case just cancels; every other outcome revokes with
                        // userRevoked true.
                        if ((isOptOut && deleteComplete) || consentState?.userOption == ConsentUserOption.OptOut) {
                            if (!isAutoAcceptConsent || !inChina) {
                                cancelAndFinish()
                            } else {
                                revokeConsent(true)
                            }
                        } else {
                            revokeConsent(true)
                        }
                        dialog.dismiss()
                    }
                    negativeButton(getString(R.string.cancel))
                    show()
                }
            }
        }
    }

    /**
     * Order matters: a cancelled child on the blocked page goes to super, so the blocked page
     * stays up. A successful child confirmation finishes with success. A result from the next page
     * is passed up to this activity's caller unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            isBlockedState() && resultCode == Activity.RESULT_CANCELED -> super.onActivityResult(requestCode, resultCode, data)
            consentRequestCode == requestCode && resultCode == Activity.RESULT_OK -> finishWithSuccess()
            // The parameter shadows the property, hence this.requestCode for the code this
            // activity was started with.
            requestCode == this.requestCode -> {
                setResult(resultCode, data)
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back is swallowed on the blocked page, so the user can leave it only through its buttons or
     * a successful deletion.
     */
    override fun onBackPressed() {
        if (isBlockedState()) {
            // do nothing
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The blocked page gets no home affordance, matching the up-button setting below.
        val layout = setContentLayout(R.layout.activity_consent, if (isBlockedState()) ActionBarHomeType.None else ActionBarHomeType.Back, !isBlockedState())
        mBinding = ConsentBinding.bind(layout)

        title = ""

        supportActionBar?.setDisplayHomeAsUpEnabled(!isBlockedState())

        // Everything starts hidden; bindContent chooses which buttons to show once content
        // arrives.
        mBinding.consentPasswordView.setVisible(false)
        grantButton.setVisible(false)
        grantButton.setOnClickListener(GrantClickListener(this))
        deleteDataButton.setVisible(false)
        deleteDataButton.setOnClickListener(RejectClickListener(this))
        revokeButton.setVisible(false)
        revokeButton.setOnClickListener(RevokeClickListener(this))
        revokeConsentButton.setVisible(false)
        revokeConsentButton.setOnClickListener(RevokeConsentClickListener(this))
        // Both alternate pages load deletion content of the matching kind; the normal page fetches
        // the consent state on the main dispatcher.
        viewModel.run {
            when (viewModel.flowType) {
                is AlternatePageState.DeletionConfirmation -> loadDeletionState(DeletionFlow.ConnectDataDeletionConfirmation)
                is AlternatePageState.ServerRejected -> loadDeletionState(DeletionFlow.ConnectDataDeletion)
                else -> viewModelScope.launch(Dispatchers.Main) { fetchConsentState() }
            }
        }
        // Each stream gets an observer that holds this activity and calls back into it for
        // binding, revocation and password feedback.
        viewModel.run {
            observeData(consentDataLiveData, this@ConsentActivity, ConsentObserver(this@ConsentActivity))
            observeData(deletionStateLiveData, this@ConsentActivity, DeletionStateObserver(this@ConsentActivity))
            observeData(passwordCheckLiveData, this@ConsentActivity, PasswordCheckObserver(this@ConsentActivity))
        }
    }

    /**
     * Opens this same activity in confirmation mode for the current consent type; its result comes
     * back under consentRequestCode.
     */
    fun launchBlockedByGdprDelete() {
        val consentType = viewModel.consentType
        startActivityForResult(
            createIntent(this, consentType, alternatePageState = AlternatePageState.DeletionConfirmation),
            consentRequestCode
        )
    }

    /**
     * A null transformation method shows the password as plain text, and the suffix label then
     * offers to hide it.
     */
    fun showPassword() {
        passwordLayout.suffixText = getString(R.string.hide)
        passwordEditText?.transformationMethod = null
    }

    /**
     * The message tells an empty entry apart from a wrong one; see passwordText for the null case.
     */
    fun showPasswordError() {
        passwordLayout.isErrorEnabled = true
        passwordLayout.error = getString(if (passwordText.isEmpty()) R.string.password_is_required else R.string.enter_valid_password)
        passwordLayout.errorIconDrawable = alertIcon
        passwordEditText?.run {
            // mutate keeps the red tint off any drawable state shared with other views.
            background?.mutate()?.let { drawable ->
                drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(this@ConsentActivity, R.color.red_40),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
        // The next edit clears the error message and icon, so the error shows only until the user
        // types again.
        passwordEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (passwordLayout.isErrorEnabled) {
                    passwordLayout.isErrorEnabled = false
                    passwordLayout.error = null
                    passwordLayout.errorIconDrawable = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * With a next-page intent and a request code, this activity stays open so the result can be
     * passed up in onActivityResult. Without a request code it starts the page and finishes. With
     * no intent at all it finishes with RESULT_OK.
     */
    fun openNextPage() {
        intent.getParcelableExtra<Intent>("NextPageIntentKey")?.also {
            if (requestCode != -1) {
                startActivityForResult(it, requestCode)
            } else {
                startActivity(it)
                finish()
            }
        } ?: finishWithSuccess()
    }

    /**
     * The skeleton is hidden on every call, but the headline, copy, buttons and links are bound
     * only on the first one. A user who is already opted in sees the revoke variants of the
     * headline, copy blocks and links.
     */
    fun bindContent(userOption: ConsentUserOption, content: GDPRConsentContentDto) {
        mBinding.consentSkeletonContent.setVisible(false)

        // Content is only bound once
        if (!dataLoaded) {
            dataLoaded = true
            val inRevokePageState = userOption == ConsentUserOption.OptIn

            title = content.displayName

            mBinding.consentHeadline.text = if (inRevokePageState) content.revokeHeadline else content.headline

            (if (inRevokePageState) content.revokeCopyBlocks else content.consentCopyBlocks).forEachIndexed { index, block ->
                TextView(this).also {
                    // Emphasis blocks use the danger colour on the confirmation page and the
                    // default colour elsewhere; every other style uses the secondary colour.
                    it.text = block.copy
                    val color = if (viewModel.flowType is AlternatePageState.DeletionConfirmation) {
                        R.color.dangerAction
                    } else {
                        R.color.defaultText
                    }

                    it.setTextColor(ContextCompat.getColor(it.context, if (block.style == GDPRConsentCopyStyleDto.emphasis) color else R.color.secondaryText))
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.context.resources.getDimension(R.dimen.andfont_body_1))
                    it.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        topMargin = it.context.resources.getDimension(R.dimen.standard_partial_margin).toInt()
                    }
                }.run {
                    // Inserting at the block's index puts the blocks, in order, ahead of the
                    // layout's existing children: blocks 0, 1 and 2 land at positions 0, 1 and 2.
                    mBinding.consentLinearLayout.addView(this, index)
                }
            }

            // On the confirmation page the delete button takes the grant label, and the
            // description shows the account email. Focus is requested and cleared at once, so the
            // field is not focused when the page opens, and the listener attached just before sees
            // both changes.
            if (isConfirmationState()) {
                deleteDataButton.setVisible(true)
                deleteDataButton.text = content.grantButton
                mBinding.consentPasswordDescription.text = String.format(getString(R.string.to_delete_your_data), viewModel.email)
                passwordEditText?.onFocusChangeListener = FocusChangeListener(this)
                passwordEditText?.let {
                    it.requestFocus()
                    it.clearFocus()
                }
                showPassword()
                passwordLayout.suffixTextView.setOnClickListener(SuffixClickListener(this))
                mBinding.consentPasswordView.setVisible(true)
            } else {
                // Grant is hidden for users who already opted in.
                grantButton.setVisible(!inRevokePageState)
                grantButton.text = content.grantButton
            }
            // On the blocked page the delete button shows the reject label, and its click handler
            // is swapped for the blocked one.
            if (isBlockedState()) {
                deleteDataButton.text = content.rejectButton
                deleteDataButton.setVisible(true)
                deleteDataButton.setOnClickListener(BlockedRejectClickListener(this))
            } else {
                // The revoke button reads as cancel for opted-in users and as reject for everyone
                // else.
                revokeButton.text = if (userOption == ConsentUserOption.OptIn) {
                    content.revokeCancelButton
                } else {
                    content.rejectButton
                }
                revokeButton.setVisible(true)
            }
            // The separate revoke-consent button appears only for opted-in users.
            revokeConsentButton.setVisible(userOption == ConsentUserOption.OptIn)
            revokeConsentButton.text = content.revokeConsentButton

            (if (inRevokePageState) content.revokeLinks else content.consentLinks).forEach { link ->
                TextView(this).also {
                    // Links are appended after all copy blocks and static children, each 48dp tall
                    // and centred.
                    it.text = link.text
                    it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    it.setTextColor(ContextCompat.getColorStateList(it.context, R.color.selector_text_color_action))
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.context.resources.getDimension(R.dimen.andfont_body_1))
                    it.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        topMargin = it.context.resources.getDimension(R.dimen.standard_small_margin).toInt()
                        height = Dimens.dpToPx(48)
                    }
                    it.setLinkClick(LinkClickListener(this, link))
                }.run { mBinding.consentLinearLayout.addView(this) }
            }
        }
    }

    /**
     * Shows progress, then sends the revoke request with the consent content if it is loaded, or
     * else with the deletion-state data. If neither has data, the method returns and no request is
     * sent.
     */
    fun revokeConsent(
        userRevoked: Boolean,
        confirmed: Boolean? = null,
        email: String? = null,
        forceShowEmail: Boolean = false
    ) {
        Logger.log(ConsentActivity::class.java.simpleName, "Attempting to set consent revoked to $userRevoked")
        showProgress(true)
        viewModel.run {
            val content = consentDataLiveData.value?.data?.content
                ?: deletionStateLiveData.value?.data
                ?: return
            // Runs in the view model's scope on the main dispatcher, so the request is not tied to
            // this activity instance.
            viewModelScope.launch(Dispatchers.Main) {
                sendRevokeConsent(
                    userRevoked,
                    content,
                    email,
                    forceShowEmail,
                    confirmed
                )
            }
        }
    }
}
