package status

import app.filetransfer2.ResultStatus
import app.transfer.FileMetadata

/** What an HTTP status of a file upload means for the file, and the line that logs it. */
object ResponseStatus {
    /**
     * The outcome of the upload of [metadata] to [endpoint] that the server answered with
     * [statusCode]: 2xx is a success (204 skips an empty file), 409 skips a file uploaded before,
     * 406, 413 and 419 are accepted with a caveat, 400, 412 and 415 are files the server cannot
     * process, and any other code is a failure that may be tried again.
     */
    fun describe(metadata: FileMetadata, statusCode: Int, endpoint: String): Pair<ResultStatus, String> {
        val file = "${metadata.id} (${metadata.dataType})"
        return when (statusCode) {
            200, 201 -> Pair(ResultStatus.SUCCESS, "File $file was uploaded successfully to $endpoint.")
            202 -> Pair(ResultStatus.SUCCESS, "File $file was uploaded to $endpoint but not yet processed.")
            204 -> Pair(ResultStatus.SKIPPED, "File $file is skipped. Reason=$statusCode (Empty content).")
            409 -> Pair(ResultStatus.SKIPPED, "File $file is skipped. Reason=$statusCode (Previously uploaded).")
            406, 413, 419 -> Pair(ResultStatus.TREAT_AS_SUCCESS, "File $file was uploaded with a caveat. Reason=$statusCode.")
            400, 412, 415 -> Pair(
                ResultStatus.NO_RETRY_FAILURE,
                "Server is not able to process the uploaded file $file. Reason=$statusCode."
            )
            else -> Pair(ResultStatus.RETRY_FAILURE, "Failed uploading file $file to $endpoint. Reason=$statusCode.")
        }
    }
}
