/*
 * Uses plain equality for both checks, so DiffUtil sees only insertions, removals and moves of
 * onboarding item types, never in-place changes.
 */
package norvefen

import androidx.recyclerview.widget.DiffUtil
import com.garmin.norvefen.models.OnboardingItemType

class OnboardingItemDiffCallback : DiffUtil.ItemCallback<OnboardingItemType>() {
    override fun areItemsTheSame(oldItem: OnboardingItemType, newItem: OnboardingItemType): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: OnboardingItemType, newItem: OnboardingItemType): Boolean {
        return oldItem == newItem
    }
}
