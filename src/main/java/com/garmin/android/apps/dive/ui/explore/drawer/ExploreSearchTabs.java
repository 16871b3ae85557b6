/*
 * Computes the explore search tabs to show: every ExploreSearchTab entry in declaration order,
 * minus Reviews when the flag read from the service config is set.
 */
package com.garmin.android.apps.dive.ui.explore.drawer;


import app.util6.DeviceUtilsKt;

import app.dive.util3.SsoUtil;

import java.util.ArrayList;
import java.util.List;

public final class ExploreSearchTabs {
    public static List getVisibleTabs(ExploreSearchTabs exploreSearchTabs) {
        SsoUtil ssoUtil = SsoUtil.instance;
        boolean isFlagSet = DeviceUtilsKt.isFlagSet(SsoUtil.getServiceConfig());
        // getClass() serves only as a null check; a null argument throws NullPointerException
        // here.
        exploreSearchTabs.getClass();
        ArrayList tabs = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) ExploreSearchDetailFragment.ExploreSearchTab.getEntries());
        if (isFlagSet) {
            tabs.remove(ExploreSearchDetailFragment.ExploreSearchTab.Reviews);
        }
        // Returns a read-only copy, so callers cannot change the list; with the flag set it simply
        // lacks Reviews.
        return kotlin.collections.CollectionsKt.toList(tabs);
    }
}
