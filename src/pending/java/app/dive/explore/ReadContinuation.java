package app.dive.explore;

public final class ReadContinuation extends Ze.c_2 {
   public Object result;
   public int label;
   public final ExploreRepository owner;

   public ReadContinuation(ExploreRepository owner, Ze.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   /**
    * Re-enters clearAllSiteData with this continuation, with the sign bit marking a resumption.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.clearAllSiteData(this);
   }
}
