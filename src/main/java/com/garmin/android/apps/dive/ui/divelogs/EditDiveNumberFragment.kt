/*
 * Shows a bottom sheet with one numeric text field for the dive log number, built in Compose
 * inside a themed ComposeView. ContentView holds two remembered states, the typed text and a flag
 * for whether input is shown. It passes them, together with the current number taken from
 * composeDelegate, to SheetContent. The field displays the typed text only while the flag is set,
 * and the current number is passed as its hint. Edits flow through EditDiveInputCallback into both
 * states. Once the view exists, the EditDiveNumberViewModel's renumberState is passed to
 * CommonUtils.launchInViewLifecycle.
 */
package com.garmin.android.apps.dive.ui.divelogs

import app.diagnostic.support.ActionCollector
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.dive.callbacks.ContentSlotLambda
import app.dive.callbacks.EditDiveInputCallback
import app.dive.callbacks.EditDiveNumberCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.DismissableSheetHostFragment
import com.garmin.android.apps.dive.ui.common.compose.components.TitleRowTextField
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import app.ui.compose.ChartScaffold
import app.dive.util.CommonUtils
import theme.GdsTheme

/**
 * A bottom sheet for editing the Dive Log Number.
 */
class EditDiveNumberFragment : DismissableSheetHostFragment() {
  /**
   * Computed once on first read and then cached. Its value is the edited dive detail, whose number
   * the field shows as its hint.
   */
  internal val composeDelegate = lazy(EditDiveNumberCallback(this, 0))
  /**
   * viewModels scopes the view model to this fragment and creates it on the first read of value,
   * so it outlives configuration changes but not the fragment.
   */
  private val viewModelDelegate = viewModels<EditDiveNumberViewModel>()

  /** The view model, for the callbacks that live outside this fragment. */
  internal val viewModel: EditDiveNumberViewModel
    get() = viewModelDelegate.value

  /**
   * remember keeps both states across recompositions only. When the composition is recreated, for
   * example after a configuration change, they start over with null text and input hidden.
   */
  @Composable
  fun ContentView() {
    ChartScaffold {
      val textState = remember { mutableStateOf<String?>(null) }
      val showInput = remember { mutableStateOf(false) }

      // The cast throws ClassCastException if the lazy value is not a DiveDetail. A null number
      // gives a null string, which SheetContent turns into an empty hint through orEmpty.
      SheetContent(textState, (composeDelegate.value as DiveDetail).number?.toString(), showInput)
    }
  }

  /**
   * The suppression covers the casts of the two typed states to the MutableState<Any?> that
   * EditDiveInputCallback takes.
   */
  @Suppress("UNCHECKED_CAST")
  @Composable
  fun SheetContent(textState: MutableState<String?>, diveNumber: String?, showInput: MutableState<Boolean>) {
    Box(
      modifier =
        Modifier
          .fillMaxSize()
          .background(GdsTheme.colors.screenBackground),
      contentAlignment = Alignment.TopStart) {
      Column(
        modifier =
          Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(GdsTheme.colors.containerBackground1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // The text is textState only while showInput is true, and an empty string otherwise. For
        // example, with textState "12" and showInput false the field gets "", and the hint still
        // carries the stored number. KeyboardType.Number asks the input method for a numeric
        // keyboard.
        TitleRowTextField(
          text = textState.value?.takeIf { showInput.value }.orEmpty(),
          title = stringResource(R.string.dive_logs_editing_diveNumber_sheetTitle),
          onValueChange = remember(textState, showInput) {
            // Keyed on both state objects, remember keeps one EditDiveInputCallback for as long as
            // the same states are passed. The lambda after let adapts it to the (String) -> Unit
            // that onValueChange expects.
            EditDiveInputCallback(textState as MutableState<Any?>, showInput as MutableState<Any?>, 0)
          }.let<EditDiveInputCallback, (String) -> Unit> { callback -> { value -> callback(value) } },
          clearButton = ContentSlotLambda(textState, 0),
          hint = diveNumber.orEmpty(),
          interactionSource = remember { MutableInteractionSource() },
          keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        )

        val numberEditingUtil = FenveTixEditingUtil
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Reading viewModelDelegate.value here creates the fragment-scoped view model if nothing has
    // read it before. The insets listener is installed only after the flow has been passed on.
    CommonUtils.launchInViewLifecycle(this, viewModelDelegate.value.renumberState, ActionCollector(this, 22))
    installInsetsListener()
  }

  override fun createContentView(inflater: LayoutInflater, container: FrameLayout, savedInstanceState: Bundle?): View {
    // ContextThemeWrapper applies R.style.Theme to the context the ComposeView is built with, so
    // anything that resolves theme attributes from that context uses this theme.
    return ComposeView(ContextThemeWrapper(inflater.context, R.style.Theme)).apply {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        ContentView()
      }
    }
  }
}
