/*
 * Holds player settings read through getter-style methods. Autoplay and inline playback are
 * mutable fields, each set by a one-argument overload of its getter's name; every other option
 * returns a fixed value.
 */
package playeroptions

import android.graphics.Color

/**
 * Options filled into the path video player page. Only autoplay and inline playback change; the
 * rest keep their defaults.
 */
class PlayerOptions {
    private var autoPlay = false
    private var playsInline = true

    fun autoPlay(): Boolean = autoPlay

    fun autoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun playsInline(): Boolean = playsInline

    fun playsInline(playsInline: Boolean) {
        this.playsInline = playsInline
    }

    fun loop(): Boolean = false

    fun muted(): Boolean = false

    fun controls(): Boolean = true

    fun title(): Boolean = true

    /** Accent colour of the player controls. */
    fun color(): Int = 0xFF1AB7EA.toInt()

    /**
     * Background is opaque black, taken from android.graphics.Color.
     */
    fun backgroundColor(): Int = Color.BLACK

    fun quality(): String = "auto"
}
