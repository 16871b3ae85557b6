package app.readiness

import app.device2.ReadinessDayDto
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.joda.time.DateTime
import org.joda.time.LocalDate

class ReadinessFreshnessCheck {
        /**
         * Returns the local readiness for today if it was updated within the last 12 hours.
         */
        suspend fun check(
            now: DateTime,
            local: ReadinessDayDto?,
        ): ReadinessDayDto? {
            val localDay = local?.day
            // Only a row dated today can qualify; other days always give null.
            if (local != null && localDay == now.toLocalDate()) {
                // We need to see if the local readiness is within 12 hours.
                val elapsed = (now.millis - local.readiness.lastUpdatedLocal.millis)
                    .toDuration(DurationUnit.MILLISECONDS)
                // Whole hours truncate down, so 11h59m counts as 11 and passes, while 12h00m
                // fails.
                if (elapsed.inWholeHours < 12L) {
                    return local
                }
            }

            return null
        }
    }
