/*
 * Holds the resume state of AuthManager.requestConfirm. invokeSuspend stores the resumed value,
 * sets the top bit of flags and calls requestConfirm again with null and this object.
 */
package app.rensalia;

import com.garmin.gfdi.GfdiException;

import kotlin.coroutines.Continuation;

public final class ProcessMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public Object result;

   public int flags;

   public final AuthManager session;

   public ProcessMessageContinuation(AuthManager session, Continuation completion) {
      super(completion);
      this.session = session;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.session.requestConfirm(null, this);
   }
}
