package app.core;

import java.util.Set;

import navigation2.TabNavigationModel;
import io.reactivex.rxjava3.core.Observable;

/**
 * Read side of the document state: the set of tabs and the current navigation state, both as a
 * snapshot and as a stream.
 */
public interface DocumentSource {
    Observable<Set<TabNavigationModel>> getTabSetObservable();
    NavigationState getCurrentNavigationState();

    Observable<NavigationState> getNavigationStateObservable();


}
