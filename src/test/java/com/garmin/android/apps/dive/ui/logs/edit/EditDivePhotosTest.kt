package com.garmin.android.apps.dive.ui.logs.edit

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.ViewGroup
import androidx.core.view.descendants
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.ImageUploadView
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import com.garmin.android.apps.dive.uncaughtExceptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import java.io.ByteArrayOutputStream

/** Job 11 (issue 79): a dive's two photos show in the photo row of its editor, opened from its details, and their loads end no thread. */
@RunWith(AppTestRunner::class)
class EditDivePhotosTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the served photos' pixels
    fun theEditorShowsTheDivesTwoPhotos() {
        val colours = setOf(0xFFFF8800.toInt(), 0xFFFF00FF.toInt()) // an orange photo and a magenta one
        val media = colours.map { colour -> ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48,
            Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray() }
            .mapIndexed { i, png -> "\"p$i\": {\"contentType\": \"image/png\", \"data\": \"${Base64.encodeToString(png, Base64.NO_WRAP)}\"}" }
        val server = StandIn.start("""{"userSettings": {"id": 4711, "userData": {}}, "media": {${media.joinToString()}}, "dives": [${DiveScreens.dive(101, "Blue Hole", "2024-05-01T09:00:00Z", 18.5,
            DiveScreens.AIR, "Turtles", """, "media": {"images": [{"imageUUID": "p0"}, {"imageUUID": "p1"}]}""")}]}""")
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            DiveScreens.shows(details, "Turtles")
            details.onOptionsItemSelected(RoboMenuItem(FenveTixContainerActivity.editMenuId))
            val editor = DiveScreens.opened(EditFenveTixActivity::class.java)
            // the centre colours of the photos that the photo row's thumbnails show
            fun photos() = (editor.window.decorView as ViewGroup).descendants.filterIsInstance<ImagePickerRow>().flatMap { it.descendants }
                .filterIsInstance<ImageUploadView>().mapNotNull { (it.imageView.drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) } }.toSet()
            DiveScreens.await("the row's photos") { photos().takeIf { it.containsAll(colours) } ?: uncaughtExceptions().firstOrNull { it is IllegalArgumentException } }
            // Before the mend each thumbnail's load threw off the main thread, at Glide's into()
            assertEquals(emptyList<String>(), uncaughtExceptions().filterIsInstance<IllegalArgumentException>().map { it.toString() })
        } finally {
            StandIn.stop(server)
        }
    }
}
