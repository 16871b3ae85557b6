/*
 * Holds the resume state of AuthManager.requestRandomNumber across suspensions. invokeSuspend
 * stores the resumed value, sets the top bit of flags and calls requestRandomNumber again with
 * null and this object.
 */
package app.rensalia;

import com.garmin.gfdi.GfdiException;

import kotlin.coroutines.Continuation;

public final class HandshakeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public Object result;

   public int flags;

   public AuthManager savedSession;

   public final AuthManager session;

   public HandshakeContinuation(AuthManager session, Continuation completion) {
      super(completion);
      this.session = session;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.session.requestRandomNumber(null, this);
   }
}
