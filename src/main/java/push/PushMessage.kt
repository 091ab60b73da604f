package push

/**
 * A push message the app knows how to present.
 */
interface PushMessage
