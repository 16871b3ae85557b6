package app.rensalia;

import coroutine2.Continuation2;

/**
 * Resume state for restartAuthentication on the given session.
 */
public final class ReplyContinuation extends Continuation2 {

   public Object result;

   public int flags;

   public AuthManager savedSession;

   public final AuthManager session;

   public ReplyContinuation(AuthManager session, Continuation2 completion) {
      super(completion);
      this.session = session;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit marks a resumption, so this object is reused.
      this.flags |= Integer.MIN_VALUE;
      return this.session.restartAuthentication(this);
   }
}
