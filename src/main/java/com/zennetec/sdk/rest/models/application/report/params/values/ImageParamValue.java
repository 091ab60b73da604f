package com.zennetec.sdk.rest.models.application.report.params.values;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Provides implementation for Image param.
 * <p>
 * It contains the list of image data represented by the param, along with methods for
 * adding and reading the image data stored in the object.
 */
public class ImageParamValue extends ParamValue<ArrayList<ImageParamValue.ImageData>> {

  /**
   * Represents the image value and its attributes.
   */
  public static class ImageData {

    /**
     * Left empty so the parcel reader can build an instance and fill its fields directly; no
     * unique id is generated here.
     */
    ImageData() {

    }

    public ImageData(String fileKey, String contentType) {
      this.fileKey = fileKey;
      this.contentType = contentType;
      // Each instance gets its own random id, so two images built from the same file key and
      // content type still compare unequal.
      this.uniqueId = "image-" + UUID.randomUUID().toString();
    }

    String fileKey;

    String contentType;

    String uniqueId;

    /**
     * Indicates whether the given object is equal to the calling object.
     * @param o any object to be compared
     * @return {@code true} if the objects are equal
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ImageData)) {
        return false;
      }

      ImageData imageData = (ImageData) o;

      // All three fields take part, including the random unique id; keep this in step with
      // hashCode.
      if (!Objects.equals(fileKey, imageData.fileKey)
          || !Objects.equals(contentType, imageData.contentType)
          || !Objects.equals(uniqueId, imageData.uniqueId))
        return false;

      return true;
    }

    public String getContentType() {
      return contentType;
    }

    public String getFileKey() {
      return fileKey;
    }

    public String getUniqueId() {
      return uniqueId;
    }

    @Override
    public int hashCode() {
      // Uses the same three fields as equals, so equal objects hash alike.
      return Objects.hash(fileKey, contentType, uniqueId);
    }
  }

  /*package*/ ImageParamValue() {
  }

  public ImageParamValue(String id) {
    super(id);
    // Starts with an empty list so addImageData can be called at once; the package-private
    // constructor leaves value null.
    this.value = new ArrayList<>();
  }

  /**
   * Appends the provided image data to the value.
   *
   * @param imageData image data to add
   */
  public void addImageData(ImageData imageData) {
    // Throws NullPointerException if value was set to null through setImagesData or the
    // no-argument constructor.
    this.value.add(imageData);
  }

  /**
   * Returns a new instance with the same id and a copy of the image data list.
   *
   * @return object instance
   */
  @Override
  public ParamValue<ArrayList<ImageData>> clone() {
    ImageParamValue clonedInstance = new ImageParamValue(this.id);
    // A non-null list is copied, but its ImageData elements are shared with the source instance.
    clonedInstance.value = this.value == null ? null : new ArrayList<>(this.value);
    return clonedInstance;
  }

  /**
   * Returns image data
   *
   * @return image data
   */
  public List<ImageData> getImageData() {
    // Returns the live backing list, so changes made by the caller show up in this param value.
    return value;
  }

  /**
   * This returns the type of report param value.
   *
   * @return type of report param
   */
  @Override
  public ParamValueType getType() {
    return ParamValueType.IMAGE;
  }

  /**
   * Checks if the value is empty or not.
   *
   * @return true if the param value is empty
   */
  @Override
  public boolean isEmpty() {
    // Treats both a null list and a list with no entries as empty.
    return value == null || value.isEmpty();
  }

  /**
   * Sets image data for this param.
   *
   * @param imageData image data value.
   */
  public void setImagesData(ArrayList<ImageData> imageData) {
    // Stores the given list itself, without copying it, and accepts null.
    this.value = imageData;
  }

  /**
   * Set method to set object member ParamId.
   *
   * @param paramId param id element
   */
  public void setParamId(String paramId) {
    super.setId(paramId);
  }

  /**
   * This returns the param value.
   *
   * @return string representation of param value
   */
  @Override
  public String toString() {
    // A null list prints as an empty string, matching isEmpty.
    return value != null ? value.toString() : "";
  }
}
