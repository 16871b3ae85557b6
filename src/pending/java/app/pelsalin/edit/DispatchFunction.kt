package app.pelsalin.edit

import android.content.Context
import kotlinx.serialization.builtins.nullable
import android.view.View
import androidx.compose.foundation.gestures.a_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.ActivityNavigator
import androidx.navigation.AnimBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModelKt
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.PopUpToBuilder
import androidx.navigation.internal.NavBackStackEntryImpl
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
        // The selector is fixed at construction. A selector that is not listed, including a
        // negative one, falls to the last branch. Every branch casts its input first, so an input
        // of the wrong type throws ClassCastException.
        return when (selector) {
            // Cases 0 and 1 only check the type and return the same object.
            0 -> input as SiteTag
            1 -> input as ExperienceLevel
            2 -> {
                val error = input as ParseError
                // For position 5 the prefix reads "position 5: '" before the message is added.
                val builder = StringBuilder("position ").append(error.position).append(": '")
                a_2.o('\'', error.message(), builder)
            }
            3 -> {
                val builder = input as ClassSerialDescriptorBuilder
                // Adds a required field with no annotations. Its index follows the order in which
                // elements are added to this builder.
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
                // Cases 6 to 9 only check the type. They change nothing and return Unit.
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
                // The cast is unchecked because of type erasure, so any KClass passes.
                val kClass = input as KClass<Any>
                // Interfaces with no serializer of their own get a PolymorphicSerializer. Other
                // classes with no serializer give null.
                kClass.serializerOrNull()
                    ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
            }
            11 -> {
                val kClass = input as KClass<Any>
                val serializer = kClass.serializerOrNull()
                    ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
                // A missing serializer stays null and is not wrapped.
                if (serializer != null) serializer.nullable else null
            }
            // Cases 12 to 28 each pass the cast input to one navigation function and return its
            // result.
            12 -> ActivityNavigator.c(input as Context)
            13 -> NavController.f(input as AnimBuilder)
            14 -> NavController.d(input as PopUpToBuilder)
            15 -> NavController.a(input as Context)
            16 -> NavControllerViewModelKt.a(input as CreationExtras)
            17 -> NavDeepLinkBuilder.b(input as Context)
            18 -> NavDeepLinkBuilder.a(input as Context)
            19 -> NavDestination.Companion.a(input as NavDestination)
            20 -> NavGraph.Companion.a(input as NavDestination)
            21 -> NavGraphBuilder.a(input as NavDestination)
            22 -> NavOptionsBuilder.c(input as PopUpToBuilder)
            23 -> NavOptionsBuilder.b(input as PopUpToBuilder)
            24 -> NavOptionsBuilder.a(input as PopUpToBuilder)
            25 -> Navigation.a(input as View)
            26 -> Navigation.b(input as View)
            27 -> Navigator.a(input as NavOptionsBuilder)
            28 -> NavBackStackEntryImpl.a(input as CreationExtras)
            else -> NavControllerImpl.d(input as NavBackStackEntry)
        }
    }
}
