/*
 * Converts report parameter values between Gson JSON trees, JSON strings and ParamValue
 * subclasses. fromJsonElement picks the subclass from the field model's parameter type. It sends
 * list and search-list fields through a helper that inspects the first list entry, while
 * toJsonElement picks the class from the value's own ParamValueType. The two list-string methods
 * wrap elements in a JSON array declared only as the ParamValue base type, so their round trip
 * depends on how the supplied Gson handles ParamValue. Every method takes its Gson from the
 * caller, and the class keeps no state.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.ArrayList;
import java.util.List;

import app.support.LogDispatcher;

public class ParamValueConverter {

  /**
   * Returns null in three cases: a missing or JSON-null element, a parameter type with no case
   * below, and a JsonParseException from Gson, which is logged first. Callers must treat null as
   * "no value" in all three cases.
   */
  public static ParamValue fromJsonElement(Gson gson, JsonElement element, ParamFieldModel model) {
    if (element == null || element.isJsonNull()) {
      return null;
    }
    try {
      // The model's parameter type chooses the target class, not the JSON content. For example, a
      // NUMERIC field always yields IntegerParamValue, and a TEXT or RELATIVE_URL field yields
      // StringParamValue.
      switch (model.getParamType()) {
        case BOOLEAN: {
          return gson.fromJson(element, BooleanParamValue.class);
        }
        case LIST:
        case SEARCH_LIST: {
          return getConvertedListParamValue(element, gson);
        }
        case DATE: {
          DateParamValue value = gson.fromJson(element, DateParamValue.class);
          // The input type is not read from the JSON; it is copied from the field model
          // afterwards, so DATE fields need a model with a non-null input.
          value.setInputType(model.getInput().getInputType());
          return value;
        }
        case NUMERIC: {
          return gson.fromJson(element, IntegerParamValue.class);
        }
        case DECIMAL: {
          return gson.fromJson(element, DecimalParamValue.class);
        }
        case LOCATION: {
          return gson.fromJson(element, LocationParamValue.class);
        }
        case TEXT:
        case RELATIVE_URL: {
          return gson.fromJson(element, StringParamValue.class);
        }
        case IMAGE: {
          return gson.fromJson(element, ImageParamValue.class);
        }
      }
    } catch (JsonParseException e) {
      LogDispatcher.logError(e, "Unable to parse ParamValue!");
    }
    return null;
  }

  // The shape of the first entry of "Value" decides which list type is parsed
  private static ParamValue getConvertedListParamValue(JsonElement element, Gson gson) {
    // The element must be a JSON object, and its "Value" member is only used when it is an array.
    JsonElement valueElement = element.getAsJsonObject().get("Value");
    JsonArray jsonArray = null;
    if (valueElement != null && valueElement.isJsonArray()) {
      jsonArray = valueElement.getAsJsonArray();
    }

    // An absent or empty array skips both key checks and ends at the StringParamValue fallback.
    if (jsonArray != null
        && jsonArray.size() > 0
        && jsonArray.get(0) != null
        && jsonArray.get(0).getAsJsonObject() != null) {
      JsonObject firstItemJsonObject = jsonArray.get(0).getAsJsonObject();
      // For example, {"Value":[{"ItemIds":[...]}]} gives GroupedSearchListParamValue, while
      // {"Value":[{"Id":...}]} gives ListParamValue. ItemIds is tested first, so an entry carrying
      // both keys is parsed as grouped.
      if (firstItemJsonObject.has("ItemIds")) {
        return gson.fromJson(element, GroupedSearchListParamValue.class);
      } else if (firstItemJsonObject.has("Id")) {
        return gson.fromJson(element, ListParamValue.class);
      }
    }
    // Reached for a non-array or empty Value and for a first entry with neither key, so a list
    // field holding plain text still parses.
    return gson.fromJson(element, StringParamValue.class);
  }

  /**
   * Returns null for a null string and an empty list for "[]". Each array element is read with
   * ParamValue.class as the target, so the concrete class produced depends on how the supplied
   * Gson handles that type.
   */
  public static List<? extends ParamValue<?>> paramValueListFromString(Gson gson, String paramsAsStr) {
    if (paramsAsStr == null) {
      return null;
    }
    JsonArray paramsAsJsonArray = gson.fromJson(paramsAsStr, JsonArray.class);

    List<ParamValue<?>> paramValues = new ArrayList<>();
    for (JsonElement jsonElement : paramsAsJsonArray) {
      ParamValue<?> paramValue = gson.fromJson(jsonElement, ParamValue.class);
      paramValues.add(paramValue);
    }
    return paramValues;
  }

  /**
   * Mirror of paramValueListFromString: a null list gives null, and an empty list gives "[]".
   */
  public static String stringFromParamValueList(Gson gson, List<? extends ParamValue<?>> paramValues) {
    if (paramValues == null) {
      return null;
    }

    JsonArray values = new JsonArray();
    for (ParamValue<?> paramValue : paramValues) {
      // Serialising against the declared ParamValue type means Gson uses whatever it has for that
      // type, the same type the reading side uses.
      JsonElement jsonElement = gson.toJsonTree(paramValue, ParamValue.class);
      values.add(jsonElement);
    }
    return values.toString();
  }

  /**
   * Maps the value's runtime ParamValueType to the class Gson serialises against; for example,
   * FLOAT goes to DecimalParamValue and INTEGER to IntegerParamValue. paramValue must be non-null.
   */
  public static JsonElement toJsonElement(Gson gson, ParamValue<?> paramValue) {
    switch (paramValue.getType()) {
      case STRING:
        return gson.toJsonTree(paramValue, StringParamValue.class);
      case FLOAT:
        return gson.toJsonTree(paramValue, DecimalParamValue.class);
      case BOOLEAN:
        return gson.toJsonTree(paramValue, BooleanParamValue.class);
      case LOCATION:
        return gson.toJsonTree(paramValue, LocationParamValue.class);
      case INTEGER:
        return gson.toJsonTree(paramValue, IntegerParamValue.class);
      case DATE:
        return gson.toJsonTree(paramValue, DateParamValue.class);
      case LIST:
        return gson.toJsonTree(paramValue, ListParamValue.class);
      case IMAGE:
        return gson.toJsonTree(paramValue, ImageParamValue.class);
      case MULTI_ENTRY:
        return gson.toJsonTree(paramValue, MultiEntryParamValue.class);
    }
    // Types without a case above, SEARCH_LIST among them, return null.
    return null;
  }
}
