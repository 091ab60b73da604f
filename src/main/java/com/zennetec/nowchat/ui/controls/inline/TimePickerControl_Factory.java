/*
 * Builds TimePickerControl instances for Dagger, passing each a UIInteractionHandler and a
 * DateFormatUtils taken from two stored providers. The factory holds no other state and calls the
 * providers only when get() runs.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimePickerControl_Factory implements Factory<TimePickerControl> {
  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  private final Provider<DateFormatUtils> dateUtilsProvider;

  public TimePickerControl_Factory(Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<DateFormatUtils> dateUtilsProvider) {
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  public static TimePickerControl_Factory create(
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<DateFormatUtils> dateUtilsProvider) {
    return new TimePickerControl_Factory(interactionHandlerProvider, dateUtilsProvider);
  }

  /**
   * Direct construction path that passes the interaction handler first and the date utilities
   * second to the control's constructor.
   */
  public static TimePickerControl newInstance(UIInteractionHandler interactionHandler,
      DateFormatUtils dateUtils) {
    return new TimePickerControl(interactionHandler, dateUtils);
  }

  @Override
  public TimePickerControl get() {
    // Resolves both providers and returns a new control each time.
    return newInstance(interactionHandlerProvider.get(), dateUtilsProvider.get());
  }
}
