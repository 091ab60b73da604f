package app.screen;

/**
 * Held by the tab screen for as long as it lives; no code calls into it.
 */
public class DestinationRouter {
}
