package com.garmin.android.apps.dive.network.omt.dto

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The device software-update screen shows an update's release notes, newest version first.
class UpdateReleaseNotesTest {

    private fun update(notes: List<ReleaseNote>?) = Update(
        null, null, null, null, null, null, null, null, null, null, null, notes, null, null, "3.10"
    )

    @Test
    fun newestVersionFirstWithBulletsStripped() {
        val notes = listOf(
            ReleaseNote(listOf("- Fixed compass drift"), "2.5"),
            ReleaseNote(listOf("• Added apnea hunt mode *", "\t* Faster sync"), "3.10"),
            ReleaseNote(listOf("Old note"), null)
        )
        assertEquals(
            "Added apnea hunt mode\nFaster sync\nFixed compass drift\nOld note",
            update(notes).releaseNoteString
        )
    }

    @Test
    fun interiorBulletsStayAndBulletOnlyLinesBecomeEmpty() {
        assertEquals("a - b", Update.trimBullets(" * a - b - ").toString())
        assertEquals("", Update.trimBullets("-•* ").toString())
        assertNull(update(null).releaseNoteString)
    }
}
