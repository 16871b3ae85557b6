/*
 * Keeps a saved query string, a saved Integer, the label and the last result while
 * searchSitesByQuery is suspended. invokeSuspend records the result, marks label's sign bit and
 * calls searchSitesByQuery again with two nulls and this object.
 */
package app.dive.explore;

public final class TagContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public String savedQuery;
   public Object result;
   public int label;
   public final ExploreRepository owner;
   public Integer savedInteger;

   public TagContinuation(ExploreRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.searchSitesByQuery(null, null, this);
   }
}
