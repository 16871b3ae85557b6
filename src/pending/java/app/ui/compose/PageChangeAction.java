package app.ui.compose;

import androidx.compose.runtime.MutableIntState;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import functions2.Function0;
import functions2.Function1;
import lang.Unit;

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
      // Computed from the captured $autoRepeat, not the current state, so invoking the same
      // instance twice writes the same value; e.g. 4 gives 5 both times.
      int nextValue = this.$autoRepeat + 1;
      MutableIntState state = this.$state;
      state.setIntValue(nextValue);
      Function1 onPageChanged = this.$onPageChanged;
      // The state is written first, so the callback sees the new value.
      onPageChanged.invoke(state.getIntValue());
      if (this.$notifyChange) {
         // Launched only when $notifyChange is set, after the state write and the callback.
         CoroutineLauncher.launch(this.$scope, null, null, new DatePickerBlock(state, null), 3);
      }

      return Unit.INSTANCE;
   }
}
