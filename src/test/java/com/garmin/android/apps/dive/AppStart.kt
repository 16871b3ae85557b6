package com.garmin.android.apps.dive

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.ui.StartupActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start (README): the app as a new user starts it. Robolectric creates DiveApp from the manifest; the launcher,
 * StartupActivity, is started, and so is each screen that the one before starts; each screen's visible texts are
 * printed and a screenshot of it written to app/target/screenshots. A new user, signed out and without a network,
 * reaches the sign-in screen's Welcome page. Run alone (README): mvn -B test -Dtest=AppStart
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val dir = File(System.getProperty("screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        // This machine has no network: the phone says so, as one without a connection does.
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        var screen: Activity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        for (step in 1..6) {
            val next = startedBy(screen)
            show(step, screen, dir)
            val intent = next ?: return
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, intent).setup().get()
        }
    }

    /** Waits up to 15 s for the screen to start another one (its routing runs in the background). */
    private fun startedBy(screen: Activity): Intent? {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            val app = shadowOf(screen)
            (app.nextStartedActivityForResult?.intent ?: app.nextStartedActivity)?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun show(step: Int, screen: Activity, dir: File) {
        val root = screen.window.decorView
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        println("Screen $step: ${screen.javaClass.simpleName} \"${screen.title}\"")
        texts.forEach { println("  $it") }
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(step, screen.javaClass.simpleName))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: $file")
    }
}
