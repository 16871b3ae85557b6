/*
 * Implements many small zero-argument factories in one class, choosing the body by the integer
 * passed to the constructor. Most kinds build a fresh Compose MutableState seeded with an empty
 * string, false or null, so each invoke gives an independent holder. The others read stored
 * preferences, build an HTTP client, or return a serializer, a constant or a fixed day lookup
 * table. Any kind not listed, negatives included, reaches the else branch and gets
 * mutableStateOf(null).
 */
package app.diagnostic.support

import androidx.compose.runtime.mutableStateOf
import app.adapters.AppHelpers
import app.network.interceptor.ClientInterceptor
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.ui.more.settings.AccessibilitySettingsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.card.DiverCertificationType
import com.garmin.android.apps.dive.util.DayOfWeek
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import serializers.SleepWindowFrequency

/**
 * Zero-argument lambdas grouped into one class; [kind] selects which body runs. Kinds 5, 6, 18,
 * 19, 23 and 24, which no file creates, are in SwitchedSupplierUnusedRoles.
 */
class SwitchedSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return mutableStateOf("")
            1 -> {
                // Reads the same key that SwitchedCallback kind 11 writes; a null result becomes
                // false before it seeds the flow.
                val reorderEnabled = PreferencesUtil.getBooleanPreference("ADAReorderButtonsEnabledKey", true)
                return MutableStateFlow(reorderEnabled ?: false)
            }
            // Unlike the state kinds, this creates nothing new: it gives a read-only view of the
            // showTimeOfDay flow, which SwitchedCallback kind 11 updates.
            2 -> return AccessibilitySettingsActivity.showTimeOfDay.value.asStateFlow()
            // Mode 0 is Context.MODE_PRIVATE; kinds 3 and 4 open two different preference files.
            3 -> return AppHelpers.getAppContext().getSharedPreferences("GarminDiveSettings", 0)
            4 -> return AppHelpers.getAppContext().getSharedPreferences("GarminDiveGlobalSettings", 0)
            7 -> {
                val builder = HTTPClientManager.createMinimalHttpClientBuilder("", "", false)
                // The interceptor is added before createClient, so the built client includes it.
                builder.addInterceptor(ClientInterceptor())
                return builder.createClient()
            }
            8 -> return mutableStateOf(false)
            9 -> return mutableStateOf("")
            10 -> return mutableStateOf(null)
            11 -> return mutableStateOf(false)
            12 -> return mutableStateOf(null)
            13 -> return mutableStateOf(false)
            14 -> return mutableStateOf(false)
            15 -> return mutableStateOf(null)
            16 -> return mutableStateOf("")
            17 -> return mutableStateOf(false)
            20 -> return mutableStateOf(false)
            // Returns the Int 2 itself rather than a state holder.
            21 -> return 2
            22 -> return mutableStateOf(false)
            25 -> return Unit
            26 -> return DiverCertificationType.serializer()
            // The seven single days are keys, each mapped to the same-named DayOfWeek; DAILY has no
            // entry, so a lookup by it is null.
            27 -> return mapOf(
                Pair(SleepWindowFrequency.MONDAY, DayOfWeek.Monday),
                Pair(SleepWindowFrequency.TUESDAY, DayOfWeek.Tuesday),
                Pair(SleepWindowFrequency.WEDNESDAY, DayOfWeek.Wednesday),
                Pair(SleepWindowFrequency.THURSDAY, DayOfWeek.Thursday),
                Pair(SleepWindowFrequency.FRIDAY, DayOfWeek.Friday),
                Pair(SleepWindowFrequency.SATURDAY, DayOfWeek.Saturday),
                Pair(SleepWindowFrequency.SUNDAY, DayOfWeek.Sunday),
            )
            28 -> return mutableStateOf(false)
            else -> return mutableStateOf(null)
        }
    }
}
