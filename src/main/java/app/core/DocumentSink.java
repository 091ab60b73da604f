package app.core;

import java.util.Set;

import navigation2.Screen;
import navigation2.TabNavigationModel;

/**
 * Write side of the document state; dispatch replaces the whole tab set rather than adding to it.
 */
public interface DocumentSink {
    void dispatch(Set<TabNavigationModel> tabs);
    void push(Screen.AlpScreen screen);
}
