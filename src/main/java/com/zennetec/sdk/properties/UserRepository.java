/*
 * Keeps the signed-in user's fields and a reset-PIN user id in a preferences store, and
 * republishes the user through LiveData. Saves go through Completables that run saveUser or
 * saveResetPinUser only when subscribed; updateUser and updateUserResetPin subscribe to them and
 * send errors to CrashReporter. Every read rebuilds a UserModel from the stored keys, so
 * getUserModel and the LiveData reflect the preferences. A save also hands the current environment
 * name to the SessionStore.
 */
package com.zennetec.sdk.properties;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.rest.models.general.UserModel;

import io.reactivex.rxjava3.core.Completable;

import app.support.PrefsStore;

import app.support.SessionStore;

import secure.storage.PreferenceProvider;

import crash.CrashReporter;

import app.actions.RetryAction;

public class UserRepository extends PrefsStore {
  /**
   * Observers get the stored user at construction, a new value after a save that changes the
   * stored user, and a default-filled model after clearUser.
   */
  private MutableLiveData<UserModel> userLiveData = new MutableLiveData<>();

  private SessionStore sessionStore;

  UserRepository(PreferenceProvider context, SessionStore sessionStore) {
    super(context);
    // Seeds observers with whatever was saved earlier; with nothing saved this is a model of null
    // strings, false and empty domain fields.
    userLiveData.postValue(getUserModel());
    this.sessionStore = sessionStore;
  }

  private void saveUser(UserModel user) throws Throwable {
    if (user == null) {
      return;
    }
    // Read before the writes so that the comparison below is against the previously stored user.
    UserModel oldUser = getUserModel();
    putString(Keys.USER_SYS_ID, user.getId());
    putString(Keys.USER_NAME, user.getName());
    putString(Keys.USER_DISPLAY_NAME, user.getDisplayName());
    putString(Keys.USER_INITIALS, user.getInitials());
    putString(Keys.USER_AVATAR, user.getAvatar());
    putBoolean(Keys.USER_EXT, user.isUserExt());
    putString(Keys.USER_DOMAIN, user.getDomainName());
    putString(Keys.USER_DOMAIN_LINEAGE_IDS, user.getDomainIdsLineage());
   // Hand the current environment name to the session store once the user is saved
   ServiceNow sn =  ServiceNow.getInstance();
   if(sn != null){
      String environmentName = sn.getEnvironmentName();
      if(environmentName != null){
        sessionStore.setInstanceName(environmentName);
      }
   }

    // Observers are notified only when the new user differs from the stored one by
    // UserModel.equals, so saving the same user again posts nothing.
    if (!oldUser.equals(user)) {
      userLiveData.postValue(user);
    }
  }

  private void saveResetPinUser(UserModel user) throws Throwable {
    if (user != null) {
      putString(Keys.RESET_PIN_USER_SYS_ID, user.getId());
    }
  }

  public void clearUser() {
    removeKey(Keys.USER_SYS_ID);
    removeKey(Keys.USER_NAME);
    removeKey(Keys.USER_DISPLAY_NAME);
    removeKey(Keys.USER_INITIALS);
    removeKey(Keys.USER_AVATAR);
    removeKey(Keys.USER_EXT);
    removeKey(Keys.USER_DOMAIN);
    removeKey(Keys.USER_DOMAIN_LINEAGE_IDS);
    // Clearing the user also drops the reset-PIN id, which saveUser never touches.
    removeKey(Keys.RESET_PIN_USER_SYS_ID);
    userLiveData.postValue(getUserModel());
  }

  @SuppressLint("CheckResult")
  public void updateUser(UserModel user) {
    buildSaveUser(user).compose(CrashReporter.TRANSFORMER)
       .subscribe(UserRepository::doNothing, CrashReporter::onError);
  }

  public Completable buildSaveUser(UserModel user) {
    // Deferred: nothing is written until subscription, and each subscription runs saveUser again.
    return Completable.fromAction(() -> saveUser(user));
  }

  public Completable buildSaveResetPin(UserModel user) {
    return Completable.fromAction(() -> saveResetPinUser(user));
  }

  @SuppressLint("CheckResult")
  public void updateUserResetPin(UserModel user, RetryAction retry) {
    // retry runs in doOnComplete, so only when the save finishes without error; a null user writes
    // nothing but still completes, so retry still runs.
    buildSaveResetPin(user).compose(CrashReporter.TRANSFORMER)
       .doOnComplete(retry::run)
       .subscribe(UserRepository::onResetPinSaved, CrashReporter::onError);
  }

  public UserModel getUserModel() {
    // Never returns null; missing keys give null strings, false for the flag and empty strings for
    // the two domain fields.
    return new UserModel(getUserAvatar(), getUserSysId(), getUserName(),
                         getUserDisplayName(), getUserInitials(), isUserExt(),
                         getUserDomain(), getDomainLineageIds());
  }

  public String getUserSysId() {
    return prefs.getString(Keys.USER_SYS_ID, null);
  }

  public String getUserName() {
    return prefs.getString(Keys.USER_NAME, null);
  }

  public String getUserDisplayName() {
    return prefs.getString(Keys.USER_DISPLAY_NAME, null);
  }

  public String getUserInitials() {
    return prefs.getString(Keys.USER_INITIALS, null);
  }

  public String getUserAvatar() {
    return prefs.getString(Keys.USER_AVATAR, null);
  }

  public boolean isUserExt() {
    return prefs.getBoolean(Keys.USER_EXT, false);
  }

  public String getUserDomain() {
    return prefs.getString(Keys.USER_DOMAIN, "");
  }

  public String getDomainLineageIds() {
    return prefs.getString(Keys.USER_DOMAIN_LINEAGE_IDS, "");
  }

  public String getResetPinUserSysId() {
    return prefs.getString(Keys.RESET_PIN_USER_SYS_ID, null);
  }

  public LiveData<UserModel> getUser() {
    return userLiveData;
  }

  @Override
  protected String getPrefsName() {
    return "user_repo";
  }

  /**
   * Preference keys; renaming one stops reads of values already saved under the old key.
   */
  private interface Keys {
    String USER_SYS_ID = "user_sys_id";

    String USER_NAME = "user_name";

    String USER_DISPLAY_NAME = "user_display_name";

    String USER_INITIALS = "user_initials";

    String USER_AVATAR = "user_avatar";

    String USER_EXT = "user_ext";

    String USER_DOMAIN = "user_domain";

    String USER_DOMAIN_LINEAGE_IDS = "user_domain_lineage_ids";

    String RESET_PIN_USER_SYS_ID = "reset_pin_user_sys_id";
  }

  private static void doNothing() throws Throwable {

  }

  private static void onResetPinSaved() throws Throwable {

  }
}
