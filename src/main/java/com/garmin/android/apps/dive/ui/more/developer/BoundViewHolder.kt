/*
 * Backs three kinds of list rows with one holder class, picking its behaviour by the constructor
 * used and recording that choice in mode, so bind knows how to cast bound, adapter and childView.
 * The image constructor only stores its binding. The map constructor also creates a map view,
 * swaps it into the layout in place of a placeholder and wires its listeners once. The edit
 * constructor stores a subtitle edit view. On each bind the row reads its item from the adapter by
 * position and fills the view with an image loaded from a file, with map markers and a heatmap, or
 * with an edit field's text, limits, input rules and listeners.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.app.Activity
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.currentComposer
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.carousel.CarouselAdapter
import app.carousel.CarouselMap
import app.carousel.FullMapLambda
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener
import com.garmin.android.apps.dive.ui.profile.devices.Callbacks
import com.garmin.android.apps.dive.ui.profile.devices.SwitchCallable
import app.fenvetix.edit.DiveDetailTextWatcher
import app.binding.DecodeContext
import kotlinx.coroutines.launch
import app.binding.MixedLayoutBinding
import app.fenvetix.edit.EditFenveTixAdapter
import app.fenvetix.edit.updateAutoCompleteSuggestions
import mapfactory.MapViewFactory
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MarkerSpec
import app.adapter.DelegatingListAdapter
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import views.setVisible
import java.io.File
import java.text.NumberFormat
import java.util.Locale

/**
 * getBinding casts bound to ViewBinding, so it only succeeds for constructors whose bound object
 * is one.
 */
class BoundViewHolder : ViewHolderBase, ViewBindingProvider {
    // 0: POI image capture item, 1: heatmap map item, 2: dive detail edit field
    val mode: Int
    /**
     * Stored as the common base type; each bind branch casts it back to the concrete adapter type
     * its constructor took, so mode and adapter type must stay in step.
     */
    val adapter: DelegatingListAdapter
    /**
     * Typed Any because the three constructors pass unrelated binding and view types; bind casts
     * it back per mode.
     */
    val bound: Any
    /**
     * Mode 1 sets this to the map view at construction and bind casts it to GoogleMapAdapter; mode
     * 0 overwrites it with the image view on every bind; mode 2 leaves it null.
     */
    var childView: Any? = null

    /**
     * Nothing beyond storing the binding happens here; all view work for image rows is done in
     * bind.
     */
    constructor(adapter: PelsaLinPoiImageCaptureAdapter, binding: DecodeContext) : super(binding.root) {
        mode = 0
        this.adapter = adapter
        bound = binding
    }

    /**
     * The map view is built and inserted once per holder, so rebinding to another position only
     * swaps markers, heatmap and legend visibility rather than creating a new map.
     */
    constructor(adapter: CarouselAdapter, binding: MixedLayoutBinding) : super(binding.getRoot()) {
        mode = 1
        this.adapter = adapter
        bound = binding
        val context = adapter.context
        val mapView = MapViewFactory.create(context)
        childView = mapView
        // Match-parent in both directions makes the map fill the placeholder's former area once it
        // is swapped in.
        mapView.getView().layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        mapView.onCreate(null)
        // With gestures off, touches do not pan or zoom the map.
        mapView.options.gesturesEnabled = false

        // Put the map view in place of the placeholder frame, keeping its position and id
        val placeholder: View = binding.mapPlaceholder
        // If the placeholder has no ViewGroup parent, the map is never attached, though the
        // listeners below are still set.
        val group = placeholder.parent as? ViewGroup
        if (group != null) {
            val indexOfChild = group.indexOfChild(placeholder)
            // The id is copied before removal so lookups by the placeholder's id find the map
            // view, and adding at the old index keeps sibling order.
            mapView.id = placeholder.id
            group.removeView(placeholder)
            group.addView(mapView, indexOfChild)
        }
        val onMapReady = Callbacks(this, 20)
        // The ready callback is wrapped in a lambda so the map view calls it with no arguments
        // when the map becomes ready.
        mapView.onMapReadyListener = { onMapReady() }
        binding.mapButton.setOnClickListener(DeviceClickListener(13, adapter, this))
        // The loader hosts composable content; bind later shows or hides it from showLegend.
        binding.loader.setContent { FullMapLambda(this@BoundViewHolder, 1).invoke(currentComposer, 0) }
    }

