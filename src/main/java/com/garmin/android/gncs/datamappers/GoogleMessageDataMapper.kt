/*
 * Google Messages action mapping lets the configurable base build the action list first. It then
 * replaces that list with a filtered copy that holds only dismiss actions, actions that take input
 * and the action with id 99.
 */
package com.garmin.android.gncs.datamappers

import android.content.Context
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.GNCSParsedNotification
import com.garmin.android.gncs.persistence.GNCSNotificationAction

class GoogleMessageDataMapper : ConfigurableDataMapper() {
    override fun mapAdvancedActions(
        pn: GNCSParsedNotification,
        ni: GNCSNotificationInfo,
        context: Context
    ) {
        super.mapAdvancedActions(pn, ni, context)

        val actions = ni.actions

        // Keep only dismiss actions, actions that take input and actions with id 99
        val filteredActions: MutableList<GNCSNotificationAction> = ArrayList()
        for (nfAction in actions) {
            if (nfAction.dismissAction || nfAction.requiresInput || nfAction.id == 99) {
                filteredActions.add(nfAction)
            }
        }
        // A new list is assigned rather than the old one being edited, and an empty source list
        // gives an empty result.
        ni.actions = filteredActions
    }
}
