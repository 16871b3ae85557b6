/*
 * Watches page changes in the gear list ViewPager and ignores scroll callbacks. When the Retired
 * tab is selected and that tab's fragment is not editable, it searches the fragment's current list
 * data for the first EmptyStateCard. If it finds one, it switches the fragment to editable and
 * tells the adapter to redraw only that row. The activity reference is held for as long as the
 * listener lives.
 */
package app.gear.list;

import androidx.viewpager.widget.ViewPager;

import com.garmin.android.apps.dive.ui.gear.list.GearListActivity;
import com.garmin.android.apps.dive.ui.gear.list.GearListFragment;
import com.garmin.android.apps.dive.ui.gear.list.GearTabType;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

public final class GearTabPageListener implements ViewPager.OnPageChangeListener {
    public final GearListActivity activity;

    public GearTabPageListener(GearListActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        // Only the page whose position equals the Retired ordinal matters, so the pager's page
        // order must follow GearTabType's declaration order.
        if (position == GearTabType.Retired.ordinal()) {
            int addMenuItemId = GearListActivity.Companion.getAddMenuItemId();
            GearListActivity gearListActivity = this.activity;
            GearListFragment gearListFragment = gearListActivity.getSecondTab();
            // An already editable fragment needs no change, so later selections do nothing while
            // the flag stays set.
            if (gearListFragment.isEditable()) {
                return;
            }
            // A null LiveData value means no list has been posted yet, so there is no row to
            // update.
            List list = (List) gearListFragment.getListData().getValue();
            IndexedValue indexedValue = null;
            if (list == null) {
                return;
            }
            // withIndex pairs each item with its position so the adapter can be told which row
            // changed; for example, a card alone in the list is found at index 0.
            Iterator it = CollectionsKt.withIndex((Iterable) list).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((IndexedValue) next).getValue() instanceof EmptyStateCard) {
                    indexedValue = (IndexedValue) next;
                    break;
                }
            }
            IndexedValue indexedValue2 = indexedValue;
            // With no EmptyStateCard in the list, the fragment's editable flag is left as it is.
            if (indexedValue2 == null || !(indexedValue2.getValue() instanceof EmptyStateCard)) {
                return;
            }
            // The flag is set first, and then only the card's row is rebound rather than the whole
            // list.
            gearListFragment.setEditable(true);
            gearListFragment.getMGearAdapter().notifyItemChanged(indexedValue2.getIndex());
        }
    }
}
