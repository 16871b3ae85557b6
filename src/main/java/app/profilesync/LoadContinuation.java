/*
 * Saves four objects, a boolean flag, the label and the last result while
 * OnboardingIntentFactory.createOnboardingIntent is suspended. invokeSuspend records the result,
 * sets label's sign bit and calls createOnboardingIntent again with null, null, false and this
 * object.
 */
package app.profilesync;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object firstSaved;
   public Object secondSaved;
   public Object thirdSaved;
   public Object fourthSaved;
   public boolean savedFlag;
   public Object result;
   public int label;
   public final OnboardingIntentFactory owner;

   public LoadContinuation(OnboardingIntentFactory owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.createOnboardingIntent(null, null, false, this);
   }
}
