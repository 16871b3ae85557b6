/*
 * Shows the gear detail screen as a diffed list whose rows come from GearDetailListBuilder, which
 * is exposed through getListBuilder. getItemViewType turns each row item into a ViewType ordinal,
 * and onCreateViewHolder turns that ordinal into a holder. The holders read the adapter's mutable
 * gear, gearSummary and notesExpanded at bind time, so these must be set before rows are bound or
 * rebound. The card row prefers the full gear and falls back to the summary. Notes rows choose
 * between the gear notes and the rebreather field notes, then hand the text to NotesRowBinder.
 */
package com.garmin.android.apps.dive.ui.gear.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RebreatherField
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.TitleExpandableTextRow
import com.garmin.android.apps.dive.ui.common.carousel.CarouselAdapter
import com.garmin.android.apps.dive.ui.common.carousel.CarouselView
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.gear.edit.EditGearItem
import shared.platform.client.apps.dive.databinding.DiveLogStatsItemBinding
import shared.platform.client.apps.dive.ui.cards.GearDetailCardView
import shared.platform.client.apps.dive.ui.cards.GearMediaDefaults
import shared.platform.client.apps.dive.ui.common.carousel.CarouselItemListener
import shared.platform.client.apps.dive.ui.common.recycler.rows.BaseDiffAdapter
import shared.platform.client.apps.dive.ui.common.recycler.rows.BaseItemsFactory
import shared.platform.client.apps.dive.ui.common.recycler.rows.BaseOuterHolder
import shared.platform.client.apps.dive.ui.common.recycler.rows.ImageTitleSubtitleImageViewHolder
import shared.platform.client.apps.dive.ui.common.recycler.rows.ImageTitleSubtitleItem
import shared.platform.client.apps.dive.ui.common.recycler.rows.OuterHeaderItem
import shared.platform.client.apps.dive.ui.common.recycler.rows.SpacerItem
import shared.platform.client.apps.dive.ui.common.recycler.rows.SpacerViewHolder
import shared.platform.client.apps.dive.ui.gear.detail.AssociatedDivesClickListener
import shared.platform.client.apps.dive.ui.gear.detail.GearDetailInteractionHandler
import shared.platform.client.apps.dive.ui.gear.detail.NotesRowBinder
import shared.platform.client.apps.dive.ui.gear.fields.RebreatherInfoItem
import shared.platform.client.apps.dive.ui.lists.items.GearCardItem
import shared.platform.views.widget.list.DiffAdapter.BaseViewHolder

/**
 * Adapter for displaying gear details.
 *
 */
