/*
 * Loads the items of a list parameter from the server through the client's REST client.
 * fetchParamList requests the whole list, and fetchParamItems requests one searchable page
 * starting at an offset. Both check for the REST client first, then unwrap the ListResponse to its
 * ParamList. Every argument is forwarded unchanged, so paging and search terms are the caller's to
 * compute.
 */
package app.chart;

import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.responces.ListResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Loads the items of a list Param from the server: the whole list, or one page of a searchable
 * list.
 */
public class ParamListRepository {

    private final ServiceNow serviceNow;

    public ParamListRepository(ServiceNow serviceNow) {
        this.serviceNow = serviceNow;
    }

    // The whole list of the Param, with the other Params' values sent along
    public Single<ParamList> fetchParamList(String listId, String formId, List<? extends ParamValue<?>> params,
                                            String context, String defaultValueId) {
        NowApiClient restClient = serviceNow.getNowApiClient();
        // The check runs when the method is called, not on subscription. A missing client becomes
        // a Single that fails with a plain Throwable, so subscribers see an error instead of a
        // crash.
        if (restClient == null) {
            return Single.error(new Throwable("Rest client is null!"));
        }
        // An error from the client call passes through map unchanged; only a successful response
        // is unwrapped.
        return restClient.getListResponse(listId, formId, params, context, defaultValueId)
                .map(ListResponse::getList);
    }

    // One page of a searchable list, starting at the given offset
    public Single<ParamList> fetchParamItems(String listId, String formId, List<? extends ParamValue<?>> params,
                                             String context, String searchParamName, String searchQuery,
                                             int start, String defaultValueId) {
        NowApiClient restClient = serviceNow.getNowApiClient();
        if (restClient == null) {
            return Single.error(new Throwable("Rest client is null!"));
        }
        // The offset in start is sent as-is; the caller advances it from page to page.
        return restClient.getSearchList(listId, formId, params, context, searchParamName, searchQuery, start, defaultValueId)
                .map(ListResponse::getList);
    }
}
