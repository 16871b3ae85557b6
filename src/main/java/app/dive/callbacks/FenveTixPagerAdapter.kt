/*
 * Serves a fixed list of fragments to a ViewPager and takes tab titles from string resources
 * chosen by activityType. Type 0 gives list and map, 1 gives info and notes, and any other value
 * gives dive detail and statistics; positions past 1 get a null title.
 */
package app.dive.callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.R

/**
 * Only activityType 2 resumes just the current page; every other type keeps the setUserVisibleHint
 * behavior. getItem indexes the list directly, so positions must stay below its size.
 */
class FenveTixPagerAdapter(
    manager: FragmentManager,
    private val fragments: List<Fragment>,
    private val activityType: Int
) : FragmentPagerAdapter(
    manager,
    if (activityType == 2) FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT else FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT
) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getPageTitle(i: Int): CharSequence? {
        return when (activityType) {
            0 -> when (i) {
                0 -> AppHelpers.getAppContext().getString(R.string.details_title_list)
                1 -> AppHelpers.getAppContext().getString(R.string.details_title_map)
                else -> null
            }
            1 -> when (i) {
                0 -> AppHelpers.getAppContext().getString(R.string.details_title_info)
                1 -> AppHelpers.getAppContext().getString(R.string.details_title_notes)
                else -> null
            }
            else -> when (i) {
                0 -> AppHelpers.getAppContext().getString(R.string.details_title_dive_detail)
                1 -> AppHelpers.getAppContext().getString(R.string.details_title_statistics)
                else -> null
            }
        }
    }
}
