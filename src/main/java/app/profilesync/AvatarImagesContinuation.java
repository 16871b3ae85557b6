/*
 * Holds the label and last result while OnboardingNetworkHandler.getAvatarImages is suspended.
 * invokeSuspend saves the incoming result, sets the sign bit of label and calls getAvatarImages
 * again with this object as its only argument.
 */
package app.profilesync;

import com.garmin.android.apps.dive.onboarding.OnboardingNetworkHandler;

public final class AvatarImagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final OnboardingNetworkHandler handler;

   public AvatarImagesContinuation(OnboardingNetworkHandler handler, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.handler.getAvatarImages(this);
   }
}
