package com.garmin.android.apps.dive.ui.gear.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.net.Uri
import android.app.AlertDialog
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.gear.edit.SelectGearTypeActivity
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 17: the You tab's gear row opens the diver's gear from the server, in-use and retired apart; gear added (one item
 * with a photo, one without), edited, retired and deleted shows in the list each time.
 */
@RunWith(AppTestRunner::class)
class GearListActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun gearListShowsAndKeepsTheDiversGear() {
        val server = StandIn.start("""{"gear":[
            {"gearId":11,"name":"Blue Fins","type":"FIN","status":"ACTIVE","creationTs":"2024-01-02T03:04:05Z"},
            {"gearId":12,"name":"Old Mask","type":"MASK","status":"RETIRED","creationTs":"2023-01-02T03:04:05Z","retiredDate":"2024-02-02T03:04:05Z"}]}""")
        try {
            TestAccounts.signIn()
            DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
            val main = Robolectric.buildActivity(MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null))
                .create().start().resume().get()
            val profile = main.supportFragmentManager.findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment
            shadowOf(Looper.getMainLooper()).idle()
            while (shadowOf(main).nextStartedActivity != null) { }
            profile.binding.fifthLinkRow.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(GearListActivity::class.java.name, started?.component?.className)
            ShadowChoreographer.setPaused(true) // the screens' loading overlay animates forever
            val list = Robolectric.buildActivity(GearListActivity::class.java, started).setup().get()
            assertEquals(context.getString(R.string.drawerGear), list.title.toString())
            awaitRows(list, list.firstTab) { "Blue Fins" in it && "Old Mask" !in it }
            awaitRows(list, list.secondTab) { "Old Mask" in it }

            // Add a mask without a photo and a light with one: the light's row shows its photo, the mask's its type icon.
            add(list, GearType.Mask, "Red Mask")
            add(list, GearType.Light, "Torch", photo = true)
            awaitRows(list, list.firstTab) { "Red Mask" in it && "Torch" in it && "Blue Fins" in it }
            assertEquals(listOf(false, true), listOf("Red Mask", "Torch").map { name -> showsPhoto(list.firstTab, name) })

