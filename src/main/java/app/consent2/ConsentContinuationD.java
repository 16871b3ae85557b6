/*
 * Keeps the resume result and state label of a suspended fetchSyncEnabled call on one
 * ConsentRepository.
 */
package app.consent2;

public final class ConsentContinuationD extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;

    public final ConsentRepository repository;

    public ConsentContinuationD(ConsentRepository consentRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = consentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = obj;
        this.result = result;
        // Sets the sign bit of label to flag a resumption, then calls fetchSyncEnabled again with
        // this continuation.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.fetchSyncEnabled(this);
    }
}
