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

/**
 * Coroutine body with no suspension point of its own. It only checks the rating, updates picker
 * state and hands off the submit work.
 */
public final class EditReviewSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final EditReviewViewModel viewModel;

    public EditReviewSetupCoroutine(EditReviewViewModel editReviewViewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editReviewViewModel;
        this.context = context;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new EditReviewSetupCoroutine(this.viewModel, this.context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((EditReviewSetupCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown before any work is done.
        AppUtils.throwIfFailed(obj);
        Context context = this.context;
        // The locale is resolved from the context here and passed into the submit coroutine.
        Locale locale = TypeUtils.resolveChineseLocale(context);
        EditReviewViewModel editReviewViewModel = this.viewModel;
        // -1 stands for no star rating
        if (editReviewViewModel.getStars() != -1) {
            // Picker state is updated before submit is launched. With no rating, neither the
            // update nor the submit happens.
            MutableStateFlow uiState = editReviewViewModel.getUiState();
            uiState.setValue(new ServerResponse());
            // The submit coroutine is started in the view model's scope, so its lifetime is tied
            // to the view model rather than to this coroutine.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(editReviewViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReviewSubmitCoroutine(editReviewViewModel, context, locale));
        }
        return Unit.INSTANCE;
    }
}
