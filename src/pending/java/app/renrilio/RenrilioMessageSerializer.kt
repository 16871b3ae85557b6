/*
 * Builds a kotlinx serialization serializer for the sealed RenrilioMessage type under its fully
 * qualified serial name.
 */
package app.renrilio

import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessage
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

object RenrilioMessageSerializer {
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<RenrilioMessage> {
        // The three empty arrays register no subclasses, no subclass serializers and no class
        // annotations.
        return SealedClassSerializer(
            "com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessage",
            RenrilioMessage::class,
            emptyArray(),
            emptyArray(),
            emptyArray()
        )
    }
}
