package app.dive.sharing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchImagesContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FullScreenImageHelper owner;
   public FullScreenImageHelper presenter;
   public String imageId;

   public FetchImagesContinuation(final FullScreenImageHelper owner, final ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // Setting the sign bit marks this resumed call, so fetchVideoMetadata reuses this
      // continuation instead of wrapping a new one.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchVideoMetadata(null, this);
   }
}
