/*
 * Runs a DeleteDiveWork built from the same five values inside coroutineScope, so run suspends
 * until that work and any children finish, then returns its ServerResponse unchanged.
 */
package app.dive.util3

import com.garmin.android.apps.dive.type.DiveTag
import org.joda.time.DateTime

class DeleteDiveAction(
    private val diveId: Long,
    private val startTime: DateTime,
    private val includeMedia: Boolean,
    private val includeTags: Boolean,
    private val tags: List<DiveTag>?,
) {
    /**
     * Runs the delete in its own coroutine scope.
     */
    suspend fun run(): ServerResponse<Unit> {

      return kotlinx.coroutines.coroutineScope {
          DeleteDiveWork(
              diveId,
              startTime,
              includeMedia,
              includeTags,
              tags
          ).run()
      }
    }

}
