// Cases 0, 1 and 3 to 6 of ScreenLambda, which no file creates (only cases 2 and 7 are made); moved
// out of ScreenLambda.kt unchanged and kept out of the build.
package wifisettings.ui.compose

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import capabilities.WifiSetupCapability
import app.chips.SelectItemListAdapter
import com.garmin.android.apps.dive.ui.common.compose.components.FooterItemContent
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.ui.AddSecureNetworkActivity
import com.garmin.android.wifisettings.ui.ScannedNetworksActivity
import com.garmin.android.wifisettings.ui.UpdatePasswordActivity
import com.garmin.android.wifisettings.ui.UpdatePasswordViewModel
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import com.garmin.android.wifisettings.util.DeviceNotConnectedException
import com.garmin.proto.generated.WifiSetup
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import com.garmin.ui.pickers.IGenericListItem
import devices.DeviceRegistry
import app.wifi.setup.DiveLambdas
import app.dive.reviews.MyDiveReviewsHeaderItem
import app.dive.reviews.SortOrderDropdownItem
import app.gear.edit.EditGearAdapter
import gear.EditGearItem
import app.gear.edit.GearItemViewHolder
import information.InformationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.devices.SwitchLambda
import listitems.SelectableListItemContent
import app.passcode.ui.DevicePasscodeNavContent
import app.passcode.ui.PasscodeStatusContent
import picker.PickerKeyLambda
import request.RequestState
import wifisetup.isOpenSecurity
import wifisetup.isPasswordValid
import settings.SettingDescriptor
import app.ui.components.TitleBarMenuItem

