/*
 * Supplies the search-template screen with a header state built from the current template, plus
 * two derived flags that say whether the placeholder and the footer are hidden. setTemplate stores
 * the template through the parent view model, narrows it to a SearchTemplateModel and posts a new
 * SearchHeaderState. Both flags are mapped from that LiveData, so they are recomputed each time a
 * state is posted and read the inherited loading flag at that moment. The placeholder text comes
 * from following the template's search redirection to a document's parameter form in the
 * repository.
 */
package app.report.search;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.homepage_resource.SearchTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.ParamFormSectionNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;

import app.notify.SessionGateway;
import app.reportui.DocumentViewModel;
import javax.inject.Provider;

public class SearchTemplateViewModel extends DocumentViewModel {
    /**
     * Snapshot of the header texts and icons; every field stays null when built from a null
     * template.
     */
    public static class SearchHeaderState {
        private String title;
        private String subtitle;
        private String footer;
        private String placeholder;
        private List<AlpNavigationModel> icons;

        /**
         * Follows redirection, destination, document metadata, form and sections, returning null
         * as soon as any link is null. It then scans the fields in order and returns the
         * placeholder of the first field whose id matches the template's search field id and that
         * has a visualization. A matching field without one is skipped, so a later field with the
         * same id can still supply the text, and the placeholder itself may be null.
         */
        private static String findPlaceholder(
                final SearchTemplateModel template,
                final DocumentRepository repository
        ) {
            final Redirection searchRedirect = template.getSearchRedirection();

            if (searchRedirect == null) {
                return null;
            }

            final Redirection.Destination detailDestination = searchRedirect.getDestination();

            if (detailDestination == null) {
                return null;
            }

            // Looks up the metadata of the document the search redirects to, by its id.
            final DocumentMetadata metadata = repository.getDocumentMetadata(detailDestination.getDocumentId());

            if (metadata == null) {
                return null;
            }

            final ParamFormNetworkModel form = metadata.getForm();

            if (form == null) {
                return null;
            }

            final List<ParamFormSectionNetworkModel> sections = form.getSections();

            if (sections == null) {
                return null;
            }

            // Null sections and fields are skipped rather than ending the search.
            for (final ParamFormSectionNetworkModel section : sections) {
                if (section == null) {
                    continue;
                }

                final List<ParamFieldModel> fields = section.getFields();

                if (fields == null) {
                    continue;
                }

                for (final ParamFieldModel field : fields) {
                    if (field == null) {
                        continue;
                    }

                    if (!field.getId().equals(template.getSearchFieldId())) {
                        continue;
                    }

                    final Visualization visualization = field.getVisualization();

                    if (visualization == null) {
                        continue;
                    }

                    return visualization.getPlaceholder();
                }
            }

            return null;
        }

        /**
         * Never returns null, so observers can call the getters without checking the state for
         * null.
         */
        public static SearchHeaderState fromTemplate(
                final SearchTemplateModel template,
                final DocumentRepository repository
        ) {
            final SearchHeaderState state = new SearchHeaderState();

            if (template != null) {
                state.title = template.getTitle();
                state.subtitle = template.getSubtitle();
                state.footer = template.getFooter();
                state.icons = template.getIcons();
                state.placeholder = findPlaceholder(template, repository);
            }

            return state;
        }

        public String getFooter() {
            return footer;
        }

        public List<AlpNavigationModel> getIcons() {
            return icons;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Mapped from searchState; true only when the placeholder is hidden and the footer is null or
     * empty.
     */
    public LiveData<Boolean> footerHidden;

    public LiveData<Boolean> placeholderHidden;
    /**
     * Written only by setTemplate through postValue, so setTemplate may run off the main thread;
     * if several posts happen before the main thread runs, observers see only the last.
     */
    public MutableLiveData<SearchHeaderState> searchState;

    public SearchTemplateViewModel(
            Application application,
            DocumentRepository documentRepository,
            ServiceNow sdkClient,
            OfflineModeController mobileConfig,
            ManagedLinkHandler utils,
            final Provider<AnalyticsTracker2> analytics,
            final Provider<ServerPropertiesPreferences> properties,
            final ChartReportRepository session,
            final Provider<EmptyStateCache> navigation,
            final SessionGateway event
    ) {
        super(
                application,
                documentRepository,
                sdkClient,
                mobileConfig,
                utils,
                analytics,
                properties,
                session,
                null,
                navigation,
                event
        );

        // searchState must exist before the maps are built on it. Transformations.map computes
        // only while its result is observed, and only when searchState changes, not when loading
        // changes.
        searchState = new MutableLiveData<>();
        footerHidden = Transformations.map(searchState, SearchTemplateViewModel.this::isFooterHidden);
        placeholderHidden = Transformations.map(searchState, SearchTemplateViewModel.this::isPlaceholderHidden);
    }

    private boolean isPlaceholderHidden(
            final SearchHeaderState state
    ) {
        // With loading false and an empty or null icon list this gives true; with loading true it
        // gives false whatever the icons are.
        return !loading.isTrue() && (state.getIcons() == null || state.getIcons().isEmpty());
    }

    private Boolean isFooterHidden(final SearchHeaderState state) {
        // For example, a hidden placeholder with a null or empty footer gives true, while a
        // non-empty footer keeps the footer shown.
        return isPlaceholderHidden(state) && TextUtils.isEmpty(state.getFooter());
    }

    @Override
    public SearchTemplateModel getCurrentTemplate() {
        // Returns null when the parent's template is of another type, which fromTemplate turns
        // into an all-null state.
        TemplateModel template = super.getCurrentTemplate();
        return template instanceof SearchTemplateModel ? (SearchTemplateModel) template : null;
    }

    @Override
    public void setTemplate(TemplateModel template) {
        super.setTemplate(template);
        // The header is built from the narrowed template only after super.setTemplate has stored
        // it.
        searchState.postValue(SearchHeaderState.fromTemplate(getCurrentTemplate(), documentRepository));
    }
}
