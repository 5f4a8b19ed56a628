/*
 * Marks a class as the implementation of the given interfaces under the given keys; the
 * ServiceInit_* classes put it into ServiceLoader. A singleton service is created once.
 */
package com.mellera.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterService {
    Class<?>[] interfaces();

    String[] key() default {};

    boolean singleton() default false;
}
