/*
 * Builds HTML/SVG marker markup as strings for map pins and a location dot. The two coloured
 * variants take a hex fill colour and fall back to a colour resource, with its alpha stripped,
 * when the value is null, empty or lacks a leading '#'. The chosen colour is pasted straight into
 * the markup. The filled pin also carries double-brace template placeholders (type, isEntering,
 * toMapName, icon) for a later templating step to fill. The default pin and the location dot are
 * fixed markup with no inputs.
 */
package custommap

import android.content.Context
import com.zennetec.mobilesky.utils.HexColorUtils
import com.zennetec.nowchat.R
import logging.Logger

internal class CustomMapIconFactory {

    /**
     * Example: "#1A73E8" is used as given, while "blue" or "" logs a warning and the primary
     * colour is used instead.
     */
    fun getFilledPinHtml(context: Context, fillColor: String?): String {
        // Kotlin parameters are read-only, so this local copy lets the fallback overwrite the
        // value.
        @Suppress("NAME_SHADOWING") var fillColor = fillColor
        // The isNullOrEmpty check smart-casts fillColor to non-null, so startsWith runs only on a
        // non-empty string.
        if (fillColor.isNullOrEmpty() || !(fillColor.startsWith("#"))) {
            Logger.warn("Incorrect fillColor provided - using primary color")
            fillColor = HexColorUtils.stripAlpha(context.resources?.getString(R.color.primary_color))
        }
        // The {{...}} parts are left untouched here for a template engine. The triple-brace icon
        // slot is the usual unescaped form, so icon markup lands inside the white-filled SVG
        // group.
        return "<div style=\"font-size: 13px;display: flex; align-items: center; justify-content: center;\"><div style=\"margin: 10px; border-radius: 60px;\">{{capitalize type}} {{#if isEntering}}to{{else}}from{{/if}} {{toMapName}}</div><div style=\"width: 35px; height: 35px; border-radius: 50px;background: $fillColor;display: flex;align-items: center;margin: 5px;margin-left: 0px;justify-content: center;\\\"><svg height=\"16\" viewBox=\"0 0 36 36\" width=\"16\"><g fill=\"white\">{{{icon}}}</g></svg></div></div>"
    }

    /**
     * Same fallback rule as the filled pin, but it falls back to the critical_3 colour from the
     * other package's R class.
     */
    fun getCriticalPinHtml(context: Context, fillColor: String?): String {
        @Suppress("NAME_SHADOWING") var fillColor = fillColor
        if (fillColor.isNullOrEmpty() || !(fillColor.startsWith("#"))) {
            Logger.warn("Incorrect fillColor provided - using default Mahogany")
            fillColor = HexColorUtils.stripAlpha(context.resources?.getString(com.zennetec.requestor.mam.blackberry.R.color.critical_3))
        }
        // fillColor appears twice, in the masked rectangle that tints the pin body and in the
        // small circle below it.
        return "<div style=\"width: 37px; height: 52px;\"><svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" viewBox=\"0 0 37 52\"><defs><path d=\"M15.429 0C23.476 0 30 6.447 30 14.4c0 5.302-4.857 12.502-14.571 21.6C5.714 26.902.857 19.702.857 14.4.857 6.447 7.381 0 15.43 0zm0 8.571a5.143 5.143 0 100 10.286 5.143 5.143 0 000-10.286z\" id=\"a\"/></defs><g transform=\"translate(2 3)\" fill=\"none\" fill-rule=\"evenodd\"><g transform=\"translate(1.086 .429)\"><mask id=\"b\" fill=\"#fff\"><use xlink:href=\"#a\"/></mask><use stroke=\"#FFF\" stroke-width=\"6\" fill=\"#333E3F\" fill-rule=\"nonzero\" xlink:href=\"#a\"/><g mask=\"url(#b)\"><path fill=\"$fillColor\" d=\"M-5.143-3.429H36v41.143H-5.143z\"/></g></g><circle stroke=\"#FFF\" stroke-width=\"3\" fill=\"$fillColor\" cx=\"16.5\" cy=\"43\" r=\"4.5\"/><circle fill=\"#FFF\" cx=\"16.5\" cy=\"14.5\" r=\"3.5\"/></g></svg></div>"
    }

    /**
     * Fixed dark pin with no colour input.
     */
    fun getDefaultPinHtml(): String {
        return "<div style=\"width: 32px; height: 53px;\"><svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" viewBox=\"0 0 32 53\"><defs><path d=\"M16 0c8.837 0 16 7.163 16 16 0 8.159-6.107 14.892-14 15.876V53h-4V31.876C6.107 30.892 0 24.16 0 16 0 7.163 7.163 0 16 0zm0 11a5 5 0 100 10 5 5 0 000-10z\" id=\"a\"/></defs><use fill=\"#333E3F\" xlink:href=\"#a\" fill-rule=\"evenodd\"/></svg></div>"
    }

    fun getLocationDotHtml(): String {
        return "<div style=\"width: 20px; height: 20px;\"><svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 20 20\"><circle stroke=\"#637274\" stroke-width=\"4\" fill=\"#FFF\" cx=\"10\" cy=\"10\" r=\"8\" fill-rule=\"evenodd\"/></svg></div>"
    }

    companion object

}
