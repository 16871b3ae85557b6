package com.garmin.android.apps.dive.ui.profile.certifications.edit

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.dive.util3.ServerResponse
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 18: discarding a certification edit closes the screen and deletes the photo it cropped into the cache. */
@RunWith(AppTestRunner::class)
class CertificationDiscardEditTest {

    @Test
    fun discardingAnEditDeletesItsCroppedPhoto() {
        TestAccounts.signIn()
        val context = AuthenticationHelper.appContext
        val edit = Robolectric.buildActivity(EditDiverCertificationActivity::class.java,
            Intent(context, EditDiverCertificationActivity::class.java)).create().start().resume().get()
        edit.viewModel.certificationState.value = ServerResponse(DiverCertification(certificationType = "Open Water"))
        // A cropped photo as the crop screen leaves it in the cache (its upload left out).
        val cropped = File(context.cacheDir, "cert-crop.jpg").apply { writeText("jpeg") }
        edit.updateImages(arrayListOf(PickedImage(null, Uri.fromFile(cropped))), true)

        edit.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_first_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(edit.isFinishing)
        assertFalse("the discarded photo stays in the cache", cropped.exists())
    }
}
