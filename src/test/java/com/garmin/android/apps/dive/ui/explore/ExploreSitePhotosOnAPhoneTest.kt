package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Issue 75 at a normal phone's height (its own class: in one JVM after the tall photos test, the site's detail stayed empty). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ExploreSitePhotosOnAPhoneTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSitesPhotosShowInItsRowAndGrid() = ExploreSiteDetailShownTest().theSitesPhotosShowInItsRowAndGrid()
}
