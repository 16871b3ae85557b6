/*
 * Keeps the suspended state of a refreshConsent call on one ConsentRepository. It holds a saved
 * repository, feature and flag, the resume result and a state label.
 */
package app.consent2;

import consent.repository.ConsentFeature;

public final class ConsentContinuationA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConsentRepository savedRepository;

    public ConsentFeature feature;

    public boolean flag;

    public Object result;

    public int label;

    public final ConsentRepository repository;

    public ConsentContinuationA(ConsentRepository consentRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = consentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = obj;
        this.result = result;
        // Setting the sign bit of label marks this object as a resumption, by Kotlin coroutine
        // convention, before refreshConsent is re-entered with it.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.refreshConsent(null, false, this);
    }
}
