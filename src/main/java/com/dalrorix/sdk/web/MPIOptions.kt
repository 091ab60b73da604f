/*
 * Defines the option objects that are turned into JSON with kotlinx.serialization, covering setup,
 * venue display, blue dot, focus, paths, labels, journeys and markers. Each group is a nested data
 * class with nullable or defaulted fields, so a caller sets only what it needs. Focus holds node
 * and polygon objects but is converted to InternalFocus, which carries only their id strings.
 * Marker anchors go through a custom serializer that writes each anchor as its ordinal int, and
 * every Marker gets its own random id when constructed.
 */
package com.dalrorix.sdk.web

import com.dalrorix.sdk.models.MPIHeader
import com.dalrorix.sdk.models.MPINavigatable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import java.util.UUID

@Serializable
open class MPIOptions
{

    // MPIOptions itself declares no properties, so encoding through its serializer produces an
    // empty JSON object.
    override fun toString(): String
    {
        // must explicitly state as MPIOptions because when subclasses pass `this` it'll evaluate
        // the actual class at runtime and blow up.
        return Json.encodeToString(MPIOptions.serializer(), this)
    }

    // headers is @Transient, so it is never written to JSON and comes back as null when decoded;
    // firstMapId is written under the key "firstMap".
    @Serializable
    data class Init(
        val clientId: String = "",
        val clientSecret: String = "",
        val venue: String = "",
        val perspective: String? = "Website",
        val baseUrl: String = "",
        val noAuth: Boolean = false,
        @SerialName("firstMap")
        val firstMapId: String? = null,
        @Transient
        val headers: List<MPIHeader>? = null,
    )

    @Serializable
    data class ShowVenue(
        val firstMapId: String? = null,
        val labelAllLocationsOnInit: Boolean = true,
        val backgroundColor: String? = null,
        val backgroundAlpha: Double? = null,
    )

    @Serializable
    data class BlueDot(
        val allowImplicitFloorLevel: Boolean? = null,
        val smoothing: Boolean? = null,
        val showBearing: Boolean? = null,
        val baseColor: String? = null,
    )

    @Serializable
    data class Focus(
        val nodes: List<MPINavigatable.MPINode>? = null,
        val polygons: List<MPINavigatable.MPIPolygon>? = null,
        val duration: Double? = null,
        val changeZoom: Boolean? = null,
        val minZoom: Double? = null,
        val tilt: Double? = null,
        val padding: FocusPadding? = null,
        val focusZoomFactor: Double? = null,

    )
    {
        /**
         * Node ids go through mapNotNull, so nodes without an id are dropped: three nodes with one
         * null id give a list of two ids. Polygon ids are mapped one to one. A null list stays
         * null and an empty list stays empty.
         */
        internal fun toInternalFocus() = InternalFocus(
            nodes = nodes?.mapNotNull { it.id },
            polygons = polygons?.map { it.id },
            duration = duration,
            changeZoom = changeZoom,
            minZoom = minZoom,
            tilt = tilt,
            padding = padding,
            focusZoomFactor = focusZoomFactor
        )
    }

    // Same fields as Focus, but nodes and polygons are id strings, so only ids are serialized.
    @Serializable
    data class InternalFocus(
        val nodes: List<String>? = null,
        val polygons: List<String>? = null,
        val duration: Double? = null,
        val changeZoom: Boolean? = null,
        val minZoom: Double? = null,
        val tilt: Double? = null,
        val padding: FocusPadding? = null,
        val focusZoomFactor: Double? = null,
    )

    // All four sides have no default, so decoding JSON that lacks any of them fails.
    @Serializable
    data class FocusPadding(val top: Double, val bottom: Double, val left: Double, val right: Double)

    @Serializable
    data class Path(
        val color: String? = null,
        var pulseColor: String? = null,
        var nearRadius: Double? = null,
        var farRadius: Double? = null,
        var drawDuration: Double? = null,
        var drawConnectionSegments: Boolean? = null,
        var pulseIterations: Double? = null,
        var connectionPathOptions: ConnectionPath? = null,
        var displayArrowsOnPath: Boolean? = null
    )

    @Serializable
    data class ConnectionPath(val drawDuration: Double? = null, val nearRadius: Double? = null, val farRadius: Double? = null, val color: String? = null)

    @Serializable
    data class Label(
        val text: String? = null,
        val shortText: String? = null,
        val textSize: Double? = null,
        val maxTextDivWidth: Double? = null,
        val minTextDivWidth: Double? = null,
        val textLines: Double? = null,
        val color: String? = null,
        val activeColor: String? = null,
        val inactiveColor: String? = null,
        val markerSize: Double? = null
    )

    @Serializable
    data class Journey(
        val connectionTemplateString: String? = null,
        val destinationMarkerTemplateString: String? = null,
        val departureMarkerTemplateString: String? = null,
        val pathOptions: Path? = null,
        val polygonHighlightColor: String? = null
    )

    // Because the value on the wire is the ordinal, the declaration order fixes the codes: CENTER
    // 0, TOP 1, BOTTOM 2, LEFT 3, RIGHT 4. Reordering or inserting constants changes what existing
    // numbers mean.
    @Serializable(with = MARKER_ANCHOR_SERIALIZER::class)
    enum class MARKER_ANCHOR
    {
        CENTER,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    object MARKER_ANCHOR_SERIALIZER : KSerializer<MARKER_ANCHOR>
    {
        /**
         * Declared as an INT primitive to match the encodeInt and decodeInt calls below.
         */
        override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor("MARKER_ANCHOR", PrimitiveKind.INT)

        override fun deserialize(decoder: Decoder): MARKER_ANCHOR
        {
            val p = decoder.decodeInt()
            // first throws if no constant has that ordinal, so an out-of-range value such as 7
            // makes decoding fail.
            return MARKER_ANCHOR.values().first { it.ordinal == p }
        }

        override fun serialize(encoder: Encoder, obj: MARKER_ANCHOR)
        {
            encoder.encodeInt(obj.ordinal)
        }
    }

    @Serializable
    data class Marker(
        val rank: Double? = null,
        val anchor: MARKER_ANCHOR? = null
    )
    {
        /**
         * id is declared in the body, not the constructor, so data class equals, hashCode,
         * toString and copy ignore it. Two Markers with equal rank and anchor compare equal
         * despite different ids, and copy() creates a new id.
         */
        internal val id = UUID.randomUUID().toString()
    }
}
