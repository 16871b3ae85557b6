package app.video.metadata

import app.controls.ControlsHelper
import app.dive.helpers.DiveHelpers
import app.video.page.PageLoader
import kotlinx.coroutines.runBlocking
import org.jsoup.nodes.Document

class YoukuPageLoader(controls: ControlsHelper, helper: DiveHelpers) : PageLoader(controls, helper) {

    /**
     * Blocks the calling thread until the page is fetched.
     */
    override fun fetchDocument(): Document = runBlocking { LoadUtidPage.load(this@YoukuPageLoader) }
}