    /**
     * The edit view is both the item view and the bound object.
     */
    constructor(adapter: EditFenveTixAdapter, view: SubtitleEditView) : super(view) {
        mode = 2
        this.adapter = adapter
        bound = view
    }

    override fun getBinding(): ViewBinding = bound as ViewBinding

    /**
     * Any mode other than 0 and 1 falls to the edit branch, which does nothing unless bound is a
     * SubtitleEditView.
     */
    override fun bind(position: Int) {
        when (mode) {
            0 -> {
                // The cast throws if the item view's context is not an Activity.
                val activity = itemView.context as Activity
                // A destroyed activity skips the whole bind, so no image load starts and the row
                // keeps what it showed before.
                if (!activity.isDestroyed) {
                    val binding = bound as DecodeContext
                    childView = binding.image
                    val adapter = this.adapter as PelsaLinPoiImageCaptureAdapter
                    // The cast throws if the adapter holds any other item type.
                    val image = adapter.getItem(position) as PoiCaptureSelectableImage
                    // Loading through the application context keeps the request off the activity's
                    // lifecycle; Glide replaces any pending load into the same ImageView.
                    Glide.with(activity.applicationContext)
                        .load(File(image.imagePath))
                        .into(binding.image)
                    (childView as ImageView?)?.alpha = 1f
                    // Each row is reset to the unselected look, with full opacity, the
                    // not-selected description, enabled state, and checkmark, background, caption
                    // and overlay hidden, because recycled holders may carry state from another
                    // position.
                    itemView.contentDescription = itemView.context.getString(R.string.image_not_selected)
                    itemView.isEnabled = true
                    binding.checkmark.setVisible(false)
                    binding.background.setVisible(false)
                    binding.caption.setVisible(false)
                    binding.overlay.setVisible(false)
                    // A new listener is built per bind so the click carries the image at this
                    // position.
                    itemView.setOnClickListener(PoiImageClickListener(adapter, image))
                }
            }
            1 -> {
                val adapter = this.adapter as CarouselAdapter
                // A missing item, one that is not a CarouselMap, or one without a heatmap returns
                // early, leaving the previous markers and heatmap on the recycled map.
                val mapData = adapter.getItem(position) as? CarouselMap
                val heatmap = mapData?.heatmap ?: return

                val context = adapter.context
                val locationData = mapData.location
                // A marker is built only when its coordinate exists; a null drawable throws
                // instead of producing a marker with no icon, and anchor x of 0.5 centres the icon
                // horizontally on the point.
                val entryMarker =
                    locationData?.entryLoc?.let { coordinates ->
                        MarkerSpec(
                            "entry",
                            coordinates,
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.pdg_map_marker_entry_24px
                            ) ?: throw Exception("Invalid icon id for marker"),
                            null,
                            null,
                            anchorX = 0.5f,
                            anchorY = 0.8638f
                        )
                    }
                // Same shape as the entry marker, with the exit icon and the same anchor values.
                val exitMarker = locationData?.exitLoc?.let { location ->
                    MarkerSpec(
                        "exit",
                        location,
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.pdg_map_marker_exit_24px
                        ) ?: throw Exception("Invalid icon id for marker"),
                        null,
                        null,
                        anchorX = 0.5f,
                        anchorY = 0.8638f
                    )
                }
                val mapView = childView as GoogleMapAdapter
                // listOfNotNull drops absent markers, so a location with only an entry point
                // yields one marker and no location yields an empty list, which replaces the old
                // markers.
                mapView.markerSpecs = listOfNotNull(entryMarker, exitMarker)

                (bound as MixedLayoutBinding).loader.setVisible(mapData.showLegend)
                mapView.setHeatmap(heatmap)
            }
            else -> (bound as? SubtitleEditView)?.run {
                // The label reaches the holder's adapter, because inside run, this is the edit
                // view.
                val adapter = this@BoundViewHolder.adapter as EditFenveTixAdapter
                (adapter.getItem(position) as? EditDiveDetailItem)?.let { item ->
                    // title
                    nonEditText = item.getTitle(context)

                    // edittext value
                    val fieldValue =
                        when (item) {
                            EditDiveDetailItem.LocationName -> adapter.diveDetail?.location?.location
                            EditDiveDetailItem.Name -> adapter.diveDetail?.name
                            EditDiveDetailItem.DiveNumber -> adapter.diveDetail?.number?.toString()
                            EditDiveDetailItem.SurfaceInterval -> adapter.diveDetail?.apnea?.summary?.numberOfDives?.toString()
                            EditDiveDetailItem.NumberOfDives -> adapter.diveDetail?.apnea?.summary?.numberOfDives?.toString()
                            else -> null
                        }

                    // Null becomes an empty string, so the field never keeps text from an item
                    // previously shown in this recycled view.
                    editTextValue = fieldValue ?: ""

                    // DiveNumber and NumberOfDives allow 9 characters, which fits the 999999999
                    // upper bound in the DiveNumber error text; unlisted items get 0.
                    editCharLimit = when (item) {
                        EditDiveDetailItem.Name -> 75
                        EditDiveDetailItem.LocationName -> 200
                        EditDiveDetailItem.SurfaceInterval -> 3
                        EditDiveDetailItem.DiveNumber,
                        EditDiveDetailItem.NumberOfDives -> 9
                        else -> 0}
                    // Only Name also gets a byte limit, of 500; every other item gets null.
                    editByteLimit = when (item) {
                        EditDiveDetailItem.Name -> 500
                        else -> null
                    }

                    // edittext hint
                    editHintText = item.getDescription(context)
                    showHintPlaceholder = false

                    // edittext input type
                    inputType = when (item) {
                        // Numeric items use the number class, while text items combine the text
                        // class with the sentence-capitalisation flag by bitwise OR.
                        EditDiveDetailItem.DiveNumber,
                        EditDiveDetailItem.NumberOfDives,
                        EditDiveDetailItem.SurfaceInterval -> InputType.TYPE_CLASS_NUMBER
                        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    }
                    // Numeric items also restrict typed input to the ten ASCII digits, so no sign
                    // or separator can be entered; text items get null.
                    allowedDigits = when (item) {
                        EditDiveDetailItem.DiveNumber,
                        EditDiveDetailItem.NumberOfDives,
                        EditDiveDetailItem.SurfaceInterval -> "0123456789"
                        else -> null
                    }

                    // edittext error
                    val lowerCaseFieldName = item.getTitle(context).lowercase(Locale.ROOT)
                    // Name gets the too-many-characters text, while DiveNumber and SurfaceInterval
                    // get the value-too-large text with bounds formatted for the default locale,
                    // for example 999999999 shown as 999,999,999 in an English locale; other items
                    // get null.
                    errorMessage = when (item) {
                        EditDiveDetailItem.Name -> when {
                            else -> context.getString(R.string.edit_diveprofile_details_error_too_many_chars, lowerCaseFieldName)
                        }
                        EditDiveDetailItem.DiveNumber ->
                            context.getString(R.string.edit_diveprofile_details_error_value_too_large, lowerCaseFieldName, NumberFormat.getIntegerInstance().format(1), NumberFormat.getIntegerInstance().format(999999999))
                        EditDiveDetailItem.SurfaceInterval ->
                            context.getString(R.string.edit_diveprofile_details_error_value_too_large, lowerCaseFieldName, NumberFormat.getIntegerInstance().format(1), NumberFormat.getIntegerInstance().format(999))
                        else -> null
                    }

                    // These listeners are rebuilt on every bind with the current adapter and item,
                    // so a recycled view reports edits for the item it now shows.
                    onStartEditing = SwitchCallable(20, adapter, this)

                    // field changed listener
                    setOnFieldChanged(DiveDetailTextWatcher(adapter, this, item, context))

                    // done listener
                    onDoneEditing = SwitchingLambda(17, adapter, item)

                    // edittext error
                    hasError = adapter.pendingSelection.contains(item)

                    // focusability
                    isEnabled = item.isEditableFor(adapter.offlineState)

                    // Only LocationName fetches suggestions, asynchronously in the adapter's
                    // scope; other items clear the list so a recycled view does not keep location
                    // suggestions.
                    if (item == EditDiveDetailItem.LocationName) {
                        adapter.coroutineScope.launch {
                            updateAutoCompleteSuggestions(this@run, this@run, adapter)
                        }
                    } else {
                        autoCompleteSuggestions = emptyList()
                    }
                }
            }
        }
    }
}
