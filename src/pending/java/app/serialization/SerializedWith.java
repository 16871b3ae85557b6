/*
 * Runtime-retained annotation naming a serializer class, which can be read by reflection.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface SerializedWith {
    /**
     * The default is the Codec interface itself.
     */
    public Class with() default Codec.class;
}
