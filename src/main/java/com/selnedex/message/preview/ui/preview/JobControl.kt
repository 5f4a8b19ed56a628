/*
 * Collects coroutine Jobs so they can be cancelled together. addJob and cancelAllJob share one
 * lock. cancelAllJob takes a snapshot of the list and resets it to null, so later additions start
 * a new list.
 */
package com.selnedex.message.preview.ui.preview

import kotlinx.coroutines.Job

class JobControl {
    @Volatile
    private var isCancelAll = false

    private val lock = Object()

    private var scopeList: MutableList<Job>? = null

    fun addJob(job: Job) {
        synchronized(lock) {
            if (isCancelAll) {
                return
            }
            if (scopeList == null) {
                scopeList = mutableListOf()
            }
            scopeList?.add(job)
        }
    }

    fun cancelAllJob() {
        if (isCancelAll) {
            return
        }

        val scopes = mutableListOf<Job>()
        synchronized(lock) {
            if (isCancelAll) {
                return
            }
            isCancelAll = true

            scopes.addAll(scopeList ?: emptyList())
            scopeList = null
            isCancelAll = false
        }
        if (scopes.isEmpty()) {
            return
        }

        // The jobs are cancelled after the lock is released, so a concurrent addJob does not wait
        // while cancel runs.
        scopes.forEach {
            it.cancel()
        }
    }
}
