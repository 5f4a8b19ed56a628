/*
 * Marks an Activity as the target of one or more router paths; UriAnnotationInit_* classes in
 * com.mellera.router.generated register each path with the activity's class name.
 */
package com.mellera.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterUri {
    String[] path();
}
