/*
 * Shows the interval table for a dive whose detail comes from the activity-scoped
 * DiveDataViewModel. RenderContent observes the view model's state flow, and once a DiveDetail
 * exists, Content lays out an IntervalGrid for it. Tapping an interval starts a new activity built
 * from the row position, the dive detail and the view model's offline dive id. In portrait the
 * grid also gets a swipe-up hint footer, and in landscape it gets none.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.compose.components.ComposeFragment
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel

class IntervalTableFragment : ComposeFragment() {
    /**
     * Scoped to the host activity, so this fragment shares one view model instance with the
     * activity and with any sibling fragment that requests it the same way.
     */
    private val viewModel: DiveDataViewModel by activityViewModels()

    @Composable
    override fun RenderContent() {
        // Recomposes whenever diveStateFlow emits; the value is null until data has loaded, and a
        // null at any step leaves this screen empty.
        val diveDetail =
            viewModel.diveStateFlow.collectAsState().value?.data?.diveDetail
        if (diveDetail != null) {
            Content(diveDetail)
        }
    }

    @Composable
    fun Content(diveData: DiveDetail) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            IntervalGrid(
                Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp),
                diveData,
                PaddingValues(bottom = 16.dp),
                // A tapped interval opens that apnea dive on its own screen.
                onIntervalClick = { position ->
                    startActivity(
                        requireContext().createMiniFenveTixIntent(position, diveData, viewModel.getOfflineDiveId())
                    )
                },
                footer = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    { FooterContent() }
                } else null
            )
        }
    }

    /**
     * Draws a 24dp swipe-up icon centered in a full-width box, 36dp below whatever sits above it,
     * tinted with the theme's onSurface color.
     */
    @Composable
    fun FooterContent() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 36.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_swipe_up_dark),
                contentDescription = stringResource(R.string.swipeup_content_description),
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopCenter),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
