package com.garmin.android.apps.dive.ui.logs.edit

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.fenvetix.edit.EditFenveTixIntents
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.add.AddActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 11: Add → "log a dive manually" opens the dive editor for a new dive; without a signed-in diver the editor closes. */
@RunWith(AppTestRunner::class)
class EditFenveTixActivityTest {

    @Test
    fun manualRowOpensTheEditorForANewDive() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        // MainActivity's Add tab starts the hub with this plain intent.
        val add = Robolectric.buildActivity(AddActivity::class.java, Intent(app, AddActivity::class.java)).setup().get()
        add.findViewById<View>(R.id.cr_add_log_manual)!!.performClick()
        val intent = TestAccounts.await("the dive editor") {
            generateSequence { shadowOf(add).nextStartedActivity }
                .firstOrNull { it.component?.className == EditFenveTixActivity::class.java.name }
        }
        assertTrue(intent.hasExtra("OfflineDiveStateKey"))

        val editor = Robolectric.buildActivity(EditFenveTixActivity::class.java, intent).setup().get()
        assertFalse("a signed-in diver stays in the editor", editor.isFinishing)
        assertEquals(editor.getString(R.string.edit_dive_log_add_title), editor.title.toString())
        assertNotNull(editor.findViewById<RecyclerView>(R.id.edit_fenve_tix_recycler_view)!!.adapter)
    }

    @Test
    fun editorWithoutSignedInDiverCloses() {
        // e.g. recreated after the shared account was signed out in another app
        AuthenticationHelper.signOut()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AuthenticationHelper.isUserSignedIn(true))
        val intent = EditFenveTixIntents.newFenveTixIntent(ApplicationProvider.getApplicationContext())
        val editor = Robolectric.buildActivity(EditFenveTixActivity::class.java, intent).create().get()
        assertTrue(editor.isFinishing)
    }
}
