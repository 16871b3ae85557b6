/*
 * Lazy producer that dispatches on kind and casts owner to the type that kind expects. A
 * mismatched owner fails with ClassCastException.
 */
package builtins.jvm;

import annotations.LazyAnnotationRef;

import descriptors.BuiltInsSettingsSource;

import functions.Producer;

import memberscopes.ResolvedScope;

import model.ScopeHolder;

import refine.TypeRefiners;

public final class LazyBuiltInsLambda implements Producer {
    public final int kind;
    public final Object owner;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BuiltInsLoader loader = (BuiltInsLoader) this.owner;
                BuiltInsSettingsSource settingsSource = loader.settingsSource;
                if (settingsSource == null) {
                    // This also fires on a second kind-0 call, because the source is cleared after
                    // first use.
                    throw new AssertionError("JvmBuiltins instance has not been initialized properly");
                }
                // The settings source runs once here; its result is returned directly.
                BuiltInsHolder builtInsHolder = (BuiltInsHolder) settingsSource.invoke();
                // The source is only needed once.
                loader.settingsSource = null;
                return builtInsHolder;
            }
            case 1:
                // Kind 1 builds the holder's scope with the default type refiner.
                return (ResolvedScope) ((ScopeHolder) this.owner).scopeFactory.invoke(TypeRefiners.DEFAULT);
            default: {
                LazyAnnotationRef ref = (LazyAnnotationRef) this.owner;
                // Any other kind resolves a lazy annotation by looking up its key in its source.
                return ref.source.lookup(ref.key).resolve();
            }
        }
    }

    public LazyBuiltInsLambda(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
