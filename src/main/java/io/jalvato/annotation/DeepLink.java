package io.jalvato.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Mark an <b>Activity</b> class as DeepLink Handler.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DeepLink {
    /**
     * Each pattern is registered as its own route; a desc left at "(none)" is stored as null by
     * Route.
     */
    String[] value(); // pattern
    String desc() default "(none)";
}
