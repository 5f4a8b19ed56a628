// Stand-in for the camera player SDK's fish-eye mounting kinds (an int constant annotation).
package com.hikvision.hatomplayer.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlaceType {
}
