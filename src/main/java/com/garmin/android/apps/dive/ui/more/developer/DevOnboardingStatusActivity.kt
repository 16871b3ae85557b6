/*
 * Compose screen that lists onboarding statuses and supports pull-to-refresh. statusState holds
 * the latest ServerResponse, and the composition collects it so renderStatus redraws on each new
 * value. refreshStatuses marks the state incomplete but keeps the previous data, then starts
 * DevOnboardingStatusLauncher in lifecycleScope. onCreate requests a non-forced refresh, and the
 * pull gesture requests a forced one. refreshJob makes sure at most one refresh is in flight.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Developer screen that displays onboarding statuses.
 */
class DevOnboardingStatusActivity : BaseActivity() {

    /**
     * Stays null until the first refresh. A null value is drawn as not refreshing.
     */
    internal val statusState = MutableStateFlow<ServerResponse<List<Any>>?>(null)

    /**
     * Holds the current load so refreshStatuses can skip or cancel it.
     */
    private var refreshJob: Job? = null
    internal val refreshSource = lazy(OnboardingStatusInvoker(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Onboarding Statuses"

        setComposeContent {
            // collectAsState triggers recomposition whenever statusState gets a new value.
            val statuses by statusState.collectAsState()

            renderStatus(statuses = statuses)
        }

        refreshStatuses(forceRefresh = false)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderStatus(statuses: ServerResponse<List<Any>>?) {
        // Traces: null gives false, isComplete false gives true, and isComplete true gives false.
        // So the spinner shows only while a response is marked incomplete.
        val isRefreshing = statuses?.isComplete == false
        val pullRefresh = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = { refreshStatuses(forceRefresh = true) })

        Box(
            modifier = Modifier.fillMaxSize().pullRefresh(pullRefresh),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = DeveloperUiHandler(statuses, 0) as LazyListScope.() -> Unit
            )
            // Declared after the LazyColumn so it draws on top of the list, centred at the top.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefresh,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }

    fun refreshStatuses(forceRefresh: Boolean) {
        // A non-forced call returns early while a load is active, so repeated calls do not start a
        // second load.
        if (!forceRefresh && refreshJob?.isActive == true) {
            return
        }
        if (forceRefresh) {
            // A forced refresh cancels the running load first, so the old job cannot overwrite the
            // state later.
            refreshJob?.cancel(null)
        }
        // Keep the current statuses visible while marking them as refreshing
        statusState.value = ServerResponse(result = statusState.value?.data, isComplete = false)

        // Replaces the stored job, so the next call checks the new load.
        refreshJob = lifecycleScope.launch {
            DevOnboardingStatusLauncher(this@DevOnboardingStatusActivity, forceRefresh).launch()
        }
    }
}
