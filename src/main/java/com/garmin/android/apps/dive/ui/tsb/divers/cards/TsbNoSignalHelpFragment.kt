/*
 * Shows a bottom sheet that explains the no-signal state, with its body drawn in Jetpack Compose.
 * The dialog framework calls onCreate, onCreateDialog, onCreateView and onViewCreated in that
 * order. The style is set first, then the dialog gets a show listener, then onCreateView stores
 * the ComposeView and onViewCreated fills it, which relies on mComposeView already being assigned.
 * NoSignalHelpView wraps the help content in a drawer with a header whose close action dismisses
 * the sheet.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmin.android.apps.dive.R
import app.ui.BottomSheetShowListener
import app.ui.compose2.drawerWithHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

internal class TsbNoSignalHelpFragment : BottomSheetDialogFragment(), CoroutineScope {

    private lateinit var mComposeView: ComposeView

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings or this job,
     * and coroutines launched from this scope run on Dispatchers.Default.
     */
    private val scope = kotlinx.coroutines.SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + scope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PowerDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // BottomSheetShowListener receives this dialog and STATE_EXPANDED, and runs when the
            // dialog shows.
            setOnShowListener(BottomSheetShowListener(this, BottomSheetBehavior.STATE_EXPANDED))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mComposeView = ComposeView(requireContext())
        return mComposeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mComposeView.setContent { NoSignalHelpView() }
    }

    @Composable
    fun NoSignalHelpView() {
        val title = stringResource(R.string.whats_no_signal)
        val cardLambda: @Composable () -> Unit = { NoSignalHelpContent() }
        val actionCallback: () -> Unit = { dismiss() }

        drawerWithHeader(title = title, content = cardLambda, dismiss = actionCallback)
    }
}
