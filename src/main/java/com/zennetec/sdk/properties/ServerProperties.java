/*
 * Holds server-supplied settings as fifteen sections, each a small object whose fields carry Gson
 * @SerializedName keys for mapping from JSON. Every section field starts as a new instance, and
 * the $$Parcelable wrappers copy sections to and from Android Parcels by reaching the
 * package-private fields directly. Equality works by value at every level: ServerProperties.equals
 * and hashCode combine the sections' own equals and hashCode, which compare their fields. Getters
 * return the live section objects, not copies, and some sections turn raw values into defaults,
 * such as a null geolocation flag counting as enabled.
 */
package com.zennetec.sdk.properties;

import com.google.gson.annotations.SerializedName;
import com.zennetec.custom_properties.CustomProperties;
import com.zennetec.sdk.properties.mobileProperties.MobilePropertiesEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.Set;

public class ServerProperties {

  /**
   * Value that long properties hold when they are not found.
   */
  public static final long PROPERTY_NOT_FOUND = -1;

  /**
   * The sections are created eagerly, so a newly constructed ServerProperties has no null section;
   * only later assignments, such as the Parcel read paths, replace them.
   */
  GeolocationProperties geolocationProperties = new GeolocationProperties();
  ImageRecognitionProperties imageRecognitionProperties = new ImageRecognitionProperties();
  UserProperties userProperties = new UserProperties();
  OfflineProperties offlineProperties = new OfflineProperties();
  SecurityProperties securityProperties = new SecurityProperties();
  UiProperties uiProperties = new UiProperties();
  FilterProperties filterProperties = new FilterProperties();
  PaginationProperties paginationProperties = new PaginationProperties();
  InstanceProperties instanceProperties = new InstanceProperties();
  FormattingProperties formattingProperties = new FormattingProperties();
  DeeplinkProperties deeplinkProperties = new DeeplinkProperties();
    /**
     * The field is named universalLinksProperties while its type is UniversalLinkProperties; the
     * Parcel wrapper uses the field name.
     */
    CustomMapProperties customMapProperties = new CustomMapProperties();
  UniversalLinkProperties universalLinksProperties = new UniversalLinkProperties();
  /**
   * The JSON key "mobileProperties" fills this field, whose name differs from the key.
   */
  @SerializedName("mobileProperties") MobilePropertiesEntity mobilePropertiesEntity = new MobilePropertiesEntity();
  /**
   * Like the instance and mobile sections, this is a Parcelable type, so the Parcel wrapper writes
   * it through Parcel.writeParcelable rather than a section wrapper.
   */
  CustomProperties customProperties = new CustomProperties();


  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass is compared, not instanceof, so a subclass instance never equals a plain
    // ServerProperties.
    if (o == null || getClass() != o.getClass()) return false;

    ServerProperties serverProperties = (ServerProperties) o;

