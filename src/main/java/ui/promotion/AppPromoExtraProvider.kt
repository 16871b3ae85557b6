/*
 * Reads one extra from the promotion activity's launching intent, chosen by extraKind. Kind 0
 * gives the promoted app, 1 to 3 give resource IDs that default to -1, and any other value gives a
 * Boolean flag that defaults to false.
 */
package ui.promotion

import com.garmin.reusablecomponents.ui.AppPromotionActivity

class AppPromoExtraProvider(
    private val activity: AppPromotionActivity,
    private val extraKind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (extraKind) {
            0 ->
                activity.intent.getSerializableExtra("AppPromoKey") as AppPromotionActivity.GarminApp
            1 -> {
                activity.intent.getIntExtra("AppIconResId", -1)
            }
            2 -> {
                activity.intent.getIntExtra("PromoBackgroundResId", -1)
            }
            3 -> {
                activity.intent.getIntExtra("GoogleAndroidButtonImage", -1)
            }
            else -> {
                activity.intent.getBooleanExtra("isChinaEnvironment", false)
            }
        }
    }
}
