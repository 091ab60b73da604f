package com.dalrorix.sdk.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The `MPINavigatable` sealed class represent types that can be the start or the
 * destination of a route.
 */
public sealed class MPINavigatable {
    /**
     * A node without an id yields an empty string, so two id-less nodes share the same
     * navigatableId.
     */
    internal val navigatableId: String
        get() = when (this) {
            is MPILocation -> this.id
            is MPINode -> this.id ?: ""
            is MPIPolygon -> this.id
            is MPIVortex -> this.id
        }

    /**
     * Each subclass maps to a fixed type name. The when has no else branch, so adding a subclass
     * without a branch here fails to compile.
     */
    internal val navigatableType: String
        get() = when (this) {
            is MPIPolygon -> "Polygon"
            is MPILocation -> "Location"
            is MPINode -> "Node"
            is MPIVortex -> "Vortex"
        }

    /**
     * The `MPILocation` class represents a location in a Dalrorix account.
     * @property id [String] Unique identifier for a Location.
     * @property name [String]? The name for the Location being represented.
     * @property type [String]? The type of the Location.
     * @property categories [String] The categories the Location belongs to.
     * @property description [String]? The description text for the Location.
     * @property sortOrder [Double]? The sort order for the Location.
     * @property logo [MPIImage]? The Location's logo.
     * @property phone [MPIPhone]? Phone details for the Location.
     * @property social [MPISocial]? Social media details for the Location.
     * @property color [MPIColor]? Color details for the Location.
     * @property shortName [String]? A supporting name for a Location if available.
     * @property detailsUrl [String]? The url where further details about the Location can be found.
     * @property parent [String]? The id reference to a parent Location.
     * @property tags [String]? The tags that have been applied to a Location.
     * @property externalId [String]? An external id that may be used to identify a Location.
     * @property picture [MPIPicture]? The Location's picture.
     * @property gallery [MPIGalleryImage]? The Location's gallery images.
     * @property states [MPILocationState]? The states of the Location.
     * @property operationalHours [MPIOpeningHours]? The Location's operational hours.
     * @property siblingGroups [MPISiblingGroup]? The sibling groups of the Location.
     */
    @Serializable
    public data class MPILocation(
        public val id: String,
        public val name: String? = null,
        public val type: String? = null,
        public val categories: List<String>,
        public val description: String? = null,
        public val sortOrder: Double? = null,
        public val logo: MPIImage? = null,
        public val phone: MPIPhone? = null,
        public val social: MPISocial? = null,
        public val color: MPIColor? = null,
        public val shortName: String? = null,
        public val detailsUrl: String? = null,
        public val parent: String? = null,
        public val tags: List<String>? = null,
        public val externalId: String? = null,
        public val picture: MPIPicture? = null,
        public val states: List<MPILocationState>? = null,
        public val operationalHours: List<MPIOpeningHours>? = null,
        public val siblingGroups: List<MPISiblingGroup>? = null,
        public val gallery: List<MPIGalleryImage>? = null,
    ) : MPINavigatable() {
        /**
         * Holds a node id and map id pair. It is kept separate from MPINode so decoding does not
         * need full node data.
         */
        @Serializable
        internal data class MPITinyNode(val node: String, val map: String)

        /**
         * Raw node references as serialized under "nodes"; nodes holds the resolved MPINode
         * objects and is not filled by deserialization.
         */
        @SerialName("nodes")
        internal var _nodes: List<MPITinyNode> = listOf()

        /**
         * Raw polygon references as serialized under "polygons"; the resolved objects live in
         * polygons.
         */
        @SerialName("polygons")
        internal var _polygons: List<MPITinyObject> = listOf()

        /**
         * Not serialized; starts empty after decoding and can only be set inside the module.
         */
        @Transient
        public var nodes: List<MPINode> = listOf()
            internal set

        /**
         * Not serialized; starts empty after decoding and can only be set inside the module.
         */
        @Transient
        public var polygons: List<MPIPolygon> = listOf()
            internal set
    }

