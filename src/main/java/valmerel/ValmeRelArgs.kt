package valmerel

/** The arguments of the device-priority screen: the device that it opens with. */
data class ValmeRelArgs(val unitId: Long)
