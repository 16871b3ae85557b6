/*
 * Draws one explore search list row: an icon, a name, a marine-protected marker, an address or
 * subtitle line and a chip list of site tags. bindListViewData is the entry point; it stores the
 * location, then routes saved sites, history records and HERE autosuggest results to their
 * setters. Autosuggest titles and secondary lines are chosen by administrative area and locality
 * type, falling back to result metadata. Site subtitles come from ExploreDetailsUtil, with the
 * reviews text coloured. Each branch sets or hides each child view, because a recycled view keeps
 * the previous row's content.
 */
package explore.drawer.compose

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chips.ChipAdapter
import app.chips.DisplayChip
import app.dive.explore.DetailComponents
import app.dive.explore.ExploreDetailsUtil
import app.dive.util3.SsoUtil
import app.explore.model.PelsaLin2
import app.explore.model.HereExploreListItem
import app.explore.model.HereSuggestionHistoryRecord
import app.explore.model.PoiHistoryRecord
import app.explore.model.ScoredItem
import app.explore.model.SearchTextHistoryRecord
import app.explore.model.SiteListItem
import app.here.getMetaDataFallback
import app.util6.isFlagSet
import views.ViewVisibility
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.explore.getDisplayString
import com.garmin.android.apps.dive.network.here.AdministrativeAreaType
import com.garmin.android.apps.dive.network.here.AutosuggestResult
import com.garmin.android.apps.dive.network.here.LocalityType
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.util.data.Location
import com.google.android.gms.maps.model.LatLng

/**
 * The default arguments let the view be created from a context alone, as PelsaLinListDelegate
 * does.
 */
