package paging;

import Ze.c_2;
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel;

public final class PageLoadContinuation extends c_2 {
	public final PaginatedImageViewModel model;
	public PaginatedImageViewModel viewModel;

	public PageLoadContinuation(PaginatedImageViewModel model, c_2 completion) {
		super(completion);
		this.model = model;
	}

	public Object result;
	public int label;

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.label |= Integer.MIN_VALUE;
		// Always re-enters fetchPage with page 0, passing this object as the continuation.
		return PaginatedImageViewModel.fetchPage(this.model, 0, this);
	}
}
