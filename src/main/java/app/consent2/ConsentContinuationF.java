/*
 * Keeps the suspended state of a checkConsentStatus call on one ConsentRepository. It holds a
 * saved repository and feature, the resume result and a state label.
 */
package app.consent2;

import consent.repository.ConsentFeature;

public final class ConsentContinuationF extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConsentRepository savedRepository;

    public ConsentFeature feature;

    public Object result;

    public int label;

    public final ConsentRepository repository;

    public ConsentContinuationF(ConsentRepository consentRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = consentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = obj;
        this.result = result;
        // Setting the sign bit of label flags the resumption before checkConsentStatus is
        // re-entered with this object.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.checkConsentStatus(null, this);
    }
}
