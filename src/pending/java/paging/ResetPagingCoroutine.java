package paging;

import Xe.c_2;
import Ye.a_2;
import Ze.i;
import app.proxy.AppUtils;
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel;
import functions2.n_2;

public final class ResetPagingCoroutine extends i implements n_2 {

	public final PaginatedImageViewModel viewModel;
	public final boolean forceRefresh;

	public ResetPagingCoroutine(PaginatedImageViewModel viewModel, boolean forceRefresh, c_2 completion) {
		super(2, completion);
		this.viewModel = viewModel;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public final c_2 create(Object value, c_2 completion) {
		// value is ignored; the copy keeps only the view model and the refresh flag.
		return new ResetPagingCoroutine(this.viewModel, this.forceRefresh, completion);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// A fresh copy runs at once, and unit is returned without using what invokeSuspend gives
		// back.
		ResetPagingCoroutine coroutine = (ResetPagingCoroutine) this.create((Hg.B_2) scope, (c_2) continuation);
		Se.B_2 unit = Se.B_2.a;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		a_2 suspended = a_2.COROUTINE_SUSPENDED;
		// This check runs before the reset, so if it throws, the page state is left unchanged.
		AppUtils.throwIfFailed(result);
		// The page state is reset before loading, so the load starts again from the first page.
		viewModel.pageNumber = 0;
		viewModel.firstPagePosted = false;
		PaginatedImageViewModel.callSuperLoadPages(viewModel, forceRefresh);
		return Se.B_2.a;
	}
}
