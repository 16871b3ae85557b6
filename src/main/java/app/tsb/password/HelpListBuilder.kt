/*
 * Builds the content of a lazy list for a Wi-Fi password help screen, and holds a database update
 * for edited dive details. HelpListBuilder's invoke adds the items in screen order: fixed content,
 * the help-link and password items, more fixed content, three formatted help lines as bullet rows,
 * the intro item, the same lines again as a second bullet group, and the dive id item.
 * EditedDetailUpdate prepares, binds and runs a single SQL update on a connection it is given.
 */
package app.tsb.password

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.sqlite.SQLiteConnection
import app.database3.DiveDetailDao
import app.util7.listOfNotNullVarargs
import app.wifi.setup.DiveLambdas
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbPasswordHelpActivity
import wifisettings.ui.compose.DispatchLambda
import wifisettings.ui.compose.IndexedListAccessor

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever a lazy list content
 * lambda is expected; invoke runs each time the list content is rebuilt.
 */
class HelpListBuilder(
    private val context: Context,
    private val activity: TsbPasswordHelpActivity,
    private val wifiPassword: String,
    private val diveId: Long
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = TsbPasswordHelpLambda1.content)
        scope.item {
            WifiHelpLinkItem(activity)
        }
        scope.item {
            WifiPasswordItem(wifiPassword, activity)
        }
        scope.item(content = TsbPasswordHelpLambda2.content)
        // The same three strings feed both bullet groups below, so each group always has three
        // rows; the device name and "90" are formatted into the resource text.
        val helpLines = listOfNotNullVarargs(
            context.getString(R.string.tsb_password_help_line_1, "Descent S1", "90"),
            context.getString(R.string.tsb_password_help_line_2, "Descent S1"),
            context.getString(R.string.tsb_password_help_line_3, "Descent S1")
        )
        val firstKey = DiveLambdas(4)
        // Lazy list keys must be unique across the whole list, and both groups index the same
        // helpLines. This group therefore uses its own key source (firstKey, selector 10) and the
        // later group uses secondKey with selector 11. If the two produced equal keys for the same
        // index, Compose would reject the list.
        scope.items(
            helpLines.size,
            key = DispatchLambda(10, firstKey, helpLines) as (Int) -> Any,
            contentType = IndexedListAccessor(helpLines, 6),
            itemContent = { index -> BulletRowItem(helpLines, 0)(this, index) }
        )
        scope.item { PasswordHelpIntroItem() }
        val secondKey = DiveLambdas(5)
        scope.items(
            helpLines.size,
            key = DispatchLambda(11, secondKey, helpLines) as (Int) -> Any,
            contentType = IndexedListAccessor(helpLines, 7),
            itemContent = { index -> BulletRowItem(helpLines, 1)(this, index) }
        )
        scope.item {
            WifiDiveIdItem(diveId)
        }
    }
}

/** Stores an edited dive detail and resets its upload failure count. */
class EditedDetailUpdate(
    private val dao: DiveDetailDao,
    private val editedDetail: DiveDetail?,
    private val lastEditedTimestamp: Long?,
    private val originalTimeCreated: Long
) : (SQLiteConnection) -> Unit {
    /**
     * Parameters are bound by 1-based index in the order of the placeholders: detail text,
     * timestamp, then the row selector.
     */
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("update offline_dive_detail set edited_detail = ?, last_edited_timestamp = ?, upload_fail_count = 0 where original_time_created = ?")
        // The finally block closes the statement even if conversion or binding throws, so the
        // prepared statement is never left open.
        try {
            val detailText = dao.converters.fromDiveDetail(editedDetail)
            // A null result from the converter, or a null timestamp below, is written as SQL NULL
            // rather than skipped.
            if (detailText == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, detailText)
            }
            if (lastEditedTimestamp == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, lastEditedTimestamp)
            }
            statement.bindLong(3, originalTimeCreated)
            // A single step runs the update; if no row has a matching original_time_created,
            // nothing changes and no error is raised.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
