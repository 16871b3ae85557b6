/*
 * Annotation readable at run time that gives a name plus optional alternate names.
 */
package annotations2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlternateNames {

    String value();

    String[] alternate() default {};
}
