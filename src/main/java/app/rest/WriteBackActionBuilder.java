package app.rest;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.storage.FileStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * Service which helps to build a {@link PostWriteBackActionBody}.
 */
public class WriteBackActionBuilder {
    private final FileStorage storage;

    /**
     * Constructor of {@link WriteBackActionBuilder}
     *
     * @param storage The {@link FileStorage} passed to each conversion of a {@link ParamValue}.
     */
    public WriteBackActionBuilder(FileStorage storage) {
        this.storage = storage;
    }

    /**
     * The API version is read once by the caller and reused for every parameter in the batch.
     */
    private void addConvertedValue(List<ServerParamValue<?>> params, final ApiVersion apiVersion, final ParamValue<?> param) {
        params.add(param.convertForServer(apiVersion, storage));
    }

    private Single<ServerParamValue<?>> convertOne(ParamValue<?> paramValue) throws Throwable {
        // Reads the environment type again for each value, unlike convertAll, which reads it once
        // per list.
        return Single.fromCallable(() -> paramValue.convertForServer(ServiceNow.getInstance().getApiVersion(), storage));
    }

    private static List<List<ServerParamValue<?>>> pairOf(final List<ServerParamValue<?>> first, final List<ServerParamValue<?>> second) throws Throwable {
        final List<List<ServerParamValue<?>>> params = new ArrayList<>();
        params.add(first);
        params.add(second);
        return params;
    }

    private static PostWriteBackActionBody bodyWithTwoLists(final String id, final String type, final String designType, final List<List<ServerParamValue<?>>> params) throws Throwable {
        // Index 0 is the source widget's values and index 1 the target widget's, matching the
        // order built by pairOf.
        return new PostWriteBackActionBody(id, params.get(0), type, params.get(1), designType);
    }

    private static List<List<ServerParamValue<?>>> listOfThree(final List<ServerParamValue<?>> first, final List<ServerParamValue<?>> second, final List<ServerParamValue<?>> third) throws Throwable {
        final List<List<ServerParamValue<?>>> params = new ArrayList<>();
        params.add(first);
        params.add(second);
        params.add(third);
        return params;
    }

    private static PostWriteBackActionBody bodyWithThreeLists(final String id, final String type, final int widgetIndex, final String widgetId, final List<List<ServerParamValue<?>>> params) throws Throwable {
        // The three lists are source params, target params and rule outputs, in the order
        // listOfThree stores them.
        return new PostWriteBackActionBody(id, params.get(0), type, params.get(1), params.get(2), widgetIndex, widgetId);
    }

    private static PostWriteBackActionBody bodyWithParameterData(final String sourceType, final ParameterData sourceParamDef, final String eventType,
        final String targetParamId, final List<ServerParamValue<?>> params) throws Throwable {
        return new PostWriteBackActionBody(sourceType, params, sourceParamDef, eventType, targetParamId);
    }

    /**
     * Converts each {@link ParamValue} into a {@link ServerParamValue}. Null entries are removed from the given list.
     *
     * @param widgetsParams The {@link ParamValue} items to convert
     * @return all the {@link ParamValue} converted into {@link ServerParamValue} as a {@link List}.
     */
    public List<ServerParamValue<?>> convertAll(final List<? extends ParamValue<?>> widgetsParams) {
        final List<ServerParamValue<?>> params = new ArrayList<>();

        if (widgetsParams != null) {
            // Mutates the caller's list: null entries are removed from it in place, so an
            // unmodifiable list will throw here.
            widgetsParams.removeAll(Collections.singleton(null));
            final ApiVersion apiVersion = ServiceNow.getInstance().getApiVersion();
            widgetsParams.forEach(paramValue -> addConvertedValue(params, apiVersion, paramValue));
        }

        return params;
    }

    /**
     * Builds a {@link PostWriteBackActionBody}.
     *
     * @param widgetId       The id of the widget.
     * @param params         The params of the widget.{@link ParamValue}
     * @param eventType      Event type.
     * @param targetWidgetId Target widget ID.
     * @return A {@link PostWriteBackActionBody} object.
     */
    public Single<PostWriteBackActionBody> buildWriteBack(final String widgetId, final List<? extends ParamValue<?>> params, final String eventType,
        final List<? extends ParamValue<?>> targetWidgetParams, final String targetWidgetId) {
        // Both lists convert independently; an error in either fails the whole Single and is
        // logged before it reaches the subscriber.
        return Single.zip(convertAllAsync(params), convertAllAsync(targetWidgetParams), (first, second) -> pairOf(first, second))
            .map(lists -> bodyWithTwoLists(widgetId, eventType, targetWidgetId, lists))
            .doOnError(Logger::e);
    }

    /**
     * Same as {@link #convertAll(List)}, but emits the converted list asynchronously.
     */
    public Single<List<ServerParamValue<?>>> convertAllAsync(final List<? extends ParamValue<?>> widgetsParams) {
        if (widgetsParams != null) {
            // Same in-place null removal as convertAll; a null list gives an empty result instead
            // of an error.
            widgetsParams.removeAll(Collections.singleton(null));
            // flatMapSingle may finish conversions out of order, so the emitted list order is not
            // tied to the input order.
            return Observable.fromIterable(widgetsParams).flatMapSingle(this::convertOne).toList();
        }

        return Single.just(new ArrayList<>());
    }

    /**
     * Builds a {@link PostWriteBackActionBody}.
     *
     * @param widgetId       The id of the widget.
     * @param params         The params of the widget.{@link ParamValue}
     * @param eventType      Event type.
     * @param targetWidgetId Target widget ID.
     * @param ruleOutputs    Outputs of the rules.
     * @param selectedRuleId Selected rule id.
     * @return A {@link PostWriteBackActionBody} object.
     */
    public Single<PostWriteBackActionBody> buildWriteBackWithIndex(final String widgetId, final List<? extends ParamValue<?>> params, final String eventType,
        final List<? extends ParamValue<?>> targetWidgetParams, final List<? extends ParamValue<?>> ruleOutputs, final int selectedRuleId, final String targetWidgetId) {
        // All three conversions must succeed before the body is built; an empty or null list
        // contributes an empty list.
        return Single.zip(convertAllAsync(params), convertAllAsync(targetWidgetParams), convertAllAsync(ruleOutputs),
            (first, second, third) -> listOfThree(first, second, third))
            .map(lists -> bodyWithThreeLists(widgetId, eventType, selectedRuleId, targetWidgetId, lists))
            .doOnError(Logger::e);
    }

    /**
     * Builds a {@link PostWriteBackActionBody}.
     *
     * @param sourceType     The object type of the source.
     * @param params         The params of the widget.{@link ParamValue}
     * @param sourceParamDef Parameter data of the source.
     * @param eventType      Event type.
     * @param targetParamId  Target parameter ID
     * @return A {@link PostWriteBackActionBody} object.
     */
    public Single<PostWriteBackActionBody> buildWriteBackWithParameter(final String sourceType, final List<? extends ParamValue<?>> params, final ParameterData sourceParamDef, final String eventType,
        final String targetParamId) {
        return convertAllAsync(params)
            .map(serverParams -> bodyWithParameterData(sourceType, sourceParamDef, eventType, targetParamId, serverParams))
            .doOnError(Logger::e);
    }
}
