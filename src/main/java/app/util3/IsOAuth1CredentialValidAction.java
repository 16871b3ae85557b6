/*
 * Coroutine body that reports whether the active account's OAuth1 connect credential is still
 * valid. It first asserts that the credential type is defined and that a user is signed in. It
 * then asks the helper to validate the stored credential against the account's environment. A
 * missing account, credentials or connect data yields false, while a validation failure is
 * rethrown, with a rate-limit exception found for it taking precedence.
 */
package app.util3;

import app.auth3.AccountState;
import app.auth3.AuthType;
import app.auth3.Credentials;
import org.slf4j.Logger;
import app.proxy.AppUtils;

import com.garmin.android.library.mobileauth.exception.RateLimitException;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;


public final class IsOAuth1CredentialValidAction extends SuspendLambda implements Function1<Object, Object> {
    public IsOAuth1CredentialValidAction(int i, Continuation continuation) {
        super(i, continuation);
    }


    public final Continuation create(Continuation continuation) {
        return new IsOAuth1CredentialValidAction(1, continuation);
    }

    public final Object invoke(Object obj) {
        return ((IsOAuth1CredentialValidAction) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        Logger logger2 = AuthenticationHelper.LOG;
        AuthenticationHelper.assertCredentialDefined("isOAuth1ConnectCredentialValid", AuthType.OAUTH1_CONNECT);
        AuthenticationHelper.assertSignedIn("isOAuth1ConnectCredentialValid");
        AccountState account = AuthenticationHelper.getActiveAccount();
        // Any missing link, whether no active account, no credentials or no connect data, falls
        // through to the false at the end rather than throwing.
        if (account != null) {
            Credentials credentials2 = account.getCredentials();
            if (credentials2 != null && credentials2.getOAuth1ConnectData() != null) {
                try {
                    boolean isValid = AuthenticationHelper.isOAuth1ConnectCredentialValid(account.getEnvironment(), credentials2.getOAuth1ConnectData());
                    AuthenticationHelper.LOG.debug("isOAuth1ConnectCredentialValid: " + isValid);
                    result = Boolean.valueOf(isValid);
                } catch (Throwable th) {
                    // The failure is wrapped as a Result failure so the handling below takes one
                    // path for both outcomes.
                    result = kotlin.ResultKt.createFailure(th);
                }
                Throwable error = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
                if (error != null) {
                    // If a rate-limit exception is found for the error, it replaces the original,
                    // so the caller sees the rate-limit exception instead.
                    RateLimitException rateLimitException = Utils2.findRateLimitException(error);
                    if (rateLimitException != null) {
                        error = rateLimitException;
                    }
                    throw rethrow(error);
                }
                // On success the result is a boxed Boolean, so this check passes and that value is
                // returned.
                AppUtils.throwIfFailed(result);
                return result;
            }
        }
        return Boolean.FALSE;
    }

    // Throws any throwable without declaring it, as the coroutine body is allowed to.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