    // The result is true only when all fifteen sections match under Objects.equals, which counts
    // two null sections as equal. The negated OR chain stops at the first section that differs.
    return !(!Objects.equals(geolocationProperties, serverProperties.geolocationProperties) ||
        !Objects.equals(imageRecognitionProperties, serverProperties.imageRecognitionProperties) ||
        !Objects.equals(userProperties, serverProperties.userProperties) ||
        !Objects.equals(offlineProperties, serverProperties.offlineProperties) ||
        !Objects.equals(securityProperties, serverProperties.securityProperties) ||
        !Objects.equals(uiProperties, serverProperties.uiProperties) ||
        !Objects.equals(filterProperties, serverProperties.filterProperties) ||
        !Objects.equals(paginationProperties, serverProperties.paginationProperties) ||
        !Objects.equals(instanceProperties, serverProperties.instanceProperties) ||
        !Objects.equals(formattingProperties, serverProperties.formattingProperties) ||
        !Objects.equals(deeplinkProperties, serverProperties.deeplinkProperties) ||
        !Objects.equals(customMapProperties, serverProperties.customMapProperties) ||
        !Objects.equals(universalLinksProperties, serverProperties.universalLinksProperties) ||
        !Objects.equals(mobilePropertiesEntity, serverProperties.mobilePropertiesEntity) ||
        !Objects.equals(customProperties, serverProperties.customProperties));
  }

  /**
   * Getters without the public modifier can be reached only from this package.
   */
  CustomMapProperties getCustomMapProperties() {
    return customMapProperties;
  }

  public CustomProperties getCustomProperties() {
    return customProperties;
  }

  DeeplinkProperties getDeeplinkProperties() {
    return deeplinkProperties;
  }

  FilterProperties getFilterProperties() {
    return filterProperties;
  }

  FormattingProperties getFormattingProperties() {
    return formattingProperties;
  }

  public GeolocationProperties getGeolocationProperties() {
    return geolocationProperties;
  }

  public ImageRecognitionProperties getImageRecognitionProperties() {
    return imageRecognitionProperties;
  }

  public InstanceProperties getInstanceProperties() {
    return instanceProperties;
  }

  /**
   * The getter is named after the JSON key rather than the field.
   */
  public MobilePropertiesEntity getMobileProperties() {
    return mobilePropertiesEntity;
  }

  public OfflineProperties getOfflineProperties() {
    return offlineProperties;
  }

  PaginationProperties getPaginationProperties() {
    return paginationProperties;
  }

  public SecurityProperties getSecurityProperties() {
    return securityProperties;
  }

  public UiProperties getUiProperties() {
    return uiProperties;
  }

  UniversalLinkProperties getUniversalLinksProperties() {
    return universalLinksProperties;
  }

  public UserProperties getUserProperties() {
    return userProperties;
  }

  @Override
  public int hashCode() {
    // Hashes the same fifteen sections that equals compares, so equal instances get equal hashes.
    return Objects.hash(geolocationProperties, imageRecognitionProperties, userProperties, offlineProperties,
        securityProperties, uiProperties, filterProperties, paginationProperties, instanceProperties,
        formattingProperties, deeplinkProperties, customMapProperties, universalLinksProperties, mobilePropertiesEntity,
        customProperties);
  }

  /**
   * One flag, read from the JSON key "enabled", compared and hashed by value.
   */
  static class UniversalLinkProperties {
    @SerializedName("enabled") boolean isEnabled;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      UniversalLinkProperties that = (UniversalLinkProperties) o;

      return isEnabled == that.isEnabled;
    }

    @Override
    public int hashCode() {
      return Objects.hash(isEnabled);
    }

    public boolean isEnabled() {
      return isEnabled;
    }
  }

  /**
   * One flag, showSettings, compared and hashed by value.
   */
  static class CustomMapProperties {
    @SerializedName("showSettings") boolean showSettings;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      CustomMapProperties that = (CustomMapProperties) o;

      return showSettings == that.showSettings;
    }


    public boolean getShowSettings() {
      return showSettings;
    }

    @Override
    public int hashCode() {
      return Objects.hash(showSettings);
    }
  }

  /**
   * The polling interval and the incremental flag, nested under OfflineProperties through the key
   * "incremental".
   */
  static class IncrementalProperties {
    @SerializedName("pollingIntervalInMinutes") int pollingIntervalInMinutes;
    @SerializedName("isIncrementalOfflineEnabled") boolean isIncrementalOfflineEnabled;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      IncrementalProperties that = (IncrementalProperties) o;

      // Two instances are equal only when both the interval and the flag match.
      return !(pollingIntervalInMinutes != that.pollingIntervalInMinutes || isIncrementalOfflineEnabled != that.isIncrementalOfflineEnabled);
    }

    public int getPollingIntervalInMinutes() {
      return pollingIntervalInMinutes;
    }

    @Override
    public int hashCode() {
      return Objects.hash(pollingIntervalInMinutes, isIncrementalOfflineEnabled);
    }

    public boolean isIncrementalOfflineEnabled() {
      return isIncrementalOfflineEnabled;
    }
  }

  /**
   * The JSON key "allowedApps" fills whitelistedApps, which stays null until assigned.
   */
  static class DeeplinkProperties {
    @SerializedName("allowedApps") Set<String> whitelistedApps;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      DeeplinkProperties that = (DeeplinkProperties) o;

      // Intrinsics.areEqual handles null on both sides: two null sets are equal, and a null set
      // never equals an empty one. For non-null sets, Set.equals compares contents regardless of
      // implementation or order.
      return Intrinsics.areEqual(this.whitelistedApps, that.whitelistedApps);
    }

    public Set<String> getWhitelistedApps() {
      return whitelistedApps;
    }

    @Override
    public int hashCode() {
      // Objects.hash accepts a null set, so this never throws for an unset field.
      return Objects.hash(whitelistedApps);
    }
  }

  /**
   * Ten strings read from capitalized JSON keys; all start as null.
   */
  static class FormattingProperties {
    @SerializedName("DayPrefix") String dayPrefix;
    @SerializedName("HourPrefix") String hourPrefix;
    @SerializedName("MinutePrefix") String minutePrefix;
    @SerializedName("SecondPrefix") String secondPrefix;
    @SerializedName("DaysPrefix") String daysPrefix;
    @SerializedName("HoursPrefix") String hoursPrefix;
    @SerializedName("MinutesPrefix") String minutesPrefix;
    @SerializedName("SecondsPrefix") String secondsPrefix;
    @SerializedName("LanguageCode") String languageCode;
    @SerializedName("CountryCode") String countryCode;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      FormattingProperties that = (FormattingProperties) o;

      // All ten strings are compared with Objects.equals, which handles null; a null and a
      // non-null value differ.
      return !(!Objects.equals(dayPrefix, that.dayPrefix) ||
          !Objects.equals(hourPrefix, that.hourPrefix) ||
          !Objects.equals(minutePrefix, that.minutePrefix) ||
          !Objects.equals(secondPrefix, that.secondPrefix) ||
          !Objects.equals(daysPrefix, that.daysPrefix) ||
          !Objects.equals(hoursPrefix, that.hoursPrefix) ||
          !Objects.equals(minutesPrefix, that.minutesPrefix) ||
          !Objects.equals(secondsPrefix, that.secondsPrefix) ||
          !Objects.equals(languageCode, that.languageCode) ||
          !Objects.equals(countryCode, that.countryCode));
    }

    String getCountryCode() {
      return countryCode;
    }

    String getDayPrefix() {
      return dayPrefix;
    }

    String getDaysPrefix() {
      return daysPrefix;
    }

    String getHourPrefix() {
      return hourPrefix;
    }

    String getHoursPrefix() {
      return hoursPrefix;
    }

    String getLanguageCode() {
      return languageCode;
    }

    String getMinutePrefix() {
      return minutePrefix;
    }

    String getMinutesPrefix() {
      return minutesPrefix;
    }

    String getSecondPrefix() {
      return secondPrefix;
    }

    String getSecondsPrefix() {
      return secondsPrefix;
    }

    @Override
    public int hashCode() {
      // The hash covers the same ten strings equals compares.
      return Objects.hash(dayPrefix, hourPrefix, minutePrefix, secondPrefix, daysPrefix, hoursPrefix, minutesPrefix,
          secondsPrefix, languageCode, countryCode);
    }
  }

  /**
   * One flag, serverExecutionEnabled, compared and hashed by value.
   */
  static class FilterProperties {
    @SerializedName("serverExecutionEnabled") boolean serverExecutionEnabled;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      FilterProperties that = (FilterProperties) o;

      return serverExecutionEnabled == that.serverExecutionEnabled;
    }

    boolean getServerExecutionEnabled() {
      return serverExecutionEnabled;
    }

    @Override
    public int hashCode() {
      return Objects.hash(serverExecutionEnabled);
    }
  }

  /**
   * Two window sizes, both zero until assigned.
   */
  static class PaginationProperties {
    @SerializedName("initialWindowSize") int initialWindowSize;
    @SerializedName("windowSize") int windowSize;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      PaginationProperties that = (PaginationProperties) o;

      // Equal only when both sizes match.
      return !(initialWindowSize != that.initialWindowSize ||
          windowSize != that.windowSize);
    }

    int getInitialWindowSize() {
      return initialWindowSize;
    }

    int getWindowSize() {
      return windowSize;
    }

    @Override
    public int hashCode() {
      return Objects.hash(initialWindowSize, windowSize);
    }
  }

  /**
   * The JSON keys "Enabled", "AndroidAppId" and "ApiKey" fill these fields; both strings start as
   * null.
   */
  static class ImageRecognitionProperties {

    @SerializedName("Enabled") boolean isImageRecognitionEnabled;
    @SerializedName("AndroidAppId") String androidAppId;
    @SerializedName("ApiKey") String apiKey;


    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      ImageRecognitionProperties that = (ImageRecognitionProperties) o;

      // The flag is checked first; the two strings are then compared with Objects.equals, which
      // handles null.
      if (isImageRecognitionEnabled != that.isImageRecognitionEnabled)
        return false;
      if (!Objects.equals(androidAppId, that.androidAppId))
        return false;
      return Objects.equals(apiKey, that.apiKey);
    }

    public String getAndroidAppId() {
      return androidAppId;
    }

    public String getApiKey() {
      return apiKey;
    }

    @Override
    public int hashCode() {
      return Objects.hash(isImageRecognitionEnabled, androidAppId, apiKey);
    }

    public boolean isImageRecognitionEnabled() {
      return isImageRecognitionEnabled;
    }
  }

  public static class UiProperties {

    @SerializedName("hideApplicationsScreenImage") boolean isHideApplicationsScreenImage;
    @SerializedName("NoDataAvailable") String NoDataAvailable;
    @SerializedName("DocumentSubmitLabel") String documentSubmitLabel;
    /**
     * Held as a String rather than a boolean, so an absent or empty value stays distinguishable
     * from false when the getter runs.
     */
    @SerializedName("isChartAccessibilityEnabled") String isChartAccessibilityEnabled;
    @SerializedName("WritebackSubmitLabel") String writebackSubmitLabel;
    /**
     * The JSON key "NotificationsManagement" fills this flag.
     */
    @SerializedName("NotificationsManagement") boolean isNotificationsManagementEnabled;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      UiProperties that = (UiProperties) o;

      return !(isHideApplicationsScreenImage != that.isHideApplicationsScreenImage ||
          !Objects.equals(writebackSubmitLabel, that.writebackSubmitLabel) ||
          !Objects.equals(documentSubmitLabel, that.documentSubmitLabel) ||
          !Objects.equals(NoDataAvailable, that.NoDataAvailable));
    }

    public String getDocumentSubmitLabel() {
      return documentSubmitLabel;
    }

    /**
     * A null or empty string gives null. Anything else goes through Boolean.parseBoolean, which is
     * true only for "true" in any letter case: "TRUE" gives true, while "1" or "yes" give false.
     */
    public Boolean getIsChartAccessibilityEnabled() {
      if (isChartAccessibilityEnabled != null && !isChartAccessibilityEnabled.isEmpty()) {
        return new Boolean(Boolean.parseBoolean(isChartAccessibilityEnabled));
      }
      return null;
    }

    public Boolean getIsNotificationsManagementEnabled() {
      // The primitive is autoboxed, so this never returns null.
      return isNotificationsManagementEnabled;
    }

    public String getNoDataAvailable() {
      return NoDataAvailable;
    }

    public String getWritebackSubmitLabel() {
      return writebackSubmitLabel;
    }

    @Override
    public int hashCode() {
      return Objects.hash(isHideApplicationsScreenImage, writebackSubmitLabel, documentSubmitLabel, NoDataAvailable);
    }

    public boolean isHideApplicationsScreenImage() {
      return isHideApplicationsScreenImage;
    }
  }

  public static class SecurityProperties {
    /**
     * Each JSON key differs from its field, for example "requirePIN" fills pinCodeRequired and
     * "allowRootedJailbrokenDevice" fills allowRootedDevice.
     */
    @SerializedName("blurWhenBackgrounded") boolean blurredInBackground;
    @SerializedName("clearClipboardWhenBackgrounded") boolean clearingClipboardInBackground;
    @SerializedName("forceEncryption") boolean forceEncryption;
    @SerializedName("requirePIN") boolean pinCodeRequired;
    @SerializedName("allowRootedJailbrokenDevice") boolean allowRootedDevice;
    @SerializedName("blockAttachmentSharing") boolean blockingAttachmentSharing;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      SecurityProperties that = (SecurityProperties) o;

      // Equal only when all six flags match.
      return !(blurredInBackground != that.blurredInBackground ||
          pinCodeRequired != that.pinCodeRequired ||
          clearingClipboardInBackground != that.clearingClipboardInBackground ||
          blockingAttachmentSharing != that.blockingAttachmentSharing ||
          forceEncryption != that.forceEncryption ||
          allowRootedDevice != that.allowRootedDevice);
    }

    @Override
    public int hashCode() {
      // The hash covers the same six flags that equals compares.
      return Objects.hash(blurredInBackground, pinCodeRequired, clearingClipboardInBackground, blockingAttachmentSharing,
          forceEncryption, allowRootedDevice);
    }

    public boolean isAllowRootedDevice() {
      return allowRootedDevice;
    }

    public boolean isBlockingAttachmentSharing() {
      return blockingAttachmentSharing;
    }

    public boolean isBlurredInBackground() {
      return blurredInBackground;
    }

    public boolean isClearingClipboardInBackground() {
      return clearingClipboardInBackground;
    }

    /**
     * The getter name differs from its field, forceEncryption.
     */
    public boolean isEncryptionForced() {
      return forceEncryption;
    }

    public boolean isPinCodeRequired() {
      return pinCodeRequired;
    }
  }

  static class OfflineProperties {

    @SerializedName("enabled") boolean isEnabled;
    /**
     * The nested section from the JSON key "incremental" is not created eagerly, so it stays null
     * until assigned.
     */
    @SerializedName("incremental") IncrementalProperties incrementalProperties;
    @SerializedName("isScheduledDownloadEnabled") boolean isScheduledDownloadEnabled;
    @SerializedName("scheduledDownloadFrequency") int scheduledDownloadFrequency;
    @SerializedName("scheduledDownloadReminderOffset") int scheduledDownloadReminderOffset;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      OfflineProperties that = (OfflineProperties) o;

      // The nested section is compared through IncrementalProperties.equals via Objects.equals,
      // which counts two null sections as equal.
      return !(isEnabled != that.isEnabled ||
          scheduledDownloadFrequency != that.scheduledDownloadFrequency ||
          isScheduledDownloadEnabled != that.isScheduledDownloadEnabled ||
          !Objects.equals(incrementalProperties, that.incrementalProperties) ||
          scheduledDownloadReminderOffset != that.scheduledDownloadReminderOffset);
    }

    public IncrementalProperties getIncrementalProperties() {
      return incrementalProperties;
    }

    public int getScheduledDownloadFrequency() {
      return scheduledDownloadFrequency;
    }

    public int getScheduledDownloadReminderOffset() {
      return scheduledDownloadReminderOffset;
    }

    @Override
    public int hashCode() {
      // The hash draws on the four scalar fields. Equal objects still hash alike, because equals
      // also requires those fields to match.
      return Objects.hash(scheduledDownloadFrequency, isScheduledDownloadEnabled, isEnabled, scheduledDownloadReminderOffset);
    }

    public boolean isEnabled() {
      return isEnabled;
    }

    public boolean isScheduledDownloadEnabled() {
      return isScheduledDownloadEnabled;
    }
  }

  static class UserProperties {

    boolean geolocationTracked;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      UserProperties that = (UserProperties) o;

      return geolocationTracked == that.geolocationTracked;
    }

    @Override
    public int hashCode() {
      return Objects.hash(geolocationTracked);
    }

    public boolean isGeolocationTracked() {
      return geolocationTracked;
    }
  }

  static class GeolocationProperties {

    /**
     * A nullable Boolean, so an absent value stays distinct from false; isEnabled maps that
     * absence to true.
     */
    Boolean enabled;
    /**
     * Both longs default to PROPERTY_NOT_FOUND, -1, which marks them as not found until assigned.
     */
    long proximity = PROPERTY_NOT_FOUND;
    long frequency = PROPERTY_NOT_FOUND;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      GeolocationProperties that = (GeolocationProperties) o;

      return !(proximity != that.proximity ||
          frequency != that.frequency ||
          enabled != that.enabled);
    }

    public long getFrequency() {
      return frequency;
    }

    public long getProximity() {
      return proximity;
    }

    @Override
    public int hashCode() {
      // Objects.hash accepts the nullable flag, so an unset flag still hashes.
      return Objects.hash(proximity, frequency, enabled);
    }

    public boolean isEnabled() {
      // A null flag counts as enabled: null gives true, true gives true, and only false gives
      // false.
      return enabled == null || enabled;
    }
  }
}
