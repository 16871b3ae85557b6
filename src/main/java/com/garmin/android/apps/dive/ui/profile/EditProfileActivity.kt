package com.garmin.android.apps.dive.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.chips.SelectItemListAdapter
import app.click.EditPrivacyCollector
import app.click.EditProfileActions
import app.click.EditProfileObserver
import app.click.EditProfileViewModelFactory
import app.clicks.DispatchingClickListener
import app.diagnostic.support.ScreenCallback
import app.ui.CropResultListener
import app.ui.avatar.AvatarImageProvider
import app.valmerel.CallbackDispatcher
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ActivityEditProfileBinding
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.onboarding.OnboardingNetworkHandler
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.EditTextActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import kotlinx.coroutines.launch
import views.setClickAction

/**
 * Edits the diver's profile: image, full name, favorite location, what they dive and the badge
 * privacy, and links to the account pages. The menu's save sends the changes.
 */
class EditProfileActivity : BaseActivity(), CropResultListener {

    lateinit var mBinding: ActivityEditProfileBinding
    lateinit var mViewModel: EditProfileViewModel

    /** The selectable dive tags, by their shown name; chip positions index into this list. */
    val mSortedWhatIDiveTags: List<DiveTag> by lazy {
        DiveTag.values().filter { it != DiveTag.`$UNKNOWN` }.sortedBy { ScreenCallback(this, 13).invoke(it) as String }
    }

    val adapter: SelectItemListAdapter by lazy { EditProfileActions(this, 0).invoke() as SelectItemListAdapter }

    val nameRequestId: Int = NAME_REQUEST_ID
    val locationRequestId: Int = LOCATION_REQUEST_ID

    /** Set when the account page opens, so the credentials are checked on return. */
    var validateCredentialsOnResume = false

    @get:JvmName("getCropControllerProperty")
    private val cropController: AvatarImageProvider by lazy { OnboardingNetworkHandler() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val profile = intent.getParcelableExtra<DivePlayerProfile>("PlayerProfileKey")
        val name = intent.getStringExtra("NameKey")
        val imageUri = intent.getStringExtra("ImageUrlKey")?.let { Uri.parse(it) }
        mViewModel = ViewModelProvider(this, EditProfileViewModelFactory(profile, name, imageUri))[EditProfileViewModel::class.java]
        mBinding = ActivityEditProfileBinding.bind(setContentLayout(R.layout.activity_edit_profile))

        mBinding.dataRow.setupConfig(ItemConfig(title = getString(R.string.edit_profile_data)))
        mBinding.manageAccountRow.setupConfig(ItemConfig(title = getString(R.string.edit_profile_manage_account)))
        mBinding.deleteAccountRow.setupConfig(ItemConfig(title = getString(R.string.edit_profile_delete_account)))
        mBinding.editProfileDeviceBackupsRow.setupConfig(ItemConfig(title = getString(R.string.edit_profile_device_backups)))

        mBinding.whatIDiveList.adapter = adapter
        mBinding.whatIDiveList.layoutManager = adapter.createLayoutManager(this)

        mBinding.profileImage.setOnClickListener(DispatchingClickListener(this, 9))
        mBinding.nameRow.setClickAction(EditProfileActions(this, 1))
        mBinding.favoriteLocationRow.setClickAction(EditProfileActions(this, 2))
        mBinding.dataRow.setClickAction(EditProfileActions(this, 3))
        mBinding.manageAccountRow.setClickAction(EditProfileActions(this, 4))
        mBinding.deleteAccountRow.setClickAction(EditProfileActions(this, 5))
        mBinding.editProfileDeviceBackupsRow.setClickAction(EditProfileActions(this, 6))
        mBinding.badgesRow.setClickAction(EditProfileActions(this, 7))

        mViewModel.profile.observe(this, EditProfileObserver(this, 0))
        mViewModel.name.observe(this, EditProfileObserver(this, 1))
        mViewModel.imageUri.observe(this, EditProfileObserver(this, 2))
        mViewModel.saveResult.observe(this, EditProfileObserver(this, 3))
        mViewModel.saveStatus.observe(this, EditProfileObserver(this, 4))
        lifecycleScope.launch { mViewModel.validationState.collect(EditPrivacyCollector(this@EditProfileActivity)) }

        // The privacy sheet returns the picked badge privacy under this key.
        supportFragmentManager.setFragmentResultListener("EditFenveTixPrivacyFragment", this, CallbackDispatcher(this, 9))
    }

    override fun onResume() {
        super.onResume()
        if (validateCredentialsOnResume) {
            validateCredentialsOnResume = false
            mViewModel.checkCredentials()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val text = data?.getStringExtra(EditTextActivity.EDIT_TEXT_KEY) ?: return
        when (requestCode) {
            nameRequestId -> mViewModel.name.value = text
            locationRequestId -> mViewModel.profile.value?.let {
                it.favoriteLocation = text
                mViewModel.profile.value = it
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, SAVE_MENU_ID, Menu.NONE, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == SAVE_MENU_ID) {
            setComposeVisible(true)
            mViewModel.save()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getCropController(): AvatarImageProvider = cropController

    override fun onResultUri(uri: Uri?) {
        mViewModel.imageUri.value = uri
    }

    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        private const val SAVE_MENU_ID = 1
        // Drawn once per process, so a re-created activity still matches the editors' results.
        private val NAME_REQUEST_ID = RequestCodeGenerator.nextRequestCode()
        private val LOCATION_REQUEST_ID = RequestCodeGenerator.nextRequestCode()

        @JvmStatic
        fun createIntent(context: Context, profile: DivePlayerProfile, displayName: String, userId: Long?): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("PlayerProfileKey", profile)
            intent.putExtra("NameKey", displayName)
            return intent
        }

        /** Leaves the screen through the plain back handling. */
        @JvmStatic
        fun invokeSuperOnBackPressed(activity: EditProfileActivity) {
            activity.superOnBackPressed()
        }
    }
}
