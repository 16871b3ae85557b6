package reactive.functions

/** RxJava's Action. */
typealias Action = io.reactivex.functions.Action
