package app.profilesync;

import Hg.E_2;
import Hg.H_2;
import Hg.I_2;

import Kg.F0_2;
import Kg.o0_2;
import Kg.t_2;

import app.dive.util3.CoroutineScopeFactory;
import app.dive.util3.ServerResponse;

import java.util.concurrent.locks.ReentrantLock;

public abstract class SharedScopeHolder {
   public static final Ng.d scope = CoroutineScopeFactory.create(E_2.e());
   public static final F0_2 stateFlow = t_2.c(null);
   public static final F0_2 errorFlow = t_2.c(null);
   public static final ReentrantLock lock = new ReentrantLock();
   public static I_2 job;
   public static final o0_2 state;
   public static final o0_2 error;

   static {
      state = new o0_2(stateFlow);
      error = new o0_2(errorFlow);
   }

   // Starts the shared load once; later calls get the job that is already running.
   public static H_2 ensureStarted() {
      ReentrantLock heldLock = lock;
      heldLock.lock();

      try {
         I_2 current = job;
         if (current != null) {
            return current;
         }

         // The lock stays held across publishing the new response and launching, so two callers
         // can never start two jobs.
         F0_2 flow = stateFlow;
         ServerResponse response = new ServerResponse(null, null, false, 31);
         flow.l(null, response);
         return job = E_2.g(scope, null, null, new SocialProfileLoadRunner(2, null), 3);
      } finally {
         heldLock.unlock();
      }
   }
}
