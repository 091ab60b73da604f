package resolver;

import app.event.EventType;
import app.listener2.RefreshEvent;

import java.util.Map;
import java.util.Set;

/**
 * Maps each string key to the set of refresh events that apply to the given event type.
 */
public interface TypeResolver {
    Map<String, Set<RefreshEvent>> resolve(EventType eventType);
}
