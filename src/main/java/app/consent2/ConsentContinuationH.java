/*
 * Keeps the suspended state of an optOut call on one ConsentRepository. It holds a saved
 * repository and consent type id, the resume result and a state label.
 */
package app.consent2;

import consent.repository.ConsentTypeId;

public final class ConsentContinuationH extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConsentRepository savedRepository;

    public ConsentTypeId typeId;

    public Object result;

    public int label;

    public final ConsentRepository repository;

    public ConsentContinuationH(ConsentRepository consentRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = consentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = obj;
        this.result = result;
        // With the sign bit of label set, optOut is called again with this object so it can
        // continue from the saved state.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.optOut(null, null, this);
    }
}
