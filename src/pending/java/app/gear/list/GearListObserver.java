/*
 * An observer for the gear list fragment. Variant 0 receives list items and, unless the view
 * model's summaries state holds an error, submits them to the adapter. It then scrolls to the top
 * if the list grew and refreshes item decorations. Other variants receive a refresh result and
 * stop the swipe-refresh spinner. The scroll and decoration work is posted as GearListScrollTask
 * runnables rather than run inside the callback.
 */
package app.gear.list;

import android.view.View;

import androidx.lifecycle.Observer;

import binding.FragmentGearListBinding;

import com.garmin.android.apps.dive.ui.gear.list.GearListFragment;

import java.util.List;

import app.dive.util3.ServerResponse;

public final class GearListObserver implements Observer {
    public final int variant;
    public final GearListFragment fragment;

    public GearListObserver(GearListFragment gearListFragment, int i) {
        this.variant = i;
        this.fragment = gearListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                GearListFragment gearListFragment = this.fragment;
                // An error in the latest summaries response blocks the update, so the adapter
                // keeps its previous list.
                ServerResponse serverResponse = (ServerResponse) gearListFragment.getViewModel().summariesState.getValue();
                if ((serverResponse != null ? serverResponse.error : null) == null && list != null) {
                    // The sizes are compared before submitList changes the count; for example, 3
                    // items shown and 5 arriving sets the flag, while 5 and 5 does not.
                    boolean z = gearListFragment.getGearAdapter().getItemCount() < list.size();
                    gearListFragment.getGearAdapter().submitList(list);
                    if (z) {
                        View view = gearListFragment.getView();
                        if (view != null) {
                            // Posting defers the scroll to a later message on the view's thread
                            // instead of running it during this callback.
                            view.post(new GearListScrollTask(gearListFragment, 0));
                        }
                    }
                    ((FragmentGearListBinding) gearListFragment.getBinding(null)).recyclerView.post(new GearListScrollTask(gearListFragment, 1));
                    break;
                }
                break;
            default:
                ServerResponse refreshResponse = (ServerResponse) obj;
                ((FragmentGearListBinding) this.fragment.getBinding(null)).swipeRefresh.setRefreshing(false);
                break;
        }
    }
}
