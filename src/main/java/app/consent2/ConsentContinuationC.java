/*
 * Keeps the resume result and state label of a suspended fetchConsentText call on one
 * ConsentRepository.
 */
package app.consent2;

public final class ConsentContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;

    public final ConsentRepository repository;

    public ConsentContinuationC(ConsentRepository consentRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = consentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = obj;
        this.result = result;
        // Marks label with its sign bit, then re-enters fetchConsentText, passing this object to
        // carry the saved state.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.fetchConsentText(null, null, this);
    }
}
