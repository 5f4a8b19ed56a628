/*
 * Single-hook callback; onError carries no details about what failed.
 */
package com.os.soft.lztapp.logic.impl;

public interface WebLoadErrorCallback {
	void onError();
}
