package app.dive.split

import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.fit.SplitType

/**
 * The pool apnea interval type of a FIT split type: the dynamic apnea dive, static and rest splits
 * give DYN, STA and REST (the three split types that SplitSwitchMaps lists); any other split type
 * has none.
 */
fun toPoolApneaIntervalType(splitType: SplitType): PoolApneaIntervalType? =
    when (splitType) {
        SplitType.DYNAMIC_APNEA_DIVE -> PoolApneaIntervalType.DYN
        SplitType.DYNAMIC_APNEA_STA -> PoolApneaIntervalType.STA
        SplitType.DYNAMIC_APNEA_REST -> PoolApneaIntervalType.REST
        else -> null
    }
