package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import fg.e_2;

import sh.a_2;

/**
 * Creates time picker controls, each built with an interaction handler and date formatting helpers
 * taken from providers.
 */
public final class TimePickerControl_Factory implements e_2<TimePickerControl> {
  private final a_2<UIInteractionHandler> interactionHandlerProvider;

  private final a_2<DateFormatUtils> dateUtilsProvider;

  public TimePickerControl_Factory(a_2<UIInteractionHandler> interactionHandlerProvider,
      a_2<DateFormatUtils> dateUtilsProvider) {
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  public static TimePickerControl_Factory create(
      a_2<UIInteractionHandler> interactionHandlerProvider,
      a_2<DateFormatUtils> dateUtilsProvider) {
    return new TimePickerControl_Factory(interactionHandlerProvider, dateUtilsProvider);
  }

  public static TimePickerControl newInstance(UIInteractionHandler interactionHandler,
      DateFormatUtils dateUtils) {
    // Argument order is the handler first, then the date utilities, matching the constructor.
    return new TimePickerControl(interactionHandler, dateUtils);
  }

  @Override
  public TimePickerControl get() {
    // Asks both providers on every call and returns a distinct control each time.
    return newInstance(interactionHandlerProvider.get(), dateUtilsProvider.get());
  }
}
