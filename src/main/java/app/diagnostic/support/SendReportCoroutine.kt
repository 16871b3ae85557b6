package app.diagnostic.support

import android.content.Context
import com.garmin.android.apps.dive.network.omt.OmtUtil
import com.garmin.android.apps.dive.ui.more.help.DiagnosticReportViewModel
import app.remoteconfig.ConstantMappers
import app.dive.util3.ServerResponse

class SendReportCoroutine(
    private val context: Context,
    private val message: String,
    private val viewModel: DiagnosticReportViewModel
) {
    /**
     * Both outcomes are written to the view model's state. Any exception becomes an error result instead of
     * propagating to the caller.
     */
    suspend operator fun invoke() {
        try {
            OmtUtil.sendReport(context, message)
            viewModel.state.value = ServerResponse(Unit)
        } catch (e: Exception) {
            viewModel.state.value = ConstantMappers.createResult(error = e)
        }
    }
}
