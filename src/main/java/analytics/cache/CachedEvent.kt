/*
 * Pairs an analytic event with the file it was written to.
 */
package analytics.cache

import analytics3.GenericAnalyticEvent
import java.io.File

data class CachedEvent(val file: File, val event: GenericAnalyticEvent)
