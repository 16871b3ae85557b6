package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.devicesetup.tsb.DefaultPasswordStatus
import app.devicesetup.tsb.PasswordSelectionActions
import app.devicesetup.tsb.PasswordSelectionButtonLabel
import app.diagnostic.support.ActionCollector
import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import kotlinx.coroutines.flow.StateFlow
import theme.AppTheme

/**
 * Wizard step that asks whether the TSB keeps its default Wi-Fi password or gets a new one.
 */
class TsbPasswordSelectionFragment : WizardFragment() {

    val discoveredTsbViewModel by activityViewModels<DiscoveredTsbViewModel>()
    val passwordViewModel by viewModels<TsbPasswordSelectionViewModel>()

    /** The ANT id handed over by [TsbPasswordSelectionStep]. */
    @JvmField
    val pageContentViewModel: Lazy<Long> = lazy { PasswordSelectionActions(this, 0).invoke() as Long }

    /** Set-pin result paired with the registration flag. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val discoveredTsbFlow: Lazy<StateFlow<DefaultPasswordStatus>> =
        lazy { PasswordSelectionActions(this, 1).invoke() as StateFlow<DefaultPasswordStatus> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as ComposeView).setContent {
            AppTheme {
                TsbPasswordSelectionComposable(this).invoke(currentComposer, 0)
            }
        }
        CommonUtils.launchInViewLifecycle(this, discoveredTsbFlow.value, TsbPasswordSelectionCollector(this))
        CommonUtils.launchInViewLifecycle(this, passwordViewModel.selectionState, ActionCollector(this, 16))
    }

    @Composable
    fun PasswordSelectionContent(
        antId: Long,
        busy: Boolean,
        onBack: () -> Unit,
        onUseDefault: () -> Unit,
        onCreatePassword: () -> Unit,
    ) {
        PasswordSelectionScreen(antId, busy, onBack, onUseDefault, onCreatePassword)
    }

    @Composable
    fun PasswordSelectionScreen(
        antId: Long,
        busy: Boolean,
        onBack: () -> Unit,
        onUseDefault: () -> Unit,
        onCreatePassword: () -> Unit,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(stringResource(R.string.tsb_password_selection_title))
            Text(stringResource(R.string.tsb_password_selection_message, "TSB" + antId.toString().takeLast(6)))
            if (busy) {
                CircularProgressIndicator()
            }
            Button(onClick = onUseDefault, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                PasswordSelectionButtonLabel()
            }
            OutlinedButton(onClick = onCreatePassword, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.tsb_password_selection_create))
            }
            TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.cancel))
            }
        }
    }
}
