/*
 * Carries out one profile-screen action on each call to invoke, with the action chosen by the
 * actionIndex fixed at construction. Index 0 builds and returns a multi-select adapter for the
 * sorted dive tags. The other indices launch text editors, screens, web pages, the
 * account-deletion flow or the privacy dialog, and return Unit. Any index outside 0 to 7 falls
 * through to the activity's back action. The text editors are started for a result with request
 * ids read from the activity, so the activity's result handling must use the same ids.
 */
package app.click

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.ui.common.EditTextActivity
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.more.settings.profile.data.DataActivity
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity
import com.garmin.ui.EditTextData
import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.dive.util3.SsoUtil
import app.dive.util3.WebUtil
import pairing.DelegatingHandler
import app.util6.isFlagSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditProfileActions(
    val activity: EditProfileActivity, val actionIndex: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (actionIndex) {
            0 -> {
                val handler = DelegatingHandler(activity, 11)
                // Chip order follows mSortedWhatIDiveTags, so list positions match the indices
                // that the profile observer computes with indexOf when it updates the selection.
                val descriptors = activity.mSortedWhatIDiveTags.map { tag ->
                    DisplayChip(tag.getName(activity))
                }
                val adapter = SelectItemListAdapter(
                    activity,
                    descriptors,
                    SelectItemList.Type.MultiSelectDeselect,
                    listener = handler
                )
                return adapter
            }

            1 -> {
                AppLogger.d("EditProfileActivity", "Name selected")
                val ref2 = activity.getString(R.string.edit_profile_display_name_header)
                val ref3 = activity.getString(R.string.edit_profile_display_name_hint)
                val profileViewModel2 = activity.mViewModel
                val name = profileViewModel2.name
                // A null current name opens the editor with empty text instead of failing.
                val data =
                    EditTextData(name.value ?: "", ref2, 129, hint = ref3)
                val intent = Intent(activity, EditTextActivity::class.java)
                intent.putExtra("dataKey", data)
                // The edited text comes back through the activity's result callback under
                // nameRequestId.
                activity.startActivityForResult(intent, activity.nameRequestId)
                return Unit
            }

            2 -> {
                AppLogger.d("EditProfileActivity", "Favorite Locations selected")
                val ref2 = activity.getString(R.string.edit_profile_favorite_location_header)
                val ref3 = activity.getString(R.string.edit_profile_favorite_location_hint)
                val profileViewModel2 = activity.mViewModel
                val profileState = profileViewModel2.profile
                val profile = profileState.value
                // A profile that is not loaded and a profile with no stored location both start
                // the editor empty.
                val str =
                    profile?.favoriteLocation
                        ?: ""
                val data =
                    EditTextData(str, ref2, 200, hint = ref3)
                val intent = Intent(activity, EditTextActivity::class.java)
                intent.putExtra("dataKey", data)
                activity.startActivityForResult(intent, activity.locationRequestId)
                return Unit
            }

            3 -> {
                AppLogger.d("EditProfileActivity", "Data selected")
                activity.startActivity(Intent(activity, DataActivity::class.java))
                return Unit
            }

            4 -> {
                AppLogger.d("EditProfileActivity", "Manage Acme Account selected")
                // The service config decides between the regional account page, which has a fixed
                // zh-CN path, and the default account page.
                val url = if (isFlagSet(SsoUtil.getServiceConfig())) {
                    "https://www.acme-cn.example/zh-CN/account/"
                } else {
                    "https://www.acme.example/account/"
                }
                WebUtil.openUrl(activity, url)
                return Unit
            }

            5 -> {
                AppLogger.d("EditProfileActivity", "Delete Acme Account selected")
                val profileViewModel = activity.mViewModel
                // Posting an empty response first marks the request as started, and the URL
                // observer keeps its overlay shown for any posted response that is not complete.
                profileViewModel.saveStatus.postValue(ServerResponse<Any>())
                // The lookup runs on the Default dispatcher in viewModelScope, so it is tied to
                // the view model's lifetime rather than to the activity instance.
                profileViewModel.viewModelScope.launch(Dispatchers.Default) {
                    DeleteAccountCoroutine(profileViewModel).run()
                }
                return Unit
            }

            6 -> {
                val intent = Intent(activity, DeviceBackupListActivity::class.java)
                // DeviceKey is put with a null value, so the backup list receives the key with no
                // device attached.
                intent.putExtra("DeviceKey", null as Parcelable?)
                activity.startActivity(intent)
                return Unit
            }

            7 -> {
                val profileViewModel = activity.mViewModel
                val key = profileViewModel.validationState.value
                // Without a current privacy key, no dialog is shown and the action does nothing.
                if (key != null) {
                    val fragment = EditPrivacyFragment()
                    val args = Bundle()
                    // The result type and the current key are passed through the fragment's
                    // arguments bundle, which the fragment keeps when it is recreated.
                    args.putSerializable(
                        "StateKey",
                        EditPrivacyFragment.ResultType.BadgesSetResult
                    )
                    args.putSerializable("PrivacyTypeKey", key)
                    fragment.arguments = args
                    fragment.show(
                        activity.supportFragmentManager,
                        "EditFenveTixPrivacyFragment"
                    )
                }
                return Unit
            }

            else -> {
                // Any other index, negative ones included, runs the activity's back action through
                // this helper.
                EditProfileActivity.invokeSuperOnBackPressed(activity)
                return Unit
            }
        }
    }
}
