/*
 * Forwards every call unchanged to the GDDataSaverControl passed to the constructor and keeps no
 * other state. A null delegate fails only when one of the methods is first called.
 */
package com.solmetro.gd.datasaver;

final public class GDDataSaverManager implements GDDataSaverControl
{
    private GDDataSaverControl dscImpl;

    public GDDataSaverManager(GDDataSaverControl dscImpl)
    {
        this.dscImpl = dscImpl;
    }

    public void addObserver(GDDataSaverObserver observer)
    {
        dscImpl.addObserver(observer);
    }

    public void onGDForegroundEvent(boolean isInForeground)
    {
        dscImpl.onGDForegroundEvent(isInForeground);
    }

    public void removeObserver(GDDataSaverObserver observer)
    {
        dscImpl.removeObserver(observer);
    }

}
