package app.core;

import java.util.Set;

import navigation2.TabNavigationModel;
import io.reactivex.rxjava3.core.Observable;

/**
 * Read side of the document state: the set of tabs and the current dialog, both as a snapshot and
 * as a stream.
 */
public interface DocumentSource {
    Observable<Set<TabNavigationModel>> observeTabs();
    ClearCacheDialog getCurrent();

    Observable<ClearCacheDialog> observeCurrent();


}
