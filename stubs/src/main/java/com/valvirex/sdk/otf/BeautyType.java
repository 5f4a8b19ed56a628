// Stand-in for the conferencing SDK's beauty-type marker (com.valvirex call engine, not in the tree).
package com.valvirex.sdk.otf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a String that names a beauty effect type ("BeautyNone" and the engine's effect names). */
@Retention(RetentionPolicy.SOURCE)
public @interface BeautyType {
}
