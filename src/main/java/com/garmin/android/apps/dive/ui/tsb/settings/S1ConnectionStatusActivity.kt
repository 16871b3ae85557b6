/*
 * Renders a connection status screen for a Tsb device and offers a help dialog from the options
 * menu. onCreate starts collecting a disconnect-timer flow for the lazily obtained tsb, sets the
 * title, and hands the Compose content to a ConsentFeatureAction. The composable methods below
 * build the header, the status cards and the spacers, and PageContents delegates the list body to
 * FenveTixRowFilterAction. The tsb and lastConnectedTime fields are shared between the screen
 * setup and the help-menu handler, which copies them into the help fragment's arguments.
 */
package com.garmin.android.apps.dive.ui.tsb.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.dive.callbacks.FenveTixRowFilterAction
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector2
import com.garmin.android.apps.dive.ui.more.developer.ActivityResultCallback2
import com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment
import com.garmin.android.apps.dive.util.MenuUtils
import app.help.compose.BulletPointItem
import app.help.compose.TroubleshootingListSection
import app.orientation.SelectorFunction
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import report.ConsentFeatureAction
import tsb.TsbStatusState
import app.tsb.settings.TextButtonRowContent
import app.tsb.settings.ConnectionStatusAction
import theme2.ThemeTextStyles
import theme2.getColors
import app.tsb.TsbConnectionManager
import app.tsb.TsbConnectionStatus
import typography.AppTypography

class S1ConnectionStatusActivity : BaseActivity() {

    /**
     * Resolved on first access, which is the collectFlow call in onCreate. The invoke result is
     * cast to Tsb, so any other result throws ClassCastException at that point rather than later.
     */
    val tsb: Tsb by lazy { ConnectionStatusAction(this, 0).invoke() as Tsb }

    /**
     * Nullable. The help handler reads whatever this holds at click time, so a null value reaches
     * the fragment as a null argument.
     */
    var lastConnectedTime: DateTime? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is bound to lifecycleScope, so it ends when the activity is destroyed.
        // Reading tsb here also forces its lazy initialisation before any menu click can read
        // tsb.wifiName.
        collectFlow(this, TsbConnectionManager.observeDisconnectTimer(tsb, lifecycleScope), null, ExploreFlowCollector2(this, 9))

        // "S1" fills the single placeholder of the _1s title string.
        title = getString(R.string.TSBConnectionStatusTitle_1s, "S1")

        // Built once per onCreate. The content lambda invokes it on every composition, so
        // recompositions reuse the same instance.
        val pageContent = ConsentFeatureAction(this, 24)
        setComposeContent(
            content = { pageContent() }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val helpStr = getString(R.string.TSBConnectionStatusHelpMenuTitle)
        // The item id 0 added here is the id onOptionsItemSelected checks, so both values must
        // change together.
        MenuUtils.addMenuItem(menu, this, 0, 0, helpStr, MenuUtils.DisplayOption.Fit)
        // Returning true lets the menu be shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only id 0, the help item added in onCreateOptionsMenu, opens the dialog. Every other id
        // goes to the base class.
        if (item.itemId == 0) {
            // handle a click on option help, and display TSB Connection help screen.
            val lastConnectedKey = lastConnectedTime
            // Both values are captured before the fragment is built, so the dialog shows a
            // snapshot rather than later changes.
            val wifiNameKey = tsb.wifiName
            val fragment = S1ConnectionHelpFragment().apply {
                arguments = Bundle().apply {
                    // The dialog receives its values only under these two string keys, so any
                    // reader of the arguments has to use the same keys. A null name or time is
                    // stored as null.
                    putSerializable("WifiNameKey", wifiNameKey)
                    putSerializable("LastConnectedKey", lastConnectedKey)
                }
            }
            // The tag names the fragment in supportFragmentManager.
            fragment.show(supportFragmentManager, "S1ConnectionHelpFragment")
        } else {
            // The base class result is discarded here.
            super.onOptionsItemSelected(item)
        }

        // True is returned for every item, so the selection is reported as handled even when the
        // base class did not handle it.
        return true
    }

