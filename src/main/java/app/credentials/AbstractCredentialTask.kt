package app.credentials

import io.reactivex.Single
import io.reactivex.SingleObserver

/**
 * A sign-in task: a Single that reports its result through onSuccess, or a failure through
 * onError. The credential fetchers and token exchanges implement subscribeActual.
 */
abstract class AbstractCredentialTask : Single<Any>() {
    /** Runs the task on the calling thread and returns its result, or throws its failure. */
    fun fetcher(): Any = blockingGet()

    fun execute(): Any = blockingGet()
}

typealias CredentialObserver = SingleObserver<in Any>
