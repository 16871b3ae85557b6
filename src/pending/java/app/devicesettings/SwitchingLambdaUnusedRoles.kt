// Modes of app.devicesettings.SwitchingLambda that no file creates (only mode 2 is made); moved out
// of SwitchingLambda.kt unchanged and kept out of the build.
package app.devicesettings

import Hg.s_2
import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import utils.AppUtils
import app.coroutines.AppCoroutineScopes
import app.diagnostic.support.ActionLambda
import app.diveedit.DiveNumberTextWatcher
import app.diveedit.EditFenveTixAdapter
import app.help.compose.SwitchableComposeLambda
import app.helpers.PairingHelper
import app.lists.DispatchLambda
import app.reviews.compose.ReviewListComposables
import app.reviews.compose.UserReviewContent
import app.security.ui.LazyItemContent
import app.security.ui.PasswordVisibilityLambda
import app.settingsedit.EditTextTransform
import app.settingsedit.EditTextView
import app.settingsedit.EditTextViewModel
import app.ui.actionbar.RowType
import app.shared.SelectorLambda
import app.shared.SettingsDataProvider
import com.garmin.android.apps.dive.ui.tsb.messaging.StickyHeaderLambda
import app.tsb.messaging.VariableStepItemLambda
import backupui.MultiScreenComposableLambda
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.type.ObjectPairKey
import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import com.garmin.android.apps.dive.ui.explore.ExploreViewModel
import com.garmin.android.apps.dive.ui.explore.SearchSitesCoroutine
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ReviewListTitleContent
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.more.developer.BoundViewHolder
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import app.tsb.messaging.ComposeLambdaHolder
import com.garmin.android.apps.dive.ui.tsb.messaging.DiverGroupHeaderContent
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageOption
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariableType
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import wifisettings.ui.compose.IndexedContentTypeLambda
import wifisettings.ui.compose.IndexedKeyLambda
import wifisettings.ui.compose.IndexedListAccessor
import wifisettings.ui.compose.LazyItemRenderer
import wifisettings.ui.compose.LazyListItemContent

