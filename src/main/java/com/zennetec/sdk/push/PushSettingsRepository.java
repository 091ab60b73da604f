/*
 * Wraps NowApi calls for notification channel and category settings. Most methods return the API's
 * Single or Completable for callers to subscribe to. loadChannel instead subscribes itself on the
 * io scheduler and publishes the matching channel to the LiveData returned by getChannel.
 * isReadOnly and isActive each fetch the channel preferences, walk the channel list for an exact
 * name match and emit one flag from it.
 */
package com.zennetec.sdk.push;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest;
import com.zennetec.sdk.rest.bodies.PostNotificationSettingsUpdateBody;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.models.push.NotificationSettingsChannelModel;
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse;
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse;
import com.zennetec.sdk.rest.responces.NotificationSettingsChannelResponse;
import com.zennetec.sdk.rest.responces.ResultResponse;
import com.zennetec.sdk.rest.responces.UpdateIndividualNotificationPreferenceResponse;

import java.util.List;

import app.api.NowApi;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

public class PushSettingsRepository {

    /**
     * Filled only by loadChannel; holds no value until the first successful lookup.
     */
    private MutableLiveData<NotificationSettingsChannelModel> channelLiveData = new MutableLiveData<>();

    private NowApi api;

    PushSettingsRepository(NowApi api){
        this.api = api;
    }

    private void postChannel(NotificationSettingsChannelModel model){
        channelLiveData.postValue(model);
    }
    /**
     * Finds the first channel whose trimmed name equals the trimmed argument; if none matches,
     * firstOrError signals NoSuchElementException.
     */
    private Single<NotificationSettingsChannelModel> fetchChannel(String name){
        return  api.getNotificationChannelPreferences()
                .map(ResultResponse::getResult)
                .flattenAsFlowable(NotificationSettingsChannelResponse::getChannelList)
                .filter(m -> matchesName(m, name)).firstOrError();
    }
   private boolean matchesName(NotificationSettingsChannelModel model, String name){
        // Unlike hasChannelName, this ignores whitespace at either end, so " Email " matches
        // "Email"; a null name on either side throws.
        return model.getName().trim().equals(name.trim());
   }

    @SuppressLint("CheckResult")
    public void loadChannel(String name){
        // postValue lets the io thread hand the model to main-thread observers; lookup errors,
        // including no match, are only logged through Timber.
        fetchChannel(name)
                .doOnSuccess(t -> postChannel(t))
                .subscribeOn(Schedulers.io())
                .subscribe(PushSettingsRepository::onChannelLoaded, Timber::e);
    }

    /**
     * Returns the API Completable without subscribing, so no update is sent until the caller
     * subscribes.
     */
    public Completable updateChannelState(String name, Boolean enable){

        return api.updateNotificationChannel(new PostNotificationSettingsUpdateBody(name, !enable));
    }

    public Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> updateIndividualPreference(NotificationSettingsUpdateIndividualRequest request) {

        return api.updateIndividualNotificationPreference(request);
    }

    public LiveData<NotificationSettingsChannelModel> getChannel(){
        return channelLiveData;
    }

    /**
     * Passes the API Single through untouched; subscription and threading are left to the caller.
     */
    public Single<ResultResponse<NotificationSettingsChannelResponse>> fetchChannelSettings(){
        return api.getNotificationChannelPreferences();
    }

    public Single<NotificationSettingsCategoriesResponse> fetchCategories(){
        return api.getNotificationCategories().map(ResultResponse::getResult);
    }
    public Single<Boolean> isReadOnly(String name){
        // A null result is filtered out and leaves no item, so that case and a missing name both
        // end in NoSuchElementException from firstOrError.
        return  api.getNotificationChannelPreferences()
                .filter(PushSettingsRepository::hasResult)
                .map(ResultResponse::getResult)
                .map(NotificationSettingsChannelResponse::getChannelList)
                .toObservable().flatMapIterable(PushSettingsRepository::toChannelIterable)
                .filter(t -> hasChannelName(name, t))
                .map(NotificationSettingsChannelModel::isReadOnly)
                .firstOrError();
    }
    /**
     * Same pipeline as isReadOnly, but emits the channel's isActive flag.
     */
    public Single<Boolean> isActive(String name){
        return  api.getNotificationChannelPreferences()
                .filter(PushSettingsRepository::hasResultPresent)
                .map(ResultResponse::getResult)
                .map(NotificationSettingsChannelResponse::getChannelList)
                .toObservable().flatMapIterable(PushSettingsRepository::toActiveIterable)
                .filter(t -> hasChannelNameActive(name, t))
                .map(NotificationSettingsChannelModel::isActive)
                .firstOrError();
    }


    public  Single<ResultResponse<NotificationCategoryPreferencesResponse>> fetchCategoryPreferences(String channelSysId) {
        return api.getNotificationCategoryPreferences(channelSysId);
    }

    private static void onChannelLoaded(NotificationSettingsChannelModel channelModel) throws Throwable {

    }

    private static boolean hasResult(ResultResponse response) throws Throwable {
        return response.getResult() != null;
    }

    /**
     * Returns the list unchanged; it exists only to give flatMapIterable an Iterable.
     */
    private static Iterable<NotificationSettingsChannelModel> toChannelIterable(List<NotificationSettingsChannelModel> list) throws Throwable {
        return list;
    }

    private static boolean hasChannelName(String name, NotificationSettingsChannelModel model) throws Throwable {
        // Exact, case-sensitive comparison with no trimming.
        return model.getName().equals(name);
    }

    private static boolean hasResultPresent(ResultResponse response) throws Throwable {
        return response.getResult() != null;
    }

    private static Iterable<NotificationSettingsChannelModel> toActiveIterable(List<NotificationSettingsChannelModel> list) throws Throwable {
        return list;
    }

    private static boolean hasChannelNameActive(String name, NotificationSettingsChannelModel model) throws Throwable {
        return model.getName().equals(name);
    }

    public Single<UserClientModel> fetchUserClient() {
        return api.getUserClient();
    }
}
