/*
 * Runs the explore drawer's search panel: a search field, a result list, a filter button and a
 * show button that reports the result count. Results come in through submitSearchResults. Every
 * change of the view model's sites, selected-query and loading flows ends in updateEmptyState,
 * which chooses between the list, the loading view and the empty messages using hasContent and
 * isLoading. Typed text, voice input and chosen suggestions all land in mSearchField, and
 * searchMapArea runs a text search inside the view model's last map bounds. Filter and speech
 * results return through onActivityResult, keyed by the two request codes.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import app.clicks.TextWatcherDispatcher
import explore.drawer.compose.ExploreSearchClickListener
import explore.drawer.compose.ExploreSearchCollector
import app.adapter.ReorderableAdapter
import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.SearchListFragmentBinding
import com.garmin.android.apps.dive.network.here.AdministrativeAreaType
import com.garmin.android.apps.dive.network.here.AutosuggestResult
import com.garmin.android.apps.dive.network.here.LocalityType
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.common.BottomSheetHost
import com.garmin.android.apps.dive.ui.explore.ExploreActionFunction
import com.garmin.android.apps.dive.ui.explore.ExploreActionHandler
import com.garmin.android.apps.dive.ui.explore.ExploreAnalyticUtil.ExploreAnalyticAttribute
import com.garmin.android.apps.dive.ui.explore.ExploreFilterState
import com.garmin.android.apps.dive.ui.explore.ExploreSearchCoroutine
import com.garmin.android.apps.dive.ui.explore.ExploreViewModel
import com.garmin.android.apps.dive.ui.explore.TextQuery
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager.Destination
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dialogs.DialogFactory
import app.dive.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.header.SectionHeaderDelegate
import app.header.SectionHeaderItem
import app.adapter.ItemDelegate
import explore.drawer.compose.ExploreSearchListProvider
import app.here.getMetaDataFallback
import views.ViewVisibility
import java.text.NumberFormat

class ExploreSearchListFragment : Fragment(),
    BottomSheetHost {

    /**
     * Invoked by the show button's click listener set in onViewCreated.
     */
    var navigator: ExploreActionFunction? = null
    var onTagSelected: ExploreActionHandler? = null
    var onLocationSelected: ExploreActionHandler? = null
    /**
     * Receives the ExploreFilterState built from a successful filter activity result.
     */
    var onFilterApplied: ExploreActionHandler? = null

    /**
     * All view fields are assigned in onViewCreated, so any method that touches them must run
     * after it or it throws UninitializedPropertyAccessException.
     */
    lateinit var mShowButton: Button
    lateinit var mFilterButton: ImageView
    lateinit var mList: RecyclerView
    lateinit var mEmptyListTitleTextView: TextView
    lateinit var mEmptyListTextView: TextView
    lateinit var mSearchField: EditText
    lateinit var mVoiceButton: View
    lateinit var mClearTextButton: View

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the old view
     * tree; the speech branch of onActivityResult reads it with a safe call.
     */
    private var binding: SearchListFragmentBinding? = null

    /**
     * The one watcher currently attached to mSearchField, or null when none is attached; onResume
     * and setSearchText check it so a second watcher is never stacked on the field.
     */
    private var textWatcher: TextWatcher? = null

    override val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsing the sheet resets the list to the top, so the first results show when
                // it is opened again.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mList.scrollToPosition(0)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        }

    /**
     * Scoped to the activity, so sites, loading and filter state outlive this fragment's view and
     * are shared with the activity's other fragments.
     */
    internal val viewModel: ExploreViewModel by activityViewModels()

    /**
     * Looked up on every access through requireView, so it is valid only while the view exists.
     */
    private val loadingView: View get() = requireView().findViewById<View>(R.id.loading_view)

    /**
     * Matched in onActivityResult; the filter activity is started with this code.
     */
    internal val depthFilterRequestCode = 1001

    internal val speechRequestCode = 1002

    /** The delegate of the site rows (see ExploreSearchListProvider, kind 1). */
    internal val headerView: Lazy<ItemDelegate> = lazy { ExploreSearchListProvider(this, 1)() as ItemDelegate }

    /** The delegate of the "most popular" section header row. */
    internal val scrollState: ItemDelegate = SectionHeaderDelegate()

    /**
     * Built on first use, which is the attach call in onViewCreated.
     */
    internal val adapter: ReorderableAdapter by lazy { ExploreSearchListProvider(this, 2)() as ReorderableAdapter }

    /**
     * True when the response result is a non-empty list, or when the results type is active even
     * with no rows; a result that is not a List counts as empty.
     */
    private val hasContent: Boolean
        get() {
            val value = viewModel.sitesFlow.value
            return (value.sitesResponse?.result as? List<*>)?.isNotEmpty() == true || value.resultsType.isActive
        }

    private val isLoading: Boolean
        get() = viewModel.loadingFlow.value

    val searchText: String
        get() = mSearchField.text.toString()

    /** Keeps the voice and clear buttons in sync with the search text and searches the map area as the diver types. */
    private inner class SearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // A new dispatcher is built for each edit, so no state is carried from one keystroke
            // to the next.
            TextWatcherDispatcher(this@ExploreSearchListFragment, 3).afterTextChanged(s)
        }
    }

    /**
     * Popular results clear the field first through setSearchText, which detaches the watcher so
     * the clearing is not treated as typing. The count uses search.size, so the header row is not
     * counted: three popular sites give four rows and a count of 3, while an empty popular list
     * gets no header.
     */
    fun submitSearchResults(search: List<Any>, isPopular: Boolean) {
        if (isPopular) {
            setSearchText(null)
        }
        setResultCountText(search.size)

        adapter.submitList(
            buildList<Any> {
                if (isPopular && search.isNotEmpty()) {
                    val title = requireContext().getString(R.string.micro_drawer_most_popular)
                    add(SectionHeaderItem(title, title).apply {
                        // Header clicks get a listener that does nothing except return true.
                        clickListener = { _, _ -> true }
                    })
                }
                addAll(search)
            },
            Runnable { mList.scrollToPosition(0) }
        )

        // Visibility follows the view model's sitesFlow value, not the list passed in here.
        updateEmptyState()
    }

    fun trackResultClick() {
        // Taps on the popular list are not logged, because submitting popular results empties the
        // field.
        if (searchText.isNotEmpty()) {
            val parameter = AnalyticsParameter(ExploreAnalyticAttribute.ResultClickEvent.value, true)
            CommonHelpers.logAnalyticsEvent(AnalyticEvent("ExploreEvent", listOf(parameter)), Destination.Firebase)
        }
    }

    internal fun updateButtonVisibility() {
        val isEmpty = searchText.isEmpty()
        // The voice button needs an empty field and an installed activity that handles free-form
        // speech recognition; resolveActivity returns null when there is none. With an empty field
        // and no recognizer, neither button is shown.
        ViewVisibility.setVisible(
            mVoiceButton,
            isEmpty && Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                .resolveActivity(requireContext().packageManager) != null
        )
        ViewVisibility.setVisible(mClearTextButton, !isEmpty)
    }

    /**
     * Builds a readable place label from the suggestion's address, puts it in the field without
     * firing the watcher, then hands the result to the view model; a null address or a null label
     * uses getMetaDataFallback.
     */
    fun applySuggestion(result: AutosuggestResult) {
        mSearchField.clearFocus()
        val context = requireContext()
        val address = result.address
        val placeString: String = if (address == null) {
            result.getMetaDataFallback(context)
        } else {
            val city = address.city
            val county = address.county
            val state = address.state
            val countryName = address.countryName
            // Evaluated only in the district branch, and it reads result.address again rather than
            // the local.
            val districtName by lazy { result.address?.district }

            // States, and cities without a state, are shown with their country
            val formatted: String? = if (result.administrativeAreaType == AdministrativeAreaType.State ||
                (result.localityType == LocalityType.City && state == null)
            ) {
                when {
                    // With state S and country C the label is the state-country format; a city
                    // with only a country uses the city-country format; otherwise the first
                    // non-null of state, city and country is used.
                    state != null && countryName != null ->
                        context.getString(R.string.state_country_format, state, countryName)
                    city != null && countryName != null ->
                        context.getString(R.string.city_country_format, city, countryName)
                    state != null -> state
                    city != null -> city
                    else -> countryName
                }
            } else if (result.administrativeAreaType == AdministrativeAreaType.Country) {
                // A null country name here falls through to the metadata fallback.
                countryName
            } else if (result.localityType == LocalityType.City) {
                // State is non-null here, because a City with no state took the first branch; with
                // no city name the state alone is shown.
                if (city != null) {
                    context.getString(R.string.city_state_format, city, state)
                } else {
                    state
                }
            } else if (result.localityType != LocalityType.District &&
                result.localityType != LocalityType.Subdistrict
            ) {
                // Outside districts and subdistricts, only County areas get a label; every other
                // type yields null and uses the fallback.
                if (result.administrativeAreaType == AdministrativeAreaType.County) {
                    when {
                        county != null && state != null ->
                            context.getString(R.string.county_state_format, county, state)
                        county != null && countryName != null ->
                            context.getString(R.string.county_country_format, county, countryName)
                        else -> county
                    }
                } else {
                    null
                }
            } else {
                // Districts and subdistricts pair the district name with the state if there is
                // one, or else with the country.
                when {
                    districtName != null && state != null ->
                        context.getString(R.string.district_state_format, districtName, state)
                    districtName != null && countryName != null ->
                        context.getString(R.string.district_country_format, districtName, countryName)
                    else -> districtName
                }
            }
            formatted ?: result.getMetaDataFallback(context)
        }
        setSearchText(placeString)
        viewModel.onSuggestionSelected(result)
    }

    /**
     * While the view model is loading with no content, the list and both messages are hidden and
     * the loading view is shown. Once loading ends with no content, a text query shows the
     * critical-colored search-failed title alone, and a location query shows the normal title plus
     * the explanatory text.
     */
    internal fun updateEmptyState() {
        ViewVisibility.setVisible(mList, hasContent)

        ViewVisibility.setVisible(loadingView, isLoading && !hasContent)

        val isSearchForText =
            viewModel.sitesFlow.value.resultsType is TextQuery
        // True when something is shown or is on its way; both empty texts appear only when it is
        // false.
        val isEmpty = hasContent || isLoading
        mEmptyListTitleTextView.setText(
            requireContext().getString(
                if (isSearchForText) R.string.content_search_failed else R.string.content_search_location_failed
            )
        )
        val textColorRes =
            if (isSearchForText) R.color.text_color_critical else R.color.text_color_0
        mEmptyListTitleTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                textColorRes
            )
        )
        ViewVisibility.setVisible(mEmptyListTitleTextView, !isEmpty)
        ViewVisibility.setVisible(mEmptyListTextView, !(isSearchForText || isEmpty))

        updateShowButtonVisibility()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results leave the filter and the search text unchanged.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == depthFilterRequestCode) {
            // Missing or mistyped extras become null or an empty tag list, so an empty result
            // still builds a filter state and invokes onFilterApplied.
            val depth = data?.getSerializableExtra("SelectedDepthKey") as? DepthFilter
            val siteTags = data?.getSerializableExtra("SelectedSiteTagsKey") as? Array<SiteTag> ?: emptyArray()
            val rating = data?.getSerializableExtra("SelectedMinRatingKey") as? MinRatingFilter

            val filter = ExploreFilterState(depth, siteTags.toList(), rating)
            updateFilterButton(filter.hasFilters)
            onFilterApplied?.invoke(filter)

        } else if (requestCode == speechRequestCode) {
            // Only the first recognition alternative is used. setText goes through the attached
            // watcher, unlike setSearchText, so spoken text is handled as typed text; the cursor
            // is then placed at the end.
            data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let {
                binding?.searchText?.setText(it)
                mSearchField.setSelection(it.length)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container; the fragment manager attaches the returned root.
        return SearchListFragmentBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        textWatcher = null
    }

    override fun onResume() {
        super.onResume()
        // Attaching here rather than in onViewCreated means the text restored with the view state
        // does not reach the watcher.
        if (textWatcher == null) {
            val watcher = SearchTextWatcher()
            mSearchField.addTextChangedListener(watcher)
            textWatcher = watcher
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a fully transparent show button is recorded; onViewCreated restores it from this
        // flag.
        if (mShowButton.alpha == 0f) {
            outState.putBoolean(ShowButtonHiddenStateKey, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mShowButton = view.findViewById(R.id.show_button)
        mList = view.findViewById(R.id.list)
        mEmptyListTitleTextView = view.findViewById(R.id.empty_list_title_text_view)
        mEmptyListTextView = view.findViewById(R.id.empty_list_text_view)
        mFilterButton = view.findViewById(R.id.filter)
        mSearchField = view.findViewById(R.id.search_text)
        mVoiceButton = view.findViewById(R.id.voiceButton)
        mClearTextButton = view.findViewById(R.id.clearTextButton)

        // Each view field must be assigned above before these update calls, because they read the
        // fields.
        updateFilterButton(viewModel.filterState.hasFilters)
        ViewVisibility.setClickAction(mFilterButton) {
            ExploreFilterActivity.startForResult(
                this,
                depthFilterRequestCode,
                viewModel.filterState
            )
        }
        setResultCountText(0)
        mShowButton.setOnClickListener {
            navigator?.invoke()
        }
        adapter.attach(mList)
        mList.setOnTouchListener { _, _ ->
            mSearchField.clearFocus()
            // Returning false lets the list still handle the touch and scroll; it only takes focus
            // away from the field.
            false
        }
        mSearchField.setOnFocusChangeListener { _, _ ->
            updateButtonVisibility()
        }
        mSearchField.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSearchField.clearFocus()
                searchMapArea(textView.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Sets the initial state before any flow emits.
        updateButtonVisibility()
        updateEmptyState()
        mVoiceButton.setOnClickListener(ExploreSearchClickListener(this, 1))

        mClearTextButton.setOnClickListener {
            // Goes through the watcher, so clearing counts as an edit.
            mSearchField.setText("")
        }

        // The collectors run only during the view lifecycle, so they stop with the view and
        // restart with a new one.
        CommonUtils.launchInViewLifecycle(this, viewModel.sitesFlow, ExploreSearchCollector(this, 1))

        CommonUtils.launchInViewLifecycle(this, viewModel.selectedQueryFlow) {
            updateEmptyState()
        }

        CommonUtils.launchInViewLifecycle(this, viewModel.loadingFlow) {
            updateEmptyState()
        }

        // Hides the show button again after recreation, and the alpha of 0 keeps it hidden in
        // later visibility checks.
        if (savedInstanceState != null && savedInstanceState.getBoolean(ShowButtonHiddenStateKey)) {
            mShowButton.alpha = 0f
            updateShowButtonVisibility()
        }
    }

    /**
     * Null clears the field. The watcher is removed for the duration, so button visibility is
     * refreshed by hand, and a watcher is then attached even if none was attached before.
     */
    fun setSearchText(text: String?) {
        textWatcher?.let {
            mSearchField.removeTextChangedListener(it)
            textWatcher = null
        }
        mSearchField.setText(text)
        updateButtonVisibility()
        if (textWatcher == null) {
            val watcher = SearchTextWatcher()
            mSearchField.addTextChangedListener(watcher)
            textWatcher = watcher
        }
    }

    internal fun updateShowButtonVisibility() {
        val isButtonHidden = mShowButton.alpha == 0f
        // Hidden while loading without content, and always hidden while its alpha is 0.
        ViewVisibility.setVisible(mShowButton, (isLoading.not() || hasContent) && !isButtonHidden)
    }

    internal fun setResultCountText(total: Int) {
        // Formatted with the default locale's grouping, so 1234 becomes "1,234" in an English
        // locale.
        with(NumberFormat.getIntegerInstance()) {
            format(total)
        }.let { count ->
            val itemType = if (total == 1) {
                requireContext().getString(R.string.show_number_singular)
            } else {
                requireContext().getString(R.string.show_number, count)
            }

            mShowButton.text = DialogFactory.joinLines(
                listOfNotNull(
                    itemType,
                    requireContext().getString(R.string.view_reefs_and_wrecks)
                )
            )
        }
    }

    /**
     * The icon and the accessibility description both follow hasFilters, so they stay consistent.
     */
    private fun updateFilterButton(hasFilters: Boolean) {
        val iconRes = if (hasFilters) {
            R.drawable.ic_filter_active
        } else {
            R.drawable.ic_filter_normal
        }
        val icon = AppCompatResources.getDrawable(requireContext(), iconRes)
        mFilterButton.setImageDrawable(icon)
        mFilterButton.contentDescription = if (hasFilters) {
            requireContext().getString(R.string.cd_explore_button_filter_active)
        } else {
            requireContext().getString(R.string.cd_explore_button_filter)
        }
    }

    fun searchMapArea(query: String) {
        val model = viewModel
        val context = requireContext()
        val bounds = model.lastBounds
        // Does nothing until the view model has recorded map bounds.
        if (bounds != null) {
            model.cancelSearches()
            // Earlier searches are cancelled first, and the new job runs on the IO dispatcher in
            // the view model's scope, so it outlives this fragment's view; it is stored so a later
            // call can cancel it.
            model.textSearchJob = model.viewModelScope.launch(Dispatchers.IO) {
                ExploreSearchCoroutine(model, query, bounds, context).invoke(this)
            }
            model.restartSiteUpdates()
        }
    }

    companion object {
        /**
         * Bundle key for the flag that the show button was hidden.
         */
        private const val ShowButtonHiddenStateKey = "ShowButtonHiddenStateKey"
    }
}
