package app.sgv2

/**
 * Listener the carousel hands to the media views of its pages.
 */
interface CarouselItemListener
