/*
 * A callable action whose integer kind decides how its untyped target is cast and used. Kind 0
 * treats the target as a timeline row and opens the velocity help screen. Kind 1 treats it as a
 * timeline fragment and opens the heart-rate zone help container on its overview page. Any other
 * kind reads the page type back from a help container's intent and returns it.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Intent
import android.os.Build

class HelpNavigationAction(private val target: Any, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val view = target as FenveTixTimelineRow
                view.context.startActivity(Intent(view.context, VelocityHelpActivity::class.java))
                return Unit
            }
            1 -> {
                val fragment = target as DiveTimelineFragment
                val context = fragment.requireActivity()
                val pageType = HRZonesHelpContainerActivity.HelpPageType.Overview
                context.startActivity(
                    Intent(fragment.requireContext(), HRZonesHelpContainerActivity::class.java).apply {
                        putExtra("PageTypeKey", pageType)
                    }
                )
                return Unit
            }
            else -> {
                return (target as HRZonesHelpContainerActivity).intent.run {
                    when {
                        // API 33 and later use the typed extra lookup, and older versions cast the
                        // untyped result. A missing or mistyped value throws.
                        Build.VERSION.SDK_INT >= 33 -> getSerializableExtra(
                            "PageTypeKey",
                            HRZonesHelpContainerActivity.HelpPageType::class.java
                        )
                        else -> getSerializableExtra("PageTypeKey") as? HRZonesHelpContainerActivity.HelpPageType
                    }
                } ?: throw IllegalStateException("Missing page type")
            }
        }
    }
}
