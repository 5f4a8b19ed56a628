/*
 * Coroutine starters of the preview view models: work started in the view model's scope, on the
 * main thread, cancelled when the view model is cleared.
 */
package com.selnedex.message.preview.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as startIn

fun ViewModel.launchOnUI(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.startIn(Dispatchers.Main) { block() }

fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.startIn { block() }
