/*
 * Holds the resume state of AuthManager.beginStkGeneration, with challenge, key and response byte
 * arrays as fields. invokeSuspend stores the resumed value, sets the top bit of flags and calls
 * the static beginStkGeneration with the session, null and this object, letting any GfdiException
 * propagate.
 */
package app.rensalia;

import com.garmin.gfdi.GfdiException;

import kotlin.coroutines.Continuation;

public final class AuthDeriveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public byte[] challenge;

   public byte[] key;

   public byte[] response;

   public Object result;

   public int flags;

   public AuthManager savedSession;

   public final AuthManager session;

   public AuthDeriveContinuation(AuthManager session, Continuation completion) {
      super(completion);
      this.session = session;
   }

   @Override
   public final Object invokeSuspend(Object result) throws GfdiException {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return AuthManager.beginStkGeneration(this.session, null, this);
   }
}
