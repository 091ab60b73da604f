/*
 * Maps the type string carried by a cells item to an enum constant and to the CellsItem class used
 * to load it from a Parcel. Every constant maps to ListTemplateItem.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

/**
 * Maps a cells item type value to its class
 */
public enum CellsItemType {
   MASTER("master", ListTemplateItem.class),
   MAP("mapmaster", ListTemplateItem.class),
   ACTION("action", ListTemplateItem.class);

   private String value;
   private Class<? extends CellsItem> classOf;

   CellsItemType(final String value, final Class<? extends CellsItem> classOf) {
      this.value = value;
      this.classOf = classOf;
   }

   /**
    * Matches case-insensitively, so "MapMaster" gives MAP. Null, empty or unmatched input falls
    * back to ACTION.
    */
   public static CellsItemType parse(final String str_value) {
      if (TextUtils.isEmpty(str_value)) {
         return ACTION;
      }

      for (CellsItemType type : values()) {
         if (TextUtils.equals(type.value.toLowerCase(), str_value.toLowerCase())) {
            return type;
         }
      }
      return ACTION;
   }

   public Class<? extends CellsItem> getClassOf() {
      return classOf;
   }

   public String getValue() {
      return value;
   }
}
