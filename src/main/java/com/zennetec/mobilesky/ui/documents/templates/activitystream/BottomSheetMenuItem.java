/*
 * Maps each ButtonType of an attachment menu entry to an icon code string and a string resource
 * for its label, falling back to WORD_NOTE's values.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.zennetec.requestor.mam.blackberry.R;

public class BottomSheetMenuItem {
    public enum ButtonType {
        RECORD_VIDEO, OPEN_GALLERY, TAKE_PHOTO, ATTACH_FILE, ADD_COMMENT, WORD_NOTE
    }

    public BottomSheetMenuItem() {
        // The no-argument constructor, used when reading from a parcel, starts with WORD_NOTE.
        type = ButtonType.WORD_NOTE;
    }

    public BottomSheetMenuItem(ButtonType type) {
        this.type = type;
    }

    ButtonType type;

    public String getIconCode() {
        // type must be non-null, since switching on a null enum throws NullPointerException; the
        // default branch shares WORD_NOTE's code.
        switch (type) {
            case RECORD_VIDEO:
                return "e109";
            case OPEN_GALLERY:
                return "e106";
            case TAKE_PHOTO:
                return "e107";
            case ATTACH_FILE:
                return "e108";
            case ADD_COMMENT:
                return "e105";
            case WORD_NOTE:
            default:
                return "e104";
        }
    }

    /**
     * Same mapping rules as getIconCode, returning the label resource for the type.
     */
    public int getTextSource() {
        switch (type) {
            case RECORD_VIDEO:
                return R.string.action_record_video;
            case OPEN_GALLERY:
                return R.string.action_open_gallery;
            case TAKE_PHOTO:
                return R.string.action_take_photo;
            case ATTACH_FILE:
                return R.string.action_attach_file;
            case ADD_COMMENT:
                return R.string.action_additional_comment;
            case WORD_NOTE:
            default:
                return R.string.action_add_work_notes;
        }
    }

    public ButtonType getType() {
        return type;
    }
}
