/*
 * invokeSuspend stores the resumed value in result, sets the top bit of flags and re-enters
 * AuthManager.monitorTimeout with this same object. savedSession is a field for holding the
 * session across suspensions.
 */
package app.rensalia;

import kotlin.coroutines.Continuation;

/**
 * Resume state for monitorTimeout on the given session.
 */
public final class KeyExchangeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public Object result;

   public int flags;

   public AuthManager savedSession;

   public final AuthManager session;

   public KeyExchangeContinuation(AuthManager session, Continuation completion) {
      super(completion);
      this.session = session;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.session.monitorTimeout(this);
   }
}
