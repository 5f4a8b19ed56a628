/*
 * Reports an upload through separate success and failure hooks, and onProgress passes progress as
 * current and total counts.
 */
package com.os.soft.lztapp.logic.impl;

public interface UploadCallback {
	void onSuccess();
	void onFailed();
	void onProgress(int current, int total);
}
