/*
 * Pairs an operation with a mutable state that starts as Idle and may hold any value.
 */
package app.filetransfer

import app.operations.Idle
import app.operations.Operation

class OperationEntry(val operation: Operation) {
    var state: Any? = Idle
}
