/*
 * Returns the connected TSB, else the first stored one, else null.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb

class TsbLoadJob {
    suspend operator fun invoke(): Tsb? {
        return TsbRepository.getCurrentTsb()
    }
}
