/*
 * Accumulates wall-clock milliseconds spent on each FenveTixTab. Each onTabSelected call closes
 * the interval of the tab that was current and adds its length to that tab's running total. It
 * then records the current time as the start of the newly selected tab.
 */
package app.background;

import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity;

import java.util.LinkedHashMap;

public final class TabTimeTracker {
    /**
     * Running total in milliseconds for each tab whose interval has been closed.
     */
    public final LinkedHashMap totalTimeByTab = new LinkedHashMap();
    /**
     * Start time of the most recent selection of each tab.
     */
    public final LinkedHashMap tabStartTimes = new LinkedHashMap();
    public final long startTime;
    public FenveTixContainerActivity.FenveTixTab currentTab;

    public TabTimeTracker() {
        this.startTime = System.currentTimeMillis();
    }

    public final void onTabSelected(FenveTixContainerActivity.FenveTixTab tab) {
        FenveTixContainerActivity.FenveTixTab previousTab = this.currentTab;
        if (previousTab != null) {
            Long startTime = (Long) this.tabStartTimes.get(previousTab);
            // If no start time was recorded for the tab, the interval is measured from the
            // tracker's construction time.
            long startTimeMillis = startTime != null ? startTime.longValue() : this.startTime;
            long duration = System.currentTimeMillis() - startTimeMillis;
            Long totalTimeValue = (Long) this.totalTimeByTab.get(previousTab);
            // For example, a tab selected at 1000 and left at 4000 adds 3000 to its total.
            // Selecting the same tab again also closes its interval and starts a new one. Time on
            // the current tab is not counted until another selection is made.
            this.totalTimeByTab.put(previousTab, Long.valueOf((totalTimeValue != null ? totalTimeValue.longValue() : 0L) + duration));
        }
        this.currentTab = tab;
        this.tabStartTimes.put(tab, Long.valueOf(System.currentTimeMillis()));
    }
}
