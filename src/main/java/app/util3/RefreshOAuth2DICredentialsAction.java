/*
 * Single-argument coroutine body that delegates to the helper's OAuth2 credential fetch with the
 * second flag true, unlike the get action, which passes false. It returns that call's result
 * directly.
 */
package app.util3;

import app.proxy.AppUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class RefreshOAuth2DICredentialsAction extends SuspendLambda implements Function1<Object, Object> {
    public RefreshOAuth2DICredentialsAction(int i, Continuation continuation) {
        super(i, continuation);
    }


    public final Continuation create(Continuation continuation) {
        return new RefreshOAuth2DICredentialsAction(1, continuation);
    }

    public final Object invoke(Object obj) {
        return ((RefreshOAuth2DICredentialsAction) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        // The first argument names the operation after this action, and the null third argument is
        // passed through as is.
        return AuthenticationHelper.getOAuth2DICredentials("refreshOAuth2DICredentials", true, null);
    }
}
