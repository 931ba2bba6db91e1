// Stand-in for the Hyperion framework's HFJsonObject: marks a bean for the generated $$JsonObjectMapper (no real framework here).
package com.paic.hyperion.core.hfjson.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface HFJsonObject {
    FieldDetectionPolicy fieldDetectionPolicy() default FieldDetectionPolicy.ANNOTATIONS_ONLY;

    enum FieldDetectionPolicy {
        ANNOTATIONS_ONLY, NONPRIVATE_FIELDS
    }
}
