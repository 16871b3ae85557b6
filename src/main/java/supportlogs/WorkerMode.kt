package supportlogs

/**
 * What ProductSupportLogsWorker uploads: a whole directory (zipped first) or one compressed file.
 * Passed to the worker by name under "mode_enum_name".
 */
enum class WorkerMode {
    DIRECTORY,
    COMPRESSED_FILE
}
