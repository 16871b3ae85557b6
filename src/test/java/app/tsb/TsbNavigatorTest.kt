package app.tsb

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.TsbIntroActivity
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Date

/**
 * Job 30: the app opens an S1 session through TsbNavigator.createTsbIntent (More row, start-up, notifications): the
 * intro until it has been shown, then the session screen, each for the same buoy.
 */
@RunWith(AppTestRunner::class)
class TsbNavigatorTest {

    @Test
    fun sessionOpensOnTheIntroUntilItWasShown() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", true, lastCalibration = Date())

        TsbNavigator.introShown = false
        val intro = TsbNavigator.createTsbIntent(context, buoy, false)
        assertEquals(TsbIntroActivity::class.java.name, intro.component?.className)

        TsbNavigator.introShown = true
        val session = TsbNavigator.createTsbIntent(context, buoy, true)
        assertEquals(TsbMainActivity::class.java.name, session.component?.className)
        assertEquals(buoy.unitId, session.getParcelableExtra<Tsb>("TsbKey")!!.unitId)
        assertEquals(true, session.getBooleanExtra("IsDeepLinkKey", false))
    }
}
