/*
 * Wraps an AddNetworkViewModel as a no-argument Kotlin function that clears the view model's
 * result when invoked. It keeps an int variant, but every branch of the switch below makes the
 * same call.
 */
package wifisettings.ui.compose;

import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel;

public final class AddNetworkViewModelAction implements kotlin.jvm.functions.Function0 {
   public final int variant;
   public final AddNetworkViewModel viewModel;

   public AddNetworkViewModelAction(AddNetworkViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   /**
    * Each branch, default included, calls clearResult once and returns Unit. Any int variant,
    * negative or out of range, therefore behaves the same.
    */
   @Override
   public final Object invoke() {
      switch (this.variant) {
      case 0:
         this.viewModel.clearResult();
         return kotlin.Unit.INSTANCE;
      case 1:
         this.viewModel.clearResult();
         return kotlin.Unit.INSTANCE;
      case 2:
         this.viewModel.clearResult();
         return kotlin.Unit.INSTANCE;
      case 3:
         this.viewModel.clearResult();
         return kotlin.Unit.INSTANCE;
      case 4:
         this.viewModel.clearResult();
         return kotlin.Unit.INSTANCE;
      default:
         this.viewModel.clearResult();
         return kotlin.Unit.INSTANCE;
      }
   }
}
