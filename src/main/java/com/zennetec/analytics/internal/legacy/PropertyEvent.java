/*
 * Immutable pair of a screen string and a name held as any Object; both are fixed at construction
 * and may be null.
 */
package com.zennetec.analytics.internal.legacy;

public final class PropertyEvent {
    private final String screen;
    private final Object name;

    public PropertyEvent(String screen, Object name) {
        this.screen = screen;
        this.name = name;
    }

    public String getScreen() {
        return screen;
    }

    public Object getName() {
        return name;
    }
}
