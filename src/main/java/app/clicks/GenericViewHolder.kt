/*
 * Binds one row of many different recycler lists, choosing what to draw from an integer view type
 * fixed when the holder is built. Each secondary constructor pairs one adapter class with one
 * binding class and hardcodes the matching type. The first constructor takes any
 * DelegatingListAdapter, a plain View and whatever type the caller passes. bind(position) switches
 * on that type, casts dataSource and binding back to the concrete classes the constructor stored,
 * reads the item at the position from the adapter, and sets text, icons, click listeners and
 * observers. getBinding maps the same codes back to a ViewBinding, and the two helpers at the end
 * work only for the session-history and generic-selection adapters.
 */
package app.clicks

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.device.settings.ContextActionHandler

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import app.adapter.DelegatingListAdapter
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase

import itembinding.ItemGenericSelectionBinding

import dive.records.CachedDiveRecord

import explore.drawer.compose.DispatchingCallback

import app.util2.AppHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.common.GenericSelectionAdapter
import com.garmin.android.apps.dive.ui.common.ImageMediaModel
import com.garmin.android.apps.dive.ui.common.ImagePickerClickListener
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter
import com.garmin.android.apps.dive.ui.common.ImagePickerText
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.ImageUploadView
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.RowConfig
import com.garmin.android.apps.dive.ui.common.SectionedSelectionAdapter
import com.garmin.android.apps.dive.ui.common.SelectableItem
import com.garmin.android.apps.dive.ui.common.SelectionClickListener
import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import com.garmin.android.apps.dive.ui.common.TargetObserver
import com.garmin.android.apps.dive.ui.common.ThumbnailImageLoader
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditType
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.divelogs.FenveTixRow
import com.garmin.android.apps.dive.ui.gear.select.GearSelectTouchListener
import com.garmin.android.apps.dive.ui.gear.select.SelectGearAdapter
import com.garmin.android.apps.dive.ui.home.CardStatusItem
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import com.garmin.android.apps.dive.ui.home.FenveTixUpdateHandler
import com.garmin.android.apps.dive.ui.home.DiveReadinessContent
import com.garmin.android.apps.dive.ui.home.DiffItemWrapper
import com.garmin.android.apps.dive.ui.home.HomeSheetDialogC
import com.garmin.android.apps.dive.ui.home.DiveSelectionCallback
import com.garmin.android.apps.dive.ui.home.HomeCardActions
import com.garmin.android.apps.dive.ui.home.HomeSheetDialogA
import com.garmin.android.apps.dive.ui.home.HomeSheetDialogB
import com.garmin.android.apps.dive.ui.home.HomeStub
import com.garmin.android.apps.dive.ui.home.NewsFeedItem
import com.garmin.android.apps.dive.ui.home.toNewsFeedItem
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter
import com.garmin.android.apps.dive.ui.home.S1CardStatus
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import com.garmin.android.apps.dive.ui.logs.chart.LegacyTooltipData
import com.garmin.android.apps.dive.ui.logs.chart.LegendAdapter
import com.garmin.android.apps.dive.ui.logs.chart.LegendData
import com.garmin.android.apps.dive.ui.logs.chart.LegendViewHolderFactory
import com.garmin.android.apps.dive.ui.logs.chart.LineType
import com.garmin.android.apps.dive.ui.logs.chart.TankPressureMetric
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature
import com.garmin.android.apps.dive.util.consent.ConsentData
import com.garmin.android.consent.data.api.model.ConsentBodyBlock
import com.garmin.android.libs.skeleton.SkeletonTextView
import com.garmin.norvefen.models.ItemStatus

import app.consent.ConsentBlockAdapter

import app.ui.lambda2.ConsentAdapter
import app.ui.lambda2.ConsentCheckListener

import app.binding.LayoutBinding
import app.binding.LayoutImageTextBinding
import app.binding.TextLayoutBinding

import app.gear2.DeviceInfoAdapter

import app.diagnostic.support.DeviceListAdapter

import app.dive.callbacks.FenveTixActionTask
import app.dive.callbacks.FenveTixListAdapter
import app.dive.callbacks.EmptyStateCard
import app.dive.callbacks.LargeCardItem

import editing.StartedEditingProvider

import feedcarousel.CarouselClickHandler

import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.dive.util3.ValueFormatter

import gallery.ButtonDisabledPreview
import app.click.HolderOwner

import app.gear.list.GearListEmptyState
import app.gear.list.GearSummaryView


import app.reminder.DiveReadiness
import app.reminder.SmallCardLayout

import com.garmin.util.PackageUtil.AppPackage
import app.input.StoreNavigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import app.callbacks2.CallbackDispatcher



import mapfactory.MapViewFactory

import app.dive.lambdas.MapOptions

import app.settings11.DiveSettingsTransformer

import app.onboarding2.FinishSetupAdapter
import app.onboarding2.OnboardingFeatureStatus

import app.device2.OfflineDiveDetailRecord

import app.devicesetup.SwitchProvider

import app.ui.ClickHandler

import app.sessionhistory.ItemViewHolder
import app.sessionhistory.PositionClickListener
import app.sessionhistory.SessionHistoryAdapter

import app.devices3.DeviceBinding

import app.pelsalin.edit.AlternateNamesModel
import app.pelsalin.edit.EditPelsaLinAdapter
import sitedit.EditSiteCallback
import app.pelsalin.edit.LocationModel
import app.pelsalin.edit.NameModel

import troubleshooting.TroubleshootingAdapter
import troubleshooting.TroubleshootingItem
import troubleshooting.TroubleshootingRowView


import views.ViewVisibility

import kotlin.NoWhenBranchMatchedException

/**
 * Each bind branch casts both dataSource and binding to the classes its constructor supplied. A
 * holder built with a mismatched adapter, binding and type therefore fails with a
 * ClassCastException when bind runs, not when it is constructed.
 */
class GenericViewHolder : ViewHolderBase, ViewBindingProvider {

    /**
     * Selects the branch in bind and getBinding. The secondary constructors fix it to 9, 12, 13,
     * 17, 19, 21, 24, 28 or 29. The first constructor accepts any value, including ones the
     * secondary constructors also use.
     */
    val viewType: Int
    /**
     * The adapter that owns this holder. bind reads items from it by position and passes it into
     * the listeners and callbacks, so user actions are handed back to the adapter.
     */
    val dataSource: DelegatingListAdapter
    /**
     * Typed Any because it can hold a plain View, a ViewBinding, or, for type 24, a
     * MutableStateFlow. Every reader casts it according to viewType.
     */
    @JvmField
    val binding: Any

