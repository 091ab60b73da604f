package playerhtml

import com.zennetec.requestor.mam.blackberry.R

/**
 * Raw resources holding the player page templates.
 */
object PlayerHtml {
    /** Embed player page; "<<injectedPlayerVars>>" is replaced with the player parameters. */
    val embedPlayer: Int = R.raw.embed_player

    /** Vimeo player page; the "<NAME>" placeholders are replaced with the player options. */
    val vimeoPlayer: Int = R.raw.vimeo_player
}
