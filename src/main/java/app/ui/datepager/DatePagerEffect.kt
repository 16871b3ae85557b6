/*
 * Runs from DatePagerContent's LaunchedEffect and keeps one date per interval type in
 * datePagerHashMap, so returning to a type scrolls back to where it was.
 */
package app.ui.datepager

import app.pagerstate.DatePagerRole

// Stores the visible interval's start for the current type, then scrolls to the date saved for the active type.
internal suspend fun DatePagerContentEffect(
    state: DatePagerRole,
) = state.pagerState.pagerState.scrollToPage(
    kotlin.run {
        val intervalType = state.datePagerState.getIntervalType()
        val prevIntervalType = state.datePagerState.getIntervalType()

        state.datePagerHashMap[prevIntervalType] =
            state.getCurrentPageItem().start

        state.datePagerState.intervalType.value = intervalType

        val currentIntervalType = state.datePagerState.getIntervalType()
        // A type visited for the first time has no saved date, so the end of requiredInterval is
        // used and stored for later visits.
        val requiredDate = state.datePagerHashMap[currentIntervalType]
            ?: state.datePagerState.requiredInterval.value.end.also {
                state.datePagerHashMap[currentIntervalType] = it
            }

        val calculatedIndex =
            state.datePagerState.getPageCalculator().pageFor(requiredDate)

        // The index is kept non-negative: a distance of 0 gives ceil(0) - 1 = -1, which clamps to
        // page 0.
        if (calculatedIndex < 0) 0 else calculatedIndex
    }
)
