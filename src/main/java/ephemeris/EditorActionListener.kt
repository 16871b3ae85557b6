package ephemeris

import java.io.File

/**
 * One segment file waiting in an ephemeris transfer queue: its GPS hours, its file, and how far
 * its sending has got. -1 marks a value not known yet.
 */
class EditorActionListener {
    var gpsHours: Long = -1
    var file: File? = null
    var offset: Int = -1
    var retries: Int = -1
    var expectedSize: Int = -1
    var bytesSent: Int = -1
}
