package com.solmetro.gd.error;

/**
 * GDError is the superclass of errors relating to interactions with GD frameworks.
 * 
 */
public class GDError extends java.lang.Error
{
    /**
     * Fixed serial ID keeps serialized instances compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = -3968415486823381780L;

    /**
     * Extends Error rather than Exception, so callers are not forced to catch it.
     */
    public GDError(String message) {
        super(message);
    }

    public GDError(Throwable cause) {
        super(cause);
    }
}
