/*
 * Declares two abstract bindings, each taking an implementation and returning its interface:
 * ChatAndroidViewModel filed as a ViewModel under its class key, and ViewModelFactory exposed as
 * the ViewModelProvider.Factory.
 */
package com.zennetec.nowchat.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public abstract class ViewModelModule {
  @ViewModelKey(ChatAndroidViewModel.class)
  public abstract ViewModel bindAndroidViewModel(ChatAndroidViewModel viewModel);

  public abstract ViewModelProvider.Factory provideViewModelFactory(ViewModelFactory viewModelFactory);
}
