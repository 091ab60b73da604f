/*
 * Backs a dynamic menu screen: it turns notification actions into destination screens through the
 * action repository and exposes the result, a load state, one-shot error messages and a one-time
 * offline event as LiveData. openAction feeds subscribeDestination, whose Rx callbacks move the
 * state to LOADING and then to COMPLETED or ERROR and post the destination. The constructor may
 * also start an applications-and-properties load and observes document readiness until onCleared
 * removes that observer, disposes the action subscription and stops the lifecycle helper.
 */
package menu.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.floorlist.EventLiveData;
import app.location.events.LocationListener;
import app.result.StatusResult;
import app.result.ResultStatus;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.database.app.ActionModelAction;
import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ItemModel extends AndroidViewModel {

    public enum ViewState {
        IDLE, LOADING, COMPLETED, ERROR
    }

    /**
     * Kept as a field so the same instance can be passed to removeObserver in onCleared; observers
     * added with observeForever are not removed automatically.
     */
    private final Observer<Boolean> offlineObserver;
    private final DestinationStack navigation = new DestinationStack(true);
    private PushNotificationRepository actionRepository;
    private DocumentRepository documentRepository;
    private OfflineModeController connectivity;
    private ApplicationRepository configRepository;
    private Disposable subscription;
    private ServiceNow sdkVersion;
    private LocationListener lifecycleHelper;
    /**
     * Tracks only action loads made through setState; loadInitialData posts its states to
     * stateLiveData directly without touching this field, so an initial load does not block
     * openAction.
     */
    private ViewState state = ViewState.IDLE;
    private MutableLiveData<DestinationScreen> destinations = new MutableLiveData<>();
    private MediatorLiveData<ViewState> stateLiveData = new MediatorLiveData<>();
    private EventLiveData<String> errorMessage = new EventLiveData<>();
    /**
     * Makes the offline event fire at most once per view model, even if document readiness reports
     * offline repeatedly.
     */
    private boolean notified = false;
    private EventLiveData<Boolean> offlineEvent = new EventLiveData<>();


    public ItemModel(Application application,
                     PushNotificationRepository actionRepository,
                     DocumentRepository documentRepository,
                     OfflineModeController connectivity,
                     ApplicationRepository configRepository,
                     ServiceNow sdkVersion,
                     LocationListener lifecycleHelper) {
        super(application);
        this.actionRepository = actionRepository;
        this.documentRepository = documentRepository;
        this.connectivity = connectivity;
        this.configRepository = configRepository;
        this.sdkVersion = sdkVersion;
        this.lifecycleHelper = lifecycleHelper;
        // Runs before offlineObserver is assigned and registered; it uses neither.
        loadInitialData();
        offlineObserver = this::onOfflineChanged;
        documentRepository.getDocumentsReady().observeForever(offlineObserver);
        registerLifecycle();
    }

    /**
     * Handles any errors that occur during subscription.
     *
     * @param throwable the error that occurred.
     */
    private void handleError(Throwable throwable) throws Throwable {
        setError(throwable.getLocalizedMessage());
    }

    private void onOfflineChanged(Boolean offline) {
        if (offline && !notified) {
            offlineEvent.postValue(true);
            notified = true;
        }
    }

    private void subscribeDestination(Single<DestinationScreen> single) {
        if (single == null)
            return;
        // Ignore new actions only while a previous one is still loading; after it completes or
        // fails, later openAction calls are handled again.
        if (state == ViewState.LOADING)
            return;
        // Checked before subscribing, so an offline attempt only reports the localized error and
        // leaves the Single unsubscribed.
        if (connectivity.isOfflineValue()) {
            setError(getApplication().getResources().getString(R.string.err_cannot_open_in_offline_mod));
            return;
        }
        // doOnSubscribe runs during subscribe on the calling thread, so state becomes LOADING
        // before this call returns; the success and error callbacks run on an io thread after
        // observeOn, which is why every update uses postValue rather than setValue.
        subscription =
                single
                        .observeOn(Schedulers.io())
                        .doOnSubscribe(this::onSubscribed)
                        .doOnSuccess(this::onCompleted)
                        .subscribe(
                                this::onDestinationReceived,
                                this::handleError);
    }

    private void setState(ViewState state) {
        this.state = state;
        stateLiveData.postValue(state);
    }

    private void loadInitialData() {
        // The initial load applies only to the MADRID API version, and only when no status is
        // known yet or the last status was ERROR; a prior ERROR result starts a new load, while
        // any non-error result skips it.
        if (sdkVersion.getApiVersion() != ApiVersion.MADRID)
            return;
        StatusResult result = configRepository.getStatusLiveData().getValue();
        if (result != null && result.getStatus() != ResultStatus.ERROR)
            return;
        stateLiveData.postValue(ViewState.LOADING);
        configRepository.loadApplicationsAndProperties(this::onDocumentsLoaded);
    }

    private void registerLifecycle() {
        lifecycleHelper.register(navigation);
    }

    /**
     * A null list counts as a failed load; any non-null list, even an empty one, counts as
     * completed.
     */
    private void onDocumentsLoaded(List apps) {
        if (apps == null)
            stateLiveData.postValue(ViewState.ERROR);
        else
            stateLiveData.postValue(ViewState.COMPLETED);
    }

    private void onSubscribed(Disposable disposable) throws Throwable {
        setState(ViewState.LOADING);
    }

    private void onCompleted(DestinationScreen app) throws Throwable {
        setState(ViewState.COMPLETED);
    }

    private void onDestinationReceived(DestinationScreen app) throws Throwable {
        destinations.postValue(app);
    }

    public void openAction(ActionModelAction action) {
        subscribeDestination(actionRepository.handleNotificationAction(action));
    }

    public LiveData<DestinationScreen> getDestinations() {
        return destinations;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (subscription != null) {
            subscription.dispose();
        }
        // Without this removal the forever observer would keep a reference to this view model
        // after it is cleared.
        documentRepository.getDocumentsReady().removeObserver(offlineObserver);
        lifecycleHelper.onStop();
    }

    public LiveData<Boolean> getOfflineEvent() {
        return offlineEvent;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public DestinationStack getNavigation() {
        return navigation;
    }

    public LiveData<ViewState> getStateLiveData() {
        return stateLiveData;
    }

    /**
     * The state is posted before the message, and both go through postValue, so observers receive
     * them on the main thread after this call returns.
     */
    public void setError(String message) {
        setState(ViewState.ERROR);
        errorMessage.postValue(message);
    }
}
