package resolver;

import app.refresh.RefreshSignal;
import app.listener2.RefreshEvent;

import java.util.Map;
import java.util.Set;

/**
 * Maps each applet id to the set of refresh events that the given refresh signal causes there.
 */
public interface TypeResolver {
    Map<String, Set<RefreshEvent>> resolve(RefreshSignal signal);
}
