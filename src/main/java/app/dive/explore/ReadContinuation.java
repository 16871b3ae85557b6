/*
 * Carries the label and last result while ExploreRepository.clearAllSiteData is suspended.
 * invokeSuspend stores the result, sets label's sign bit and calls clearAllSiteData again with
 * this object.
 */
package app.dive.explore;

public final class ReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ExploreRepository owner;

   public ReadContinuation(ExploreRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.clearAllSiteData(this);
   }
}
