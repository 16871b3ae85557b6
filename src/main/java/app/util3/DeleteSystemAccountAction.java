/*
 * Coroutine body that removes the system account using the helper's application context, and logs
 * a debug line before the attempt. Any throwable from the removal is logged as an error and
 * swallowed, so a failed deletion never fails this coroutine and callers cannot tell whether it
 * succeeded.
 */
package app.util3;

import app.auth2.SystemAccountManager;
import org.slf4j.Logger;
import app.proxy.AppUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class DeleteSystemAccountAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public DeleteSystemAccountAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }


    public final Continuation create(Object value, Continuation continuation) {
        // New instances are always made with arity 2, which matches the two-argument invoke.
        return new DeleteSystemAccountAction(2, continuation);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((DeleteSystemAccountAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        AuthenticationHelper.LOG.debug("onDeleteExamplecorpAccountScheduled: deleting sys acct...");
        // Catching Throwable rather than Exception means errors are absorbed here too, and the
        // failure reaches only the log.
        try {
            SystemAccountManager systemAccountManager = SystemAccountManager.INSTANCE;
            Logger logger = AuthenticationHelper.LOG;
            SystemAccountManager.removeAccount(AuthenticationHelper.INSTANCE.appContextOf());
        } catch (Throwable th) {
            AuthenticationHelper.LOG.error("onDeleteExamplecorpAccountScheduled: deleting sys acct", th);
        }
        return Unit.INSTANCE;
    }
}
