package com.garmin.android.apps.dive.ui.logs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * What the dive-log job tests share: the diver's dives as the app-server stand-in's input, waiting with frames (the
 * screens lay out their lists only in frames, and frames come only as the phone's clock advances), the texts that a
 * screen shows, and the screens that the app starts.
 */
object DiveScreens {

    /** A dive of the signed-in diver (4711) as the stand-in stores it: the detail the app reads. */
    fun dive(id: Long, name: String, start: String, depth: Double, gases: String, notes: String, more: String = "", type: String = "SINGLE_GAS") = """
        {"id": $id, "playerId": 4711, "activitySource": "MANUAL_DIVE_APP", "divePreferences": {"showMapFirst": false},
         "diveType": "$type", "name": "$name", "number": ${id % 100}, "notes": "$notes", "startTime": "$start", "timezone": "UTC",
         "profile": {"maxDepth": $depth, "bottomTime": 2400}, "equipment": {"gases": [$gases]}$more}"""

    const val AIR = """{"gasType": "AIR", "percentOxygen": 21, "percentHelium": 0}"""
    const val NITROX32 = """{"gasType": "EANX", "percentOxygen": 32, "percentHelium": 0}"""

    /** Two dives: a single-gas reef dive on air with its depth records and entry point, and a deeper multi-gas wreck dive on nitrox. */
    val twoDives = """{"dives": [${
        dive(101, "Blue Hole", "2024-05-01T09:00:00Z", 18.5, AIR, "Turtles at the wall", """,
          "connectActivityId": 9001, "connectPrivacy": {"typeKey": "public"}, "location": {"entryLoc": {"latitude": 12.16, "longitude": -68.28}},
          "records": {"numRecords": 4, "recordMetaDatas": [{"key": "TIMESTAMP", "position": 0}, {"key": "DEPTH", "position": 1}],
            "recordData": [[1714554000000, 0.0], [1714554600000, 18.5], [1714555800000, 12.0], [1714556400000, 0.0]]}""")
    }, ${dive(102, "Wreck Hilma", "2024-05-02T10:00:00Z", 32.0, NITROX32, "Deep wreck", type = "MULTI_GAS")}]}"""

    /**
     * Runs the main looper, 100 ms of the phone's clock at a time, until [probe] gives a value (for up to 30 s of real
     * time, as a slow machine needs, like TestAccounts.await).
     */
    fun <T : Any> await(what: String, probe: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    /** The visible texts of [root], its Compose views' included. */
    fun texts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) texts += it.text }
            n.children.forEach(::node)
        }
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is RootForTest) node(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        return texts
    }

    /** Waits until [screen] shows every one of [wanted]; answers all that it shows. */
    fun shows(screen: Activity, vararg wanted: String): List<String> {
        var shown = emptyList<String>()
        return runCatching { await("texts") { texts(screen.window.decorView).also { shown = it }.takeIf { it.containsAll(wanted.toList()) } } }
            .getOrElse { throw AssertionError("${screen.javaClass.simpleName} shows $shown, not all of ${wanted.toList()}") }
    }

    /** Taps what shows [text] in [root] (a view's nearest clickable ancestor, or a Compose node's nearest clickable one). */
    fun tap(root: View, text: String) {
        fun node(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n else n.children.firstNotNullOfOrNull(::node)
        fun find(view: View): (() -> Unit)? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> { { generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick() } }
            view is RootForTest -> node(view.semanticsOwner.unmergedRootSemanticsNode)?.let { shown ->
                { generateSequence(shown) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!() }
            }
            else -> (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        }
        await("\"$text\"") { find(root) }()
    }

    /** The next screen of [type] that the app starts, built and shown. */
    fun <T : Activity> opened(type: Class<T>): T {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val intent: Intent = await(type.simpleName) { generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name } }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The signed-in diver's Main screen on [tab]. */
    fun main(tab: MainActivity.Tab = MainActivity.Tab.Home): MainActivity {
        TestAccounts.signIn()
        DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        return Robolectric.buildActivity(MainActivity::class.java, MainIntentFactory.buildDefaultIntent(AuthenticationHelper.appContext, tab)).setup().get()
    }

    /** The shown texts under [root] that read at less than 4.5:1 on the theme's background under its views' plain colours and solid images. */
    fun unreadable(root: View): List<String> {
        fun texts(v: View): List<TextView> = if (v is TextView) listOf(v) else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        return texts(root).filter { it.isShown && it.text.isNotBlank() }.mapNotNull { text ->
            val base = TypedValue().also { text.context.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
            val behind = generateSequence(text as View) { it.parent as? View }.toList().asReversed().fold(base) { under, v ->
                when (val d = v.background) {
                    is ColorDrawable -> d.color
                    is BitmapDrawable -> d.bitmap.getPixel(d.bitmap.width / 2, d.bitmap.height / 2)
                    else -> null
                }?.let { ColorUtils.compositeColors(it, under) } ?: under
            }
            val ratio = ColorUtils.calculateContrast(ColorUtils.compositeColors(text.currentTextColor, behind), behind)
            "\"${text.text}\" #%08X on #%08X: %.1f:1".format(text.currentTextColor, behind, ratio).takeIf { ratio < 4.5 }
        }
    }
}
