/*
 * Builds the coroutine body that begins a review submission. When run in a coroutine scope, it
 * resolves a locale from the stored context. If the view model holds a star rating, it puts a
 * fresh ServerResponse into the UI state and then launches ReviewSubmitCoroutine in the view
 * model's scope. The body has no suspension point of its own and returns Unit without waiting for
 * the submission.
 */
package app.reviews;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.util6.TypeUtils;
import app.dive.util3.ServerResponse;
import app.proxy.AppUtils;

import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel;
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewSubmitCoroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.Locale;

public final class EditReviewSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final EditReviewViewModel viewModel;

    public EditReviewSetupCoroutine(EditReviewViewModel viewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a new instance bound to the given continuation and carrying the same view
        // model and context; the value argument is not kept.
        return new EditReviewSetupCoroutine(this.viewModel, this.context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // Callers enter through here: a fresh instance is created for the scope and completion,
        // then its body runs with Unit as the result.
        return ((EditReviewSetupCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        Context context = this.context;
        // The locale is resolved before the rating check and is passed to the submit coroutine.
        Locale locale = TypeUtils.resolveChineseLocale(context);
        EditReviewViewModel viewModel = this.viewModel;
        // -1 stands for no star rating
        if (viewModel.getStars() != -1) {
            // With a rating of -1 none of this runs, so the UI state is left as it was and nothing
            // is launched.
            MutableStateFlow uiState = viewModel.getUiState();
            // The new state is set before the launch, so it is already in place when the submit
            // coroutine starts.
            uiState.setValue(new ServerResponse());
            // The submission runs in viewModelScope, so its lifetime follows the view model rather
            // than this lambda.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReviewSubmitCoroutine(viewModel, context, locale));
        }
        return Unit.INSTANCE;
    }
}
