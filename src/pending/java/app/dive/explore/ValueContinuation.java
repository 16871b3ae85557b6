/*
 * Holds a saved Integer, the label and the last result while ExploreRepository.loadFavoriteSites
 * is suspended. invokeSuspend stores the result, sets label's sign bit and calls loadFavoriteSites
 * again with null and this object.
 */
package app.dive.explore;

public final class ValueContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ExploreRepository owner;
   public Integer savedInteger;

   public ValueContinuation(ExploreRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadFavoriteSites(null, this);
   }
}
