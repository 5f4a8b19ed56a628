/*
 * Holds numeric SRID constants for the WGS84 and GCJ02 coordinate systems.
 */
package com.selnedex.common.utils;

public interface CoordinateSystem {
	long SRID_WGS84 = 4326L;
	long SRID_GCJ02 = 900913L;
}
