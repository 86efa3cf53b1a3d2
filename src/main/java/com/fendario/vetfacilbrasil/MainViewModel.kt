/*
 * Holds a loading flag that starts true and becomes false once start is called, and observers read
 * it through the read-only isLoading StateFlow.
 */
package com.fendario.vetfacilbrasil

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainViewModel: ViewModel() {
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun start() {
        viewModelScope.launch {
            _isLoading.value = false
        }
    }
}
