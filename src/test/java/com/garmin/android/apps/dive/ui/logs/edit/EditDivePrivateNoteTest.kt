package com.garmin.android.apps.dive.ui.logs.edit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.fenvetix.edit.NotesViewHolder
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration

/** Issue 80: "Edit dive"'s private-note row starts from the dive's private note, and a private note typed there is saved beside the notes. */
@RunWith(AppTestRunner::class)
// In a case that runs after another in this process, Compose no longer redraws a field after a change (the earlier
// case's screens leave that behind): the case that needs its field redrawn runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class EditDivePrivateNoteTest {

    @Test
    fun thePrivateRowStartsEmptyAndSavesItsOwnNote() {
        val server = StandIn.start("""{"dives": [${DiveScreens.dive(101, "Blue Hole", "2024-05-01T09:00:00Z", 18.5, DiveScreens.AIR, "Strong drift")}]}""")
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            DiveScreens.shows(details, "Strong drift")
            details.onOptionsItemSelected(RoboMenuItem(FenveTixContainerActivity.editMenuId))
            val editor = DiveScreens.opened(EditFenveTixActivity::class.java)
            DiveScreens.shows(editor, "Name", "Blue Hole") // the dive's rows, before the note rows compose
            val list = editor.getFenveTixRV() // the note rows lie below the top rows: scrolled down as the diver does
            val rows = DiveScreens.await("both note rows") {
                (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<NotesViewHolder>()
                    .takeIf { it.size == 2 } ?: null.also { list.scrollBy(0, list.height / 4) }
            }
            // each row's text field, the notes row first
            val notes = DiveScreens.await("the rows' fields") { rows.sortedBy { !it.isNotesRow }.map { fields(it.itemView) }.takeIf { it.all { f -> f.size == 1 } }?.flatten() }
            assertEquals(listOf("Strong drift", ""), notes)
            DiveScreens.shows(editor, "DIVER NOTES", "EDIT PRIVATE NOTE") // the rows' headers
            DiveScreens.shows(editor, "Tap to enter note") // the empty private row's hint
            editor.saveNotes("Camera left on the boat", false) // the private-note sheet
            shadowOf(editor).clickMenuItem(EditFenveTixActivity.SAVE_MENU_ITEM)
            DiveScreens.await("the saved dive") { editor.isFinishing.takeIf { it } }

            val dive = server.store.find("dives", "id", 101)!!
            assertEquals("Strong drift", dive.getString("notes"))
            assertEquals("Camera left on the boat", dive.getString("privateNotes"))
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun aNoteOverTheLimitIsNotShownInTheField() {
        val server = StandIn.start("""{"dives": [${DiveScreens.dive(101, "Blue Hole", "2024-05-01T09:00:00Z", 18.5, DiveScreens.AIR, "Strong drift")}]}""")
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            DiveScreens.shows(details, "Strong drift")
            details.onOptionsItemSelected(RoboMenuItem(FenveTixContainerActivity.editMenuId))
            val editor = DiveScreens.opened(EditFenveTixActivity::class.java)
            DiveScreens.shows(editor, "Name", "Blue Hole")
            val list = editor.getFenveTixRV()
            val notes = DiveScreens.await("the notes row") {
                (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<NotesViewHolder>()
                    .firstOrNull { it.isNotesRow } ?: null.also { list.scrollBy(0, list.height / 4) }
            }
            // The diver pastes a note one character longer than the row's limit of 4000: the field keeps the note.
            val field = DiveScreens.await("the notes field") { setTextNodes(notes.itemView).singleOrNull() }
            field.config[SemanticsActions.SetText].action!!(AnnotatedString("x".repeat(4001)))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the frames that redraw the field
            assertEquals(listOf("Strong drift"), fields(notes.itemView))
        } finally {
            StandIn.stop(server)
        }
    }

    /** The nodes of [root]'s Compose views whose text can be set. */
    private fun setTextNodes(root: View): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun node(n: SemanticsNode) {
            if (SemanticsActions.SetText in n.config) found += n
            n.children.forEach(::node)
        }
        fun collect(view: View) {
            if (view is RootForTest) node(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        return found
    }

    /** The texts of the text fields that [root]'s Compose views show, in order. */
    private fun fields(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            n.children.forEach(::node)
        }
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is RootForTest) node(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        return texts
    }
}
