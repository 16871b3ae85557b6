/*
 * Keeps one process-wide coroutine scope, two state flows and a lock, so that the load run by
 * SocialProfileLoadRunner is shared by all callers. ensureStarted reads and replaces the static
 * job only while it holds the lock. state and error are read-only views of stateFlow and
 * errorFlow.
 */
package app.profilesync;

import kotlinx.coroutines.Deferred;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.dive.util3.CoroutineScopeFactory;
import app.dive.util3.ServerResponse;

import java.util.concurrent.locks.ReentrantLock;

public abstract class SharedScopeHolder {
   /**
    * The scope is built on a SupervisorJob, so a failing load does not cancel the scope, and a
    * later ensureStarted can launch into it again.
    */
   public static final kotlinx.coroutines.CoroutineScope scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
   public static final MutableStateFlow stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
   public static final MutableStateFlow errorFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
   public static final ReentrantLock lock = new ReentrantLock();
   public static Deferred job;
   public static final StateFlow state;
   public static final StateFlow error;

   static {
      state = kotlinx.coroutines.flow.FlowKt.asStateFlow(stateFlow);
      error = kotlinx.coroutines.flow.FlowKt.asStateFlow(errorFlow);
   }

   // Starts the shared load once, and again after it failed or was cancelled; later calls get the
   // job that is already running.
   public static Deferred ensureStarted() {
      ReentrantLock heldLock = lock;
      heldLock.lock();

      try {
         Deferred current = job;
         // A job that completed normally is not cancelled, so it is returned as well and no new
         // load starts.
         if (current != null && !current.isCancelled()) {
            return current;
         }

         MutableStateFlow flow = stateFlow;
         ServerResponse response = new ServerResponse(null, null, false, false, false);
         // Seeds stateFlow with a response of nulls and false flags only while it still holds
         // null, so a value left by an earlier run is kept on restart.
         flow.compareAndSet(null, response);
         return job = kotlinx.coroutines.BuildersKt.async(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SocialProfileLoadRunner());
      } finally {
         heldLock.unlock();
      }
   }
}
