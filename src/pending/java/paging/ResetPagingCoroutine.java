/*
 * Coroutine body that restarts paging on a PaginatedImageViewModel. It clears the page counter and
 * the first-page flag, then reloads through callSuperLoadPages with the captured forceRefresh
 * flag. It runs to completion without suspending and returns Unit.
 */
package paging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.proxy.AppUtils;
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel;
import kotlin.jvm.functions.Function2;

public final class ResetPagingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final PaginatedImageViewModel viewModel;
	public final boolean forceRefresh;

	public ResetPagingCoroutine(PaginatedImageViewModel viewModel, boolean forceRefresh, Continuation completion) {
		super(2, completion);
		this.viewModel = viewModel;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// The incoming value is ignored; each run gets a fresh copy with the same view model and
		// flag.
		return new ResetPagingCoroutine(this.viewModel, this.forceRefresh, completion);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// scope must be a CoroutineScope, or this cast throws ClassCastException.
		ResetPagingCoroutine coroutine = (ResetPagingCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Runs before any state changes, so if it throws, pageNumber and firstPagePosted keep
		// their old values.
		AppUtils.throwIfFailed(result);
		viewModel.pageNumber = 0;
		viewModel.firstPagePosted = false;
		// The reset comes first, so the reload sees pageNumber 0 and firstPagePosted false.
		PaginatedImageViewModel.callSuperLoadPages(viewModel, forceRefresh);
		return kotlin.Unit.INSTANCE;
	}
}
