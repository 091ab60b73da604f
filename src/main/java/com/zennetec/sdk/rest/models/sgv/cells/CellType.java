/*
 * Maps each wire-level type string to an enum constant and to the Cell subclass that holds that
 * type. The converters in Cell use that class only for its class loader when reading a nested
 * Parcelable.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

public enum CellType {
    TEXT("Text", TextCell.class),
    HTML_TEXT("HtmlText", HtmlTextCell.class),
    BUTTON("Button", ButtonCell.class),
    /**
     * MENU shares ButtonCell with BUTTON, and both rating kinds share RatingCell, so the class
     * alone does not determine the type.
     */
    MENU("Menu", ButtonCell.class),
    REAL("Decimal", DecimalCell.class),
    INTEGER("Integer", IntegerCell.class),
    DATE("Date", DateCell.class),
    BOOLEAN("Boolean", BooleanCell.class),
    ICON("Icon", IconCell.class),
    IMAGE("Image", ImageCell.class),
    ATTACHMENT("Attachments", AttachmentCell.class),
    MEDIA("Media", MediaCell.class),
    MEDIA_PDF("Pdf", PdfMediaCell.class),
    WORKFLOW("Workflow", WorkflowCell.class),
    CHECKLIST("Checklist", ChecklistCell.class),
    YOUTUBE("Youtube", YoutubeCell.class),
    SPANNABLE_RATING("SpannableRating", RatingCell.class),
    SELECT_RATING("SelectOneRating", RatingCell.class); 


    private String value;
    private Class<? extends Cell> classOf;

    CellType(String value, Class<? extends Cell> classOf) {
        this.value = value;
        this.classOf = classOf;
    }

    public static CellType parse(String inputCellType) {
        for (CellType cellType : values()) {
            if (cellType.value.equals(inputCellType)) {
                return cellType;
            }
        }
        // Matching is exact and case-sensitive, and unknown or null input falls back to TEXT. For
        // example, parse("Decimal") gives REAL, while parse("decimal") gives TEXT.
        return TEXT;
    }

    public String getValue() {
        return value;
    }

    public Class<? extends Cell> getClassOf() {
        return classOf;
    }
}
