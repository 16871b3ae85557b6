package com.garmin.android.apps.dive.ui.profile.certifications.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.certification.edit.CertificationEditCallback
import app.util3.AuthenticationHelper
import appserver.AppServer
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFields
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter.ViewType
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 18: a failed certification save (the server no longer has it) keeps the form open; a cropped photo takes the picked photo's place. */
@RunWith(AppTestRunner::class)
class CertificationSaveAndCropTest {

    private var server: AppServer? = null

    @After
    fun tearDown() { server?.let(StandIn::stop) }

    private fun openForm(existing: Gear? = null): EditDiverCertificationActivity {
        server = StandIn.start("{}")
        TestAccounts.signIn()
        val context = AuthenticationHelper.appContext
        return Robolectric.buildActivity(EditDiverCertificationActivity::class.java,
            Intent(context, EditDiverCertificationActivity::class.java).putExtra("ExistingGear", existing)).create().start().resume().get()
    }

    @Test
    fun aFailedSaveKeepsTheFormOpen() {
        val shown = DiverCertification(certificationType = "Open Water")
        val edit = openForm(Gear(gearId = 99L, name = "Open Water", type = GearType.Certification, gearField = GearTypeFields(GearType.Certification, shown)))
        // The form hands its certification to this callback: first as shown, then as entered once Done is tapped.
        val form = CertificationEditCallback(edit, 2)
        form.invoke(shown)
        shadowOf(edit).clickMenuItem(EditDiverCertificationActivity.doneMenuItemId)
        form.invoke(shown.copy(certificationType = "Advanced Open Water"))
        TestAccounts.await("the save's answer") { edit.viewModel.saveResult.value }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the form closed and dropped the diver's entries", edit.isFinishing)
    }

    @Test
    fun theCroppedPhotoReplacesThePickedOne() {
        val edit = openForm()
        val photo = Uri.fromFile(File(edit.cacheDir, "cert-photo.jpg").apply { writeText("jpeg") })
        val cropped = Uri.fromFile(File(edit.cacheDir, "cert-cropped.jpg").apply { writeText("jpeg") })

        edit.onImageClick(0, ViewType.AddButton, View(edit), false)
        val picker = shadowOf(edit).nextStartedActivityForResult
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("PickedImagesKey", arrayListOf(PickedImage(null, photo))))
        val crop = shadowOf(edit).nextStartedActivityForResult
        assertEquals("CertificationImageCropActivity", crop.intent.component?.shortClassName?.substringAfterLast('.'))
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("croppedUriKey", cropped))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(cropped), edit.pickedImages.map { it.newImagePath })
    }
}
