/*
 * Turns a server response holding a list of diff items into the contents of one gear tab. Variant
 * 0 builds the in-use tab: it keeps every DiveDeviceInfo and each GearSummary with Active status,
 * then appends an EmptyStateCard if no GearSummary remains. Other variants build the retired tab:
 * they keep only Retired GearSummary items and sort them with a comparator when the filter sets
 * neither a first-use nor a service-date sort. They then add an EmptyStateCard if nothing remains.
 * Each card records whether a filter is applied. A null response or null result is treated as an
 * empty list, so that tab shows only the card.
 */
package app.gear.list;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary;
import com.garmin.android.apps.dive.ui.common.ComparatorFactory;
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem;
import com.garmin.android.apps.dive.ui.gear.list.GearListViewModel;
import com.garmin.android.apps.dive.ui.gear.list.GearTabType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.dive.util3.ServerResponse;

public final class GearTabFilter implements Function1 {
    public final int variant;
    public final GearListViewModel viewModel;

    public GearTabFilter(GearListViewModel gearListViewModel, int i) {
        this.variant = i;
        this.viewModel = gearListViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ServerResponse serverResponse = (ServerResponse) obj;
        switch (this.variant) {
            case 0: {
                List result;
                List list;
                // A null response or result yields a new empty list, which then receives the
                // empty-state card.
                if (serverResponse != null && (result = (List) serverResponse.result) != null) {
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : result) {
                        IDiffItem iDiffItem = (IDiffItem) obj2;
                        // Devices always pass; any other item passes only as an Active
                        // GearSummary, so an item of some other type, whose status reads as null,
                        // is dropped.
                        if (!(iDiffItem instanceof DiveDeviceInfo)) {
                            GearSummary gearSummary = iDiffItem instanceof GearSummary ? (GearSummary) iDiffItem : null;
                            GearActiveStatus status = gearSummary != null ? gearSummary.getStatus() : null;
                            if (status != GearActiveStatus.Active) {
                                continue;
                            }
                        }
                        arrayList.add(obj2);
                    }
                    // The filtered items are copied into a mutable list so the card can be
                    // appended below.
                    list = CollectionsKt.toMutableList((Collection) arrayList);
                } else {
                    list = new ArrayList();
                }
                // The empty-state card is only added when no gear item is listed
                if (!list.isEmpty()) {
                    // The first GearSummary found returns the list without a card, while a list of
                    // devices only still gets one; for example, [device] becomes [device, card].
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        if (((IDiffItem) it.next()) instanceof GearSummary) {
                            return list;
                        }
                    }
                }
                // The card goes at the end, after any kept devices.
                list.add(new EmptyStateCard(GearTabType.InUse, this.viewModel.filter.isFilterApplied()));
                return list;
            }
            default: {
                List result2;
                List list2;
                if (serverResponse != null && (result2 = (List) serverResponse.result) != null) {
                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj3 : result2) {
                        IDiffItem iDiffItem2 = (IDiffItem) obj3;
                        GearSummary gearSummary2 = iDiffItem2 instanceof GearSummary ? (GearSummary) iDiffItem2 : null;
                        GearActiveStatus status2 = gearSummary2 != null ? gearSummary2.getStatus() : null;
                        // Devices and any non-gear items are dropped here, unlike in the in-use
                        // branch.
                        if (status2 == GearActiveStatus.Retired) {
                            arrayList3.add(obj3);
                        }
                    }
                    list2 = CollectionsKt.toMutableList((Collection) arrayList3);
                } else {
                    list2 = new ArrayList();
                }
                GearListViewModel gearListViewModel2 = this.viewModel;
                // The default comparator runs only when no user sort is chosen, and lists of zero
                // or one item are left as they are.
                if (gearListViewModel2.filter.getFirstUseSort() == null && gearListViewModel2.filter.getServiceDateSort() == null && list2.size() > 1) {
                    CollectionsKt.sortWith(list2, new ComparatorFactory(8));
                }
                if (list2.isEmpty()) {
                    // Index 0 of an empty list is its only position, so the card is the single
                    // entry.
                    list2.add(0, new EmptyStateCard(GearTabType.Retired, gearListViewModel2.filter.isFilterApplied()));
                }
                return list2;
            }
        }
    }
}
