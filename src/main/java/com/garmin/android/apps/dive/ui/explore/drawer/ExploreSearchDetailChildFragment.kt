/*
 * Base class for fragments nested in an ExploreSearchDetailFragment; it exposes that parent, or
 * null when the fragment is hosted elsewhere.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

@StabilityInferred(parameters = 1)
open class ExploreSearchDetailChildFragment : Fragment() {
    val parentSearchDetailFragment get() = parentFragment as? ExploreSearchDetailFragment
}