    /**
     * General constructor. The item view itself is stored as the binding, so branches reached
     * through it cast binding to a View subclass such as TextView, ComposeView or LargeCard.
     */
    constructor(adapter: DelegatingListAdapter, view: View, type: Int) : super(view) {
        viewType = type
        dataSource = adapter
        binding = view
    }

    /**
     * Session-history rows reuse the generic selection layout and are bound by branch 9. The root
     * is cast to ConstraintLayout before being handed to the base class.
     */
    constructor(adapter: SessionHistoryAdapter, binding: ItemGenericSelectionBinding) : super(binding.rootLayout as ConstraintLayout) {
        viewType = 9
        dataSource = adapter
        this.binding = binding
    }
    /**
     * Same layout class as type 9, but branch 17 shows a selection tick instead of a checkbox.
     */
    constructor(adapter: GenericSelectionAdapter, binding: ItemGenericSelectionBinding) : super(binding.rootLayout as ConstraintLayout) {
        viewType = 17
        dataSource = adapter
        this.binding = binding
    }
    /**
     * Chart legend rows bound by branch 28 from LegacyTooltipData items.
     */
    constructor(adapter: LegendAdapter, binding: LayoutImageTextBinding) : super(binding.rootView) {
        viewType = 28
        dataSource = adapter
        this.binding = binding
    }
    /**
     * Legend rows from this factory get type 29. No branch in bind names 29, so they are drawn by
     * the final else branch from LegendData items.
     */
    constructor(adapter: LegendViewHolderFactory, binding: LayoutImageTextBinding) : super(binding.rootView) {
        viewType = 29
        dataSource = adapter
        this.binding = binding
    }
    /**
     * Sectioned selection rows, bound by branch 21, where the selection is matched by title rather
     * than by position.
     */
    constructor( adapter: SectionedSelectionAdapter, binding: ItemGenericSelectionBinding,) : super(binding.rootLayout as ConstraintLayout) {
        viewType = 21
        dataSource = adapter
        this.binding = binding
    }
    /**
     * Alternate-names row of the site editor, bound by branch 12. The root is cast to LinearLayout
     * for the base class.
     */
    constructor(adapter: EditPelsaLinAdapter, binding: DeviceBinding) : super(binding.primary as LinearLayout) {
        viewType = 12
        dataSource = adapter
        this.binding = binding
    }
    /**
     * Location row of the site editor, bound by branch 13, which shows coordinates and a lite map.
     */
    constructor(adapter: EditPelsaLinAdapter, binding: LayoutBinding) : super(binding.root as LinearLayout) {
        viewType = 13
        dataSource = adapter
        this.binding = binding
    }
    /**
     * Add-image button row of the image picker, bound by branch 19.
     */
    constructor(adapter: ImagePickerRowAdapter, binding: TextLayoutBinding) : super(binding.rootView as FrameLayout) {
        viewType = 19
        dataSource = adapter
        this.binding = binding
    }
    /**
     * The stored binding here is not a view binding but a state flow that starts at null. The
     * Compose content is set once, in this constructor, and is given this holder. On later binds,
     * branch 24 only assigns the item's payload to the flow and never calls setContent again.
     */
    constructor(adapter: NewsFeedAdapter, binding: ComposeView) : super(binding) {
        viewType = 24
        dataSource = adapter
        this.binding = MutableStateFlow<DiveReadiness?>(null)
        binding.setContent(
            composableLambdaInstance(
                -649335430,
                true,
                DiveReadinessContent(this, adapter, 1)
            ) as @Composable () -> Unit
        )
    }

    /**
     * Fills a small home card for type 27. The class of the feed item picks the image, texts and
     * actions. Any other class returns without touching the card, so the card keeps whatever an
     * earlier bind put on it.
     */
    private fun bindCardConfig(position: Int) {
        val cardLayout = binding as SmallCardLayout
        val context = cardLayout.context

        val adapter = dataSource as NewsFeedAdapter
        val feedItem = adapter.getItem(position)

        val config: CardConfig
        // callback stays null except for HomeSheetDialogA, the only case whose config also has a
        // secondary button title. Every branch that reaches the bind call assigns onClick.
        var callback: HomeCardActions? = null
        var onClick: Function0<*>

        when (feedItem) {
            is CardStatusItem -> {
                // Reads the same position again with a safe cast. The when has already matched
                // CardStatusItem, so this is non-null here. isStartStatus is true only for
                // S1CardStatus.Start; any other status uses the download wording.
                val cardItem = adapter.getItem(position) as? CardStatusItem
                val isStartStatus = cardItem?.status == S1CardStatus.Start
                // Title, description and button text are all chosen by the same flag, so all three
                // come from the start set or all from the download set. Each string takes the same
                // literal as its format argument.
                config = CardConfig(
                    imageResId = R.drawable.ic_card_information,
                    title = if (isStartStatus) context.getString(R.string.gcs_card_start_title, "Descent S1")
                    else context.getString(R.string.gcs_card_download_title, "Descent S1"),
                    description = if (isStartStatus) context.getString(R.string.gcs_card_start_subtitle, "Descent S1")
                    else context.getString(R.string.gcs_card_download_subtitle, "Descent S1"),
                    buttonTitle = if (isStartStatus) context.getString(R.string.gcs_card_start_button)
                    else context.getString(R.string.gcs_card_download_button)
                )
                onClick = ContextActionHandler(context, 8)
            }
            is HomeStub -> {
                config = CardConfig(
                    imageResId = R.drawable.ic_calendar_small,
                    title = context.getString(R.string.download_activities_auto),
                    description = context.getString(R.string.download_activities_preference_parens),
                    buttonTitle = context.getString(R.string.accessibility_continue_hyphen)
                )
                onClick = HomeCardActions(adapter, 2)
            }
            is HomeSheetDialogA -> {
                // The only case with both a primary action and a secondary HomeCardActions
                // callback, matching the secondaryButtonTitle set below.
                onClick = ContextActionHandler(context, 9)
                callback = HomeCardActions(adapter, 3)
                // The title is a format string filled with a second formatted string, which itself
                // receives the app label. Three resources are combined into one line of text.
                config = CardConfig(
                    imageResId = R.drawable.utilities_cloudsync_small,
                    title = context.getString(
                        R.string.home_notifications_card_title,
                        context.getString(R.string.home_notifications_card_title_part, context.getString(R.string.home_notifications_app_label))
                    ),
                    description = context.getString(R.string.home_notifications_card_description, context.getString(R.string.home_chooser_app_name)),
                    buttonTitle = context.getString(R.string.home_notifications_card_button),
                    secondaryButtonTitle = context.getString(R.string.home_chooser_dialog_cancel)
                )
            }
            else -> return
        }

        // Reached only for the three matched item classes, so config is always assigned when this
        // call runs.
        cardLayout.bind(config, onClick, callback)
    }

