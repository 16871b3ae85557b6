/*
 * Holds the state of a suspended ExploreRepository.loadSitesByDepthFilter call. That state is two
 * saved objects, a saved iterable, the last result and the label.
 */
package app.dive.explore;

public final class BatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object firstSaved;
   public Object secondSaved;
   public Iterable savedIterable;
   public Object result;
   public int label;
   public final ExploreRepository owner;

   public BatchContinuation(ExploreRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, then calls loadSitesByDepthFilter again with null for its
      // other argument and this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadSitesByDepthFilter(null, this);
   }
}