class PelsaLinListItemView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val nameView: TextView
    private val marineIconView: ImageView
    private val addressView: TextView
    private val tagsRecyclerView: RecyclerView
    /**
     * Read by bindSubtitle when building DetailComponents. bindListViewData sets it from its
     * location argument for every item it binds.
     */
    var currentLocation: LatLng? = null

    /**
     * Created on first use. In edit mode init skips it, so the first binding creates it instead.
     */
    private val tagsAdapter by lazy {
        ChipAdapter(context, emptyList())
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // the findViewById calls below resolve them.
        inflater.inflate(R.layout.dive_site_list_item_2, this)
        // Spans the parent's width and wraps its content's height, whatever the inflated layout
        // declares.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Vertical padding on top and bottom, horizontal padding on the sides.
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.padding_s)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.padding_m)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        iconView = findViewById(R.id.site_list_content_icon)
        nameView = findViewById(R.id.site_list_content_name)
        marineIconView = findViewById(R.id.site_list_content_marine_icon)
        addressView = findViewById(R.id.site_list_content_address)
        tagsRecyclerView = findViewById(R.id.recycler_view_site_tags)

        // The layout editor's preview skips the adapter and layout manager setup.
        if (!isInEditMode) {
            tagsRecyclerView.adapter = tagsAdapter
            tagsRecyclerView.layoutManager = tagsAdapter.createLayoutManager(context)
        }
    }

    /**
     * Binds a site from search history: clock icon, marine marker from the record's thin site
     * form, an always-visible address line and a subtitle built from the record's own fields.
     */
    private fun setPelsaLinHistoryItem(pelsaLinHistoryItem: PoiHistoryRecord) {
        showDefaultIcon()
        nameView.text = pelsaLinHistoryItem.name
        ViewVisibility.setVisible(marineIconView, pelsaLinHistoryItem.toThinPelsaLin().marineProtected)
        ViewVisibility.setVisible(addressView, true)
        setTagsListWithTags(pelsaLinHistoryItem.tags)
        bindSubtitle(
            pelsaLinHistoryItem.countryCode,
            pelsaLinHistoryItem.location,
            pelsaLinHistoryItem.maxDepth,
            pelsaLinHistoryItem.avgStarRating,
            pelsaLinHistoryItem.totalReviews,
            pelsaLinHistoryItem.experienceLevels
        )
    }

    /**
     * Only the clock icon and the search text are shown; the address line is hidden but keeps its
     * old text.
     */
    private fun setSearchTextHistoryItem(searchTextHistoryItem: SearchTextHistoryRecord) {
        showDefaultIcon()
        nameView.text = searchTextHistoryItem.searchText
        ViewVisibility.setVisible(marineIconView, false)
        ViewVisibility.setVisible(addressView, false)
        // An empty list only hides the chip list, so the next line also clears the adapter's
        // chips.
        setTagsListWithTags(listOf())
        tagsAdapter.submitList(listOf())
    }

    /**
     * Hiding does not clear the adapter, so callers that must drop old chips also submit an empty
     * list.
     */
    private fun setTagsListWithTags(siteTags: List<SiteTag>) {
        if (siteTags.isEmpty()) {
            ViewVisibility.setVisible(tagsRecyclerView, false)
        } else {
            ViewVisibility.setVisible(tagsRecyclerView, true)
            tagsAdapter.submitList(siteTags.map { DisplayChip(it.getDisplayString(context), true) })
        }
    }

    fun bindListViewData(listViewData: SiteListItem, location: LatLng?) {
        currentLocation = location
        when (listViewData) {
            is PelsaLin2 -> {
                iconView.setImageResource(R.drawable.ic_pin_2)
                iconView.contentDescription = context.getString(R.string.cd_saved_dive_site)
                nameView.text = listViewData.name
                ViewVisibility.setVisible(marineIconView, listViewData.marineProtected)
                // The address line is hidden when no location is known, though bindSubtitle still
                // sets its text.
                ViewVisibility.setVisible(addressView, location != null)
                setTagsListWithTags(listViewData.tags as List<SiteTag>)
                bindSubtitle(
                    listViewData.countryCode,
                    listViewData.location,
                    listViewData.maxDepth,
                    listViewData.reviewStats?.avgStarRating,
                    listViewData.reviewStats?.totalReviews,
                    listViewData.experienceLevels
                )
            }
            is ScoredItem -> {
                // A ScoredItem of any other type binds nothing here, leaving the previous row's
                // content in place.
                when (listViewData) {
                    is PoiHistoryRecord -> {
                        setPelsaLinHistoryItem(listViewData)
                    }
                    is SearchTextHistoryRecord -> {
                        setSearchTextHistoryItem(listViewData)
                    }
                    is HereSuggestionHistoryRecord -> {
                        // A suggestion record whose parsed result is null shows an empty history
                        // row.
                        val result = listViewData.parsedJson.value as AutosuggestResult?
                        if (result != null) {
                            bindAutosuggestResult(result, true)
                        } else {
                            showDefaultIcon()
                            nameView.text = null
                            ViewVisibility.setVisible(marineIconView, false)
                            addressView.text = null
                            ViewVisibility.setVisible(addressView, false)
                            setTagsListWithTags(listOf())
                            tagsAdapter.submitList(listOf())
                        }
                    }
                }
            }
            is HereExploreListItem -> {
                // HERE list items get the globe icon, while history suggestions get the clock.
                bindAutosuggestResult(listViewData.data, false)
            }
        }
    }

    /**
     * Sets the name from the address field matching the result's type and the address line from
     * the fields above it; it hides the marine marker and clears the chips. A result without an
     * address shows its metadata fallback and no address line.
     */
    fun bindAutosuggestResult(result: AutosuggestResult, showHistoryIcon: Boolean) {
        if (showHistoryIcon) {
            showDefaultIcon()
        } else {
            iconView.setImageResource(R.drawable.ic_globe)
            iconView.contentDescription = context.getString(R.string.cd_autocomplete_search_result)
        }
        val address = result.address
        val primaryText = if (address == null) {
            result.getMetaDataFallback(context)
        } else {
            // States, and cities without a state, take the state or else the city. For example, a
            // City result with a null state and city "Monaco" is titled "Monaco". If the chain
            // below yields null, the metadata fallback is used.
            when {
                // States, and cities without a state, are titled by the state (or the city).
                result.administrativeAreaType == AdministrativeAreaType.State ||
                        (result.localityType == LocalityType.City && address.state == null) -> {
                    address.state ?: address.city
                }
                else -> when (result.administrativeAreaType) {
                    AdministrativeAreaType.Country -> {
                        address.countryName
                    }
                    else -> {
                        when (result.localityType) {
                            LocalityType.City -> {
                                address.city
                            }
                            // A District result with a null district but a subdistrict present is
                            // titled by the subdistrict.
                            LocalityType.District, LocalityType.Subdistrict -> {
                                // The area matching the result type is preferred; the other is
                                // used only when it is missing.
                                if (result.localityType == LocalityType.Subdistrict) {
                                    address.subdistrict ?: address.district
                                } else {
                                    address.district ?: address.subdistrict
                                }
                            }
                            else -> {
                                // County results take the county; any other type yields null here
                                // and falls back to metadata.
                                when (result.administrativeAreaType) {
                                    AdministrativeAreaType.County -> {
                                        address.county
                                    }
                                    else -> {
                                        null
                                    }
                                }
                            }
                        }
                    }
                }
            } ?: result.getMetaDataFallback(context)
        }
        nameView.text = primaryText

        ViewVisibility.setVisible(marineIconView, false)

        var secondaryText: String? = null
        if (address != null) {
            val city = address.city
            val state = address.state
            val countryName = address.countryName
            secondaryText = when {
                // These results are already titled by the state or city, so only the country name
                // is left for the address line.
                result.administrativeAreaType == AdministrativeAreaType.State ||
                        (result.localityType == LocalityType.City && state == null) ->
                    countryName
                result.administrativeAreaType == AdministrativeAreaType.Country ->
                    // The country is already shown as the primary text.
                    null
                // A City result with a known state shows state and country through a format
                // string; without a country it shows the state alone.
                result.localityType == LocalityType.City -> {
                    if (address.countryName != null) {
                        context.getString(R.string.address_state_country_format, state, countryName)
                    } else {
                        state
                    }
                }
                // The checks go from most to fewest fields. For example, a district with city and
                // country but no state uses the city-country format; with only a state it shows
                // just the state.
                result.localityType == LocalityType.District || result.localityType == LocalityType.Subdistrict -> {
                    when {
                        city != null && state != null && countryName != null -> {
                            context.getString(R.string.address_district_city_state_country_format, city, state, countryName)
                        }
                        state != null && countryName != null -> {
                            context.getString(R.string.address_state_country_format, state, countryName)
                        }
                        city != null && countryName != null -> {
                            context.getString(R.string.address_city_country_format, city, countryName)
                        }
                        city != null && state != null -> {
                            context.getString(R.string.address_district_city_format, city, state)
                        }
                        city != null -> {
                            city
                        }
                        else -> {
                            state ?: countryName
                        }
                    }

                }
                else -> when (result.administrativeAreaType) {
                    // A County result shows state and country when both exist, else the state,
                    // else the country, which may be null.
                    AdministrativeAreaType.County -> {
                        when {
                            address.state != null && countryName != null ->
                                context.getString(R.string.address_state_country_format, state, countryName)
                            state != null -> {
                                state
                            }
                            else -> {
                                countryName
                            }
                        }
                    }
                    else -> {
                        null
                    }
                }
            }
        }
        addressView.text = secondaryText
        // A null or blank address line is hidden rather than left as an empty gap.
        ViewVisibility.setVisible(addressView, !addressView.text.isNullOrBlank())
        setTagsListWithTags(listOf())
        tagsAdapter.submitList(listOf())
    }

    /**
     * The clock icon marks history rows and also serves autosuggest results when showHistoryIcon
     * is true.
     */
    fun showDefaultIcon() {
        iconView.setImageResource(R.drawable.ic_clock)
        iconView.contentDescription = context.getString(R.string.cd_history_search_result)
    }

    /**
     * Builds the site subtitle into the address line; it reads currentLocation, which
     * bindListViewData sets before calling it.
     */
    fun bindSubtitle(
        countryCode: String?,
        location: Location?,
        maxDepth: Double?,
        avgStarRating: Double?,
        totalReviews: Long?,
        experienceLevels: List<*>?
    ) {
        // The last argument is true when the service config flag is not set.
        val data = DetailComponents(
            countryCode,
            location,
            avgStarRating,
            totalReviews,
            maxDepth,
            experienceLevels as List<ExperienceLevel?>?,
            this.currentLocation,
            !isFlagSet(SsoUtil.serviceConfig)
        )
        val subtitle: AnnotatedString = ExploreDetailsUtil.buildLocationText(context, data, null)
        val subtitleText = SpannableString(subtitle)
        // Colour the reviews text when the site has a rating.
        if (avgStarRating != null && avgStarRating != 0.0) {
            // Only the first occurrence of the reviews string is coloured; if the text lacks it,
            // no span is added.
            val reviewCountStart = subtitle.indexOf(context.getString(R.string.reviews_text))
            if (reviewCountStart != -1) {
                // For example, a 7-character reviews string found at index 12 gets the link colour
                // from 12 up to 19, exclusive.
                val reviewCountEnd = reviewCountStart + context.getString(R.string.reviews_text).length
                subtitleText.setSpan(ForegroundColorSpan(context.getColor(R.color.link_blue)), reviewCountStart, reviewCountEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        addressView.text = subtitleText
    }
}
