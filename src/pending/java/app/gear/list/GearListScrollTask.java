/*
 * A deferred action on the gear list's RecyclerView. Variant 0 smoothly scrolls to the first item,
 * and any other variant invalidates item decorations so they are redrawn. The binding is looked up
 * at run time, so the fragment's binding must still exist when the runnable runs.
 */
package app.gear.list;

import binding.FragmentGearListBinding;

import com.garmin.android.apps.dive.ui.gear.list.GearListFragment;

public final class GearListScrollTask implements Runnable {
    public final int variant;
    public final GearListFragment fragment;

    public GearListScrollTask(GearListFragment gearListFragment, int i) {
        this.variant = i;
        this.fragment = gearListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                ((FragmentGearListBinding) this.fragment.getBinding(null)).recyclerView.smoothScrollToPosition(0);
                break;
            default:
                ((FragmentGearListBinding) this.fragment.getBinding(null)).recyclerView.invalidateItemDecorations();
                break;
        }
    }
}
