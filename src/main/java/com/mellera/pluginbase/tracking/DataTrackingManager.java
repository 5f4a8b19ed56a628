/*
 * Declares an empty class with no fields or methods.
 */
package com.mellera.pluginbase.tracking;

public class DataTrackingManager {
}