    /**
     * Only the listed types have their own binding class. Every other type, including 29, falls to
     * the last cast, which succeeds only when the stored binding really is a
     * LayoutImageTextBinding.
     */
    override fun getBinding(): ViewBinding {
        return when (viewType) {
            9 -> binding as ItemGenericSelectionBinding
            12 -> binding as DeviceBinding
            13 -> binding as LayoutBinding
            17 -> binding as ItemGenericSelectionBinding
            19 -> binding as TextLayoutBinding
            21 -> binding as ItemGenericSelectionBinding
            28 -> binding as LayoutImageTextBinding
            29 -> binding as LayoutImageTextBinding
            else -> binding as LayoutImageTextBinding
        }
    }

    /**
     * Takes an adapter position, and each branch fetches its item from dataSource itself, so the
     * position must be valid for that adapter's current list. Because viewType is a val, a holder
     * always takes the same branch. A branch therefore only has to handle values left over from an
     * earlier bind of its own kind.
     */
    override fun bind(position: Int) {
        val adapter = dataSource
        val holder = binding

        when (viewType) {
            // Add-row of a multi inline edit list. It ignores position and draws the same row on
            // every bind. Its look and clickability follow the adapter's allowDelete flag. The
            // nullable cast means a null binding skips the branch.
            0 -> {
                val viewBinding = holder as ImageTitleSubtitleImageRow?
                if (viewBinding != null) {
                    with(adapter as MultiInLineEditAdapter) {
                        val icon = ContextCompat.getDrawable(viewBinding.context, R.drawable.ic_circle_plus)
                        icon?.let {
                            // mutate gives this drawable its own state, so lowering its alpha does
                            // not change other drawables loaded from the same resource.
                            it.mutate()
                            // With allowDelete true the alpha is 1 × 255 = 255. With false it is
                            // 0.5 × 255 = 127.5, which toInt truncates to 127.
                            it.alpha = ((if (allowDelete) 1f else 0.5f) * 255).toInt()
                        }
                        viewBinding.setConfig(
                            RowConfig(
                                title = addLabel,
                                rightIcon = icon,
                                rightIconSize = 16,
                                enabled = allowDelete,
                            )
                        )
                        // When disabled, the listener is cleared and clickable is also set to
                        // false. Passing null to setOnClickListener leaves clickable as it was, so
                        // a recycled row could otherwise stay clickable.
                        if (allowDelete) {
                            viewBinding.setOnClickListener(DispatchingClickListener(this, 1))
                        } else {
                            viewBinding.setOnClickListener(null)
                            viewBinding.isClickable = false
                        }
                    }
                }
            }

            // Binds one entry of an inline edit list. Everything below happens only when the bound
            // view implements EntriesHelperCallback. Any other view is left untouched.
            1 -> {
                with(adapter as MultiInLineEditAdapter) {
                    val entry = getItem(position) as MultiInLineEntry
                    val viewBinding = holder as ConstraintLayout
                    (viewBinding as? EntriesHelperCallback)?.let { view ->
                        view.setEntriesHelper(this)
                        // The view receives the adapter's recycler view, hint, allowAdd and
                        // allowEdit flags and suggestion list. A null displayValues becomes an
                        // empty suggestion list.
                        view.setRecyclerView(this.mRecyclerView)
                        view.setPlaceholderText(this.hint)
                        view.setShowCharacterCountUnderEntry(this.allowAdd)
                        view.setShowCharacterCountInEntry(this.allowEdit)
                        // Entries are cleared on every bind before the entry is bound again at the
                        // end of this branch.
                        view.clearEntries()
                        view.setSuggestions(this.displayValues ?: emptyList<String>())

                        view.setStartedEditing(
                            StartedEditingProvider(this, 1)
                        )
                        view.setValueRemoved(
                            DispatchAction(0, this@GenericViewHolder, this)
                        )
                        view.setValueSaved(
                            CaseDispatchLambda(0, this@GenericViewHolder, this)
                        )
                        // Observers already registered with this owner are removed before a new
                        // ObserverRouter is added. Without this, each rebind would add one more
                        // observer on the same LiveData. The view's context must itself be a
                        // LifecycleOwner for both casts to work.
                        view.getValues().removeObservers(viewBinding.context as LifecycleOwner)
                        view.getValues().observe(viewBinding.context as LifecycleOwner,
                            ObserverRouter(this, 0)
                        )

                        // An entry in the Edit state is bound with no value. Any other state
                        // unbinds its stored value. A null value skips that call entirely.
                        if (entry.state == MultiInLineEditRow.Edit) {
                            view.bindEntry(null, this.listener)
                        } else {
                            entry.value?.let {
                                view.unbindEntry(it, this.listener)
                            }
                        }
                    }

                }
            }
            // Device list row that shows only the record's display name. The click action is built
            // with the DeviceRecord itself rather than its position.
            2 -> {
                val item = (adapter as DeviceListAdapter).getItem(position) as DeviceRecord
                val config = ItemConfig(
                    title = item.displayName,
                )
                val row = holder as TitleSubtitleRow
                row.setupConfig(config)
                ViewVisibility.setClickAction(row, DispatchAction(1, this, item))
            }
            // Consent text block. Emphasis blocks get cyan, caption-size bold text. All other
            // blocks get grey, base-size text.
            3 -> {
                val blockAdapter = adapter as ConsentBlockAdapter
                val textView = holder as TextView
                val context = textView.context
                val headerData = blockAdapter.getItem(position) as ConsentBodyBlock
                textView.text = headerData.copy
                if (headerData.isEmphasis()) {
                    textView.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.cyan))
                        // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to
                        // avoid scaling it a second time as sp.
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.textSizeCaption)
                        )
                        // Passing the current typeface keeps its family and only adds the bold
                        // style.
                        setTypeface(typeface, Typeface.BOLD)
                    }
                } else {
                    textView.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.greyBrand))
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.base_text_size)
                        )
                    }
                }
                // Layout params are rebuilt on every bind as LinearLayout params: full width,
                // wrapped height, with margins from default_margin.
                textView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = context.resources.getDimension(R.dimen.default_margin).toInt()
                    // Reads the topMargin just assigned, so both margins hold the same pixel
                    // value.
                    bottomMargin = topMargin
                }
            }
            // Consent row. The title and link come from the first copy block and the first link of
            // the consent content. A null or empty list gives null text.
            4 -> {
                val consentAdapter = adapter as ConsentAdapter
                val consentData = consentAdapter.getItem(position) as ConsentData
                val data = consentData.content
                val viewBinding = holder as View
                val titleView = viewBinding.findViewById<TextView>(R.id.title)
                val linkView = viewBinding.findViewById<TextView>(R.id.link)
                val infoView = viewBinding.findViewById<ImageView>(R.id.info)
                val check = viewBinding.findViewById<CheckBox>(R.id.check)

                // Title from consent content copy
                val title = data.consentCopyBlocks?.firstOrNull()?.copy
                titleView.text = title
                // A tap on the title is handed to a listener built around the checkbox rather than
                // the title view.
                titleView.setOnClickListener(DispatchingClickListener(check, 7))

                // Text from consent content link text
                val link = data.consentLinks?.firstOrNull()?.text
                linkView.text = link

                // The info icon's action is built with the consent content and this holder.
                ViewVisibility.setClickAction(infoView, DispatchAction(3, data, this))

                // consentResults must hold an entry for every bound position, or this lookup
                // throws.
                check.isChecked = consentAdapter.activity.consentResults[position]
                // The new listener is attached after isChecked is set, so this programmatic update
                // does not reach it. The listener carries the position it was bound with.
                check.setOnCheckedChangeListener(
                    ConsentCheckListener(consentAdapter, position)
                )
            }
            5 -> {
                // A bare cast used as a statement. It throws if dataSource is not a HolderOwner,
                // and otherwise smart-casts adapter for the lines below.
                adapter as HolderOwner
                val composeView = holder as ComposeView
                // Unlike type 24, the content is replaced on every bind, and the position is not
                // used.
                composeView.setContent(
                    composableLambdaInstance(
                        1666344753,
                        true,
                        ButtonDisabledPreview(adapter, 1)
                    ) as @Composable () -> Unit
                )
            }
            // Only CarouselLocalImage items with a non-empty path are drawn. Any other item, or a
            // blank path, leaves the view as it was.
            6 -> {
                val adapter1 = adapter as HolderOwner
                val item = adapter1.getItem(position)
                if (item is CarouselLocalImage) {
                    val imageUrl = item.path
                    if (!imageUrl.isNullOrEmpty()) {
                        (holder as ImageUploadView?)?.apply {
                            // The icon size is reset to null before the image loads.
                            setIconSize(null)
                            // DiskCacheStrategy.DATA caches the original source data rather than
                            // the transformed result. centerCropTransform fills the image view and
                            // crops whatever overflows.
                            Glide.with(context).load(imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .apply(RequestOptions.centerCropTransform())
                                .into(imageView)
                            // Observes the item's liveData for the life of the view's context,
                            // which must be a LifecycleOwner.
                            item.liveData.observe(context as LifecycleOwner, ObserverRouter(this, 4)
                            )
                            alertIcon.setOnClickListener(
                                ClickDispatcher(adapter1, this@GenericViewHolder, this, 2)
                            )
                        }
                    }
                }
            }
            // Finish-setup row. Only OnboardingFeatureStatus items are drawn; any other item
            // leaves the view unchanged.
            7 -> {
                with(adapter as FinishSetupAdapter) {
                    val viewBinding = holder as ImageTitleSubtitleImageRow
                    val context = viewBinding.context
                    val item = getItem(position) as IDiffItem
                    if (item is OnboardingFeatureStatus) {
                        val itemStatus = item.status
                        val feature = item.feature
                        // Only the two install features map to an AppPackage. InitialSetup and any
                        // other feature get null.
                        val type = when (feature) {
                            OnboardingFeature.InstallGCM -> {
                                AppPackage.GCM
                            }
                            OnboardingFeature.InstallCIQ -> {
                                AppPackage.CIQ
                            }
                            else -> null
                        }

                        // Completed items show a check. An incomplete install feature shows the
                        // other icon because its type is non-null. An incomplete InitialSetup has
                        // a null type, so it gets no right icon. For example, InstallCIQ not
                        // completed gives a non-null type and therefore the second drawable.
                        val nextStatusIcon: Int? =
                            if (itemStatus == ItemStatus.Completed) {
                                R.drawable.ic_status_check
                            } else if (type != null) {
                                R.drawable.dive_log_view_holder_sub_icon2_other
                            } else {
                                null
                            }

                        // Features other than the three named throw here and in the subtitle
                        // switch below. A new OnboardingFeature needs a case in both switches
                        // before it can be shown.
                        val title = when (feature) {
                            OnboardingFeature.InitialSetup -> {
                                context.getString(R.string.dive_setup_app_action_text)
                            }
                            OnboardingFeature.InstallGCM -> {
                                context.getString(R.string.finish_setup_install_gcm_title)
                            }
                            OnboardingFeature.InstallCIQ -> {
                                // The store name is passed as a format argument instead of being
                                // part of the resource text.
                                context.getString(R.string.finish_setup_install_ciq_title, "Connect IQ Store")
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }

                        val subtitle = when (feature) {
                            OnboardingFeature.InitialSetup -> {
                                context.getString(
                                    R.string.first_time_app_setup_description_text,
                                    context.getString(R.string.home_chooser_app_name),
                                )
                            }
                            OnboardingFeature.InstallGCM -> {
                                context.getString(R.string.finish_setup_install_gcm_subtitle)
                            }
                            OnboardingFeature.InstallCIQ -> {
                                context.getString(R.string.finish_setup_install_ciq_subtitle)
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }

                        val startIcon = ContextCompat.getDrawable(context, item.iconResId)
                        val endIcon = nextStatusIcon?.let { ContextCompat.getDrawable(context, it) }

                        // A negative attribute id matches views where that state is absent, so the
                        // first row covers the disabled state. ColorStateList uses the first row
                        // that matches.
                        val state = arrayOf(
                            intArrayOf(-android.R.attr.state_enabled), // disabled
                            intArrayOf(android.R.attr.state_enabled)) // enabled

                        // Both states map to the same greyCity color, so the right icon's tint
                        // does not change with the enabled state.
                        val color = intArrayOf(
                            ContextCompat.getColor(context, R.color.greyCity), // disabled
                            ContextCompat.getColor(context, R.color.greyCity)) // enabled
                        val colorStateList = ColorStateList(state, color)

                        viewBinding.setConfig(
                            RowConfig(
                                title = title,
                                subtitle = subtitle,
                                icon = startIcon,
                                iconSize = 48,
                                rightIcon = endIcon,
                                rightIconSize = 16,
                                rightIconTintList = colorStateList,
                            )
                        )

                        // The InitialSetup row is made non-clickable, for the same reason as in
                        // branch 0. Every other feature dispatches a click that carries the item.
                        if (feature == OnboardingFeature.InitialSetup) {
                            viewBinding.setOnClickListener(null)
                            viewBinding.isClickable = false
                        } else {
                            viewBinding.setOnClickListener(
                                DispatchingClickListener2(7, this, item)
                            )
                        }

                    }
                }
            }
            // Troubleshooting row. The row binds its item, and its link and store callbacks both
            // go back to the adapter. The nullable cast skips the branch when the binding is null.
            8 -> {
                val adapter2 = adapter as TroubleshootingAdapter
                val item = adapter2.getItem(position) as TroubleshootingItem
                (holder as TroubleshootingRowView?)?.apply {
                    bindRow(item)
                    linkClickedCallback = CallbackDispatcher(adapter2, 11)
                    appStoreCallback = SwitchProvider(adapter2, 5)
                }
            }
            // Session-history row. The label and icon are hidden on every bind. ItemViewHolder
            // items only switch the text into skeleton mode. TsbFile items show their formatted
            // time and get the checkbox and click handling. Any other item gets neither.
            9 -> {
                val viewBinding = holder as ItemGenericSelectionBinding
                ViewVisibility.setVisible(viewBinding.label as TextView, false)
                ViewVisibility.setVisible(viewBinding.icon as ImageView, false)

                val adapter1 = adapter as SessionHistoryAdapter
                val item = adapter1.getItem(position) as IDiffItem
                val text = viewBinding.text as SkeletonTextView

                if (item is ItemViewHolder) {
                    text.setAsSkeleton(true)
                } else if (item is TsbFile) {
                    text.text = DiveUtil.formatDateTimeInZoneId(adapter1.context, item.time, null, false)
                    (viewBinding.checkBox as CheckBox).also { checkBox ->
                        ViewVisibility.setVisible(checkBox, adapter1.isPlaceholderShown)
                        // selectedIds holds positions, so the checked state follows the row's
                        // position rather than the file.
                        checkBox.isChecked = adapter1.selectedIds.contains(position)

                        itemView.apply {
                            // The row's click listener and clickability both follow
                            // isPlaceholderShown. Clickable is set explicitly because clearing the
                            // listener alone does not reset it.
                            if (adapter1.isPlaceholderShown) {
                                setOnClickListener(
                                    PositionClickListener(this@GenericViewHolder, position, adapter1, 0))
                            } else {
                                setOnClickListener(null)
                            }
                            isClickable = adapter1.isPlaceholderShown
                        }

                        // The checkbox listener is attached whatever the flag, but the box is
                        // visible only while isPlaceholderShown is true.
                        checkBox.setOnClickListener(ClickHandler(this@GenericViewHolder, position, 5))
                    }
                }
            }

            // Full-width card in the FenveTix list. EmptyStateCard and LargeCardItem items get
            // fixed texts. Any other item returns with the card unchanged.
            10 -> {
                val viewBinding = holder as LargeCard
                val context = viewBinding.context

                val adapter1 = adapter as FenveTixListAdapter
                val item = adapter1.getItem(position) as IDiffItem
                val config: CardConfig
                val onClick: SwitchProvider?
                when (item) {
                    is EmptyStateCard -> {
                        // With a filter, the card shows the no-results header and an empty
                        // description. Without one, it shows the no-docs header and the
                        // fetch-failure text. Both cases keep the retry button and this action.
                        onClick = SwitchProvider(adapter1, 13)
                        config = CardConfig(
                            imageResId = R.drawable.ic_dive_log_small,
                            title = if (item.hasFilter) {
                                context.getString(R.string.dive_no_filter_results_header)
                            } else {
                                context.getString(R.string.dive_no_docs_header)
                            },
                            description = if (item.hasFilter) {
                                ""
                            } else {
                                context.getString(R.string.unable_to_fetch_dive)
                            },
                            buttonTitle = context.getString(R.string.retry_action_text),
                        )
                    }
                    is LargeCardItem -> {
                        // No action and no button title, so the onboarding card offers no button
                        // action.
                        onClick = null
                        config = CardConfig(
                            imageResId = R.drawable.ic_device_onboarding,
                            title = context.getString(R.string.dive_list_onboarding_title),
                            description = context.getString(R.string.touch_icon_swipe_up_dive),
                        )
                    }
                    else -> return
                }
                AppHelper.bindCardViewDefault(config, viewBinding, onClick)
            }

            11 -> {
                val adapter1 = adapter as FenveTixListAdapter
                val item = adapter1.getItem(position) as IDiffItem
                val isCachedRecord = item is CachedDiveRecord
                // Tries three sources in order: the item as a DiveActivity, a cached record's
                // detail, then a clone of an offline record's detail. If none gives an activity,
                // the row is left unbound.
                val lDiveData: DiveActivity = item as? DiveActivity
                    ?: (item as? CachedDiveRecord)?.detail?.asActivity()
                    ?: (item as? OfflineDiveDetailRecord)?.cloneDetail()?.asActivity()
                    ?: return

                // Rows are clickable only while the adapter's flag is false.
                val isClickable = !adapter1.flag
                (holder as FenveTixRow).bindDive(
                    lDiveData,
                    isClickable,
                    adapter1.fragmentManager,
                    isCachedRecord,
                    item as? OfflineDiveDetailRecord,
                )
            }

            // Alternate-names editor row. The header and the multi-line entry view share one
            // binding. The entry view reports values back through a callback that also receives
            // the header.
            12 -> {
                val adapter1 = adapter as EditPelsaLinAdapter
                val item = adapter1.getItem(position) as IDiffItem
                item as AlternateNamesModel
                val context = itemView.context

                // Prefers the entries of the inline entry view the adapter saved on an earlier
                // bind. Values already typed into that view therefore carry over. Only when no
                // view is saved yet are the model's altNames used.
                val bridgeData = adapter1.inlineEntry?.getEntries() ?: item.altNames

                val viewBinding = holder as DeviceBinding
                val headerView = viewBinding.secondary as OuterHeaderView
                val entryView = viewBinding.lookup as MultiInLineTextEntry
                // Assigned after the read above, so that read sees the view from the previous
                // bind, or null the first time.
                adapter1.inlineEntry = entryView

                headerView.title = context.getString(R.string.alt_dive_site_names_title)
                // Visibility depends on the model's altNames, not on the entries just chosen, so
                // the header stays hidden while the model has no names.
                ViewVisibility.setVisible(headerView, item.altNames.isNotEmpty())

                // Text entries use 25 input lines and a text input config built with 50 and the
                // shared StoreNavigation.
                entryView.setup(
                    entries = bridgeData,
                    type = MultiInLineEditType.Text,
                    addLabel = context.getString(R.string.alt_dive_site_names_entry_title),
                    hint = context.getString(R.string.alt_dive_site_names_hint),
                    inputLines = 25,
                    inlineData = TextInputConfig(50, listOf(StoreNavigation.shared)),
                    allowAdd = true,
                    valueCallback = EditSiteCallback(0, adapter1, headerView)
                )
            }
            // Site location row. The subtitle shows the coordinates, and a lite map with one
            // marker is placed in the second container.
            13 -> {
                val adapter1 = adapter as EditPelsaLinAdapter
                val item = adapter1.getItem(position) as IDiffItem
                val locationModel = item as LocationModel
                val context = itemView.context
                val viewBinding = holder as LayoutBinding
                val headerView = viewBinding.first as TitleSubtitleRow
                val header = context.getString(R.string.location)

                val location = locationModel.location
                // Each coordinate is rounded to six decimals and joined with a comma, for example
                // "12.345678, -98.765432". A null location gives a null subtitle.
                val subtitle = location?.let {
                    "${ValueFormatter.roundToSixDecimals(context, it.latitude)}, ${ValueFormatter.roundToSixDecimals(context, it.longitude)}"
                }

                headerView.setupConfig(
                    ItemConfig(title = header, subtitle = subtitle))

                // The container is emptied on each bind, and the marker and map are built only
                // when a location is set.
                (viewBinding.second as ViewGroup).removeAllViews()
                if (location != null) {
                    // buildMarker may return null, and listOfNotNull below then yields an empty
                    // marker list.
                    val marker = DiveSettingsTransformer.buildMarker(context, "dive_site", location, R.drawable.ic_marker_dive_site, null, null)
                    // The controller is itself the view added to the container. It is created in
                    // lite mode and gets onCreate with no saved state before its markers and
                    // camera are set.
                    val mapController = MapViewFactory.create(context, MapOptions(liteMode = true))
                    val mapView = mapController
                    val mapContainer = viewBinding.second as ViewGroup
                    // Copies the container's own layout params into new LinearLayout params for
                    // the map.
                    mapView.layoutParams = LinearLayout.LayoutParams(mapContainer.layoutParams)
                    mapController.onCreate(null)
                    mapController.markerSpecs = listOfNotNull(marker)
                    mapController.setCameraToLocation(location)

                    mapContainer.addView(mapController)
                }

                // Tapping the header dispatches to the adapter whether or not a location is set.
                ViewVisibility.setClickAction(viewBinding.first as TitleSubtitleRow, SwitchProvider(adapter1, 23))
            }
            // Name row, shown disabled. The title is a fixed string and the subtitle is the
            // model's name.
            14 -> {
                val headerView = holder as TitleSubtitleRow
                val context = headerView.context
                val adapter1 = adapter as EditPelsaLinAdapter
                val item = adapter1.getItem(position) as IDiffItem
                item as NameModel
                val header = context.getString(R.string.name)
                val name = item.name
                headerView.setupConfig(ItemConfig(title = header, subtitle = name, enabled = false))
            }
            // Device info row. A row counts as selected when its position is in the adapter's
            // selectedPositions. The click listener gets the position and this holder.
            15 -> {
                with(adapter as DeviceInfoAdapter) {
                    val deviceInfo = getItem(position) as DiveDeviceInfo
                    val selected = selection.selectedPositions.contains(position)

                    with(holder as GearSummaryView) {
                        bindDeviceInfo(deviceInfo, selected)
                        setOnClickListener(PositionClickListener(adapter, position, this@GenericViewHolder, 1))
                    }
                }
            }
            16 -> {
                // Shadows the outer holder with its SubtitleEditView cast. The branch never reads
                // the position.
                val holder = holder as SubtitleEditView
                val context = holder.context
                holder.nonEditText = context.getString(R.string.site_log_activity_observations_hint)

                val adapter1 = adapter as GenericSelectionAdapter
                // A null customOtherText is shown as an empty string.
                val editText = adapter1.customOtherText.orEmpty()

                holder.editTextValue = editText
                // Edit text is capped at 200 characters.
                holder.editCharLimit = 200
                holder.editHintText = context.getString(R.string.water_temp_hint)

                // Start and done editing are both handed to callbacks built with the adapter and
                // this holder.
                holder.onStartEditing = EditSiteCallback(15, this, adapter1)
                holder.onDoneEditing = DispatchingCallback(14, adapter1, this)

                // Runs after the text is set, so the icon reflects the adapter's current text on
                // every bind.
                updateLocationIcon()
            }
            // Generic selection row. Only SelectableItem items are drawn; others leave the view
            // unchanged.
            17 -> {
                var rowItem: Any?
                with(adapter as GenericSelectionAdapter) {
                    rowItem = getItem(position) as IDiffItem
                    val item = rowItem as? SelectableItem
                    if (item != null) {
                        // The text follows the adapter's showSkeletonLoading flag. The tick is
                        // visible when the position is in selectedPositions; otherwise it is
                        // INVISIBLE, which keeps its space in the layout.
                        with(holder as ItemGenericSelectionBinding) {
                            (text as SkeletonTextView).apply {
                                setAsSkeleton(showSkeletonLoading)
                                setText(item.title)
                            }
                            ViewVisibility.setVisible(label as TextView, false)
                            (icon as ImageView).visibility =
                                if (selectionModel.selectedPositions.toSet()
                                    .contains(position)
                                ) {
                                    View.VISIBLE
                                } else {
                                    View.INVISIBLE
                                }

                            (container as ConstraintLayout).setOnClickListener(
                                ClickHandler(adapter, position, 7)
                            )
                        }
                    }
                }
            }
            // Image tile. It is drawn when the item supplies an ImageMedia, either directly or
            // through an ImageMediaModel, or when it is a local image with a non-empty path.
            // Anything else returns before the view is touched.
            18 -> {
                val adapter1 = adapter as ImagePickerRowAdapter
                val model = adapter1.getItem(position) as IDiffItem as? ImageMediaModel
                val imageMedia: ImageMedia? = model?.imageMedia
                    ?: (adapter1.getItem(position) as IDiffItem as? ImageMedia)
                val localImage = adapter1.getItem(position) as IDiffItem as? CarouselLocalImage
                if (imageMedia == null) {
                    if (localImage == null) {
                        return
                    }
                    if (localImage.path.isNullOrEmpty()) {
                        return
                    }
                }

                val viewBinding = holder as ImageUploadView?
                viewBinding?.apply {
                    // The model's own display size wins. Otherwise the adapter's thumbnailSize is
                    // used.
                    setIconSize(model?.displaySizeDp ?: adapter1.thumbnailSize)
                    imageView.contentDescription = context.getString(R.string.accessibility_tile_image)
                    // The loader receives whichever of imageMedia and localImage is present, plus
                    // this holder and the target image view.
                    val coroutine = ThumbnailImageLoader(
                        imageMedia,
                        this@GenericViewHolder,
                        localImage,
                        imageView
                    )
                    // Loading runs in the adapter's coroutine scope, not in one tied to this
                    // holder.
                    adapter1.scope.launch { coroutine.load(this) }

                    localImage?.liveData?.let {
                        // Only local images are observed. Remote media have no liveData to follow.
                        it.observe(context as LifecycleOwner, TargetObserver(this, 0))
                    }

                    // Both the tile and its alert icon use the same listener class, distinguished
                    // by 0 for the tile and 1 for the alert icon.
                    setOnClickListener(ImagePickerClickListener(adapter1, this@GenericViewHolder, 0))
                    alertIcon.setOnClickListener(ImagePickerClickListener(adapter1, this@GenericViewHolder, 1))
                }
            }
            // Add button of the image picker. It shows a fixed label and hands taps to the adapter
            // along with this holder.
            19 -> {
                val button = (holder as TextLayoutBinding).labelView as Button
                button.text = itemView.context.getString(R.string.accessibility_button_add)
                val adapter1 = adapter as ImagePickerRowAdapter
                button.setOnClickListener(DispatchingClickListener2(21, adapter1, this))
            }
            // Text item of the image picker. Only ImagePickerText items are handled; any other
            // item leaves the view unchanged.
            20 -> {
                with(adapter as ImagePickerRowAdapter) {
                    val item = getItem(position) as IDiffItem
                    when (item) {
                        is ImagePickerText -> {
                            (holder as TextView).apply {
                                // Wrapped width and full height, with vertical centering, keep the
                                // text aligned with the image tiles beside it.
                                val params = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

                                layoutParams = params
                                gravity = Gravity.CENTER_VERTICAL
                                text = item.text
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.base_margin))
                                // Enabled items are cyan and disabled ones greyFog. The click
                                // listener is attached in both cases.
                                setTextColor(ContextCompat.getColor(context, if (item.isEnabled) R.color.cyan else R.color.greyFog))
                                setOnClickListener(DispatchingClickListener2(22, this@with, this@GenericViewHolder))
                            }
                        }
                    }
                }
            }
            // Sectioned selection row. Only SelectableItem items are drawn, and the label is
            // always hidden.
            21 -> {
                val adapter1 = adapter as SectionedSelectionAdapter
                val item = adapter1.getItem(position) as IDiffItem
                val selectableItem = item as? SelectableItem
                selectableItem?.let {
                    val holder = holder as ItemGenericSelectionBinding
                    val text = holder.text as SkeletonTextView
                    val title = selectableItem.title
                    text.text = title
                    // An empty title hides the text view while the row itself stays bound.
                    ViewVisibility.setVisible(holder.text as SkeletonTextView, title != "")
                    ViewVisibility.setVisible(holder.label as TextView, false)
                    // Selection is matched by title against selectedKey. Two items with the same
                    // title both show as selected.
                    val isSelected = title == adapter1.selectedKey
                    (holder.icon as ImageView).visibility = if (isSelected) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                    if (isSelected) {
                        // Records the selected row's adapter position on each bind. Rows that are
                        // not selected leave highlightPosition unchanged.
                        adapter1.highlightPosition = bindingAdapterPosition
                    }
                    (holder.container as ConstraintLayout).setOnClickListener(
                        SelectionClickListener(
                            adapter1,
                            isSelected,
                            title,
                            this@GenericViewHolder
                        )
                    )
                }
            }
            // Add-gear row with a fixed title and a plus icon. Both the click and the touch
            // listener are handed to the gear adapter.
            22 -> {
                (holder as ImageTitleSubtitleImageRow?)?.apply {
                    val context = this.context
                    val addGearTitle: String = context.getString(R.string.gear_menu_item)
                    val iconDrawable = context.getDrawable(R.drawable.ic_circle_plus)
                    setConfig(RowConfig(title = addGearTitle, rightIcon = iconDrawable, rightIconSize = 16))
                    setOnClickListener(
                        app.sessionhistory.DispatchingClickListener(
                            adapter as SelectGearAdapter,
                            14
                        )
                    )
                    setOnTouchListener(
                        GearSelectTouchListener(
                            adapter,
                            0
                        )
                    )
                }
            }

            // Gear selection row. An empty-state item shows the placeholder, and GearSummary items
            // show the summary. Other items are skipped.
            23 -> {
                with(adapter as SelectGearAdapter) {
                    val item = getItem(position) as IDiffItem
                    when (item) {
                        is GearListEmptyState -> (holder as GearSummaryView).showPlaceholder()
                        is GearSummary -> {
                            // Selection is decided by matching gearId, not by object identity, so
                            // a fresh copy of the same gear still shows as selected.
                            val selected = selectedGear.any { it.gearId == item.gearId }
                            with(holder as GearSummaryView) {
                                bindSummary(item, false, selected)
                                setOnClickListener(
                                    SelectionClickListener(selected, adapter, item, this@GenericViewHolder))
                                setOnTouchListener(
                                    GearSelectTouchListener(
                                        adapter,
                                        1
                                    ))
                            }
                        }
                    }
                }
            }

            // Only assigns the item's payload to the flow that the Compose content, set in the
            // constructor, was given. A MutableStateFlow does not emit again when the new value
            // equals the current one.
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val readinessFlow = holder as MutableStateFlow<DiveReadiness?>
                val item = (adapter as NewsFeedAdapter).getItem(position) as DiffItemWrapper
                readinessFlow.value = item.payload
            }
            // Home list large card. HomeSheetDialogC items show the retry card with an action.
            // HomeSheetDialogB items show the onboarding card with no action. Anything else
            // returns.
            25 -> {
                val cardLayout = (holder as LargeCard)
                val context = cardLayout.context
                // Shadows the outer adapter with the NewsFeedAdapter cast.
                val adapter = adapter as NewsFeedAdapter
                val feedItem = adapter.getItem(position)

                var onClick: HomeCardActions? = null
                val config: CardConfig

                when (feedItem) {
                    is HomeSheetDialogC -> {
                        onClick = HomeCardActions(adapter, 1)
                        config = CardConfig(
                            imageResId = R.drawable.ic_dive_log_small,
                            title = context.getString(R.string.dive_no_docs_header),
                            description = context.getString(R.string.unable_to_fetch_dive),
                            buttonTitle = context.getString(R.string.retry_action_text)
                        )
                    }

                    is HomeSheetDialogB -> {
                        config = CardConfig(
                            imageResId = R.drawable.ic_device_onboarding,
                            title = context.getString(R.string.dive_list_onboarding_title),
                            description = context.getString(R.string.touch_icon_swipe_up_dive)
                        )
                    }
                    else -> return
                }
                AppHelper.bindCardViewDefault(config, cardLayout, onClick)
            }

            // News feed dive card. It builds a FeedDive from any of three item kinds, binds it
            // with selection, like count and callbacks, then resets the image carousel.
            26 -> {
                with(adapter as NewsFeedAdapter) {
                    val item = getItem(position)

                    // A CachedDiveRecord is marked as a placeholder. Only offline records supply a
                    // created timestamp; all other items leave it null.
                    val isPlaceholder = item is CachedDiveRecord
                    val offlineCreatedTimestamp = (item as? OfflineDiveDetailRecord)?.createdTimestamp

                    // Same fallback order as branch 11: a FeedDive itself, then a cached record's
                    // detail, then an offline record's effective detail.
                    val feedDive = (item as? FeedDive)
                        ?: (item as? CachedDiveRecord)?.detail?.asFeedDive(null)
                        ?: (item as? OfflineDiveDetailRecord)?.effectiveDetail()?.asFeedDive(null)

                    val cardView = holder as DiveDetailCardView

                    // An item that yields no FeedDive hides the card and logs a warning instead of
                    // throwing.
                    if (feedDive == null) {
                        AppLogger.warn("NewsFeedAdapter", "Feed item is not a known type.", null)
                        ViewVisibility.setVisible(cardView, false)
                        return
                    }

                    // Selection and the starting like count are both looked up by the dive id. A
                    // missing key in cardsByKey gives null, which is passed through as Int?.
                    val isSelected = items.contains(feedDive.id)
                    val initialLikeCount = cardsByKey[feedDive.id]

                    val onToggleLikeCount = DiveSelectionCallback(feedDive, adapter)
                    val onPostClick = DiveSelectionCallback(adapter, feedDive)

                    // A second conversion that can also fail, with the same hide-and-warn handling
                    // as above.
                    val feedItem = item.toNewsFeedItem()
                    if (feedItem == null) {
                        AppLogger.warn("NewsFeedAdapter", "Failed to create NewsFeedItem from item", null)
                        ViewVisibility.setVisible(cardView, false)
                        return
                    }
                    // Shown again explicitly, because a recycled card may have been hidden by an
                    // earlier bind that failed.
                    ViewVisibility.setVisible(cardView, true)

                    DiveDetailCardView.bindFeedItem(
                        cardView,
                        feedItem,
                        isSelected,
                        initialLikeCount as Int?,
                        true,
                        { expanded: Boolean -> onToggleLikeCount(expanded) },
                        { position: Int -> onPostClick(position) },
                        FenveTixActionTask(1, adapter, feedItem, offlineCreatedTimestamp, isPlaceholder),
                        FenveTixUpdateHandler(adapter),
                        { diveId: Long? -> androidx.room.SwitchingFunctionAdapter(adapter, 12).invoke(diveId) },
                    )

                    // The overflow button is forced visible on every bind.
                    cardView.findViewById<ImageButton>(R.id.detail_card_overflow_button).visibility = View.VISIBLE
                    // The carousel's click handler carries the feed item, the placeholder flag and
                    // the offline timestamp. resetPageState runs last, after the new handler is
                    // attached.
                    val slideshow = cardView.carouselFor(true)
                    slideshow.clickHandler = CarouselClickHandler(adapter, feedItem, isPlaceholder, offlineCreatedTimestamp)

                    slideshow.resetPageState()
                }
            }
            // Small home cards are filled by bindCardConfig.
            27 -> {
                bindCardConfig(position)
            }
            // Legend row built from LegacyTooltipData. It shows the item's text and a color filter
            // taken from its data type.
            28 -> {
                with(adapter as LegendAdapter) {
                    val item = getItem(position) as LegacyTooltipData
                    with(holder as LayoutImageTextBinding) {
                        text.setText(item.string)
                        val dataType = item.dataType
                        // The image is shown only for TankPressureMetric data. A null data type gives a
                        // color filter of 0.
                        ViewVisibility.setVisible(image, dataType is TankPressureMetric)
                        image.setColorFilter(
                            dataType?.getColor(itemView.context) ?: 0
                        )
                    }
                }
            }
            else -> {
                // Handles type 29 and every type not listed above. The holder must then carry a
                // LegendViewHolderFactory and a LayoutImageTextBinding.
                with(adapter as LegendViewHolderFactory) {
                    val item = getItem(position) as LegendData
                    (holder as LayoutImageTextBinding).apply {
                        text.setText(item.string)
                        image.apply {
                            // Fill and Stroke each pick their own legend drawable. The filter is
                            // then set to the item's line color in either case.
                            when (item.lineType) {
                                LineType.Fill -> { setImageResource(R.drawable.ic_legend_filled) }
                                LineType.Stroke -> { setImageResource(R.drawable.ic_legend_stroke) }
                            }
                            setColorFilter(item.lineColor)
                        }
                    }
                }
            }
        }
    }

    /**
     * Flips whether position is in selectedIds, then runs actionHandler if one is set. For
     * example, with {2, 5} toggling 5 gives {2} and toggling 3 gives {2, 3}. It works only when
     * dataSource is a SessionHistoryAdapter.
     */
    fun toggleSelection(position: Int) {
        val adapter = (dataSource as SessionHistoryAdapter)
        with(adapter) {
            if (selectedIds.contains(position)) {
                selectedIds.remove(position)
            } else {
                selectedIds.add(position)
            }
            // Runs after every toggle, whether the position was added or removed.
            actionHandler?.invoke()
        }
    }

    /**
     * Sets the pencil icon of a SubtitleEditView row from the adapter's state. It works only when
     * dataSource is a GenericSelectionAdapter and binding is a SubtitleEditView, as in type 16.
     */
    fun updateLocationIcon() {
        with(dataSource as GenericSelectionAdapter) {
            // Whitespace-only text counts as absent, so the pencil needs hasCustomText and at
            // least one non-blank character. Otherwise the icon is cleared to null.
            val isTextPresent = !customOtherText.isNullOrBlank()

            val icon =
                if (hasCustomText && isTextPresent) {ContextCompat.getDrawable(context, R.drawable.ic_pencil)}
                else null

            (this@GenericViewHolder.binding as SubtitleEditView).imageIcon = icon
        }
    }

}
