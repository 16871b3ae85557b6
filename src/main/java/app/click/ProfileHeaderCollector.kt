/*
 * Fills the profile fragment's header from each emitted player profile. A null profile hides the
 * header. Otherwise it sets the name, location and circle-cropped photo, and builds tag chips
 * sorted by ChipComparator. It then builds a row of image and video items, adding a trailing
 * see-more row when the profile has more than 10 media. Clicks on that row go to a
 * ProfilePhotoPickerListener. The dive number and bottom time rows are shown or hidden depending
 * on whether the profile is the signed-in account's and on its visibility settings.
 */
package app.click

import app.binding.ProfileFragmentBinding
import app.chips.ChipAdapter
import app.chips.DisplayChip
import app.dive.helpers.AsImage
import app.dive.helpers.AsVideo
import app.dive.helpers.Content
import app.dive.helpers.GraphNode
import app.dive.helpers.PlayerProfileFragment
import app.dive.util3.SsoUtil
import app.dive.util3.ValueFormatter
import app.util4.TextUtils2
import java.text.NumberFormat
import views.ViewVisibility
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.ui.common.ImageMediaModel
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.ui.common.DeviceRow
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.common.VideoMediaModel
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max

class ProfileHeaderCollector(private val fragment: ProfileFragment) : FlowCollector<PlayerProfileFragment?> {
    override suspend fun emit(value: PlayerProfileFragment?) {
        val profile = value
        val headerLayout = (fragment.getBinding(null) as ProfileFragmentBinding).profileHeaderLayout
        // A null profile only hides the header. The other views keep whatever an earlier emission
        // set.
        ViewVisibility.setVisible(headerLayout, profile != null)
        if (profile != null) {
            val binding1 = fragment.getBinding(null) as ProfileFragmentBinding
            binding1.profileNameText.text = profile.profileName
            binding1.favoriteLocationText.text = profile.favoriteLocation
            val context = fragment.requireContext()
            val requestBuilder = Glide.with(fragment)
                .load(profile.profileImgLarge)
            TextUtils2.applyCircleCrop(requestBuilder, context)
                .into((fragment.getBinding(null) as ProfileFragmentBinding).profileImage)

            val profileTags = profile.tags
            // Each tag is cast to DiveTag and shown as a mini chip with its localized name. A null
            // tag list gives no chips.
            val chipList = profileTags?.map { tag -> DisplayChip((tag as DiveTag).getName(context), isMini = true) } ?: emptyList()
            val profileChips = chipList.sortedWith(ChipComparator())
            val chipAdapter = ChipAdapter(context, profileChips)
            (fragment.getBinding(null) as ProfileFragmentBinding).tagsRecyclerView.adapter = chipAdapter
            (fragment.getBinding(null) as ProfileFragmentBinding).tagsRecyclerView.layoutManager = chipAdapter.createLayoutManager(context)

            val chipsVisible = profileTags != null && !profileTags.isEmpty()
            ViewVisibility.setVisible((fragment.getBinding(null) as ProfileFragmentBinding).tagsRecyclerView, chipsVisible)

            val medias = mutableListOf<IDiffItem>()
            val profileMedias = profile.medias
            // Entries that are null or carry no media fragment are skipped.
            val mediaNodes = profileMedias?.content?.mapNotNullTo(ArrayList<GraphNode>()) { entry -> (entry as Content?)?.fragments?.graphMedia }

            // A node becomes an item only if its image or video fragment converts. Other node
            // types give nothing, so items can be shorter than mediaNodes.
            val items = mediaNodes?.mapNotNull {
                when (it) {
                    is AsImage -> it.fragments?.graphImage?.let { image ->
                        ImageMedia.fromGraphQLImage(image, null)?.let { media ->
                            ImageMediaModel(media, 96)
                        }
                    }
                    is AsVideo -> it.fragments?.graphVideo?.let { video ->
                        VideoMediaModel(VideoMedia.fromGraphQLVideo(video), 96)
                    }
                    else -> null
                }
            } ?: emptyList()

            // Visibility follows the node list, not the converted items. The section stays visible
            // even if no node converts.
            val hasMedia = mediaNodes?.isNotEmpty() == true

            ViewVisibility.setVisible((fragment.getBinding(null) as ProfileFragmentBinding).photosSection, hasMedia)
            fragment.clearSelection()
            medias.addAll(items)
            // A missing total counts as 0. For example, a total of 25 adds the see-more row, while
            // a total of 10 does not.
            val count = profileMedias?.totalCount?.toInt() ?: 0
            if (count > 10) {
                // The see-more button ends the row.
                medias.add(DeviceRow())
            }

            val picker = (fragment.getBinding(null) as ProfileFragmentBinding).photosPickerRow
            picker.setContent(medias)
            // onImageClick later casts owner to ProfileFragment, items to ArrayList and lookup to
            // ImagePickerRow. These arguments must keep those types. The limit becomes the viewer
            // paging helper's maxItems.
            picker.clickHandler = ProfilePhotoPickerListener(
                owner = fragment,
                limit = count,
                lookup = picker,
                items = mediaNodes
            )

            val accountId = SsoUtil.getAccountId()
            val playerProfileId = profile.playerProfileId
            // A profile counts as the current user's only when its id is non-null and equals the
            // SSO account id.
            val isCurrentUser = playerProfileId != null && playerProfileId == accountId
            val detailsPrefs = profile.profileVisibility

            // The owner always sees both rows. For other profiles, each row needs its visibility
            // flag to be true, and missing settings hide it. For example, showDiveNumber true with
            // showBottomTime null shows only the dive number.
            val showBadgeRows = if (!isCurrentUser) (detailsPrefs?.showDiveNumber == true) else true
            val showBottomRows = if (!isCurrentUser) (detailsPrefs?.showBottomTime == true) else true
            // The stats layout is hidden only when both rows are hidden.
            val detailsVisible = showBadgeRows || showBottomRows

            ViewVisibility.setVisible((fragment.getBinding(null) as ProfileFragmentBinding).statsLayout, detailsVisible)
            ViewVisibility.setVisible((fragment.getBinding(null) as ProfileFragmentBinding).diveNumberLayout, showBadgeRows)
            ViewVisibility.setVisible((fragment.getBinding(null) as ProfileFragmentBinding).bottomTimeLayout, showBottomRows)

            if (showBadgeRows) {
                val diveNumberText = (fragment.getBinding(null) as ProfileFragmentBinding).diveNumberText
                val stats = profile.stats
                val diveNumber = stats?.currentMaxDiveNumber ?: 0L
                val garminDiveNumber = stats?.preGarminStats?.diveNumber ?: 0L
                // The larger of the two dive numbers is shown, and a missing value counts as 0.
                // For example, 40 and 120 show 120.
                diveNumberText.text = NumberFormat.getIntegerInstance().format(max(diveNumber, garminDiveNumber))
            }

            if (showBottomRows) {
                val binding2 = fragment.getBinding(null) as ProfileFragmentBinding
                // The bottom time comes from the fragment's view model, not from the emitted
                // profile.
                binding2.bottomTimeText.text = ValueFormatter.formatDuration(fragment.requireContext(), fragment.getViewModel().getTotalBottomTime())
            }
        }
    }
}
