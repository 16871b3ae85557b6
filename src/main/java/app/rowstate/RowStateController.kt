package app.rowstate

import android.database.DataSetObservable

/**
 * A row's pending state and the observable that tells its observers when the state changed
 * (ClickDispatcher's kind 15 sets pending and then notifies).
 */
class RowStateController {
    var pending: Boolean = false

    val notifier: DataSetObservable = DataSetObservable()
}
