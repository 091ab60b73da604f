package module;

/**
 * Marks a fragment that keeps the screen locked to its current rotation while it is shown.
 */
public interface RotationAware {
}
