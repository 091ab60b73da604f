/*
 * Lists the document template kinds with the exact string each is known by, and turns such a
 * string back into a constant. Callers get DUMMY for anything unrecognized, instead of an
 * exception or null.
 */
package app.reportui;

import android.text.TextUtils;

public enum DocumentTemplateType {
  DUMMY(""),
  MASTER_DETAIL("Template-MasterDetail"),
  TEMPLATE_MAP("Template-Map"),
  TEMPLATE_CUSTOM_MAP("Template-Custom-Map"),
  TEMPLATE_URL("Template-Browser"),
  TEMPLATE_CALENDAR("Template-Calendar"),
  TEMPLATE_LIST("Template-List"),
  TEMPLATE_FORM("Template-Form"),
  TEMPLATE_SEARCH("Template-Search"),
  TEMPLATE_CHART("Template-Chart"),
  TEMPLATE_PARAMETER("Template-Parameter");

  /**
   * Compared with equals in fromName. This field does not replace Enum.name(), which still returns
   * the constant name, such as TEMPLATE_LIST.
   */
  private String name;

  DocumentTemplateType(String name) {
    this.name = name;
  }

  /**
   * Empty or null input and unknown names both map to DUMMY, never null. Matching is exact and
   * case-sensitive, e.g. "Template-List" gives TEMPLATE_LIST.
   */
  public static DocumentTemplateType fromName(String name) {
    if (TextUtils.isEmpty(name)) {
      return DUMMY;
    }
    // DUMMY's empty name cannot match here because empty input already returned.
    for (DocumentTemplateType templateType : values()) {
      if (templateType.name.equals(name)) {
        return templateType;
      }
    }
    return DUMMY;
  }
}
