package com.zennetec.mobilesky.ui.params;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.LocationParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import app.screen.LocationHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utilities for parameter values.
 */
public class ParamValueUtils {

    /**
     * Returns the model's default value, or a new empty value for its param type.
     */
    public static ParamValue createDefaultValue(Context context, ParamFieldModel paramModel) {
        // A non-null default from the model always wins, so the type switch runs only when the
        // model carries no default.
        ParamValue value;
        value = paramModel.getDefaultValue();
        if (value == null) {
            switch (paramModel.getParamType()) {
                case TEXT:
                case RELATIVE_URL:
                    value = new StringParamValue(paramModel);
                    break;
                case NUMERIC:
                    value = new IntegerParamValue(paramModel);
                    break;
                case DECIMAL:
                    value = new DecimalParamValue(paramModel);
                    break;
                case BOOLEAN:
                    value = new BooleanParamValue(paramModel);
                    break;
                case DATE:
                    // CURRENT_DATE inputs start at the moment the value is built; other date
                    // inputs start empty.
                    if (paramModel.getInput().getInputType() == Input.InputType.CURRENT_DATE)
                        value = new DateParamValue(paramModel, new Date().getTime());
                    else
                        value = new DateParamValue(paramModel);
                    break;
                case LIST:
                case SEARCH_LIST:
                    value = new ListParamValue(paramModel, new ArrayList<>());
                    break;
                case LOCATION:
                    // Reset so that a missing context or a missing last location both fall through
                    // to the empty location value below.
                    value = null;
                    if (context != null) {
                        final Location location = LocationHelper.findLastLocation(context);
                        if (location != null) {
                            // The value takes longitude before latitude, the reverse of the usual
                            // lat/long order.
                            value = new LocationParamValue(paramModel, location.getLongitude(), location.getLatitude());
                        }
                    }
                    if (value == null) {
                        value = new LocationParamValue(paramModel);
                    }
                    break;
                case GROUPED:
                    value = new GroupedParamValue(paramModel, new ArrayList<>());
                    break;
                default:
                    // Unhandled param types yield null, and buildValues then drops that param from
                    // its result.
                    value = null;
            }
        }

        return value;
    }

    /**
     * Create a list of values for the given list of params.
     *
     * @param context context used to read the last known location
     * @param params param fields
     * @param values existing values, cloned when one matches a param id
     * @return list of values generated from the given param fields
     */
    public static List<ParamValue<?>> buildValues(Context context, List<ParamFieldModel> params, List<? extends ParamValue> values) {
        // The result follows the order of params, not the order of values, and holds at most one
        // value per param.
        List<ParamValue<?>> paramValues = new ArrayList<>();
        if (params != null) {
            for (ParamFieldModel param : params) {
                ParamValue paramValue = findValueById(param.getId(), values);
                ParamValue newParamValue = null;
                if (paramValue != null) {
                    // Cloned so that edits to the new list never reach the caller's values.
                    newParamValue = paramValue.clone();
                } else {
                    newParamValue = createDefaultValue(context, param);
                }
                if (newParamValue != null) {
                    paramValues.add(newParamValue);
                }
            }
        }
        return paramValues;
    }

    /**
     * Returns the value with the given id from the list of values, or null if there is none.
     */
    public static ParamValue findValueById(String paramId, List<? extends ParamValue> values) {
        if (values != null) {
            for (ParamValue value : values) {
                if (value != null) {
                    // TextUtils.equals treats two null ids as equal, so a null paramId matches the
                    // first value with a null id.
                    if (TextUtils.equals(value.getId(), paramId))
                        return value;
                }
            }
        }
        return null;
    }

    /**
     * Returns true if it has a param with type QR or IMAGE_PICKER.
     */
    public static boolean hasQrOrImagePicker(List<ParamFieldModel> params) {
        if (params != null) {
            for (ParamFieldModel param : params) {
                // Nulls are skipped here, unlike in hasCurrentLocationInput and hasUserInput,
                // which assume every param and its input are non-null.
                if (param != null && param.getInput() != null) {
                    final Input.InputType inputType = param.getInput().getInputType();
                    if (inputType == Input.InputType.QR || inputType == Input.InputType.IMAGE_PICKER) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true if it has a param with type CURRENT_LOCATION.
     */
    public static boolean hasCurrentLocationInput(List<ParamFieldModel> params) {
        if (params != null) {
            for (ParamFieldModel param : params) {
                if (param.getInput().getInputType() == Input.InputType.CURRENT_LOCATION) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true if the ParamFormNetworkModel is of type OVERLAY.
     */
    public static boolean isOverlay(ParamFormNetworkModel paramForm) {
        return paramForm != null && paramForm.getType() == ParamFormNetworkModel.Type.OVERLAY;
    }

    /**
     * Returns if the params has user input.
     */
    public static boolean hasUserInput(List<ParamFieldModel> params) {
        if (params != null) {
            for (ParamFieldModel param : params) {
                if (param.getInput().getInputSource() == Input.InputSource.USER) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Merge two lists of parameters; values of the second list replace those with the same id.
     */
    public static List<ParamValue<?>> mergeValues(List<ParamValue<?>> a, List<? extends ParamValue<?>> b) {
        // The HashMap gives no order, so the merged list comes back in arbitrary order, not in the
        // order of a or b.
        Map<String, ParamValue<?>> map = new HashMap<>();
        // Copies taken first, so a or b may be changed by another holder while the merge runs
        // without breaking the loops.
        a = new ArrayList(a);
        b = new ArrayList(b);
        for (ParamValue<?> v : a) {
            map.put(v.getId(), v);
        }
        // Inserting b after a lets b's entry replace a's for the same id; a duplicate id within
        // one list keeps its last entry.
        for (ParamValue<?> v : b) {
            map.put(v.getId(), v);
        }
        return new ArrayList(map.values());
    }
}
