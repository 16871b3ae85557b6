/*
 * Bundles several one-argument functions into one function object, with the constructor's selector
 * picking which body runs on each call. Every branch first casts its input to the type it expects,
 * so a mismatched input throws ClassCastException. Some branches just return or check the input,
 * some add an element to a serial descriptor builder, and some look up a serializer for a class.
 * Any selector outside 0 to 11 hands the input to NavControllerImpl.d.
 */
package app.pelsalin.edit

import kotlinx.serialization.builtins.nullable
import androidx.compose.foundation.gestures.OutlinedStringHelpers
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import app.datetime.parser.ParseError
import app.serialization.core.PolymorphicSerializer
import app.serialization.descriptors.ClassSerialDescriptorBuilder
import app.serialization.internal.IntSerializer
import app.serialization.internal.LongSerializer
import app.serialization.internal.isInterface
import app.serialization.lookup.serializerOrNull
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import kotlin.reflect.KClass

/**
 * Function object that runs one of several small functions, chosen by [selector].
 */
class DispatchFunction(val selector: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (selector) {
            // Selectors 0 and 1 return the input unchanged once it passes the cast.
            0 -> input as SiteTag
            1 -> input as ExperienceLevel
            2 -> {
                val error = input as ParseError
                // For a position of 5 the builder holds "position 5: '" before it and the error
                // message are passed to o.
                val builder = StringBuilder("position ").append(error.position).append(": '")
                OutlinedStringHelpers.o('\'', error.message(), builder)
            }
            3 -> {
                val builder = input as ClassSerialDescriptorBuilder
                // Each of selectors 3 to 5 adds one element with an empty annotation list to the
                // descriptor being built.
                builder.element("days", IntSerializer.descriptor, emptyList(), false)
                Unit
            }
            4 -> {
                val builder = input as ClassSerialDescriptorBuilder
                builder.element("months", IntSerializer.descriptor, emptyList(), false)
                Unit
            }
            5 -> {
                val builder = input as ClassSerialDescriptorBuilder
                builder.element("nanoseconds", LongSerializer.descriptor, emptyList(), false)
                Unit
            }
            6 -> {
                input as SemanticsPropertyReceiver
                Unit
            }
            7 -> {
                input as ReviewDropdownMenuItem
                Unit
            }
            8 -> {
                input as ReviewDropdownMenuItem
                Unit
            }
            9 -> {
                input as SemanticsPropertyReceiver
                Unit
            }
            10 -> {
                // A class with no serializer found falls back to a polymorphic serializer only if
                // it is an interface; otherwise the result is null.
                val kClass = input as KClass<Any>
                kClass.serializerOrNull()
                    ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
            }
            11 -> {
                val kClass = input as KClass<Any>
                val serializer = kClass.serializerOrNull()
                    ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
                // Same lookup as selector 10, but a found serializer is wrapped so it also accepts
                // null.
                if (serializer != null) serializer.nullable else null
            }
            else -> NavControllerImpl.d(input as NavBackStackEntry)
        }
    }
}
