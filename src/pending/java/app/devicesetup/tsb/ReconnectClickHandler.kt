/*
 * Callback taking a String that announces the password status with false and the stored view,
 * context and description.
 */
package app.devicesetup.tsb

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel

class ReconnectClickHandler(
  viewModel: TsbSetupViewModel,
  val view: View,
  val context: Context,
  val tsbDescription: String,
  val type: Int
) : Function1<String, Unit> {
  /**
   * Kept as a plain ViewModel and cast back to TsbSetupViewModel on each invoke.
   */
  val viewModel: ViewModel = viewModel as ViewModel

  override fun invoke(it: String) {
    when (type) {
      0 -> announcePasswordStatus(viewModel as TsbSetupViewModel, view, context, false, tsbDescription)
      else -> announcePasswordStatus(viewModel as TsbSetupViewModel, view, context, false, tsbDescription)
    }
  }
}
