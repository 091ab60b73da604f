/*
 * Hosts a bundled HTML map page inside a WebView and drives it through a controller. Each public
 * map operation serializes its arguments into an MPIPayload and sends a named event through
 * miController, sometimes getting a result string or error back through a callback. Messages from
 * the page come in through the "Android" JavaScript interface. They are matched to an event by
 * name, decoded and passed to the same controller. Venues are loaded by loadVenue or showVenue,
 * which install a WebViewClient whose onPageFinished sets isPageLoaded and sends the load event;
 * showVenue also serves the raw venue JSON to the page's request for /showVenue.
 */
package com.dalrorix.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.managers.MPIBlueDotManager
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPITinyObject
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.BaseEvent
import com.dalrorix.sdk.web.BridgeEvent
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIEvent
import com.dalrorix.sdk.web.MPIOptions
import com.dalrorix.sdk.web.MPIPayload
import com.dalrorix.sdk.web.MPIWebData
import com.dalrorix.sdk.web.MPIWebInterface
import com.dalrorix.sdk.web.MPIWebViewMessage

import kotlin.math.roundToInt

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The JvmOverloads constructor generates the (Context, AttributeSet) overload, so layout inflation
 * can create this view.
 */
@SuppressLint("NewApi")
open class MPIMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr), MPIMapViewInterface {

    /**
     * Callers can read this, but only code in the same module can assign it, through the internal
     * setter.
     */
    open var currentMap: MPIMap? = null
        internal set
    /**
     * False from each loadPage call until the installed client's onPageFinished runs.
     */
    var isPageLoaded: Boolean = false
    open var listener: MPIMapViewListener? = null
    /**
     * Neither loadVenue nor showVenue writes this or showVenueOptions, because their parameters of
     * the same names shadow these properties inside those methods.
     */
    var options: MPIOptions.Init? = null
    var showVenueOptions: MPIOptions.ShowVenue? = null
    open var venueData: MPIData? = null
        internal set

    /**
     * Built during property initialization, which runs before the init block, so the view passed
     * in has no miController and no configured settings yet at that point.
     */
    open var blueDotManager: MPIBlueDotManager = MPIBlueDotManager(this)

    internal val miController: DalrorixController

    /**
     * clearCache(true) also removes disk cache files before the bundled asset page is reloaded.
     */
    private fun loadPage() {
        isPageLoaded = false
        clearCache(true)
        loadUrl("file:///android_asset/index.html")
    }

    /**
     * Divides by screen density and rounds to the nearest integer; for example, 550 px at density
     * 2.75 gives 200 dp, and 100 px gives 36.36, which rounds to 36.
     */
    private fun pxToDp(px: Int): Int {
        return (px / context.resources.displayMetrics.density).roundToInt()
    }

    init {
        // cacheMode is assigned twice, and the later LOAD_NO_CACHE value is the one that takes
        // effect.
        settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            setAppCacheEnabled(false)
            setDatabaseEnabled(true)
            domStorageEnabled = true
            // Pages loaded from file URLs may read other file URLs, but universal access from file
            // URLs stays disabled.
            allowFileAccessFromFileURLs = true
            allowFileAccess = true
            allowUniversalAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // This setting is static, so it applies to every WebView in the process, not just this
        // one.
        WebView.setWebContentsDebuggingEnabled(false)

        // Allows JS between https and http
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // Allow WebView to use Graphics accelerator
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // Assigned before the bridge is registered, because handleEvent forwards every recognized
        // message to this controller.
        miController = DalrorixController(this)

        // Page scripts call this as window.Android.handleEvent(name, payload); the object only
        // becomes visible to pages loaded after it is added.
        addJavascriptInterface(
            object : MPIWebInterface {
                // The WebView calls JavascriptInterface methods on a background thread, so the
                // controller receives these messages off the UI thread.
                @JavascriptInterface
                override fun handleEvent(eventName: String, payload: String) {
                    // BridgeEvent names are checked first, so a name found in both enums resolves
                    // to BridgeEvent; a name found in neither is dropped without any reply.
                    var mpiEvent: MPIEvent? = BridgeEvent.values().find { it.eventName == eventName }
                    if (mpiEvent == null) {
                        mpiEvent = BaseEvent.values().find { it.eventName == eventName }
                    }
                    if (mpiEvent == null) { return }

                    // A new Json instance is built for each message, and ignoreUnknownKeys lets
                    // extra fields sent by the page decode without failing.
                    val mpiPayload = Json { ignoreUnknownKeys = true }.decodeFromString<MPIPayload>(payload)
                    miController.onMessageReceived(
                        MPIWebViewMessage(
                            mpiEvent,
                            mpiPayload
                        )
                    )
                }
            }, "Android"
        )
    }

