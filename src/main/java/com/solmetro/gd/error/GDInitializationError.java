package com.solmetro.gd.error;

/**
 * GDInitializationError is the superclass of errors relating to Initialization within the GD frameworks.
 * 
 */
public class GDInitializationError extends GDError
{
    /**
     * Fixed serial ID keeps serialized instances compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = -5551779552922677764L;

    /**
     * Catching GDError also catches this, since it is a subclass.
     */
    public GDInitializationError(String message) {
        super(message);
    }

    public GDInitializationError(Throwable cause) {
        super(cause);
    }
}
