/*
 * Callback that stores a page value into an int state and reports it to onPageChanged. When
 * notifyChange is set, it also launches DatePickerBlock on the captured scope with that state.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableIntState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PageChangeAction implements Function0 {
   public final int $autoRepeat;
   public final boolean $notifyChange;
   public final Function1 $onPageChanged;
   public final CoroutineScope $scope;
   public final MutableIntState $state;

   public PageChangeAction(int autoRepeat, Function1 onPageChanged, boolean notifyChange, CoroutineScope scope, MutableIntState state) {
      this.$autoRepeat = autoRepeat;
      this.$state = state;
      this.$onPageChanged = onPageChanged;
      this.$notifyChange = notifyChange;
      this.$scope = scope;
   }

   public Object invoke() {
      // The stored value comes from the captured $autoRepeat, not from the state's current value,
      // so repeated calls store the same number: $autoRepeat 4 sets the state to 5 on every call.
      int nextValue = this.$autoRepeat + 1;
      MutableIntState state = this.$state;
      state.setIntValue(nextValue);
      Function1 onPageChanged = this.$onPageChanged;
      // The callback receives the value read back from the state right after the write.
      onPageChanged.invoke(state.getIntValue());
      if (this.$notifyChange) {
         kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DatePickerBlock(state, null));
      }

      return Unit.INSTANCE;
   }
}
