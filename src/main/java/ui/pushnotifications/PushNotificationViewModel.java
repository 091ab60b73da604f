/*
 * Holds the list state and the actions for the push notification screen. The list comes from the
 * repository through a switchMap on refreshTrigger: each new trigger value switches to a fresh
 * repository query. Its Boolean value is passed to that query, and each emitted list updates
 * isEmpty. Open, delete and clear-all go to the repository, but opening is refused with a posted
 * message while offline. The constructor also asks the push settings repository to load the
 * channel named by a string resource.
 */
package ui.pushnotifications;

import android.app.Application;
import android.content.res.Resources;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.database.app.PushNotificationEntity;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.push.PushSettingsRepository;

import app.deeplink.DeepLinkDestinations;

import app.floorlist.BooleanLiveData;
import app.floorlist.EventLiveData;

import java.util.List;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class PushNotificationViewModel extends AndroidViewModel {

    private final String channelName;
    private PushNotificationRepository repository;

    public final ObservableBoolean isEmpty = new ObservableBoolean(false);
    public final ObservableBoolean isLoading = new ObservableBoolean(false);

    /**
     * Starts at false, and that value is the Boolean argument of the first repository query.
     */
    private final BooleanLiveData refreshTrigger = new BooleanLiveData(false);

    private OfflineModeController connectivityMonitor;

    private EventLiveData<String> messages = new EventLiveData<>();

    private CompositeDisposable disposables = new CompositeDisposable();

    private LiveData<List<PushNotificationEntity>> notifications;

    PushNotificationViewModel(Application application, PushNotificationRepository repository,
                              PushSettingsRepository pushSettingsRepository,
                              DocumentRepository docRepo, Resources resources,
                              OfflineModeController connectivityMonitor) {
        super(application);
        this.repository = repository;
        this.connectivityMonitor = connectivityMonitor;
        // Without a repository, notifications stays null and getNotifications returns null.
        if (null != repository) {
            notifications = Transformations.switchMap(refreshTrigger, authToken ->
                    loadNotifications(repository, authToken));
        }

        channelName = resources.getString(R.string.push_app_mobile_channel_name);

        if (null != pushSettingsRepository) {
            pushSettingsRepository.getChannel();
            pushSettingsRepository.loadChannel(channelName);
        }

        connectivityMonitor.getOfflineState();
    }

    /**
     * Runs on each list the query emits, so isEmpty follows the data: an empty list sets it true
     * and a list of 1 sets it false.
     */
    private List<PushNotificationEntity> updateEmptyState(List<PushNotificationEntity> entities) {
        isEmpty.set(entities.isEmpty());
        return entities;
    }

    private LiveData<List<PushNotificationEntity>> loadNotifications(
            PushNotificationRepository repository, Boolean activeChannel) {
        return Transformations.map(repository.getNotifications(activeChannel),
                this::updateEmptyState);
    }

    void clearAll() {
        if (null != repository) repository.deleteAllNotifications();
    }

    void deleteNotification(PushNotificationEntity entity) {
        if (null != repository) repository.deleteNotification(entity);
    }

    LiveData<String> getMessages() {
        return messages;
    }

    LiveData<List<PushNotificationEntity>> getNotifications() {
        return notifications;
    }

    @Override
    protected void onCleared() {
        // Disposes any subscriptions collected here when the view model is destroyed.
        if (null != disposables) disposables.dispose();
        super.onCleared();
    }

    void openNotification(PushNotificationEntity entity, DestinationStack dynamicMenu) {
        // The offline check comes first, so nothing is marked read, cancelled or opened while
        // offline. postValue lets the message be posted from any thread.
        if (connectivityMonitor.isOfflineValue()) {
            messages.postValue(getApplication().getString(R.string.offline_action_unavailable));
        } else {
            if (null != repository) {
                // Marks the notification read before cancelling it.
                repository.markAsRead(entity);
                repository.cancelNotification(entity);
            }

            if (null != dynamicMenu) {
                // Navigates to the destination derived from the notification, only when a
                // navigation stack was supplied.
                dynamicMenu.push(DeepLinkDestinations.fromNotification(entity));
            }
        }
    }

}
