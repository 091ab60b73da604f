package app.core;

import java.util.Set;

import navigation2.Screen;
import navigation2.TabNavigationModel;

/**
 * Write side of the document state; setTabs replaces the whole tab set rather than adding to it.
 */
public interface DocumentSink {
    void setTabs(Set<TabNavigationModel> tabs);
    void setScreen(Screen.AlpScreen screen);
}