    /**
     * The `MPINode` class represents a node in a Dalrorix account.
     * @property id [String]? the unique identifier for this Node, if there is one or null.
     * @property x [Double]? x position on map
     * @property y [Double]? y position on map
     * @property map [String]? The id of the map the node belongs.
     * @property externalId [String]? The external id of the node.
     * @property accessible [Boolean]? Whether the node is accessible
     * @property paths [MPIPathNode]? Various paths that lead to neighboring nodes.
     */
    @Serializable
    public data class MPINode(
        public val id: String? = null,
        public val x: Double? = null,
        public val y: Double? = null,
        public val map: String? = null,
        public val externalId: String? = null,
        public val accessible: Boolean? = null,
        public val paths: List<MPIPathNode>? = null,
    ) : MPINavigatable()

    /**
     * The `MPIVortex` class represents a portal connecting nodes on multiple floors
     *
     * @property id [String] the unique identifier for this Vortex.
     * @property name [String]? Common name of the Vortex if provided.
     * @property type [MPIVortexType]? The type of the vortex (e.g. elevator).
     */
    @Serializable
    public data class MPIVortex(
        public val id: String,
        public val name: String? = null,
        public var type: MPIVortexType? = null,
    ) : MPINavigatable()

    /**
     * Goes through the custom serializer, so unknown strings do not throw during decoding.
     */
    @Serializable(with = MPIVortexTypeSerializer::class)
    public enum class MPIVortexType {
        STAIRS,
        ELEVATOR,
        ESCALATOR,
        DOOR,
        SLIDE,
        PORTAL,
        RAMP,
        OTHER,
    }

    /**
     * Encodes the enum as a single string rather than the default enum encoding.
     */
    public object MPIVortexTypeSerializer : KSerializer<MPIVortexType> {
        override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor(
                "vortex",
                PrimitiveKind.STRING,
            )

        // Unknown vortex types fall back to OTHER.
        override fun deserialize(decoder: Decoder): MPIVortexType {
            return try {
                // Enum names are upper case, so the decoded text is upper-cased first; "elevator"
                // and "Elevator" both map to ELEVATOR.
                MPIVortexType.valueOf(decoder.decodeString().uppercase())
            } catch (e: Exception) {
                // valueOf throws IllegalArgumentException for a name not in the enum, so any
                // unrecognised type decodes as OTHER instead of failing the whole object.
                MPIVortexType.OTHER
            }
        }

        override fun serialize(
            encoder: Encoder,
            obj: MPIVortexType,
        ) {
            // Writes the lower-case form, the reverse of the upper-casing in deserialize, so
            // ELEVATOR is written as "elevator". A value that fell back to OTHER is written as
            // "other", not as the original text.
            encoder.encodeString(obj.name.lowercase())
        }
    }

    /**
     * This class represents a polygon.
     *
     * @property id unique identifier
     * @property map [String] The id of the map that the polygon belongs on.
     * @property layer The layer on the map that the polygon is part of.
     * @property layerId The layerId of the polygon.
     * @property externalId An external id of the polygon.
     * @property name [String]? The optional name for the Polygon.
     * @property entrances A list of nodes that represent entrances linked to a polygon.
     * @property locations A list of locations linked to a polygon.
     */
    @Serializable
    public data class MPIPolygon(
        public val id: String,
        public val map: String,
        public val layer: String? = null,
        public val layerId: String? = null,
        public val externalId: String? = null,
        public val name: String? = null,
    ) : MPINavigatable() {
        /**
         * Raw entrance references under "entrances"; null when the key is absent. The resolved
         * nodes go in entrances.
         */
        @SerialName("entrances")
        internal val _entrances: List<MPITinyObject>? = null

        /**
         * Not serialized; starts empty after decoding and can only be set inside the module.
         */
        @Transient
        public var entrances: List<MPINode> = listOf()
            internal set

        /**
         * Not serialized and has no raw counterpart in this class; it stays empty unless set
         * inside the module.
         */
        @Transient
        public var locations: List<MPILocation> = listOf()
            internal set
    }
}
