package reactive.core

/** The source of a Single: RxJava's SingleOnSubscribe. */
typealias ResultSource = io.reactivex.SingleOnSubscribe<Any>
