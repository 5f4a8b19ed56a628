/*
 * An empty response type for calls whose reply carries nothing callers read.
 */
package com.selnedex.common.network;

public class EmptyRsp {
}
