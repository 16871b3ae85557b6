package com.garmin.android.apps.dive.ui.logs.details;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Both checks compare by identity, so an equal but distinct object counts as a different item. It
 * is then diffed as a removal plus an insertion.
 */
public final class FenveTixDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public FenveTixDiffCallback(List list, List list2) {
        this.oldList = list;
        this.newList = list2;
    }

    @Override
    public boolean areContentsTheSame(int i, int i2) {
        return this.oldList.get(i) == this.newList.get(i2);
    }

    @Override
    public boolean areItemsTheSame(int i, int i2) {
        return this.oldList.get(i) == this.newList.get(i2);
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
