package app.renrilio

import app.flow.IntValueEnumSerializer
import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageNumber

/**
 * ClassTokenAdapter's role for RenrilioMessageNumber as a class the serialization plugin can build
 * for `@Serializable(with = ...)`: it needs a no-argument Kotlin constructor, and ClassTokenAdapter
 * (Java) takes the enum class as an argument.
 */
class RenrilioMessageNumberSerializer :
    IntValueEnumSerializer<RenrilioMessageNumber>(RenrilioMessageNumber::class.java)
