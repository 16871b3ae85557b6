package com.garmin.android.apps.dive.ui.home

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListActivity
import com.garmin.android.apps.dive.ui.divelogs.FenveTixRow
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import com.garmin.android.apps.dive.uncaughtExceptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException
import java.time.Duration

/**
 * Job 7: once signed in, the start path opens Main on the Home tab, whose feed shows the diver's dives, newest first,
 * each card's title clear of the card's other views and of the banner above the feed; scrolled to its end, the feed
 * shows each dive once, down to the oldest. The cards' texts and the dive list's rows' texts read against what is drawn
 * behind them (issue 83).
 */
@RunWith(AppTestRunner::class)
class HomeFragmentTest {

    @Test
    fun signedInStartShowsTheFeedOfTheDives() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
            TestAccounts.signIn()
            DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
            Robolectric.buildActivity(StartupActivity::class.java).create().get().openMainActivity(false)
            val main = DiveScreens.opened(MainActivity::class.java)
            val home = main.supportFragmentManager.findFragmentByTag(R.id.navHome.toString())
            assertTrue("Home tab shows HomeFragment, got $home", home is HomeFragment && !home.isHidden)
            // Before the mends the feed query's reader never finished building (a media mapper built a page
            // mapper that built a media mapper...) and the finished card load left the list waiting for it.
            val texts = DiveScreens.shows(main, "2: Wreck Hilma", "Deep wreck", "1: Blue Hole", "Turtles at the wall")
            assertTrue("newest first: $texts", texts.indexOf("2: Wreck Hilma") < texts.indexOf("1: Blue Hole"))

            // each card's title lies clear of the card's other views and of the banner
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val banner = shown(main.findViewById(R.id.home_coordinator))
            val titles = shown(main.findViewById(R.id.home_recycler)).filter { it.id == R.id.detail_card_title }
            assertEquals(listOf("2: Wreck Hilma", "1: Blue Hole"), titles.map { (it as TextView).text.toString() })
            for (title in titles) {
                val card = generateSequence(title.parent as View) { it.parent as? View }.first { it is DiveDetailCardView }
                val over = (shown(card) + banner).filter { it !== title && Rect.intersects(bounds(it), bounds(title)) }
                assertTrue("${(title as TextView).text} lies under $over", over.isEmpty())
            }
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun theFeedScrolledToItsEndShowsEachDiveOnceDownToTheOldest() {
        // twelve dives: the feed's first page (10) and two more (with one more, a page after the newest dive reached the oldest too)
        val server = StandIn.start("""{"dives": [${(1..12).joinToString { DiveScreens.dive(100L + it, "Dive $it", "2024-05-${10 + it}T09:00:00Z", 18.5, DiveScreens.AIR, "Reef") }}]}""")
        try {
            val main = DiveScreens.main()
            DiveScreens.shows(main, "12: Dive 12")
            val pager = (main.supportFragmentManager.findFragmentByTag(R.id.navHome.toString()) as HomeFragment).newsFeedViewModel.feedSource
            DiveScreens.await("the first page") { pager.stateFlow.value.takeIf { !it.isActive } }
            val recycler = main.findViewById<RecyclerView>(R.id.home_recycler)
            repeat(30) { if (recycler.canScrollVertically(1)) recycler.scrollBy(0, recycler.height) } // to the end: the next page loads
            DiveScreens.await("the next page's cards") { (recycler.adapter as NewsFeedAdapter).currentList.count { it is FeedDive }.takeIf { it > 10 } }
            recycler.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val titles = sortedMapOf<Int, String>() // each card's title by its place in the feed, from the top to the end
            repeat(60) {
                shown(recycler).filter { it.id == R.id.detail_card_title }
                    .forEach { titles[recycler.getChildAdapterPosition(recycler.findContainingItemView(it)!!)] = (it as TextView).text.toString() }
                if (recycler.canScrollVertically(1)) recycler.scrollBy(0, recycler.height / 2)
            }
            assertEquals((12 downTo 1).map { "$it: Dive $it" }, titles.values.toList())
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun aStartWhoseSettingsFetchFailsEndsNoThread() {
        val server = StandIn.start(DiveScreens.twoDives) // no "userSettings": the settings fetch at Main's start gets a 404
        try {
            DiveScreens.shows(DiveScreens.main(), "1: Blue Hole")
            DiveScreens.await("the settings fetch's failure") { ShadowLog.getLogsForTag("UserSettingsManager").firstOrNull() }
            repeat(100) { if (uncaughtExceptions().none { it is HttpException }) Thread.sleep(100) } // a crash report holds its thread for seconds
            assertEquals(emptyList<String>(), uncaughtExceptions().filterIsInstance<HttpException>().map { it.toString() })
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card's background image's pixels
    fun theCardsAndTheDiveListRowsTextsReadOnWhatIsBehindThem() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            val main = DiveScreens.main()
            DiveScreens.shows(main, "2: Wreck Hilma", "1: Blue Hole")
            val cards = main.findViewById<ViewGroup>(R.id.home_recycler).descendants.filterIsInstance<DiveDetailCardView>().toList()
            val faults = cards.flatMap(DiveScreens::unreadable)
            main.selectTab(MainActivity.Tab.You)
            val profile = DiveScreens.await("the You tab") { (main.supportFragmentManager.findFragmentByTag(R.id.navYou.toString()) as ProfileFragment?)?.takeIf { it.view != null } }
            profile.binding.secondLinkRow.performClick()
            val list = DiveScreens.opened(FenveTixListActivity::class.java)
            DiveScreens.shows(list, "2: Wreck Hilma", "1: Blue Hole")
            val rows = (list.window.decorView as ViewGroup).descendants.filterIsInstance<FenveTixRow>().toList()
            for (measured in listOf(cards, rows)) assertTrue(measured.flatMap { (it as ViewGroup).descendants }.any { it is TextView && it.text.toString() == "1: Blue Hole" })
            // Before the mend the card's texts drew on its purple background image (#6A1B9A)
            assertEquals(emptyList<String>(), faults + rows.flatMap(DiveScreens::unreadable))
        } finally {
            StandIn.stop(server)
        }
    }

    /** The views that show under [root] and hold no shown view themselves. */
    private fun shown(root: View): List<View> = if (root.visibility != View.VISIBLE || root.width == 0 || root.height == 0) emptyList()
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } }?.ifEmpty { null }
            ?: listOf(root)

    private fun bounds(view: View): Rect = IntArray(2).also(view::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
}
