package com.garmin.android.apps.dive.ui.explore.drawer

import android.widget.ImageView
import android.widget.TextView
import app.dive.util3.LocationUtil
import app.explore.model.PoiHistoryRecord
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.util.data.Location
import com.google.android.gms.maps.model.LatLng
import explore.drawer.compose.PelsaLinListItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 14: typing in the explorer's search field narrows the list to the sites of that name, and lists the places of that
 * name under their own names; the field cleared lists the recent searches, with the way to each site.
 */
@RunWith(AppTestRunner::class)
class ExploreSearchAsYouTypeTest {

    @Test
    fun typingNarrowsTheList() {
        val server = StandIn.start(ExploreScreen.data())
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.showHawaii(explore)
            ExploreScreen.await("the sites in the list") { ExploreScreen.rows(explore).takeIf { "Blue Reef" in it } }

            ExploreScreen.list(explore).mSearchField.setText("wreck")
            ExploreScreen.await("the wrecks alone") { ExploreScreen.rows(explore).takeIf { "Wreck Point" in it && "Blue Reef" !in it } }
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun aPlaceOfTheTypedNameMovesTheSearchToItsArea() {
        val place = """, "places": [{"title": "Portofino, Liguria, Italia", "id": "here:cm:portofino", "language": "it", "politicalView": null,
            "resultType": "locality", "houseNumberType": null, "localityType": "city", "administrativeAreaType": null,
            "address": {"label": "Portofino, Liguria, Italia", "countryCode": "ITA", "countryName": "Italia", "state": "Liguria", "city": "Portofino"},
            "position": {"lat": 40.0, "lng": 10.0}, "categories": null, "mapView": {"west": 9.5, "south": 39.5, "east": 10.5, "north": 40.5}}]"""
        val server = StandIn.start(ExploreScreen.data(place))
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.showHawaii(explore)
            ExploreScreen.await("the sites in the list") { ExploreScreen.rows(explore).takeIf { "Blue Reef" in it } }

            val list = ExploreScreen.list(explore)
            list.mSearchField.setText("Portofino")
            val row = ExploreScreen.await("the place in the list, the search done") {
                ExploreScreen.views(list.mList).firstOrNull { it is PelsaLinListItemView && "Portofino" in ExploreScreen.texts(it) }?.takeIf { !explore.viewModel.loadingFlow.value }
            }
            row.performClick()

            // The map is sent to the place's area; when it stops there (its camera-stopped listener, which a map that
            // draws nothing here never calls), no sites are loaded, so the area is searched.
            val area = ExploreScreen.await("the move to the place's area") { explore.viewModel.mapBoundsFlow.value?.value as MapBounds? }
            assertEquals(MapBounds(Location(39.5, 9.5), Location(40.5, 10.5)), area)
            assertNull(explore.viewModel.searchResultsState.value?.result)
            explore.viewModel.lastBounds = area
            explore.viewModel.searchNearby(false)
            ExploreScreen.await("the sites of the place's area") { ExploreScreen.rows(explore).takeIf { "Far Wreck" in it && "Blue Reef" !in it } }
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun aSubdistrictIsListedUnderItsOwnName() {
        val place = """, "places": [{"title": "Kapahulu, Honolulu, HI, United States", "id": "here:cm:kapahulu", "language": "en", "politicalView": null,
            "resultType": "locality", "houseNumberType": null, "localityType": "subdistrict", "administrativeAreaType": null,
            "address": {"label": "Kapahulu, Honolulu, HI, United States", "countryCode": "USA", "countryName": "United States", "stateCode": "HI",
              "state": "Hawaii", "city": "Honolulu", "district": "Waikiki", "subdistrict": "Kapahulu"},
            "position": {"lat": 21.28, "lng": -157.81}, "categories": null, "mapView": {"west": -157.82, "south": 21.27, "east": -157.8, "north": 21.29}}]"""
        val server = StandIn.start(ExploreScreen.data(place))
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.showHawaii(explore)
            ExploreScreen.await("the sites in the list") { ExploreScreen.rows(explore).takeIf { "Blue Reef" in it } }

            val list = ExploreScreen.list(explore)
            list.mSearchField.setText("Kapahulu")
            // The place's row, told by the areas around it; before the mend it was named after its district, Waikiki.
            val row = ExploreScreen.await("the place in the list") {
                ExploreScreen.views(list.mList).firstOrNull { it is PelsaLinListItemView && "Honolulu, Hawaii, United States" in ExploreScreen.texts(it) }
            }
            assertEquals("Kapahulu", row.findViewById<TextView>(R.id.site_list_content_name).text.toString())
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun aRecentSiteShowsTheWayToItOnceThePhoneKnowsWhereItIs() {
        val server = StandIn.start(ExploreScreen.data())
        try {
            LocationUtil.lastLocation = null // the phone has no fix yet
            val explore = ExploreScreen.open()
            // The diver looked at Blue Reef before: it is among the recent searches.
            runBlocking(Dispatchers.IO) {
                DiveDatabase.getInstance().getUserTextDao().insertPoiHistoryRecord(PoiHistoryRecord(System.currentTimeMillis(), "s1", "Blue Reef",
                    Location(21.1, -159.1), "US", false, 12.0, listOf(SiteTag.REEF), emptyList(), null, null))
            }
            ExploreScreen.showHawaii(explore)
            ExploreScreen.await("the sites in the list") {
                ExploreScreen.rows(explore).takeIf { "Blue Reef" in it && "Wreck Point" in it && !explore.viewModel.loadingFlow.value }
            }

            // The phone gets its fix; the diver types in the search field and clears it, which lists the recent searches.
            LocationUtil.lastLocation = LatLng(21.0, -159.0)
            val list = ExploreScreen.list(explore)
            list.mSearchField.requestFocus()
            list.mSearchField.setText("Bl")
            list.mSearchField.setText("")
            val recent = placeLine(list, R.string.cd_history_search_result)

            // The recent row shows the site's country and the way to it, as the site's own row does; before the mend, the
            // country alone.
            list.mSearchField.setText("Blue Reef")
            assertEquals(placeLine(list, R.string.cd_saved_dive_site), recent)
        } finally {
            LocationUtil.lastLocation = null
            StandIn.stop(server)
        }
    }

    /** The first line under the name (the country, and the way from the phone) in the row of Blue Reef whose icon is described by [icon]. */
    private fun placeLine(list: ExploreSearchListFragment, icon: Int): String = ExploreScreen.await("the row of Blue Reef") {
        ExploreScreen.views(list.mList).firstOrNull { row -> row is PelsaLinListItemView && "Blue Reef" in ExploreScreen.texts(row) &&
            row.findViewById<ImageView>(R.id.site_list_content_icon).contentDescription?.toString() == row.context.getString(icon) }
    }.findViewById<TextView>(R.id.site_list_content_address).text.lines().first()
}
