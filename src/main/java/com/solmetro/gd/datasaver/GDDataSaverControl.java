/*
 * Contract for adding and removing data-saver observers and passing on foreground changes.
 */
package com.solmetro.gd.datasaver;

public interface GDDataSaverControl
{
    void addObserver(GDDataSaverObserver observer);

    void onGDForegroundEvent(boolean isInForeground);

    void removeObserver(GDDataSaverObserver observer);
}
