package com.garmin.android.apps.dive.ui.profile.readiness

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The dive-readiness screen words the device's feedback phrase; several causes share one message.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiveReadinessFeedbackTest {

    @Test
    fun causesThatShareAMessageShowTheSameText() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val notAvailable = context.getString(R.string.DIVE_READINESS_Info_NotAvailable)
        assertEquals(notAvailable, DiveReadinessFeedback.NoData.getDisplayText(context))
        assertEquals(notAvailable, DiveReadinessFeedback.NoSleepData.getDisplayText(context))

        val dcsRisk = context.getString(R.string.DIVE_READINESS_Text_Summary_TwoFactors_Few_Body_Battery)
        assertEquals(dcsRisk, DiveReadinessFeedback.IncreasedDcsRiskRecoveryTime.getDisplayText(context))
        assertEquals(dcsRisk, DiveReadinessFeedback.IncreasedDcsRiskVeryRecentExercise.getDisplayText(context))
        assertNotEquals(notAvailable, dcsRisk)
    }
}
