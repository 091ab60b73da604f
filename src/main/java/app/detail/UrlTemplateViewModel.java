/*
 * Holds one URL template for UrlTemplateFragment. The template is either handed in through
 * setTemplate or fetched from DocumentRepository, subscribed on the io scheduler and delivered on
 * the main thread. The loading flag is an ObservableBoolean for data binding; the template and the
 * error are LiveData the fragment observes. A success stores the template, or null when the
 * document holds another template type; a failure logs and posts to loadError. onCleared disposes
 * the one subscription held.
 */
package app.detail;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.url_template.UrlTemplateModel;

import app.floorlist.EventLiveData;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import logging.Logger;

/**
 * Loads the template of a URL document; loading is true while the request runs.
 */
public class UrlTemplateViewModel extends ViewModel {
    private final ObservableBoolean loading = new ObservableBoolean();
    private final MutableLiveData<UrlTemplateModel> template = new MutableLiveData<>();
    private final EventLiveData<Throwable> loadError = new EventLiveData<>();
    private final DocumentRepository repository;
    private Disposable subscription;

    public UrlTemplateViewModel(DocumentRepository repository) {
        this.repository = repository;
    }

    public ObservableBoolean getLoading() {
        return loading;
    }

    public LiveData<UrlTemplateModel> getTemplate() {
        return template;
    }

    public LiveData<Throwable> getLoadError() {
        return loadError;
    }

    public void setTemplate(UrlTemplateModel model) {
        template.setValue(model);
    }

    /**
     * Requests the document once; a template already set or a request in flight is kept.
     */
    public void loadDocument(String documentId, String requestContext) {
        // Each guard makes repeated calls harmless. A stored template or a running request skips
        // the call, so onCreate can run again after recreation; a null id never starts a request.
        if (template.getValue() != null || loading.get() || documentId == null) {
            return;
        }
        // The flag is set before subscribing, on the caller's thread, so a second call arriving
        // before any result sees it and returns.
        loading.set(true);
        subscription = repository.requestDocument(documentId, null, requestContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    loading.set(false);
                    TemplateModel loaded = model.getTemplate();
                    // Any other template type becomes null, which the fragment ignores. Such a
                    // document shows an empty screen with no error.
                    template.setValue(loaded instanceof UrlTemplateModel ? (UrlTemplateModel) loaded : null);
                }, error -> {
                    // loading is cleared on failure too, and the template stays null, so a later
                    // loadDocument call with the same id retries.
                    loading.set(false);
                    Logger.error(error, "Failed to load URL document %s", documentId);
                    loadError.setValue(error);
                });
    }

    @Override
    protected void onCleared() {
        if (subscription != null) {
            // Only the latest subscription is kept. Disposing it stops a late result from reaching
            // the LiveData after the view model is gone.
            subscription.dispose();
        }
    }
}
