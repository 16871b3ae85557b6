/*
 * Runs one of several callbacks, picked by kind, with captured and flag as that branch's inputs.
 * Kind 0 configures a JSON builder, 2 records a layout's root y position, 3 adds two help items to
 * a lazy list, 4 filters message records, and any other kind fills a FeedDive map. Only kind 4 and
 * the fallback branch return a value; the others return Unit.
 */
package app.flow

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.ui.tsb.help.TSBShallowWaterHelpFragment
import app.help.compose.ShallowWaterHelpContent
import app.help.compose.SwitchableComposeLambda
import kotlinx.serialization.json.JsonBuilder

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class DispatchLambda(
    private val kind: Int,
    private val captured: Any?,
    private val flag: Boolean
) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            4 -> {
                val list: List<TsbMessageRecord> = param as List<TsbMessageRecord>
                val temp: MutableList<TsbMessageRecord> = mutableListOf()
                list.forEach {
                    // A record is kept if flag is set and it is a broadcast, or if captured is a
                    // non-null Long equal to the antId of a non-broadcast record. For example,
                    // flag false with captured 7 keeps only the non-broadcast records whose antId
                    // is 7.
                    if ((flag && it.isBroadcast)
                        || (captured as Long?)?.let { antId ->
                            !it.isBroadcast && it.antId != null && it.antId == antId
                        } == true
                    ) {
                        temp.add(it)
                    }
                }
                return temp
            }
            2 -> {
                val coordinates: LayoutCoordinates = param as LayoutCoordinates
                (captured as MutableFloatState).let {
                    // -1 marks an unset value, so the position is stored only on the first layout
                    // pass that has flag true, and later passes leave it unchanged.
                    if (it.floatValue == -1F && flag) {
                        it.floatValue = coordinates.positionInRoot().y
                    }
                }
            }
            3 -> {
                val scope: LazyListScope = param as LazyListScope
                scope.item(
                    contentType = null,
                    key = null
                ) {
                    ShallowWaterHelpContent(flag)(this)
                }
                scope.item(
                    contentType = null,
                    key = null,
                    content = (captured as TSBShallowWaterHelpFragment).let { fragment ->
                        SwitchableComposeLambda(fragment, 0)
                    }
                )
            }
            0 -> {
                (param as JsonBuilder).let {
                    // The captured block, if any, runs after these defaults and can override them.
                    it.ignoreUnknownKeys = true
                    it.isLenient = true
                    it.prettyPrint = flag
                    (captured as (JsonBuilder.() -> Unit)?)?.invoke(it)
                }
            }
            else -> {
                val cache: MutableMap<Long?, FeedDive> = param as MutableMap<Long?, FeedDive>
                // With flag set the map is replaced instead of merged. A later dive with the same
                // id overwrites an earlier one.
                if (flag) cache.clear()
                cache.putAll((captured as List<FeedDive>).map { dive ->
                    Pair(dive.id, dive)
                })
                return true
            }
        }

        return Unit
    }

}
