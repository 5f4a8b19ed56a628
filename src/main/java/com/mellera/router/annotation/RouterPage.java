/*
 * Marks a Fragment as the page behind one or more router paths; PageAnnotationInit_* classes in
 * com.mellera.router.generated register each path with the fragment's class name.
 */
package com.mellera.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterPage {
    String[] path();
}
