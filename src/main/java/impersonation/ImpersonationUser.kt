package impersonation

/**
 * Result of the impersonate request; the app reads nothing from it and refetches the session
 * instead.
 */
class ImpersonationUser
