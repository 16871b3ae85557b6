/*
 * Keeps the suspended state of a refreshConsentFor call on one ConsentRepository. It holds a saved
 * repository, consent type id and flag, the resume result and a state label.
 */
package app.consent2;

import consent.repository.ConsentTypeId;

public final class ConsentContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConsentRepository savedRepository;

    public ConsentTypeId typeId;

    public boolean flag;

    public Object result;

    public int label;

    public final ConsentRepository repository;

    public ConsentContinuationB(ConsentRepository consentRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = consentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = obj;
        this.result = result;
        // The sign bit of label is set so the re-entered refreshConsentFor can recognise this
        // continuation as being resumed.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.refreshConsentFor(null, false, this);
    }
}
