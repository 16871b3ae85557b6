/*
 * Kotlin Function1 whose behavior depends on which constructor built it. The (dive, adapter) order
 * sets variant 0 and takes a Boolean; the (adapter, dive) order sets variant 1 and takes an
 * Integer. Both variants key on the dive's id.
 */
package com.garmin.android.apps.dive.ui.home;

import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Callbacks for a feed dive: variant 0 adds the dive id to or removes it from the adapter's
// items, variant 1 stores the given value for the dive id in cardsByKey
public final class DiveSelectionCallback implements Function1 {
    public final int variant;
    public final FeedDive dive;
    public final NewsFeedAdapter adapter;

    public DiveSelectionCallback(FeedDive feedDive, NewsFeedAdapter newsFeedAdapter) {
        this.variant = 0;
        this.dive = feedDive;
        this.adapter = newsFeedAdapter;
    }

    public DiveSelectionCallback(NewsFeedAdapter newsFeedAdapter, FeedDive feedDive) {
        this.variant = 1;
        this.adapter = newsFeedAdapter;
        this.dive = feedDive;
    }

    private final Object invoke(boolean z) {
        Long id = this.dive.getId();
        // Calling getClass throws NullPointerException when the dive has no id, before the adapter
        // is touched.
        id.getClass();
        NewsFeedAdapter newsFeedAdapter = this.adapter;
        // The contains check keeps items free of duplicate ids; on false, remove does nothing if
        // the id is absent.
        if (z) {
            if (!newsFeedAdapter.getItems().contains(id)) {
                newsFeedAdapter.getItems().add(id);
            }
        } else {
            newsFeedAdapter.getItems().remove(id);
        }
        return Unit.INSTANCE;
    }

    private final Object putCardValue(Integer integer) {
        // A null Integer throws here in the same way, so cardsByKey never receives a null value.
        integer.getClass();
        this.adapter.getCardsByKey().put(this.dive.getId(), integer);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return invoke(((Boolean) obj).booleanValue());
            default:
                return putCardValue((Integer) obj);
        }
    }
}
