/*
 * Holds a list of items, the item types it supports and a request time that can be changed in
 * place.
 */
package app.onboarding

import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemType
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class ReminderData(
    val items: List<OnboardingItem>,
    val supportedTypes: Set<OnboardingItemType>,
    var requestTime: DateTime?
  ) {

    fun withItems(items: List<OnboardingItem>): ReminderData =
        ReminderData(items, supportedTypes, requestTime)

    /**
     * Filter out all items whose reminder date is after today
     */
    val dueItems: ArrayList<OnboardingItem>
        get() {
            val newList = arrayListOf<OnboardingItem>()
            items.forEach {
                val date = it.reminderDate?.toLocalDate()
                // An item without a reminder date counts as due, and today's date is not after
                // today, so today and yesterday are kept while tomorrow is dropped.
                if (date == null || !date.isAfter(LocalDate.now())) {
                    newList.add(it)
                }
            }

            return newList
        }
  }
