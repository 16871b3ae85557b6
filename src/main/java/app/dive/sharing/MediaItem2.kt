package app.dive.sharing

import com.garmin.android.apps.dive.type.MediaAssociatedEntityType
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Serializable, so every field of an implementation must also be serializable, or serialization
 * fails.
 */
interface MediaItem2 : Serializable {
    val associatedEntityType: MediaAssociatedEntityType?

    val date: DateTime?

    val description: String?

    val name: String?

    val timeZone: DateTimeZone?

    val url: String

    val isOwnMedia: Boolean

    val isShared: Boolean
}
