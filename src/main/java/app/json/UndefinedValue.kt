package app.json

/**
 * Marks a slot of ReportUploader's path (type 5) that holds no key: buildPath prints nothing for
 * it.
 */
object UndefinedValue {
    @JvmField
    val VALUE: Any = Any()
}
