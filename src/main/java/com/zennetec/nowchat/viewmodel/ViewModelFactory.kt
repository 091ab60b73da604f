package com.zennetec.nowchat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Maps each ViewModel class to a provider that builds a fresh instance on demand.
 */
class ViewModelFactory(private val viewModelMap: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    /**
     * A class without a provider in the map is not one this factory builds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelMap[modelClass]?.get() as T?
        ?: throw IllegalArgumentException("Unknown view model class $modelClass")
}
