// Kinds of ProviderFactory that no file creates (6, 10, 14, 16, 17, 18 and 25): every ProviderFactory(...) call in
// the tree passes 2, 3, 12, 13, 15, 19, 20 or 26. Kept as they were; this file stays out of the build.
package app.dive.factories

import app.badges.UiLambdas
import app.dive.math.MathUtil
import app.dive.types.MotorActivityType
import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.network.gc.dto.ActivitySubcategoryType
import com.garmin.android.apps.dive.network.gc.dto.CategoryDetailsAccessRule
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacyVisibility
import com.garmin.norvefen.models.OnboardingItemType

class ProviderFactoryUnusedRoles(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6 -> OnboardingItemType.getSerializer()
        10 -> CommonUtils.buildJson(UiLambdas(27))
        14 -> MathUtil.getDefaultInstance()
        16 -> MotorActivityType
        17 -> ActivitySubcategoryType.createSerializer()
        18 -> CategoryDetailsAccessRule.createSerializer()
        25 -> PrivacyVisibility.buildSerializer()
        else -> null
    }
}
