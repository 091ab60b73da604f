package app.core;

import java.util.Set;

import navigation2.TabNavigationModel;
import reactive.Observable2;

/**
 * Read side of the document state: the set of tabs and the current dialog, both as a snapshot and
 * as a stream.
 */
public interface DocumentSource {
    Observable2<Set<TabNavigationModel>> observeTabs();
    ClearCacheDialog getCurrent();

    Observable2<ClearCacheDialog> observeCurrent();


}
