package app.lifecycle3;

import app.clicks.ObserverRouter;

import backupui.DispatchLambda;

import app.collections.ArrayUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Mediator over several LiveData sources; every source gets its own router, all built with the
 * same function.
 */
public final class CombinedLiveData extends MediatorLiveData {
   public final List sources;

   public CombinedLiveData(LiveData[] sources, Function1 function1) {
      List list = ArrayUtils.toList(sources);
      this.sources = list;

      for (LiveData source : (List<LiveData>) list) {
         ObserverRouter router = new ObserverRouter(16, this, function1);
         addSource(source, new DispatchLambda(router, 28));
      }

   }
}
