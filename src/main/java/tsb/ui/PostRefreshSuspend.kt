/*
 * Posts the same item task to the main looper twice, once before and once after the repository
 * info load, which suspends in between.
 */
package tsb.ui

import android.os.Handler
import android.os.Looper
import app.factory.TaskRunnable
import app.tsb.TsbRepository

internal suspend fun postRefresh(itemView: TsbItemView) {
    Handler(Looper.getMainLooper()).post(TaskRunnable(itemView, 12))
    TsbRepository.getDescentS1Info(false)
    Handler(Looper.getMainLooper()).post(TaskRunnable(itemView, 12))
}
