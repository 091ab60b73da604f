/*
 * Fixed text size factors from 0.85 to 1.3, read through getValue.
 */
package com.zennetec.mobilesky.ui.utils;

public enum TextScale {
    Small(0.85f),
    Default(1f),
    Large(1.15f),
    Largest(1.3f);

    private final float value;
    TextScale(float value) {
        this.value = value;
    }


    public final float getValue(){
        return value;
    }
}