class GearDetailAdapter(
    context: Context,
    var selectedId: Int?,
    var interactionHandler: GearDetailInteractionHandler,
    var notesExpanded: Boolean,
    diveLinked: Boolean,
    var expandedNotes: MutableSet<String>
) : BaseDiffAdapter(
    context,
    emptyList()
) {
    /**
     * Full gear record read by the card, stats and notes holders and returned by getCurrentGear;
     * while it is non-null the card ignores gearSummary.
     */
    var gear: Gear? = null
    /**
     * Built once per adapter from diveLinked, which is not stored anywhere else.
     */
    private val listBuilder: GearDetailListBuilder = GearDetailListBuilder(diveLinked)
    /**
     * Lighter record the card falls back to when gear is null; it supplies no brand, model, notes
     * or media.
     */
    var gearSummary: GearSummary? = null

    /**
     * Enum representing the view item types available in the gear detail list.
     */
    enum class ViewType {
        OuterHeader,
        Card,
        Spacer,
        ImageTitleSubtitle,
        GearItem,
        NotesItem
    }

    /**
     * Binds the gear card at the top of the list and wires its media carousel for gallery clicks.
     */
    inner class CarouselViewHolder(val containerView: View) : BaseViewHolder(containerView) {
        /**
         * Assigned only in the gear branch of bind, so reading it before a bind with non-null gear
         * throws UninitializedPropertyAccessException.
         */
        lateinit var carouselView: CarouselView

        /**
         * Nothing is bound unless the view is a GearDetailCardView; the summary branch after ?: is
         * reached when gear is null.
         */
        override fun bind(position: Int) {
            (containerView as? GearDetailCardView)?.let { gearCardView ->
                gear?.let {
                    // Media starts at index 0 with default media settings, and the expander lambda
                    // only sets the adapter's notesExpanded flag, which the next bind passes back
                    // into the model.
                    gearCardView.setModel(
                        GearDetailCardView.GearCardModel(
                            name = it.name,
                            brand = it.brand,
                            model = it.model,
                            havingProblem = it.havingProblem,
                            dueIndicator = it.dueIndicator,
                            type = it.type,
                            status = it.status,
                            notes = it.desc,
                            dateOfFirstUse = it.dateOfFirstUse,
                            stats = it.stats,
                            mediaInfo = GearDetailCardView.GearCardMediaInfo(
                                it.media,
                                0,
                                GearMediaDefaults.DEFAULT
                            ),
                            notesExpanded = notesExpanded,
                            notesExpander = { this@GearDetailAdapter.notesExpanded = true }
                        )
                    )

                    // The carousel is looked up inside the card on each bind.
                    carouselView = containerView.findViewById(R.id.detail_card_carousel_top)
                    // A new listener replaces the previous one on every bind and captures the gear
                    // from this bind, so the media check below uses that gear.
                    carouselView.setClickHandler(object : CarouselItemListener {
                        override fun onItemClicked(position: Int, type: CarouselAdapter.ViewType, view: View) {
                            // This cast holds because bind only reaches this point after the as?
                            // check on containerView succeeded.
                            val context = (containerView as GearDetailCardView).context
                            // Comparing ordinals ties this check to the declaration order of
                            // CarouselAdapter.ViewType.
                            val ordinal = type.ordinal
                            // Only the view types with ordinal 1 or 2 open the media gallery.
                            if ((ordinal == 1 || ordinal == 2) &&
                                (it.media.images.isNotEmpty() || it.media.videos.isNotEmpty())
                            ) {
                                // If the view's context is not a GearDetailActivity, or its
                                // gallery controller is null, the ?. chain makes the click do
                                // nothing.
                                val gearDetailActivity = context as? GearDetailActivity
                                // The gallery opens at the clicked carousel position and receives
                                // that item's image view.
                                gearDetailActivity?.mediaGalleryController?.showGallery(
                                    position,
                                    view.findViewById<ImageView>(R.id.carousel_image_view),
                                    gearDetailActivity
                                )
                            }
                        }

                        // The interface requires the scroll callbacks; the card takes no action on
                        // them.
                        override fun onScrollStarted() {}

                        override fun onScrollEnded() {}
                    })
                }
                    ?: gearSummary?.let {
                        // Without full gear, brand, model, notes and media are null, and notes
                        // expansion is turned off by passing false and no expander.
                        gearCardView.setModel(
                            GearDetailCardView.GearCardModel(
                                name = it.name,
                                brand = null,
                                model = null,
                                havingProblem = it.havingProblem,
                                dueIndicator = it.dueIndicator,
                                type = it.type,
                                status = it.status,
                                notes = null,
                                dateOfFirstUse = it.dateOfFirstUse,
                                stats = it.stats,
                                mediaInfo = null,
                                notesExpanded = false,
                                notesExpander = null
                            )
                        )
                    }
            }
        }
    }

    /**
     * Header row holder that hands the base class its view and the row's item through the two
     * overrides below.
     */
    inner class OuterHeaderViewHolder(val containerView: View) :
        BaseOuterHolder(containerView, false) {

        override fun getItemView(): View {
            return containerView
        }

        override fun getDiffItem(position: Int): IDiffItem {
            return this@GearDetailAdapter.getItem(position)
        }
    }

    inner class ImageTitleSubtitleImageRowViewHolder(val containerView: ImageTitleSubtitleImageRow) :
        ImageTitleSubtitleImageViewHolder(containerView) {

        /**
         * Sets click behaviour while returning the item, because rows are recycled between
         * associated dives rows and other rows.
         */
        override fun getDiffItem(position: Int): IDiffItem {
            val item = getItem(position)

            // If the row is for associated dives, make the row clickable.
            when (item) {
                is GearDetailListBuilder.AssociatedDivesItem -> {
                    // Only the associated dives row gets a listener, built from the adapter and
                    // this item.
                    containerView.setOnClickListener(AssociatedDivesClickListener(this@GearDetailAdapter, item))
                }

                else -> {
                    // Make sure we turn off this row's click listener if it was reused.
                    if (containerView.hasOnClickListeners()) {
                        // setOnClickListener makes a view clickable even when given null, so
                        // clickability is cleared after it; swapping these two lines would leave
                        // the row clickable.
                        containerView.setOnClickListener(null)
                        containerView.isClickable = false
                    }
                }
            }

            return item
        }
    }

    /**
     * Shows one EditGearItem as a label and value pair, with the value worked out from the
     * adapter's current gear.
     */
    inner class FenveTixStatsViewHolder(val mBinding: DiveLogStatsItemBinding) :
        BaseViewHolder(mBinding.rootView) {

        /**
         * Exposes the binding as a plain ViewBinding; bind casts it back to
         * DiveLogStatsItemBinding.
         */
        fun getBinding(): ViewBinding {
            return mBinding
        }

        override fun bind(position: Int) {
            val item = getItem(position)
            // Rows of any other type leave the recycled view as it was.
            val editItem = item as? EditGearItem ?: return

            (getBinding() as DiveLogStatsItemBinding).root.context.let { context ->
                mBinding.label.text = editItem.getLabel(context)
                // When gear is still null, null is passed on as the gear for the display value.
                mBinding.value.text = editItem.getDisplayValue(context, this@GearDetailAdapter.gear, false)
            }
        }
    }

    /**
     * Contains the text view for display gear notes.
     */
    inner class NotesViewHolder(val containerView: TitleExpandableTextRow) : BaseViewHolder(containerView) {

        override fun bind(position: Int) {
            val item = getItem(position)

            // The vertical padding comes from standard_partial_margin and the horizontal padding
            // from standard_side_margin, and both are applied again on every bind.
            val paddingVertical = this@GearDetailAdapter.context.resources.getDimensionPixelSize(R.dimen.standard_partial_margin)
            val paddingHorizontal = this@GearDetailAdapter.context.resources.getDimensionPixelSize(R.dimen.standard_side_margin)

            containerView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            containerView.setBackgroundResource(R.color.surface2)

            // getItemViewType routes only these two item types here; a RebreatherInfoItem yields
            // notes only when the gear's field is a RebreatherField.
            val notesItem = when (item) {
                is GearDetailListBuilder.NotesItem -> gear?.notes
                is RebreatherInfoItem -> (gear?.field as? RebreatherField)?.notes
                else -> throw Exception("Invalid notes row item")
            }

            // Missing gear, a field of another kind or absent notes all become an empty string.
            val newNotes = notesItem ?: ""

            containerView.setStyle(
                false,
                R.color.secondaryText,
                R.dimen.andfont_body_2,
            )

            // post queues the NotesRowBinder on the view's message queue, so it runs after bind
            // has returned rather than during it.
            containerView.post(NotesRowBinder(this, newNotes, this@GearDetailAdapter, item))
        }
    }

    /**
     * Returns only the full gear, so it is null when just the summary is set.
     */
    override fun getCurrentGear(): Any? {
        return gear
    }

    override fun getListBuilder(): BaseItemsFactory {
        return listBuilder
    }

    /**
     * Branches are checked in order and the first match wins; a RebreatherInfoItem, for example,
     * shares ordinal 5 with NotesItem and gets a NotesViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is OuterHeaderItem -> ViewType.OuterHeader.ordinal
            is SpacerItem -> ViewType.Spacer.ordinal
            is GearCardItem -> ViewType.Card.ordinal
            is ImageTitleSubtitleItem -> ViewType.ImageTitleSubtitle.ordinal
            is EditGearItem -> ViewType.GearItem.ordinal
            is GearDetailListBuilder.NotesItem,
            is RebreatherInfoItem -> ViewType.NotesItem.ordinal
            else -> throw Exception("Unexpected view type in dive log adapter: $item")
        }
    }

    /**
     * Must mirror getItemViewType: each ordinal it returns has a branch here that builds the
     * holder expecting that item type.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ViewType.Card.ordinal -> {
                val gearCardView = GearDetailCardView(parent.context)
                CarouselViewHolder(gearCardView)
            }

            // The view is inflated against parent without attaching it, since the RecyclerView
            // attaches row views itself.
            ViewType.OuterHeader.ordinal -> {
                val outerHeaderView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_outer_header, parent, false)
                OuterHeaderViewHolder(outerHeaderView)
            }

            ViewType.Spacer.ordinal -> {
                val spacerView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_list_spacer, parent, false)
                SpacerViewHolder(spacerView)
            }

            ViewType.ImageTitleSubtitle.ordinal -> {
                val imageView = ImageTitleSubtitleImageRow(parent.context)
                ImageTitleSubtitleImageRowViewHolder(imageView)
            }

            // The stats layout is inflated first and then wrapped in its generated binding.
            ViewType.GearItem.ordinal -> {
                val binding = DiveLogStatsItemBinding.bind(
                    inflater.inflate(
                        R.layout.view_dive_log_stats_item,
                        parent,
                        false
                    )
                )
                FenveTixStatsViewHolder(binding)
            }

            ViewType.NotesItem.ordinal -> {
                val textRow = TitleExpandableTextRow(parent.context)
                NotesViewHolder(textRow)
            }

            else -> {
                // getItemViewType returns only ordinals 0 to 5, all handled above, so only some
                // other view type value can reach this branch.
                throw Exception("Unexpected view type in FenveTixAdapter")
            }
        }
    }
}
