package reactive.emitter

/** The emitter a Single source reports to: RxJava's SingleEmitter. */
typealias ResultEmitter = io.reactivex.SingleEmitter<Any>
