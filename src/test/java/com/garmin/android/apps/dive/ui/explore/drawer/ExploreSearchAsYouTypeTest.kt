package com.garmin.android.apps.dive.ui.explore.drawer

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.util.data.Location
import explore.drawer.compose.PelsaLinListItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** Job 14: typing in the explorer's search field narrows the list to the sites of that name, and lists the places of that name. */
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
}
