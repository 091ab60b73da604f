/*
 * Component exposing a single BackgroundTimer accessor to callers.
 */
package app.lifecycle;

public interface ObserverComponent {
  BackgroundTimer getBackgroundTimer();
}
