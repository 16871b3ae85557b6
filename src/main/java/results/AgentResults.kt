package results

import app.filetransfer.ErrorCode
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import com.garmin.device.filetransfer.core.util.CoreTransferException

/** The result of an item that ends with this error, [detail] saying why; the queue does not block on it. */
fun ErrorCode.asResult(detail: String?): AgentResult =
    AgentResult(ResultStatus.NON_BLOCKING_FAILURE, CoreTransferException(this, detail, null))
