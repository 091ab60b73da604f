package app.injection

/**
 * The parameter screen could not load its document.
 */
class ParamErrorState(val throwable: Throwable) : ParamDisplayMode(null)
