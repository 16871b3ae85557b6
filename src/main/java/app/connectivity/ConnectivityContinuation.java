/*
 * Holds the resume state of ServerStatusFetcher.fetchWithRetries between suspensions.
 * invokeSuspend stores the resumed value, sets the top bit of flags and calls fetchWithRetries
 * again with 0 and this object.
 */
package app.connectivity;

import kotlin.coroutines.Continuation;

public final class ConnectivityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public Object result;

   public int flags;

   public ServerStatusFetcher savedMachine;

   public final ServerStatusFetcher machine;

   public int label;

   public ConnectivityContinuation(ServerStatusFetcher server, Continuation completion) {
      super(completion);
      this.machine = server;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.machine.fetchWithRetries(0, this);
   }
}
