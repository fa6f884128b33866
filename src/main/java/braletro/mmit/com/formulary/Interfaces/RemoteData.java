/*
 * Annotation kept at runtime so reflection can read its two optional string elements, value and
 * drugTypeID.
 */
package braletro.mmit.com.formulary.Interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RemoteData {
    String value() default "";
    String drugTypeID() default "";
}
