/*
 * Creates DateTimePickerControl objects from the same two dependencies as the date-only picker
 * factory, a UIInteractionHandler and DateFormatUtils, each drawn from its provider when get runs.
 * create, the constructor and newInstance mirror one another, so a dependency added to the control
 * has to be threaded through all of them.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateTimePickerControl_Factory implements Factory<DateTimePickerControl> {
  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  private final Provider<DateFormatUtils> dateUtilsProvider;

  public DateTimePickerControl_Factory(Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<DateFormatUtils> dateUtilsProvider) {
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  @Override
  public DateTimePickerControl get() {
    // A new control is built on each call, even when both providers return shared objects.
    return newInstance(interactionHandlerProvider.get(), dateUtilsProvider.get());
  }

  public static DateTimePickerControl_Factory create(
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<DateFormatUtils> dateUtilsProvider) {
    return new DateTimePickerControl_Factory(interactionHandlerProvider, dateUtilsProvider);
  }

  public static DateTimePickerControl newInstance(UIInteractionHandler interactionHandler,
      DateFormatUtils dateUtils) {
    return new DateTimePickerControl(interactionHandler, dateUtils);
  }
}
