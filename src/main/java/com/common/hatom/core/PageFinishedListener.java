package com.common.hatom.core;

/**
 * Told when the page reports, through PageLifecyclePlugin, that its first page has finished.
 */
public interface PageFinishedListener {

    void onFirstPageFinished();
}
