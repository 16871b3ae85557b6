/*
 * Suspension state for PaginatedImageViewModel.fetchPage: on resumption it stores the value, sets
 * the sign bit of label and calls fetchPage again on model with first argument 0 and this object
 * as its continuation.
 */
package paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel;

public final class PageLoadContinuation extends ContinuationImpl {
	public final PaginatedImageViewModel model;
	public PaginatedImageViewModel viewModel;

	public PageLoadContinuation(PaginatedImageViewModel model, ContinuationImpl completion) {
		super(completion);
		this.model = model;
	}

	public Object result;
	public int label;

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.label |= Integer.MIN_VALUE;
		return this.model.fetchPage(0, this);
	}
}
