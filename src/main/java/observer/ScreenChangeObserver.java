/*
 * Contract for a source of screen change events, delivered as an RxJava Flowable.
 */
package observer;

import app.core.ScreenChangeEvent;

import io.reactivex.rxjava3.core.Flowable;

/**
 * A screen stack whose screens joining and leaving can be observed.
 */
public interface ScreenChangeObserver {
  Flowable<ScreenChangeEvent> getScreenChangeEventFlowable();
}
