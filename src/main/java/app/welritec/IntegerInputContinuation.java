/*
 * Holds the resume state of DiveAppHelpers.updateIntegerInput across suspensions, with
 * savedContext as a slot for a Context. invokeSuspend stores the resumed value, sets the top bit
 * of flags and calls updateIntegerInput again with null and zero arguments plus this object.
 */
package app.welritec;

import app.dive.helpers.DiveAppHelpers;

import android.content.Context;

import kotlin.coroutines.Continuation;

public final class IntegerInputContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public Context savedContext;

   public Object result;

   public int flags;

   public final DiveAppHelpers handler;

   public IntegerInputContinuation(DiveAppHelpers handler, Continuation completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.handler.updateIntegerInput(null, 0, 0, 0, this);
   }
}