            // Edit the mask, then retire it: it moves to the retired tab.
            val mask = detail(list, "Red Mask")
            shadowOf(mask.get()).clickMenuItem(menuItem(mask.get(), R.string.ga_gear_edit))
            val editRequest = started(mask.get(), EditGearActivity::class.java)
            val edit = Robolectric.buildActivity(EditGearActivity::class.java, editRequest.intent).setup()
            rename(edit, "Red Mask", "Black Mask")
            shadowOf(mask.get()).receiveResult(editRequest.intent, finished(edit).first, finished(edit).second)
            shadowOf(mask.get()).clickMenuItem(menuItem(mask.get(), R.string.ga_gear_retire))
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_first_button).performClick()
            menuItem(mask.get(), R.string.ga_gear_activate) // retired gear can be activated again
            back(list, mask)
            awaitRows(list, list.firstTab) { "Black Mask" !in it && "Red Mask" !in it && "Torch" in it }
            awaitRows(list, list.secondTab) { "Black Mask" in it && "Old Mask" in it }

            // Delete the fins: the screen closes and the list loses them.
            val fins = detail(list, "Blue Fins")
            shadowOf(fins.get()).clickMenuItem(menuItem(fins.get(), R.string.ga_gear_delete))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            back(list, fins, pressed = false)
            awaitRows(list, list.firstTab) { "Blue Fins" !in it && "Torch" in it }
            assertEquals(null, server.store.find("gear", "gearId", 11))
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun aNeedsMaintenanceFilterKeepsItsToggleOnWhenOpenedAgain() {
        val server = StandIn.start("""{"gear":[
            {"gearId":21,"name":"Leaky Regulator","type":"REGULATOR","status":"ACTIVE","havingProblem":true,"creationTs":"2024-01-02T03:04:05Z"},
            {"gearId":22,"name":"Blue Fins","type":"FIN","status":"ACTIVE","havingProblem":false,"creationTs":"2024-01-03T03:04:05Z"}]}""")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the screens' loading overlay animates forever
            val list = Robolectric.buildActivity(GearListActivity::class.java, Intent(context, GearListActivity::class.java)).setup().get()
            awaitRows(list, list.firstTab) { "Leaky Regulator" in it && "Blue Fins" in it }

            // The diver turns needs-maintenance on and saves: the list keeps the gear that needs it.
            filter(list) { toggle -> toggle.performClick() }
            awaitRows(list, list.firstTab) { "Leaky Regulator" in it && "Blue Fins" !in it }
            // Opened again with that filter, the toggle shows it on.
            filter(list) { toggle -> assertTrue(toggle.isChecked) }
        } finally {
            StandIn.stop(server)
        }
    }

    /** Opens the filter from [list]'s filter button, hands [use] its needs-maintenance toggle, saves and returns the result. */
    private fun filter(list: GearListActivity, use: (CompoundButton) -> Unit) {
        shadowOf(list).clickMenuItem(GearListActivity.filterMenuItemId)
        val request = started(list, GearFilterActivity::class.java)
        // Through a parcel, as Android hands an intent to the screen it starts (else both screens share one filter).
        val intent = Parcel.obtain().run { request.intent.writeToParcel(this, 0); setDataPosition(0); Intent.CREATOR.createFromParcel(this).also { recycle() } }
        val filter = Robolectric.buildActivity(GearFilterActivity::class.java, intent).setup()
        use(filter.get().findViewById<ToggleButtonRow>(R.id.gear_type).toggleButton)
        shadowOf(filter.get()).clickMenuItem(menuItem(filter.get(), R.string.menu_text_save))
        val result = finished(filter)
        shadowOf(list).receiveResult(request.intent, result.first, result.second)
    }

    /** Adds gear of [type] named [name] as the diver does: the add button, the type, the name (a photo), save. */
    private fun add(list: GearListActivity, type: GearType, name: String, photo: Boolean = false) {
        shadowOf(list).clickMenuItem(GearListActivity.addMenuItemId)
        val typeRequest = started(list, SelectGearTypeActivity::class.java)
        val picker = Robolectric.buildActivity(SelectGearTypeActivity::class.java, typeRequest.intent).setup()
        click(picker.get().findViewById(R.id.recycler_view), type.getName(context))
        val editRequest = started(picker.get(), EditGearActivity::class.java)
        val edit = Robolectric.buildActivity(EditGearActivity::class.java, editRequest.intent).setup()
        if (photo) {
            val photos = (awaitView(edit.get().recyclerView) { it is ImagePickerRow } as ImagePickerRow).mImagePickerRowImages
            laidOut(photos).let { photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick() } // the add-photo button
            val pick = started(edit.get(), MultiImagePickerActivity::class.java)
            val file = File(context.cacheDir, "$name.jpg").apply { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", this) }
            shadowOf(edit.get()).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra("PickedImagesKey", arrayListOf(PickedImage(null, Uri.fromFile(file)))))
        }
        rename(edit, type.getName(context), name)
        val result = finished(edit)
        shadowOf(picker.get()).receiveResult(editRequest.intent, result.first, result.second)
        val relayed = finished(picker)
        shadowOf(list).receiveResult(typeRequest.intent, relayed.first, relayed.second)
    }

    /** Types [name] over [old] in the edit screen's name field and saves. */
    private fun rename(edit: ActivityController<EditGearActivity>, old: String, name: String) {
        val nameField = awaitView(edit.get().recyclerView) { it is EditText && it.text.toString() == old } as EditText
        nameField.requestFocus()
        nameField.setText(name)
        nameField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(edit.get()).clickMenuItem(EditGearActivity.OPTIONS_MENU_ID)
    }

    /** The details of the gear [name], opened from its row. */
    private fun detail(list: GearListActivity, name: String): ActivityController<GearDetailActivity> {
        click(list.firstTab.binding.recyclerView, name)
        return Robolectric.buildActivity(GearDetailActivity::class.java, started(list, GearDetailActivity::class.java).intent).setup()
    }

    /** Back from [detail] to [list], which takes its result ([pressed]: the diver goes back, else the screen closes itself). */
    private fun back(list: GearListActivity, detail: ActivityController<GearDetailActivity>, pressed: Boolean = true) {
        if (pressed) detail.get().onBackPressed()
        val result = finished(detail)
        shadowOf(list).receiveResult(detail.get().intent, result.first, result.second)
    }

    /** The request with which [activity] started [screen] (the started requests of every screen are in one queue). */
    private fun started(activity: Activity, screen: Class<*>) =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.component?.className == screen.name }

    /** The menu item [title] of [activity], once its menu has it (the details screen fills its menu when the gear is loaded). */
    private fun menuItem(activity: Activity, title: Int): Int = TestAccounts.await(activity.getString(title)) {
        val menu = RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }
        (0 until menu.size()).map(menu::getItem).firstOrNull { it.title == activity.getString(title) }?.itemId
    }

    /** Whether the row of [name] shows the gear's photo (else its type's icon). */
    private fun showsPhoto(tab: GearListFragment, name: String): Boolean {
        val row = views(laidOut(tab.binding.recyclerView)).first { it is TextView && it.text.toString() == name }
        val icon = generateSequence(row) { it.parent as? View }.firstNotNullOf { v -> views(v).firstOrNull { it is GearImageIconView } } as GearImageIconView
        return icon.imageView.visibility == View.VISIBLE
    }

    private fun finished(controller: ActivityController<out Activity>): Pair<Int, Intent?> {
        TestAccounts.await("${controller.get().javaClass.simpleName} to finish") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            controller.get().isFinishing.takeIf { it }
        }
        return shadowOf(controller.get()).resultCode to shadowOf(controller.get()).resultIntent
    }

    /** The rows of [tab] once they show what [expected] wants (the pager makes its pages as it is laid out). */
    private fun awaitRows(list: GearListActivity, tab: GearListFragment, expected: (List<String>) -> Boolean) = TestAccounts.await("the gear rows") {
        tab.view?.let { texts(laidOut(tab.binding.recyclerView)) }?.takeIf(expected) ?: null.also { laidOut(list.window.decorView) }
    }

    private fun awaitView(recycler: RecyclerView, which: (View) -> Boolean): View =
        TestAccounts.await("the view") { views(laidOut(recycler)).firstOrNull(which) }

    private fun click(recycler: RecyclerView, text: String) =
        TestAccounts.await(text) { views(laidOut(recycler)).firstOrNull { it is TextView && it.text.toString() == text } }
            .let { view -> generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }

    /** [view] laid out whole, after a frame (in which the window attaches its views). */
    private fun laidOut(view: View): View = view.apply {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (!isAttachedToWindow) return@apply
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }
}
