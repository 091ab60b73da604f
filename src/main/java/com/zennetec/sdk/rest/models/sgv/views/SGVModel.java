/*
 * Base model for every node of the view tree, holding the style and size fields all node types
 * share as Gson fills them from keys like "BackgroundColor" and "Width". Its two nested
 * ParcelConverter classes let Parceler write a field or list typed as SGVModel without losing the
 * subtype. Each entry is tagged with a type string and followed by the matching subclass wrapper.
 * On read, the tag picks the class loader before the wrapper is unwrapped. Height and width start
 * at -1 to mean no size given, which hasSize checks per orientation.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;

import com.zennetec.sdk.rest.models.sgv.params.Margin;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class SGVModel {

  public static final String KEY_TYPE = "Type";


  @SerializedName(KEY_TYPE)
  String type;

  @SerializedName("BackgroundColor")
  String backgrounColor;

  @SerializedName("BorderColor")
  String borderColor;

  @SerializedName("BorderWidth")
  int borderWidth;


  @SerializedName("CornerRadius")
  int cornerRadius;


  /**
   * The -1 stays when the JSON has no "Height" key, and hasSize reads it as no height; the same
   * holds for width below.
   */
  @SerializedName("Height")
  double height = -1;

  @SerializedName("Width")
  double width = -1;

  @SerializedName("Margin")
  Margin margin;

  @SerializedName("Id")
  String id;

  @SerializedName("IsHidden")
  boolean isHidden;

  /**
   * HORIZONTAL checks width and anything else, VERTICAL or null, checks height; 0 counts as a
   * size, so width 0 under HORIZONTAL gives true while the default -1 gives false.
   */
  public boolean hasSize(LinearLayoutSGVModel.Orientation orientation) {
    if (orientation == LinearLayoutSGVModel.Orientation.HORIZONTAL) {
      return width >= 0;
    } else {
      return height >= 0;
    }
  }


  /**
   * Rounds to the nearest whole number with halves going up, so 12.5 gives 13 and the unset -1
   * gives -1.
   */
  public int getHeight() {
    return (int) Math.round(height);
  }


  public int getWidth() {
    return (int) Math.round(width);
  }


  public String getBorderColor() {
    return borderColor;
  }

  public int getBorderWidth() {

    return borderWidth;
  }

  public Margin getMargin() {
    return margin;
  }

  /**
   * VIEW here; subclasses override this with their own constant, which the list converter writes
   * by name.
   */
  public SGVType getType() {
    return SGVType.VIEW;
  }

  public String getId() {
    return id;
  }

  /**
   * Helper for Parceler so it can serialize the subclasses properly
   */
  public static class SgvModelConverter implements ParcelConverter<SGVModel> {

    @Override
    public SGVModel fromParcel(Parcel parcel) {
      // Reads the type string written by toParcel; SGVType.parse maps null, empty or unknown names
      // to VIEW. A null parcelable is followed by the fields of a base model.
      String type = parcel.readString();
      SGVType   sgvType = SGVType.parse(type);
      Class<? extends SGVModel> cls = sgvType.getClassOf();
      // The tag's class only supplies the class loader; the nested wrapper decides the object's
      // runtime type.
      SGVModel model = (SGVModel) Parcels.unwrap(parcel.readParcelable(cls.getClassLoader()));
      if (model == null) {
        model = new SGVModel();
        model.type = type;
        model.backgrounColor = parcel.readString();
        model.borderColor = parcel.readString();
        model.borderWidth = parcel.readInt();
        model.cornerRadius = parcel.readInt();
        model.height = parcel.readDouble();
        model.width = parcel.readDouble();
        model.margin = Parcels.unwrap(parcel.readParcelable(Margin.class.getClassLoader()));
        model.id = parcel.readString();
        model.isHidden = parcel.readInt() == 1;
      }
      return model;
    }

    @Override
    public void toParcel(SGVModel sgvModel, Parcel dest) {
      // Writes the raw type field, which may differ from getType().name() used by the list
      // converter. The base model's own wrapper would call this converter again, so it is written
      // as a null parcelable followed by its fields.
      dest.writeString(sgvModel.type);
      // Exact class comparison, so only a plain SGVModel takes the field-by-field path and every
      // subclass is wrapped whole.
      boolean isBase = sgvModel.getClass() == SGVModel.class;
      dest.writeParcelable(isBase ? null : Parcels.wrap(sgvModel), 0);
      if (isBase) {
        // These fields must stay in the same order as the reads in fromParcel, since Parcel values
        // carry no names.
        dest.writeString(sgvModel.backgrounColor);
        dest.writeString(sgvModel.borderColor);
        dest.writeInt(sgvModel.borderWidth);
        dest.writeInt(sgvModel.cornerRadius);
        dest.writeDouble(sgvModel.height);
        dest.writeDouble(sgvModel.width);
        dest.writeParcelable(Parcels.wrap(sgvModel.margin), 0);
        dest.writeString(sgvModel.id);
        dest.writeInt(sgvModel.isHidden ? 1 : 0);
      }
    }

  }

  /**
   * Helper for Parceler so it can serialize the subclasses properly inside lists
   */
  public static class SgvModelListConverter implements ParcelConverter<List<SGVModel>> {

    @Override
    public List<SGVModel> fromParcel(Parcel parcel) {
      return readFromParcel(parcel);
    }

    /**
     * Reads the count and then that many pairs of enum constant name and wrapped model.
     * SGVType.valueOf takes the constant name such as "LINEAR_LAYOUT", not the display name, and
     * throws IllegalArgumentException for an unknown one.
     */
    public static List<SGVModel> readFromParcel(Parcel parcel) {
      int numberOfViewModel = parcel.readInt();


      List<SGVModel> sgvModels = new ArrayList<>(numberOfViewModel);
      for (int i = 0; i < numberOfViewModel; i++) {
        String type = parcel.readString();
        SGVType   sgvType = SGVType.valueOf(type);
        Class<? extends SGVModel> cls = sgvType.getClassOf();
        SGVModel sgvModel = (SGVModel) Parcels.unwrap(parcel.readParcelable(cls.getClassLoader()));
        sgvModels.add(sgvModel);
      }

      return sgvModels;
    }


    @Override
    public void toParcel(List<SGVModel> sgvModels, Parcel parcel) {
      writeToParcel(sgvModels, parcel);
    }

    public static void writeToParcel(List<SGVModel> sgvModels, Parcel dest) {

      if (sgvModels == null) {
        dest.writeInt(0);
        return;
      }


      // For a list [a, null, b] the written count is 2, matching the two pairs that follow.
      int count = 0;
      for (SGVModel model : sgvModels) {
        if (model != null) {
          count++;
        }
      }
      dest.writeInt(count);

      for (SGVModel model : sgvModels) {
        // Null elements are skipped and are not counted in the size above.
        if (model != null) {
          // Written as the constant name so readFromParcel can look it up with SGVType.valueOf.
          dest.writeString(model.getType().name());
          dest.writeParcelable(Parcels.wrap(model), 0);
        }
      }

    }

  }


  public boolean isHidden() {
    return isHidden;
  }


  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    SGVModel sgvModel = (SGVModel) object;
    // Sizes are compared with Double.compare, so two NaN values count as equal and 0.0 differs
    // from -0.0.
    return borderWidth == sgvModel.borderWidth &&
            cornerRadius == sgvModel.cornerRadius &&
            Double.compare(sgvModel.height, height) == 0 &&
            Double.compare(sgvModel.width, width) == 0 &&
            isHidden == sgvModel.isHidden &&  Objects.equals(type, sgvModel.type) &&
            Objects.equals(backgrounColor, sgvModel.backgrounColor) &&
            Objects.equals(borderColor, sgvModel.borderColor) &&
            Objects.equals(margin, sgvModel.margin) &&
            Objects.equals(id, sgvModel.id);
  }

  @Override
  public int hashCode() {

    return Objects.hash(type, backgrounColor, borderColor, borderWidth, cornerRadius, height, width, margin, id, isHidden);
  }

  public void setHeight(double height) {
    this.height = height;
  }


  public String getBackgroundColor() {
    return backgrounColor;
  }

  public int getCornerRadius() {
    return cornerRadius;
  }
}