@Suppress("UNCHECKED_CAST")
internal class ScreenLambdaUnusedRoles(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val caseId: Int
) : Function1<Any?, Unit> {

    /**
     * Stores the values in declared slot order under caseId 5. A non-null item that is not an Enum
     * throws ClassCastException here, at construction rather than on invoke.
     */
    constructor(
        adapter: SelectItemListAdapter?,
        item: IGenericListItem?,
        holder: GearItemViewHolder?,
        gearAdapter: EditGearAdapter?,
        gearItem: EditGearItem?,
        items: List<*>?
    ) : this(adapter, item as Enum<*>?, holder, gearAdapter, gearItem, items, 5)

    constructor(
        reviews: State<*>?,
        listState: State<*>?,
        activity: MyDiveReviewsActivity?,
        sortOrder: ExploreSearchReviewFragment.ReviewSortOrder?,
        itemId: Long?,
        context: Context?
    ) : this(reviews, listState, activity, sortOrder, itemId, context, 3)

    /**
     * Parameter order differs from slot order: context goes to second and model to fourth, which
     * is where caseId 1 reads them.
     */
    internal constructor(
        list: List<*>?,
        model: AddNetworkViewModel?,
        context: Context?,
        onNetworkSelected: Function1<*, *>?,
        activity: ScannedNetworksActivity?,
        onAddNetwork: Function0<*>?
    ) : this(list, context, onNetworkSelected, model, activity, onAddNetwork, 1)

    override fun invoke(o: Any?) {
        when (caseId) {
            0 -> {
                val selectedMenuItem = o as TitleBarMenuItem
                // Only the menu item whose id matches first acts; all other menu selections are
                // ignored.
                if (selectedMenuItem.id == (first as TitleBarMenuItem).id) {
                    val securityType = (third as AccessPoint).securityType
                    val passwordState = fifth as MutableState<String?>
                    val password = passwordState.value
                    val activity = second as AddSecureNetworkActivity
                    // Open networks skip the password check. Otherwise an invalid password sets
                    // the sixth flag to true and nothing is added.
                    if (!securityType.isOpenSecurity() && !isPasswordValid(password, securityType)) {
                        (sixth as MutableState<Boolean>).value = true
                    } else {
                        // Network fields are re-read from activity.accessPoint rather than from
                        // third, and the password is read again from the state.
                        val accessPoint = activity.accessPoint
                        val ssid = accessPoint.value.ssid
                        val macAddress = accessPoint.value.macAddress
                        val newPassword = passwordState.value
                        val newSecurityType = accessPoint.value.securityType
                        (fourth as AddNetworkViewModel).addNetwork(activity, ssid, macAddress, newPassword, newSecurityType)
                    }
                }
            }
            1 -> {
                val scope = o as LazyListScope
                // Row order is the header, then one row per network, then the footer.
                scope.item(content = WifiPreviewComposables.header)
                val keySelector = SwitchLambda(18)
                val list = first as List<*>
                val context = second as Context
                val onNetworkSelected = third as (AccessPoint) -> Unit
                val model = fourth as AddNetworkViewModel
                val itemContent = LazyListItemContent(list, model, context, onNetworkSelected, 0)
                // Count, key and content type all derive from the same list, so indexes stay
                // aligned.
                scope.items(list.size, ListItemKey(1, keySelector, list), ListItemContentType(list, 0)) { index ->
                    itemContent(this, index)
                }
                val footer = ScannedNetworksItemLambda(fifth as ScannedNetworksActivity, sixth as () -> Unit)
                scope.item { footer(this) }
            }
            3 -> {
                val scope = o as LazyListScope
                val reviewsState = first as State<List<ReviewData>>
                val activity = third as MyDiveReviewsActivity
                // The empty placeholder appears only when the list is empty and pagination is
                // exhausted. An empty list that is still loading shows the sort row with no
                // reviews.
                if (reviewsState.value.isEmpty() &&
                    (second as State<*>).value == LazyColumnPaginatedViewModel.ListState.PAGINATION_EXHAUST
                ) {
                    val emptyItem = MyDiveReviewsHeaderItem(activity)
                    scope.item { emptyItem(this) }
                } else {
                    val reviews = reviewsState.value
                    val sortOrder = fourth as ExploreSearchReviewFragment.ReviewSortOrder
                    val sortOrderItem = SortOrderDropdownItem(sortOrder, activity)
                    scope.item { sortOrderItem(this) }
                    // Keeps the first review per reviewId. For example, ids [4, 9, 4] become [4,
                    // 9], giving 2 rows. Count, keys and content all use this reduced list.
                    val distinctReviews = reviews.distinctBy { it.reviewId }
                    val keySelector = DiveLambdas(25)
                    val itemContent = LazyListItemContent(distinctReviews, activity, fifth as Long?, sixth as Context)
                    scope.items(
                        distinctReviews.size,
                        ListItemKey(12, keySelector, distinctReviews),
                        IndexedItemContentType(distinctReviews, 4)
                    ) { index ->
                        itemContent(this, index)
                    }
                }
            }
            4 -> {
                val scope = o as LazyListScope
                val keySelector = PickerKeyLambda(27)
                val list = first as List<*>
                val intState = fourth as MutableIntState
                val arrayList = fifth as ArrayList<*>
                val otherList = sixth as List<*>
                val scrollState = third as ScrollState
                val itemContent = SelectableListItemContent(list, scrollState, intState, arrayList, otherList)
                scope.items(list.size, ListItemKey(15, keySelector, list), ListItemContentType(list, 12)) { index ->
                    itemContent(this, index)
                }
                // The footer is optional; null adds no trailing item.
                val footer = second as (@Composable () -> Unit)?
                if (footer != null) {
                    val footerItem = FooterItemContent(footer, 0)
                    scope.item { footerItem(this) }
                }
            }
            5 -> {
                val text = o as String
                // Only the first selected position is used. No selection, or a position past the
                // end of sixth, gives a null item.
                val position = (first as SelectItemListAdapter).selectedPositions().firstOrNull()
                val item = if (position != null) (sixth as List<IGenericListItem>).getOrNull(position) else null
                val field = second as Enum<*>?
                val gearAdapter = fourth as EditGearAdapter
                // The edit is recorded only when the selected item is this field; two nulls also
                // compare equal.
                if (item == field) {
                    val holder = third as GearItemViewHolder
                    holder.lastItem = field as IGenericListItem?
                    holder.lastValue = text
                    gearAdapter.activity.onFieldEdited(fifth as EditGearItem, field as IGenericListItem?, text)
                }
                // Cleared on every call, even when the edit is not recorded.
                gearAdapter.notesEditor = null
            }
            6 -> {
                val builder = o as NavGraphBuilder
                val viewModel = first as DevicePasscodeViewModel
                val done = second as Function4<*, *, *, *, *>
                val cancel = third as Function4<*, *, *, *, *>
                val navController = fourth as NavHostController
                val clearPasscodeViewModel = fifth as Function0<*>
                val startCarouselAnimation = sixth as Function1<*, *>
                val inputContent = DevicePasscodeNavContent(
                    viewModel, done, cancel, navController, clearPasscodeViewModel, startCarouselAnimation
                )
                // Both routes are registered on the same builder, and the input and complete
                // screens share the cancel callback and viewModel.
                builder.composable("PASSCODE_INPUT_ROUTE") { entry -> inputContent(this, entry) }
                val completeContent = PasscodeStatusContent(cancel, viewModel, startCarouselAnimation)
                builder.composable("PASSCODE_COMPLETE_ROUTE") { entry -> completeContent(this, entry) }
            }
        }
    }
}