internal class SwitchingLambdaUnusedRoles(
    val mode: Int,
    val receiver: Any?,
    val settings: Any?,
    val values: Any?,
    val owner: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            val itemView = receiver as SettingsItemView
            val viewAttributeMap = values as Map<*, *>
            itemView.logger.log("initialization & Observer : " + viewAttributeMap["title"])
            itemView.initialize(settings as SettingsViewModel, viewAttributeMap, null)
            val drawable = ContextCompat.getDrawable(itemView.context, 2131231634)
            val rowData = (owner as SettingsDataProvider).getRowData()
            val fragment = extra as SettingsDeviceFragment
            // Dispatchers.Main.immediate runs the block at once when already on the main thread
            // instead of posting it. The launch uses the application scope rather than the
            // fragment's.
            AppCoroutineScopes.applicationScope.launch(
                Dispatchers.Main.immediate,
                block = SettingsItemCoroutine(rowData, drawable, itemView, fragment, null)
            )
            Unit
        }
        1 -> {
            val scope = p1 as LazyListScope
            // The header is always the first item, whatever the review data.
            scope.item(content = ReviewListComposables.header)
            val value = (receiver as State<*>).value as ReviewData?
            val fragment = settings as ExploreSearchReviewFragment
            val selectedReviewId = owner as Long?
            if (value != null) {
                scope.item(value.reviewId, null, UserReviewContent(fragment, value, selectedReviewId))
            } else {
                val prompt = extra as String?
                scope.item("review-prompt", null, MultiScreenComposableLambda(5, prompt, fragment))
            }
            val reviews = values as List<ReviewData>
            // The title row is added only when there is at least one review.
            if (reviews.isNotEmpty()) {
                scope.item(content = ReviewListTitleContent(fragment))
            }
            // Lazy list keys must be unique, so reviews with a repeated reviewId are dropped and
            // the first one is kept. For example, ids [7, 9, 7] give two rows. The title check
            // above still tests the full list.
            val distinctReviews = reviews.distinctBy { it.reviewId }
            val keySelector = SelectorLambda(15)
            scope.items(
                distinctReviews.size,
                IndexedKeyLambda(14, keySelector, distinctReviews),
                IndexedContentTypeLambda(distinctReviews, 5),
                LazyListItemContent(distinctReviews, fragment, reviews, selectedReviewId)
            )
            Unit
        }
        4 -> {
            val scope = p1 as LazyListScope
            val sentMessage = owner as TsbMessagingWizardFlowFragment.SentTsbMessage
            val flow = values as TsbMessagingWizardFlowFragment
            scope.item(content = ComposeLambdaHolder(flow, sentMessage))

            val variableType = receiver as TsbMessageVariableType
            val context = extra as Context
            scope.item(content = MultiScreenComposableLambda(6, variableType, context))

            when (variableType) {
                TsbMessageVariableType.Time -> scope.item(content = VariableStepItemLambda(flow))
                TsbMessageVariableType.DiverName -> {
                    val comingMessage = flow.currentMessage.value
                    // A null current message matches neither option, so the extra item is still
                    // shown.
                    val showComingToDiver =
                        comingMessage?.messageOption != TsbMessageOption.ImComingToDiver
                    val isAtTheSurface = flow.currentMessage.value?.messageOption !=
                        TsbMessageOption.DiverIsAtTheSurface
                    if (showComingToDiver && isAtTheSurface) {
                        scope.item(content = SwitchableComposeLambda(flow, 1))
                    }
                    val divers = settings as List<*>
                    // A null key lets the list key these items by position.
                    scope.items(
                        divers.size,
                        null,
                        IndexedListAccessor(divers, 10),
                        LazyItemRenderer(divers, flow)
                    )
                }
                else -> {
                    val variableValues = variableType.variableOptions()
                    scope.items(
                        variableValues.size,
                        null,
                        DispatchLambda(variableValues, 16),
                        LazyItemContent(variableValues, flow, context, 2)
                    )
                }
            }
            Unit
        }
        5 -> {
            val scope = p1 as LazyListScope
            val topicsByAuthor = receiver as ArrayList<*>
            val scrollState = values as MutableState<*>
            scope.item(content = PasswordVisibilityLambda(scrollState, 1))

            // all() is also true for an empty list, so having no groups at all shows the empty
            // item too.
            val showEmptyItem = topicsByAuthor.all { pair ->
                ((pair as Pair<*, *>).second as Collection<*>).isEmpty()
            }

            if (showEmptyItem) {
                scope.item(content = StickyHeaderLambda.emptyListItem)
            }
            // Groups with no topics get neither a sticky header nor rows.
            for (entry in topicsByAuthor) {
                val pair = entry as Pair<*, *>
                val topics = pair.second as Collection<*>
                if (topics.isNotEmpty()) {
                    val context = settings as Context
                    scope.stickyHeader(content = DiverGroupHeaderContent(pair, context))

                    val allTopics = pair.second as List<*>
                    scope.items(
                        allTopics.size,
                        null,
                        IndexedListAccessor(allTopics, 9),
                        LazyListItemContent(
                            allTopics,
                            owner as TsbMessagingWizardFlowFragment,
                            context,
                            extra as DiverModelContainer,
                            4
                        )
                    )
                }
            }
            Unit
        }
        6 -> {
            val result = p1 as WrappedApolloResult
            val continuation = receiver as CoroutineScope
            // If the receiving scope is no longer active, the result is dropped and no search
            // coroutine starts.
            if (continuation.coroutineContext.isActive) {
                val viewModel = values as ExploreViewModel
                val scope = viewModel.viewModelScope
                val launchDispatcher = Dispatchers.Default
                val key = owner as ObjectPairKey
                val nextToken = extra as String
                val continuationParam = settings as s_2
                // The search runs in viewModelScope on Dispatchers.Default, so it is cancelled
                // when the view model is cleared, not with the caller's scope.
                scope.launch(
                    launchDispatcher,
                    block = SearchSitesCoroutine(
                        viewModel,
                        continuationParam,
                        result,
                        key,
                        nextToken,
                        null
                    )
                )
            }
            Unit
        }
        else -> {
            val textView = p1 as EditText
            val holder = receiver as BoundViewHolder
            // A recycled holder may still carry the watcher from its previous item. Removing it
            // first stops edits here from reaching that item and keeps watchers from stacking up.
            val existingWatcher = holder.textWatcher as DiveNumberTextWatcher?
            if (existingWatcher != null) {
                textView.removeTextChangedListener(existingWatcher)
                holder.textWatcher = null
            }
            val fieldItem = EditDiveDetailItem.DiveNumber
            val currentItem = values as EditDiveDetailItem
            // Only the dive number item gets a watcher. Every other item leaves the field with
            // none.
            if (currentItem == fieldItem) {
                val onChange = owner as SubtitleEditView
                val context = extra as Context
                val adapter = settings as EditFenveTixAdapter
                val newWatcher = DiveNumberTextWatcher(adapter, onChange, currentItem, context)
                textView.addTextChangedListener(newWatcher)
                holder.textWatcher = newWatcher
            }
            Unit
        }
    }
}
