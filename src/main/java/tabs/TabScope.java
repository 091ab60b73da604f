package tabs;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant's value and serialized name equal its own name, so changing either changes the
 * external text.
 */
public enum TabScope {
   @SerializedName("NONE")
   NONE("NONE"),
   @SerializedName("ALL_TABS")
   ALL_TABS("ALL_TABS"),
   @SerializedName("CURRENT_TAB")
   CURRENT_TAB("CURRENT_TAB");

   private final String value;

   private TabScope(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
