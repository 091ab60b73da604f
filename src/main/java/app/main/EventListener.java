/*
 * Receives named events, either bare or with trace-attribute string arguments.
 */
package app.main;

import app.params.TraceAttributeKey;

import java.util.Map;

public interface EventListener {
  void notify(String name);

  void dispatch(String name, Map<TraceAttributeKey, String> args);
}
