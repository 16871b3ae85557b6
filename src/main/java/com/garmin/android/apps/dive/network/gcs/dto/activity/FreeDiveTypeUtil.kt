/*
 * Maps FIT apnea disciplines to FreeDiveType and builds the free-dive types a user can pick in a
 * select sheet. selectableItems picks one of three candidate lists by DataType, then wraps each
 * type in a SimpleSelectSheetItem that is marked selected when the type is in the given set. The
 * session list is the base: every enum value except INVALID and $UNKNOWN, ordered by sortOrder.
 * The mini-dive list drops MULTI_DISCIPLINE from it, while the pool-apnea list is a fixed set of
 * four.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.fit.ApneaDiscipline

object FreeDiveTypeUtil {
    /**
     * The return type is a nullable FreeDiveType because INVALID maps to null, not to
     * FreeDiveType.INVALID, so callers must handle null.
     */
    fun fromFitApneaDiscipline(apneaDiscipline: ApneaDiscipline) = when (apneaDiscipline) {
        ApneaDiscipline.CONSTANT_WEIGHT_WITH_FINS -> FreeDiveType.CONSTANT_WEIGHT
        ApneaDiscipline.CONSTANT_WEIGHT_WITH_BIFINS -> FreeDiveType.CONST_WEIGHT_BIFINS
        ApneaDiscipline.CONSTANT_WEIGHT_WITHOUT_FINS -> FreeDiveType.CONST_WEIGHT_NO_FINS
        ApneaDiscipline.DYNAMIC_WITH_FINS -> FreeDiveType.DYNAMIC_WITH_FINS
        ApneaDiscipline.DYNAMIC_WITH_BIFINS -> FreeDiveType.DYNAMIC_WITH_BIFINS
        ApneaDiscipline.DYNAMIC_WITHOUT_FINS -> FreeDiveType.DYNAMIC_NO_FINS
        ApneaDiscipline.FREE_IMMERSION -> FreeDiveType.FREE_IMMERSION
        ApneaDiscipline.NO_LIMIT -> FreeDiveType.NO_LIMIT
        ApneaDiscipline.SPEED_ENDURANCE_APNEA -> FreeDiveType.SPD_ENDURANCE_APNEA
        ApneaDiscipline.STATIC_APNEA -> FreeDiveType.STATIC_APNEA
        ApneaDiscipline.VARIABLE_WEIGHT -> FreeDiveType.VARIABLE_WEIGHT
        ApneaDiscipline.INVALID -> null
    }

    fun selectableItems(
        context: Context,
        selectedItems: Set<FreeDiveType>,
        dataType: DataType,
    ): List<SimpleSelectSheetItem> {
        return when (dataType) {
            DataType.PoolApnea -> validPoolApneaValues()
            DataType.MiniDive -> validMiniDiveValues()
            DataType.Default -> validSessionValues()
        }.map {
            SimpleSelectSheetItem(
                id = it.name,
                title = it.displayName(context),
                isSelected = selectedItems.contains(it)
            )
        }
    }

    /**
     * Filtering the sorted session list keeps its sortOrder ordering.
     */
    fun validMiniDiveValues() = validSessionValues().filter { it != FreeDiveType.MULTI_DISCIPLINE }

    fun validPoolApneaValues(): List<FreeDiveType> = listOf(
        FreeDiveType.DYNAMIC_WITH_FINS,
        FreeDiveType.DYNAMIC_NO_FINS,
        FreeDiveType.DYNAMIC_WITH_BIFINS,
        FreeDiveType.SPD_ENDURANCE_APNEA
    )

    /**
     * The values are rebuilt and sorted on each call, and sortOrder, not declaration order, sets
     * the display order.
     */
    fun validSessionValues() = FreeDiveType.values()
        .filter { it != FreeDiveType.INVALID && it != FreeDiveType.`$UNKNOWN` }
        .sortedBy { it.sortOrder() }

    enum class DataType {
        MiniDive,
        PoolApnea,
        Default,
    }
}
