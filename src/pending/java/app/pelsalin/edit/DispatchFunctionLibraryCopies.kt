package app.pelsalin.edit

import android.content.Context
import androidx.navigation.ActivityNavigator
import androidx.navigation.AnimBuilder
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
import androidx.lifecycle.viewmodel.CreationExtras
import android.view.View

/**
 * Selectors 12 to 28 of DispatchFunction, moved here unchanged: navigation-runtime's own small
 * functions copied inline (ActivityNavigator, NavController, NavDeepLinkBuilder, NavGraphBuilder,
 * NavOptionsBuilder, Navigation, Navigator and NavBackStackEntryImpl's minified static members). No
 * file builds a DispatchFunction of this package. This file stays out of the build.
 */
class DispatchFunctionLibraryCopies(val selector: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (selector) {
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
            else -> null
        }
    }
}
