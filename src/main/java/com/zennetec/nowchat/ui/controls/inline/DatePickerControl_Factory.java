/*
 * Creates DatePickerControl objects from a UIInteractionHandler and a DateFormatUtils, each
 * obtained from its provider at the moment get runs. The providers are kept in final fields set
 * once in the constructor. newInstance carries out the construction both for get and for callers
 * that already hold the objects.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatePickerControl_Factory implements Factory<DatePickerControl> {
  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  private final Provider<DateFormatUtils> dateUtilsProvider;

  public DatePickerControl_Factory(Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<DateFormatUtils> dateUtilsProvider) {
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  @Override
  public DatePickerControl get() {
    // Handler first, formatter second, matching the parameter order of newInstance and the
    // control's constructor.
    return newInstance(interactionHandlerProvider.get(), dateUtilsProvider.get());
  }

  public static DatePickerControl_Factory create(
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<DateFormatUtils> dateUtilsProvider) {
    return new DatePickerControl_Factory(interactionHandlerProvider, dateUtilsProvider);
  }

  public static DatePickerControl newInstance(UIInteractionHandler interactionHandler,
      DateFormatUtils dateUtils) {
    return new DatePickerControl(interactionHandler, dateUtils);
  }
}
