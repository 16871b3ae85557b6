package app.dive.callbacks;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dive.sync.FenveTixCache;
import app.devices4.PairedDeviceManager;
import app.paging.IdleRefreshable;

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment;
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel;
import com.garmin.android.apps.dive.ui.home.PrefetchSuspendLambda;

/**
 * Refresh entry point for the dive log list, used both by idle reloads and by the swipe-to-refresh
 * gesture.
 */
public final class FenveTixListRefreshHandler implements IdleRefreshable, SwipeRefreshLayout.OnRefreshListener {
    public final FenveTixListFragment fragment;

    public FenveTixListRefreshHandler(FenveTixListFragment fenveTixListFragment) {
        this.fragment = fenveTixListFragment;
    }

    @Override // app.paging.IdleRefreshable
    public void reloadIfIdle() {
        FenveTixListFragment fenveTixListFragment = this.fragment;
        // Idle reloads do nothing while the associated list is shown.
        if (fenveTixListFragment.getUseAssociatedList()) {
            return;
        }
        FenveTixListViewModel viewModel = fenveTixListFragment.getViewModel();
        // waits for any holder of the lock to release it before refreshing
        viewModel.lock.lock();
        viewModel.lock.unlock();
        viewModel.getPager().refresh();
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        FenveTixListFragment fenveTixListFragment = this.fragment;
        // A swipe refreshes the list, the dive log cache, the unsynced dive records (the prefetch
        // that the home feed runs too) and the devices, in this order.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fenveTixListFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FenveTixRefreshContinuation(fenveTixListFragment, null));
        FenveTixCache.INSTANCE.refreshCache(null);
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new PrefetchSuspendLambda(2, null));
        PairedDeviceManager.refreshDevices(true);
    }
}
