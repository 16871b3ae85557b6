/*
 * Single-argument coroutine body that delegates to the helper's OAuth2 credential fetch and
 * returns whatever that call returns. It passes its own operation name, the second flag false and
 * no third argument, unlike the refresh action, which passes true.
 */
package app.util3;

import app.proxy.AppUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class GetOAuth2DICredentialsAction extends SuspendLambda implements Function1<Object, Object> {
    public GetOAuth2DICredentialsAction(int i, Continuation continuation) {
        super(i, continuation);
    }


    public final Continuation create(Continuation continuation) {
        return new GetOAuth2DICredentialsAction(1, continuation);
    }

    public final Object invoke(Object obj) {
        // The argument is the completion continuation itself, and a new instance is bound to it
        // and run at once.
        return ((GetOAuth2DICredentialsAction) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        return AuthenticationHelper.getOAuth2DICredentials("getOAuth2DICredentials", false, null);
    }
}
