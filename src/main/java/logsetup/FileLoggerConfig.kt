package logsetup

/** A logger that writes to its own rolling file in [path]; equal configs name the same file. */
data class FileLoggerConfig(val name: String, var path: String)
