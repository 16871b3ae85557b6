package app.lifecycle3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Mediator over several LiveData sources: whenever any source changes, the function gets the
 * current values of all sources, in the order given, and its result becomes this value.
 */
public final class CombinedLiveData extends MediatorLiveData {
   public final List sources;

   public CombinedLiveData(LiveData[] sources, Function1 function1) {
      List list = kotlin.collections.ArraysKt.toList(sources);
      this.sources = list;

      for (LiveData source : (List<LiveData>) list) {
         addSource(source, value -> setValue(function1.invoke(currentValues())));
      }

   }

   /** The sources' values by index; a source that has not emitted gives null. */
   private List<Object> currentValues() {
      ArrayList<Object> values = new ArrayList<>();
      for (LiveData source : (List<LiveData>) sources) {
         values.add(source.getValue());
      }
      return values;
   }
}
