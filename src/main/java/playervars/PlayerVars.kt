/*
 * Immutable set of embed player parameters serialized to JSON. Only autoplay varies, and it is
 * written as 1 or 0; controls, enablejsapi, fs and playsinline are fixed at 1, and rel is fixed at
 * 0.
 */
package playervars

import org.json.JSONObject

/**
 * Player parameters of the embed player page. toString gives the JSON object that is injected
 * into the page; each change returns a new instance.
 */
class PlayerVars(private val autoPlay: Boolean = false) {

    fun autoPlay(autoPlay: Boolean): PlayerVars = PlayerVars(autoPlay)

    /** The origin the embed page is loaded with; the player checks it against "origin". */
    fun baseUrl(): String = BASE_URL

    /**
     * Builds a fresh JSONObject on each call, so PlayerVars(true) gives "autoplay":1 alongside the
     * fixed keys and the origin constant.
     */
    override fun toString(): String {
        return JSONObject()
            .put("autoplay", if (autoPlay) 1 else 0)
            .put("controls", 1)
            .put("enablejsapi", 1)
            .put("fs", 1)
            .put("playsinline", 1)
            .put("rel", 0)
            .put("origin", BASE_URL)
            .toString()
    }

    private companion object {
        const val BASE_URL = "https://www.youtube.com"
    }
}
