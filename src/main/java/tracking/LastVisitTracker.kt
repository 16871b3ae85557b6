package tracking

import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime

/** When the home screen was last shown (set on each resume); null until the first visit. */
object LastVisitTracker {
    val lastVisit = MutableStateFlow<DateTime?>(null)
}
