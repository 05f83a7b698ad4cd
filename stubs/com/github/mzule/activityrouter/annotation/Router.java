// Stand-in for ActivityRouter's @Router annotation (com.github.mzule.activityrouter:annotation).
// Kept at run time, so Routers can read it without the library's annotation processor.
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Router {
    /**
     * The route names (URL hosts) that open the annotated activity. Empty means no URL opens it.
     */
    String[] value() default {};
}
