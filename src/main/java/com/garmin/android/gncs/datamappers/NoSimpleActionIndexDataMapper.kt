package com.garmin.android.gncs.datamappers

import com.garmin.android.gncs.persistence.GNCSNotificationAction

/**
 * DataMapper that returns a negative simple action index, so that no action
 * is marked as the simple action.
 */
class NoSimpleActionIndexDataMapper : ConfigurableDataMapper() {
    /**
     * A negative index is returned whatever the list holds, including an empty list.
     */
    public override fun getSimpleActionIndex(actions: MutableList<GNCSNotificationAction>): Int {
        return -2
    }
}
