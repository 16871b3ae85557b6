package app.onboarding

import com.garmin.norvefen.models.OnboardingItem
import org.joda.time.DateTime

/**
 * Cache of a data loaded from the back-end.
 */
data class OnboardingData(val item: OnboardingItem?, var requestTime: DateTime?)