    /**
     * loadUrl returns before the page loads, so the client installed just afterwards still
     * receives onPageFinished for this load.
     */
    override fun loadVenue(options: MPIOptions.Init, showVenueOptions: MPIOptions.ShowVenue?, errorCallback: ((MPIError) -> Unit)?) {
        loadPage()

        // This replaces any client set earlier, including showVenue's, so /showVenue requests are
        // no longer intercepted after this point.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isPageLoaded = true

                // A null showVenueOptions is replaced by a default ShowVenue before the Init data
                // is serialized.
                miController.sendEvent(
                    BaseEvent.LOAD_VENUE,
                    MPIPayload(payloadString = MPIWebData.Init(showVenueOptions = showVenueOptions ?: MPIOptions.ShowVenue(), options = options).toString())
                ) { _, error ->
                    if (error != null) {
                        // Any error text from the page is reduced to LOAD_VENUE, and this check
                        // runs again on every later onPageFinished while this client is installed.
                        errorCallback?.invoke(MPIError.LOAD_VENUE)
                    }
                }
            }
        }
    }

    override fun showVenue(venueResponse: String, showVenueOptions: MPIOptions.ShowVenue?, errorCallback: ((MPIError) -> Unit)?) {
        // A string that fails to decode yields null, reports DECODE and loads nothing.
        val venueResponseResult: MPIVenueResponse? = Json.safeDecodeFromString(venueResponse)

        if (venueResponseResult != null) {
            showVenue(venueResponse = venueResponseResult, showVenueOptions = showVenueOptions, errorCallback = errorCallback)
        } else {
            errorCallback?.invoke(MPIError.DECODE)
        }
    }

    override fun showVenue(venueResponse: MPIVenueResponse, showVenueOptions: MPIOptions.ShowVenue?, errorCallback: ((MPIError) -> Unit)?) {
        // Installed before loadPage so that the new load's onPageStarted, request interception and
        // onPageFinished all go through this client.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isPageLoaded = true

                // Only the options and format are sent here; the venue itself reaches the page as
                // window.venueData, set by the script run in onPageStarted.
                miController.sendEvent(BaseEvent.SHOW_VENUE, payload = MPIPayload(payloadString = MPIWebData.ShowVenue(showVenueOptions = showVenueOptions, format = "jsonstring").toSafeString())) { _, error ->
                    if (error != null) {
                        errorCallback?.invoke(MPIError.SHOW_VENUE)
                    }
                }
            }

            // Serves the venue data to the page's synchronous request for /showVenue
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // Only an exact path match is answered from memory, and every match gets a fresh
                // stream over the same bytes; all other requests load normally.
                if (request?.url?.path == "/showVenue") {
                    return WebResourceResponse(
                        "application/json",
                        "json",
                        venueResponse.data.toByteArray().inputStream()
                    )
                }

                return super.shouldInterceptRequest(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Issues a synchronous GET to the page's own origin plus /showVenue, which
                // shouldInterceptRequest above answers, and stores the body only on status 200;
                // the result callback is empty.
                evaluateJavascript(
                    "javascript:(function f() {                    \n                    var oReq = new XMLHttpRequest();\n                    oReq.open(\"GET\", window.location.origin + \"/showVenue\", false);\n                    oReq.send(null);\n                    \n                    if (oReq.status === 200) {\n                       window.venueData = oReq.responseText;\n                    }\n                })()\n                "
                ) {}
            }
        }

        loadPage()
    }

    override fun drawPath(path: List<MPINavigatable.MPINode>, pathOptions: MPIOptions.Path?) {
        // mapNotNull drops nodes whose id is null, so a three-node path with one missing id sends
        // two ids; null pathOptions becomes a default Path.
        miController.sendEvent(BaseEvent.DRAW_PATH, payload = MPIPayload(MPIWebData.DrawPath(path.mapNotNull { it.id }, pathOptions ?: MPIOptions.Path()).toSafeString()))
    }

    override fun setPolygonColor(polygon: MPINavigatable.MPIPolygon, color: String, transitionColor: String?, transitionTimeMs: Double) {
        setPolygonColor(polygon.id, color, transitionColor, transitionTimeMs)
    }

    override fun setPolygonColor(polygonId: String, color: String, transitionColor: String?, transitionTimeMs: Double) {
        miController.sendEvent(BaseEvent.SET_POLYGON_COLOR, payload = MPIPayload(MPIWebData.SetPolygon(polygonId, color, transitionColor, transitionTimeMs).toSafeString()))
    }

    internal fun clearPolygonColor(polygonId: String) {
        miController.sendEvent(BaseEvent.CLEAR_POLYGON_COLOR, payload = MPIPayload(MPIWebData.PolygonId(polygonId).toSafeString()))
    }

    /**
     * The callback receives the controller's error value, not its result.
     */
    override fun clearAllPolygonColors(completionCallback: ((String?) -> Unit)?) {
        miController.sendEvent(BaseEvent.CLEAR_ALL_POLYGON_COLORS, payload = MPIPayload()) { _, errors ->
            completionCallback?.let { it(errors) }
        }
    }

    override fun setMap(map: MPIMap, completionCallback: ((String?) -> Unit)?) {
        setMap(map.id, completionCallback)
    }

    override fun setMap(mapId: String, completionCallback: ((String?) -> Unit)?) {
        // As with clearAllPolygonColors, only the error value reaches completionCallback.
        miController.sendEvent(BaseEvent.SET_MAP, payload = MPIPayload(MPIWebData.SetMap(mapId).toSafeString())) { _, errors ->
            completionCallback?.let { it(errors) }
        }
    }

    override fun getDirections(to: MPINavigatable, from: MPINavigatable, isAccessible: Boolean, directionsCallback: (MPIDirections?) -> Unit) {
        // Errors from the page are ignored; a null result becomes an empty string, which fails to
        // decode and makes the callback receive null.
        miController.sendEvent(
            BaseEvent.GET_DIRECTIONS,
            payload = MPIPayload(MPIWebData.GetDirections(MPITinyObject(id = to.navigatableId, objectType = to.navigatableType), MPITinyObject(id = from.navigatableId, objectType = from.navigatableType), isAccessible).toSafeString())
        ) { result, _ ->
            val model = Json { ignoreUnknownKeys = true }.safeDecodeFromString<MPIWebData.GetDirectionsResult>(result ?: "")

            model?.let {
                directionsCallback(it.payload)
            } ?: run {
                directionsCallback(null)
            }
        }
    }

    override fun drawJourney(directions: MPIDirections, journeyOptions: MPIOptions.Journey?) {
        miController.sendEvent(BaseEvent.DRAW_JOURNEY, payload = MPIPayload(MPIWebData.DrawJourney(directions, journeyOptions).toSafeString()))
    }

    override fun clearJourney() {
        miController.sendEvent(BaseEvent.CLEAR_JOURNEY)
    }

    override fun focusOn(focusOptions: MPIOptions.Focus) {
        // Public focus options are converted with toInternalFocus before serialization.
        miController.sendEvent(BaseEvent.FOCUS_ON, payload = MPIPayload(MPIWebData.Focus(focusOptions.toInternalFocus()).toSafeString()))
    }

    override fun addInteractivePolygon(polygon: MPINavigatable.MPIPolygon) {
        addInteractivePolygon(polygon.id)
    }

    override fun addInteractivePolygon(polygonId: String) {
        miController.sendEvent(BaseEvent.ADD_INTERACTIVE_POLYGON, payload = MPIPayload(MPIWebData.PolygonId(polygonId).toSafeString()))
    }

    override fun labelPolygon(polygon: MPINavigatable.MPIPolygon, options: MPIOptions.Label) {
        labelPolygon(polygon.id, options)
    }

    override fun labelPolygon(polygonId: String, options: MPIOptions.Label) {
        miController.sendEvent(BaseEvent.LABEL_POLYGON, payload = MPIPayload(MPIWebData.LabelPolygon(polygonId, options).toSafeString()))
    }

    override fun removeAllLabels() {
        miController.sendEvent(BaseEvent.REMOVE_ALL_LABELS, payload = MPIPayload())
    }

    override fun createMarker(node: MPINavigatable.MPINode, contentHtml: String, markerOptions: MPIOptions.Marker): String {
        miController.sendEvent(BaseEvent.CREATE_MARKER, payload = MPIPayload(MPIWebData.CreateMarker(node, contentHtml, markerOptions).toSafeString()))
        // Returns the caller-supplied id right after sending, without any confirmation from the
        // page.
        return markerOptions.id
    }

    override fun removeMarker(markerId: String) {
        miController.sendEvent(BaseEvent.REMOVE_MARKER, payload = MPIPayload(MPIWebData.RemoveMarker(markerId).toSafeString()))
    }

    override fun removeAllPaths(completionCallback: ((String?) -> Unit)?) {
        // Unlike clearAllPolygonColors, no payload argument is passed here.
        miController.sendEvent(BaseEvent.REMOVE_ALL_PATHS) { _, errors ->
            completionCallback?.let { it(errors) }
        }
    }

    internal fun setBackgroundColor(backgroundColor: String) {
        miController.sendEvent(BaseEvent.SET_BACKGROUND_COLOR, payload = MPIPayload(MPIWebData.SetBackgroundColor(backgroundColor).toSafeString()))
    }

    override fun getNearestNodeByScreenCoordinates(screenXPixels: Int, screenYPixels: Int, map: MPIMap?, nearestNodeCallback: (MPINavigatable.MPINode?) -> Unit) {
        // Screen pixels are converted to dp before sending, so 300 px at density 3 becomes 100. A
        // null result is decoded as "{}", and any decode failure passes null to the callback.
        miController.sendEvent(BaseEvent.GET_NEAREST_NODE_BY_SCREEN_COORDINATES, payload = MPIPayload(MPIWebData.GetNearestNodeScreen(this.pxToDp(screenXPixels), this.pxToDp(screenYPixels), map).toSafeString())) { result, _ ->
            val model = Json { ignoreUnknownKeys = true }.safeDecodeFromString<MPIWebData.GetNearestNodeScreenResult>(result ?: "{}")

            model?.let {
                nearestNodeCallback(it.payload)
            } ?: run {
                nearestNodeCallback(null)
            }
        }
    }

    override fun enableBlueDot(options: MPIOptions.BlueDot) {
        miController.sendEvent(BaseEvent.ENABLE_BLUE_DOT, payload = MPIPayload(MPIWebData.EnableBluedot(options = options).toSafeString()))
    }

    override fun disableBlueDot() {
        miController.sendEvent(BaseEvent.DISABLE_BLUE_DOT)
    }

    override fun updatePosition(position: MPIPosition) {
        // The position is sent to the page as an OVERRIDE_LOCATION event.
        miController.sendEvent(BaseEvent.OVERRIDE_LOCATION, payload = MPIPayload(MPIWebData.OverrideLocation(location = position).toSafeString()))
    }

}
