package com.zennetec.mobilesky.ui.dynamic_menu.core;

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;

/**
 * Model for linked list data structure to represent a singular navigation entry with a defined parent to traverse the stack
 */
public class NavigationEntry {

    /**
     * The id also serves as the fragment tag in FragmentNavigator.
     */
    private String id;
    private String parentId;
    private DestinationScreen destination;

    public NavigationEntry(String id, String parentId, DestinationScreen destination) {
        this.id = id;
        this.parentId = parentId;
        this.destination = destination;
    }

    /**
     * Clone this navigation entry
     */
    @Override
    public NavigationEntry clone() {
        // Shallow copy: the destination object is shared with the original.
        return new NavigationEntry(this);
    }

    private NavigationEntry(NavigationEntry entry) {
        this.id = entry.id;
        this.parentId = entry.parentId;
        this.destination = entry.destination;
    }

    public DestinationScreen getDestination() {
        return destination;
    }

    /**
     * The parent id of the action stack entry
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * The action stack entry identifier
     */
    public String getId() {
        return id;
    }
}
