/*
 * Static setter that writes a PerformanceTraceLogger into the package-private field of a
 * CalendarTemplateViewModel; the factory calls it after construction, so the field is null until
 * then.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import dagger.MembersInjector;

import app.performance.PerformanceTraceLogger;

public abstract class CalendarTemplateViewModel_MembersInjector implements MembersInjector<CalendarTemplateViewModel> {
  public static void injectPerformanceTraceLogger(CalendarTemplateViewModel instance,
      PerformanceTraceLogger performanceTraceLogger) {
    instance.performanceTraceLogger = performanceTraceLogger;
  }
}
