package com.zennetec.nowchat.ui

import androidx.viewbinding.ViewBinding

/**
 * A bindable view holder whose row is a view binding's root.
 */
abstract class ViewBindingBindableViewHolder<VB : ViewBinding, T>(binding: VB) : BindableViewHolder<T>(binding.root) {
    val viewBinding: VB = binding
}
