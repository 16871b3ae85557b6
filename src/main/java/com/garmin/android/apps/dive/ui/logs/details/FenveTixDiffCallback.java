/*
 * Compares two lists for RecyclerView's DiffUtil by reference identity. Both the item check and
 * the content check use ==, so a position counts as unchanged only when the very same object sits
 * there in both lists; an equal but distinct object is treated as a different item. The sizes come
 * straight from the two lists.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class FenveTixDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public FenveTixDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition) == this.newList.get(newItemPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition) == this.newList.get(newItemPosition);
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
