/*
 * Maps each kind of activity row to the integer view type that a RecyclerView uses, and maps it
 * back again.
 */
package activitystream

enum class ActivityItemType(val value: Int) {
    ItemNone(0),
    ItemNote(1),
    ItemAttachmentImage(2),
    ItemAttachmentVideo(3),
    ItemAttachmentOther(4),
    ItemFieldChange(5);

    companion object {
        /**
         * Any value outside 0..5 falls back to ItemNone, so an unknown view type becomes an empty
         * row instead of throwing.
         */
        fun fromValue(value: Int): ActivityItemType {
            return when (value) {
                0 -> ItemNone
                1 -> ItemNote
                2 -> ItemAttachmentImage
                3 -> ItemAttachmentVideo
                4 -> ItemAttachmentOther
                5 -> ItemFieldChange
                else -> ItemNone
            }
        }
    }
}
