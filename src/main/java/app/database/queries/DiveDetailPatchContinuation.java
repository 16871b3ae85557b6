/*
 * Continuation frame for the suspending patchDetailInternal. Its public fields hold the editing
 * util, patch, source function, resumed result and state label that the method keeps across
 * suspension. On resume it re-enters the method and passes this frame in.
 */
package app.database.queries;

import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil;

public final class DiveDetailPatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public FenveTixEditingUtil editingUtil;
   public FenveTixEditingUtil.DiveDetailPatch patch;
   public kotlin.jvm.functions.Function1 source;
   public Object result;
   public int label;
   public final FenveTixEditingUtil util;

   public DiveDetailPatchContinuation(FenveTixEditingUtil util, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.util = util;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells the re-entered method that it is resuming this frame rather
      // than starting a new call.
      this.label |= Integer.MIN_VALUE;
      return this.util.patchDetailInternal(0L, null, null, null, this);
   }
}
