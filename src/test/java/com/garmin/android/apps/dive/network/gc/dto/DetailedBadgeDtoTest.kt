package com.garmin.android.apps.dive.network.gc.dto

import app.flow.Providers
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

// The badge screens read the badge service's JSON through these DTOs and the app's shared Json.
class DetailedBadgeDtoTest {

    private val json = """
        {"badgeId": 1155, "badgeKey": "dive_first", "badgeName": "First Dive", "badgeCategoryId": 9,
         "badgeTypeIds": [1, 99, 3], "badgeEarnedDate": "2024-03-05T10:15:30.250", "badgeIsViewed": false,
         "badgeEarnedNumber": 2, "displayName": "diver", "notInTheDto": true}
    """

    @Test
    fun aBadgeDecodesWithItsServerDateAndKnownCodes() {
        val badge = Providers.json.decodeFromString(DetailedBadgeDTO.serializer(), json)

        assertEquals(1155, badge.badgeId)
        assertEquals(BadgeCategory.Diving, badge.badgeCategoryId)
        // A type code the app does not know is dropped from the list, the others keep their order.
        assertEquals(listOf(BadgeType.OneTime, BadgeType.Repeatable), badge.badgeTypeIds)
        assertEquals(LocalDateTime(2024, 3, 5, 10, 15, 30, 250), badge.badgeEarnedDate!!.toLocalDateTime())
        assertEquals("diver", badge.userDisplayName)
        assertFalse(badge.badgeIsViewed!!)
        assertNull(badge.badgeStartDate)
    }

    @Test
    fun anUnknownCategoryReadsAsNoneAndTheDateIsWrittenBackInTheServerForm() {
        val badge = Providers.json.decodeFromString(
            DetailedBadgeDTO.serializer(),
            """{"badgeCategoryId": 42, "badgeEarnedDate": "2024-03-05T10:15:30.250"}"""
        )
        assertNull(badge.badgeCategoryId)

        val written = Providers.json.encodeToString(DetailedBadgeDTO.serializer(), badge)
        assertTrue(written, written.contains("\"badgeEarnedDate\":\"2024-03-05T10:15:30.250\""))
    }
}
