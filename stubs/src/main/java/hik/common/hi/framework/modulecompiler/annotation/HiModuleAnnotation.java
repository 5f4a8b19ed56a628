// Host framework stand-in: names a module and its menu entry for the host.
package hik.common.hi.framework.modulecompiler.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface HiModuleAnnotation {
    String moduleName();

    String menuKey() default "";

    String menuTabImage() default "";

    String menuImage() default "";
}
