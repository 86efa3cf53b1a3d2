/*
 * Collects a Flow only while a lifecycle is at least STARTED. repeatOnLifecycle cancels collection
 * on ON_STOP and restarts it from the flow's beginning on the next start. collectLatest cancels a
 * callback that is still running when a newer value arrives. The owner-taking form sends fragments
 * to the fragment extension so they follow the view lifecycle.
 */
package com.fendario.vetfacilbrasil.base.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

fun <T> Fragment.collectLatestLifecycleFlow(
    flow: Flow<T>,
    collect: suspend (T) -> Unit
) {
    // viewLifecycleOwner throws while the fragment has no view, so call this from onViewCreated or
    // later; collection then ends with onDestroyView.
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(collect)
        }
    }
}

fun <T> AppCompatActivity.collectLatestLifecycleFlow(
    flow: Flow<T>,
    collect: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(collect)
        }
    }
}

/**
 * Form that names the owner: a fragment collects on its view lifecycle as the extension above
 * does, any other owner on its own lifecycle.
 */
fun <T> collectLatestLifecycleFlow(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<T>,
    collect: suspend (T) -> Unit
) {
    if (lifecycleOwner is Fragment) {
        lifecycleOwner.collectLatestLifecycleFlow(flow, collect)
        return
    }
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(collect)
        }
    }
}