    @Suppress("DEPRECATION")
    @Composable
    fun PageContents(activityConnectionStatus: TsbConnectionStatus?, sessionStatus: TsbStatusState?, showSession: Boolean) {
        // The list fills the width, and its items come from invoking FenveTixRowFilterAction on
        // the LazyListScope with this activity and the three arguments.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            content = {
                FenveTixRowFilterAction(
                    this@S1ConnectionStatusActivity,
                    activityConnectionStatus,
                    sessionStatus,
                    showSession,
                ).invoke(this)
            }
        )
    }

    @Composable
    fun ConnectionStatusSection(tsbStatus: TsbConnectionStatus?) {
        val context = LocalContext.current

        // With a null status the section emits nothing and takes no space.
        if (tsbStatus != null) {
            val lastValidAtTimeoutDisplayText = tsbStatus.freshness.getTimeoutDisplayString(context)
            // The freshness text fills the _1s placeholder of the "last connected" status line.
            val connectionStatusText = stringResource(id = R.string.TSBConnectionStatusLastConnected_1s, lastValidAtTimeoutDisplayText)

            val lastConnected = tsbStatus.lastConnected
            // A null lastConnected shows "--". Otherwise the date and the time are printed
            // separately with Joda's short styles for the default locale, then passed as the two
            // arguments of the Timestamp_2s string.
            val lastConnectedText = if (lastConnected == null) {
                stringResource(R.string.TSBConnectionStatusLastConnectedTime_1s, "--")
            } else {
                stringResource(
                    R.string.TSBConnectionStatusLastConnectedTime_1s,
                    stringResource(
                        R.string.TSBConnectionStatusTimestamp_2s,
                        DateTimeFormat.shortDate().print(lastConnected),
                        DateTimeFormat.shortTime().print(lastConnected),
                    )
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(getColors().cardBackground)
                    .semantics(mergeDescendants = true, properties = { SelectorFunction(12).invoke(this) })
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = connectionStatusText,
                    style = ThemeTextStyles.defaultColor(AppTypography.body),
                    modifier = Modifier.semantics(mergeDescendants = false, properties = ActivityResultCallback2(4, tsbStatus, context)),
                )
                Text(
                    text = lastConnectedText,
                    style = ThemeTextStyles.secondaryColor(AppTypography.caption)
                )
            }
        }
    }

    @Composable
    fun Header() {
        // The hard-coded product name feeds every header string and bullet below.
        val productName = "Descent S1"

        // The outer column carries the card background and top padding. The inner column adds only
        // horizontal padding, so the bullet list and the button outside it set their own insets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(getColors().cardBackground)
                .padding(top = 16.dp),
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.TSBConnectionStatusHeaderTitle_1s, productName),
                    color = getColors().textPrimary,
                    style = ThemeTextStyles.mediumWeight(ThemeTextStyles.defaultColor(AppTypography.title)),
                )
                Text(
                    text = stringResource(
                        R.string.TSBConnectionStatusHeaderDescription_2s,
                        stringResource(R.string.TSBConnectionStatusHeaderDescriptionFirst_1s, productName),
                        stringResource(R.string.TSBConnectionStatusHeaderDescriptionSecond_1s, productName),
                    ),
                    style = ThemeTextStyles.defaultColor(AppTypography.body),
                    modifier = Modifier
                        .padding(top = 16.dp),
                )
                Text(
                    text = stringResource(R.string.TSBConnectionStatusTroubleshootingTitle),
                    style = ThemeTextStyles.secondaryColor(AppTypography.sectionHeader),
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 4.dp)
                )
            }

            // Exactly two bullets are built, each a plain AnnotatedString with no styling spans.
            val troubleshootingList: List<BulletPointItem> = buildList {
                add(BulletPointItem(AnnotatedString(stringResource(R.string.TSBConnectionStatusTroubleshootingBullet1_1s, productName))))
                add(BulletPointItem(AnnotatedString(stringResource(R.string.TSBConnectionStatusTroubleshootingBullet2_1s, productName))))
            }

            TroubleshootingListSection(troubleshootingList)

            TextButton(
                onClick = { ConnectionStatusAction(this@S1ConnectionStatusActivity, 1).invoke() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                contentPadding = PaddingValues(horizontal = 8.dp),
                content = { with(TextButtonRowContent) { Content() } },
            )
        }
    }

    @Suppress("SameParameterValue")
    @Composable
    fun SessionStatusSection(sessionStatus: TsbStatusState?, showSession: Boolean) {
        val context = LocalContext.current

        val productName = "Descent S1"

        // The card appears only when a status exists and showSession is true. A null status or a
        // false flag hides the card alone.
        if (sessionStatus != null && showSession) {
            val lastValidAtTimeoutDisplayText = sessionStatus.freshness.getTimeoutDisplayString(context)
            // The product name fills the first placeholder and the freshness text the second.
            val connectionStatusText = stringResource(id = R.string.TSBConnectionStatusSessionLastConnected_2s, productName, lastValidAtTimeoutDisplayText)

            val lastConnected = sessionStatus.lastConnected
            // Built the same way as in ConnectionStatusSection, but with the session time string,
            // and "--" when lastConnected is null.
            val lastConnectedText = if (lastConnected == null) {
                stringResource(R.string.TSBConnectionStatusSessionLastConnectedTime_1s, "--")
            } else {
                stringResource(
                    R.string.TSBConnectionStatusSessionLastConnectedTime_1s,
                    stringResource(
                        R.string.TSBConnectionStatusTimestamp_2s,
                        DateTimeFormat.shortDate().print(lastConnected),
                        DateTimeFormat.shortTime().print(lastConnected),
                    ),
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(getColors().cardBackground)
                    .semantics(mergeDescendants = true, properties = { SelectorFunction(11).invoke(this) })
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = connectionStatusText,
                    style = ThemeTextStyles.defaultColor(AppTypography.body),
                    modifier = Modifier.semantics(mergeDescendants = false, properties = ActivityResultCallback2(5, sessionStatus, context)),
                )
                Text(
                    text = lastConnectedText,
                    style = ThemeTextStyles.secondaryColor(AppTypography.caption)
                )
            }
        }

        // This footnote is outside the condition, so it is shown even when the session card is
        // hidden.
        Text(
            text = stringResource(R.string.TSBConnectionStatusSessionHeaderDescription_1s, productName),
            style = ThemeTextStyles.secondaryColor(AppTypography.footnote),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp),
        )
    }

    @Composable
    fun SectionSpacer() {
        // A fixed 16dp vertical gap used between sections.
        Spacer(modifier = Modifier
            .height(16.dp))
    }
}
