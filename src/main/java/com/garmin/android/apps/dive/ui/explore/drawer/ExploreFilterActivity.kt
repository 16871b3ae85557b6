/*
 * Shows a screen of three chip lists (depth, site tags and minimum rating) and returns the chosen
 * filters to the caller as result extras. Three lazy adapters hold the selection state, and the
 * selected* properties turn each adapter's selected indices back into enum values or tags.
 * onCreate loads the choices from the saved bundle if there is one, or else from the launching
 * intent, before it attaches the lists and the apply button. The apply button and the apply menu
 * item build the same three extras and finish with RESULT_OK, while back returns RESULT_CANCELED.
 * onSaveInstanceState writes the same keys so that a recreated screen restores its choices.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import chips.DisplayChipItem
import chips.DisplayChipSelectionAdapter
import chips.SelectionMode
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.explore.SiteTagExtensions
import com.garmin.android.apps.dive.network.gcs.dto.explore.getDisplayString
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.explore.ExploreFilterState
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import config.isMobileSpecs
import databinding.ActivityExploreFilterBinding
import app.ui.selection.IntentExtras
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.util.addMenuItem
import views.setVisible

@StabilityInferred(parameters = 0)
class ExploreFilterActivity : BaseActivity() {

    // Layout binding
    lateinit var mBinding: ActivityExploreFilterBinding

    // The min rating chip list
    val minRatingList: RecyclerView
        get() = mBinding.exploreFilterRatingLayout as RecyclerView

    // The site tag options we display to the user
    val siteTagOptions: List<DisplayChipItem>
        get() {
            // The list is rebuilt on every read. It takes the valid tags except OTHER, sorts them
            // by display text and then appends OTHER, so OTHER is always the last chip. A chip's
            // index therefore follows this sorted order, not enum order.
            return SiteTagExtensions.validValues().filterNot {
                it == SiteTag.OTHER
            }.map {
                DisplayChipItem(14, it.getDisplayString(this), false)
            }.toMutableList().apply {
                sortBy { it.displayString }
                // Other should always be at the bottom
                add(DisplayChipItem(14, SiteTag.OTHER.getDisplayString(this@ExploreFilterActivity), false))
            }
        }

    // The selected depth filter, if any.
    val selectedDepthFilter: DepthFilter?
        get() {
            // The depth chips were built from DepthFilter.entries in order, so a selected chip
            // index equals a filter's ordinal. Selection is single, so at most one filter matches,
            // and the result is null when no chip is selected.
            val selectedIndices = depthAdapter.value.selectedItems
            return DepthFilter.entries.firstOrNull { filter ->
                selectedIndices.contains(filter.ordinal)
            }
        }

    // The selected site tags, if any.
    val selectedSiteTags: Array<SiteTag>
        get() {
            val selectedSiteTagIndices = siteTagAdapter.value.selectedItems
            // Selected chip indices are mapped back to tags by finding each tag's chip position
            // through its display string, because chips are sorted rather than in enum order. For
            // example, OTHER sits at the last index, so selecting the last chip yields OTHER. The
            // array follows validValues order, not the order of selection, and it is empty when
            // nothing is selected.
            return SiteTagExtensions.validValues().filter { tag ->
                selectedSiteTagIndices.contains(
                    siteTagOptions.indexOfFirst { item ->
                        item.displayString == tag.getDisplayString(this)
                    }
                )
            }.toTypedArray()
        }

    // The selected min rating filter, if any.
    val selectedMinRatingFilter: MinRatingFilter?
        get() {
            // As with depth, chip positions follow MinRatingFilter.entries, so a selected index is
            // an ordinal. The result is null when no chip is selected.
            val selectedIndices = minRatingAdapter.value.selectedItems
            return MinRatingFilter.entries.firstOrNull { filter ->
                selectedIndices.contains(filter.ordinal)
            }
        }

    /**
     * The adapter is created on first access through .value. Its chip order matches
     * DepthFilter.entries, which both selectedDepthFilter and the selection setup in onCreate rely
     * on.
     */
    val depthAdapter = lazy {
        DisplayChipSelectionAdapter(DepthFilter.entries.map {
            DisplayChipItem(14, it.getDisplayString(this), false)
        }, SelectionMode.Single)
    }

    /**
     * Multiple selection over the sorted siteTagOptions list, which was built once when this
     * adapter was created.
     */
    val siteTagAdapter = lazy {
        DisplayChipSelectionAdapter(siteTagOptions, SelectionMode.Multiple)
    }

    /**
     * Single selection whose chip positions equal MinRatingFilter ordinals.
     */
    val minRatingAdapter = lazy {
        DisplayChipSelectionAdapter(MinRatingFilter.entries.map {
            DisplayChipItem(14, it.getDisplayString(this), false)
        }, SelectionMode.Single)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root view is later cast to ScrollView, so the layout's root must be a ScrollView or
        // the cast throws.
        val view = setContentLayout(R.layout.activity_explore_filter, ActionBarHomeType.Close)

        // Finds a required child view of the layout or fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Every required child is looked up before the binding is built, so a missing view fails
        // at this point with its resource name.
        val filterDepthList = requireChild<RecyclerView>(R.id.explore_filter_depth_list)
        val noDepthsTextView = requireChild<TextView>(R.id.explore_filter_no_depths_text)
        val exploreFilterRatingLayout = requireChild<RecyclerView>(R.id.explore_filter_rating_layout)
        val applyButton = requireChild<Button>(R.id.explore_filter_apply_button)
        val filterSiteTagsList = requireChild<RecyclerView>(R.id.explore_filter_site_tags_list)
        mBinding = ActivityExploreFilterBinding(
            view as ScrollView,
            filterDepthList,
            noDepthsTextView,
            exploreFilterRatingLayout,
            applyButton,
            filterSiteTagsList,
            11
        )
        title = getString(R.string.explore_filter_trips)

        // Saved state takes priority over the launch intent, and the intent is read only when the
        // bundle is null. Each element of the triple is null when its key is absent or, on the
        // older path, when the stored value has another type.
        val selectedFilters: Triple<DepthFilter?, Array<SiteTag>?, MinRatingFilter?> = savedInstanceState?.let {
            // On API 33 and above the values are read through the IntentExtras helpers. Older
            // versions use the deprecated untyped getSerializable with safe casts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Triple(
                    IntentExtras.selectedDepthFromBundle(it),
                    IntentExtras.selectedSiteTagsFromBundle(it),
                    IntentExtras.selectedMinRatingFromBundle(it)
                )
            }
            else {
                @Suppress("DEPRECATION")
                Triple(
                    it.getSerializable("SelectedDepthKey") as? DepthFilter,
                    it.getSerializable("SelectedSiteTagsKey") as? Array<SiteTag>,
                    it.getSerializable("SelectedMinRatingKey") as? MinRatingFilter
                )
            }
        } ?: run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Triple(
                    intent?.let { IntentExtras.selectedDepthFromIntent(it) },
                    intent?.let { IntentExtras.selectedSiteTagsFromIntent(it) },
                    IntentExtras.selectedMinRatingFromIntent(intent)
                )
            }
            else {
                @Suppress("DEPRECATION")
                Triple(
                    intent?.getSerializableExtra("SelectedDepthKey") as? DepthFilter,
                    intent?.getSerializableExtra("SelectedSiteTagsKey") as? Array<SiteTag>,
                    intent.getSerializableExtra("SelectedMinRatingKey") as? MinRatingFilter
                )
            }
        }

        // Set up selections from the saved instance state or intent
        val selectedSiteTagIndices = selectedFilters.second?.map {
            // Each incoming tag is translated to its chip position by display string, and a tag
            // with no matching chip gives -1.
            siteTagOptions.indexOfFirst { item ->
                item.displayString == it.getDisplayString(this)
            }
        }?.toMutableList() ?: mutableListOf()

        // Selections are applied before the adapters are attached to their lists. A null filter
        // gives an empty list, so no chip in that list is selected.
        depthAdapter.value.updateSelection(
            listOfNotNull(selectedFilters.first?.ordinal)
        )
        siteTagAdapter.value.updateSelection(
            selectedSiteTagIndices
        )
        minRatingAdapter.value.updateSelection(
            listOfNotNull(selectedFilters.third?.ordinal)
        )

        // Set up chip lists
        (mBinding.filterDepthList as RecyclerView).adapter = depthAdapter.value
        (mBinding.filterDepthList as RecyclerView).layoutManager = depthAdapter.value.createLayoutManager(this)
        (mBinding.filterSiteTagsList as RecyclerView).adapter = siteTagAdapter.value
        (mBinding.filterSiteTagsList as RecyclerView).layoutManager = siteTagAdapter.value.createLayoutManager(this)
        (mBinding.noDepthsTextView as TextView).setVisible(!SsoUtil.getServiceConfig().isMobileSpecs)
        // The rating list and the no-depths message are shown only when the service config does
        // not report isMobileSpecs.
        minRatingList.setVisible(!SsoUtil.getServiceConfig().isMobileSpecs)

        minRatingList.adapter = minRatingAdapter.value
        minRatingList.layoutManager = minRatingAdapter.value.createLayoutManager(this)

        // Set click listeners
        (mBinding.applyButton as Button).setOnClickListener {
            // The current selections are returned under the same keys the screen was launched
            // with. A null depth or rating is still put under its key before the screen closes
            // with RESULT_OK.
            Intent().apply {
                putExtra("SelectedDepthKey", selectedDepthFilter)
                putExtra("SelectedSiteTagsKey", selectedSiteTags)
                putExtra("SelectedMinRatingKey", selectedMinRatingFilter)

                setResult(RESULT_OK, this)
                finish()
            }
        }

        // Highlight the sub-message within the message
        val text = getString(R.string.explore_filter_depth_no_depths_message, getString(R.string.explore_filter_depth_no_depths_submessage))
        val boldText = getString(R.string.explore_filter_depth_no_depths_submessage)
        // The formatted message must contain the submessage verbatim, because the spans below
        // cover exactly the range found here.
        val startIndex = text.indexOf(boldText)
        val endIndex = startIndex + boldText.length

        // Size, gray colour and bold all cover the same range. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge of that range unstyled.
        val spannableString = SpannableStringBuilder(text).apply {
            val textSizePx = resources.getDimensionPixelSize(R.dimen.text_size_body)
            setSpan(AbsoluteSizeSpan(textSizePx), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@ExploreFilterActivity, R.color.dive_gray)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        (mBinding.noDepthsTextView as TextView).text = spannableString
    }

    /**
     * Back sets RESULT_CANCELED with an empty intent, so no filter extras come back.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED, Intent())
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val applyTitle = getString(R.string.apply_filters)
        // The apply action uses the id generated in the companion object, which
        // onOptionsItemSelected matches.
        menu.addMenuItem(this, applyMenuId, 0, applyTitle, DisplayOption.Fit)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Apply does the same as the apply button. Any other item is passed to the base class, but
        // true is returned in every case.
        when (item.itemId) {
            applyMenuId -> {
                Intent().apply {
                    putExtra("SelectedDepthKey", selectedDepthFilter)
                    putExtra("SelectedSiteTagsKey", selectedSiteTags)
                    putExtra("SelectedMinRatingKey", selectedMinRatingFilter)

                    setResult(RESULT_OK, this)
                    finish()
                }
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The values are saved under the intent's keys so that onCreate reads the bundle and the
        // intent the same way.
        outState.putSerializable("SelectedDepthKey", selectedDepthFilter)
        outState.putSerializable("SelectedSiteTagsKey", selectedSiteTags)
        outState.putSerializable("SelectedMinRatingKey", selectedMinRatingFilter)

        super.onSaveInstanceState(outState)
    }

    companion object {
        // Menu item id of the apply action
        val applyMenuId = View.generateViewId()

        /**
         * Opens the filter screen with the current depth, site tags and minimum rating; the
         * chosen filters come back to [fragment] under [requestCode], in the same extras.
         */
        fun startForResult(fragment: Fragment, requestCode: Int, filterState: ExploreFilterState) {
            // Only the SiteTag entries of filterState.filters are sent, and filters of any other
            // type in that list are left out of the extras.
            val intent = Intent(fragment.requireContext(), ExploreFilterActivity::class.java).apply {
                putExtra("SelectedDepthKey", filterState.filter)
                putExtra("SelectedSiteTagsKey", filterState.filters.filterIsInstance<SiteTag>().toTypedArray())
                putExtra("SelectedMinRatingKey", filterState.ratingFilter)
            }
            // The result is delivered to the fragment's activity-result callback with this
            // requestCode.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
