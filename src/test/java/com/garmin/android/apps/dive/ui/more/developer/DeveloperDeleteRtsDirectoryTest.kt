package com.garmin.android.apps.dive.ui.more.developer

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.io.File

/** Job 33: the developer menu's delete-settings-files row deletes the phone's settings-file directory. */
@RunWith(AppTestRunner::class)
class DeveloperDeleteRtsDirectoryTest {

    @Test
    fun theRowDeletesTheDirectory() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestAccounts.signIn()
        val file = File(File(app.filesDir, "rts"), "icon_image_set").apply { parentFile!!.mkdirs(); writeText("x") }
        val menu = Robolectric.buildActivity(DeveloperActivity::class.java, Intent(app, DeveloperActivity::class.java))
            .create().start().resume().get()

        menu.mBinding.rowQ2.performClick()

        TestAccounts.await("the directory deleted") { true.takeIf { !file.parentFile!!.exists() } }
    }
}
