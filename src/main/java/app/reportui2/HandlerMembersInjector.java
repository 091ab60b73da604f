/*
 * Static setters that store a UI Handler, a ColorScheme and a ViewModelFactory into a ChoiceHost.
 * The color scheme goes into the field named eventHandler and the factory into the field named
 * repository.
 */
package app.reportui2;

import android.os.Handler;

import dagger.MembersInjector;

import app.theme.ColorScheme;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public abstract class HandlerMembersInjector implements MembersInjector<ChoiceHost> {
  public static void injectUiHandler(ChoiceHost instance, Handler uiHandler) {
    instance.uiHandler = uiHandler;
  }

  public static void injectEventHandler(ChoiceHost instance, ColorScheme eventHandler) {
    instance.eventHandler = eventHandler;
  }

  public static void injectRepository(ChoiceHost instance, ViewModelFactory repository) {
    instance.repository = repository;
  }
}
