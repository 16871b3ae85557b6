/*
 * Transform that returns its input unchanged in both directions. DataTransformFactory falls back
 * to it for any section without a transform of its own.
 */
package app.dsl.transform;

public final class IdentityDataTransform implements DataTransform {

    @Override // app.dsl.transform.DataTransform
    public final String encode(String str) {
        return str;
    }

    @Override // app.dsl.transform.DataTransform
    public final String decode(String str) {
        return str;
    }
}
