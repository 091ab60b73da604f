/*
 * RecyclerView holder that keeps a data-binding object and uses the binding's root view as its
 * item view.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected B binding;

    public BindingViewHolder(B binding) {
        // The root must be handed to the superclass, which stores it as itemView; getContext reads
        // that view.
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }

    public Context getContext() {
        return itemView.getContext();
    }

}
