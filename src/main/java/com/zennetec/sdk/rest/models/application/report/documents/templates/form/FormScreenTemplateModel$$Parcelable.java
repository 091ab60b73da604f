/*
 * Converts a FormScreenTemplateModel to and from an Android Parcel by writing each field in a
 * fixed order and reading the fields back in exactly that order. write and read each carry an
 * IdentityCollection through every nested write or read. An object already in the collection goes
 * into the parcel as its integer key alone, and on reading that key returns the instance already
 * built rather than a new one. Lists are a size followed by their elements, with -1 for a null
 * list, enums are their name string, and booleans are 1 or 0. Any reordering in write must be
 * matched in read, or every later value is taken from the wrong position.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.ActionHeader$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel$$PackageHelper;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.support.JsonElementParcelConverter;
import app.support.JsonEntryParcelHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FormScreenTemplateModel$$Parcelable
    implements Parcelable, ParcelWrapper<FormScreenTemplateModel> {

  /**
   * Instance held by this wrapper: the one passed in for writing, or the one rebuilt by CREATOR;
   * getParcel returns it.
   */
  private FormScreenTemplateModel model;

  public FormScreenTemplateModel$$Parcelable(FormScreenTemplateModel formScreenTemplateModel) {
    model = formScreenTemplateModel;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection for each top-level write means identity keys only have meaning
    // within this one parcel.
    write(model, parcel, flags, new IdentityCollection());
  }

  public static void write(FormScreenTemplateModel formScreenTemplateModel, Parcel parcel,
      int flags, IdentityCollection identityCache) {
    // getKey returns -1 when the object has not been written yet in this parcel.
    int identity = identityCache.getKey(formScreenTemplateModel);
    if (identity != -1) {
      // Back-reference: only the key is written, and read resolves it to the instance it already
      // built.
      parcel.writeInt(identity);
    } else {
      // put assigns a new key, and that key is written before any field so the reader sees it
      // first and can match later back-references to it.
      parcel.writeInt(identityCache.put(formScreenTemplateModel));
      // Nested wrapper types are written with their own static write and the same cache, so an
      // object shared across the graph is written once.
      ActionHeader$$Parcelable.write(formScreenTemplateModel.actionHeader, parcel, flags,
          identityCache);
      if (formScreenTemplateModel.embeddedTemplates == null) {
        // -1 keeps a null list apart from an empty one, which is written as size 0 with no
        // elements.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(formScreenTemplateModel.embeddedTemplates.size());
        for (EmbeddedTemplate embeddedTemplate : formScreenTemplateModel.embeddedTemplates) {
          EmbeddedTemplate$$Parcelable.write(embeddedTemplate, parcel, flags, identityCache);
        }
      }
      Redirection$$Parcelable.write(formScreenTemplateModel.nextRedirection, parcel, flags,
          identityCache);
      // writeParcelable also records the value's class name, which is why each matching read
      // passes a class loader.
      parcel.writeParcelable(formScreenTemplateModel.recordInfo, flags);
      // The JSON context is handled by JsonElementParcelConverter, and read uses the same
      // converter's fromParcel at the matching point.
      new JsonElementParcelConverter().writeJsonElement(formScreenTemplateModel.context, parcel);
      if (formScreenTemplateModel.embeddedTemplatesDocumentMetadata == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(formScreenTemplateModel.embeddedTemplatesDocumentMetadata.size());
        for (DocumentMetadata documentMetadata : formScreenTemplateModel.embeddedTemplatesDocumentMetadata) {
          parcel.writeParcelable(documentMetadata, flags);
        }
      }
      parcel.writeString(formScreenTemplateModel.masterItemId);
      parcel.writeParcelable(formScreenTemplateModel.screenAlertRedirectionModel, flags);
      parcel.writeParcelable(formScreenTemplateModel.segmentedControl, flags);
      parcel.writeParcelable(formScreenTemplateModel.screenAlertModel, flags);
      // Writes the raw field, not getTimestamp(), which can return a larger value folded in from
      // the embedded templates; reading restores only this stored value.
      parcel.writeLong(formScreenTemplateModel.timestamp);
      // buttons and the later name, flags, id, type and title fields belong to the base class and
      // are reached through the package helper's getter (FG) and setter (FS) methods.
      if (BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(formScreenTemplateModel) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(formScreenTemplateModel).size());
        for (ActionButtonModel actionButtonModel : BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$buttons(formScreenTemplateModel)) {
          parcel.writeParcelable(actionButtonModel, flags);
        }
      }
      if (formScreenTemplateModel.prefetchDocumentRedirections == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(formScreenTemplateModel.prefetchDocumentRedirections.size());
        for (Redirection redirection : formScreenTemplateModel.prefetchDocumentRedirections) {
          Redirection$$Parcelable.write(redirection, parcel, flags, identityCache);
        }
      }
      // Booleans take a whole int, and read treats only 1 as true.
      parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$showFavorites(formScreenTemplateModel) ? 1 : 0);
      new JsonEntryParcelHelper().toParcel(formScreenTemplateModel.parameterTemplates, parcel);
      parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$name(formScreenTemplateModel));
      if (formScreenTemplateModel.embeddedTemplateDocumentMetadata == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(formScreenTemplateModel.embeddedTemplateDocumentMetadata.size());
        for (DocumentMetadata documentMetadata : formScreenTemplateModel.embeddedTemplateDocumentMetadata) {
          parcel.writeParcelable(documentMetadata, flags);
        }
      }
      parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$hideFilters(formScreenTemplateModel) ? 1 : 0);
      parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$id(formScreenTemplateModel));
      parcel.writeInt(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$shouldRequestServerFilters(formScreenTemplateModel) ? 1 : 0);
      TemplateType type = BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$type(formScreenTemplateModel);
      // An enum goes in by name and a null type stays null, so the constant names must not change
      // between writing and reading.
      parcel.writeString(type == null ? null : type.name());
      parcel.writeString(BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FG$title(formScreenTemplateModel));
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public FormScreenTemplateModel getParcel() {
    return model;
  }

  public static final Parcelable.Creator<FormScreenTemplateModel$$Parcelable> CREATOR = new Creator<FormScreenTemplateModel$$Parcelable>() {
    @Override
    public FormScreenTemplateModel$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with an empty cache, matching the fresh cache used in
      // writeToParcel.
      return new FormScreenTemplateModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public FormScreenTemplateModel$$Parcelable[] newArray(int size) {
      return new FormScreenTemplateModel$$Parcelable[size];
    }
  };

  public static FormScreenTemplateModel read(Parcel parcel,
      IdentityCollection identityCache) {
    int identity = parcel.readInt();
    // A key already in the cache means this model was read earlier in the same parcel.
    if (identityCache.containsKey(identity)) {
      // A key that is only reserved points to an object still being built with no instance to hand
      // back, so the loop cannot be resolved and reading stops with an exception.
      if (identityCache.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FormScreenTemplateModel) identityCache.get(identity);
    }
    // The empty instance is registered before any field is read, so nested reads that refer back
    // to this model get this same object.
    int reservedId = identityCache.reserve();
    FormScreenTemplateModel formScreenTemplateModel = new FormScreenTemplateModel();
    identityCache.put(reservedId, formScreenTemplateModel);
    formScreenTemplateModel.actionHeader = ActionHeader$$Parcelable.read(parcel, identityCache);
    int embeddedTemplatesSize = parcel.readInt();
    List<EmbeddedTemplate> embeddedTemplates;
    // A negative size is the -1 null marker from write, so the list comes back as null rather than
    // empty.
    if (embeddedTemplatesSize < 0) {
      embeddedTemplates = null;
    } else {
      embeddedTemplates = new ArrayList<EmbeddedTemplate>(embeddedTemplatesSize);
      for (int i = 0; i < embeddedTemplatesSize; i++) {
        embeddedTemplates.add(EmbeddedTemplate$$Parcelable.read(parcel, identityCache));
      }
    }
    formScreenTemplateModel.embeddedTemplates = embeddedTemplates;
    formScreenTemplateModel.nextRedirection = Redirection$$Parcelable.read(parcel, identityCache);
    // This wrapper class's loader is used to resolve the Parcelable class named in the parcel.
    formScreenTemplateModel.recordInfo = (RecordInfo) parcel.readParcelable(FormScreenTemplateModel$$Parcelable.class
        .getClassLoader());
    formScreenTemplateModel.context = new JsonElementParcelConverter().fromParcel(parcel);
    int templatesMetadataSize = parcel.readInt();
    List<DocumentMetadata> templatesMetadata;
    if (templatesMetadataSize < 0) {
      templatesMetadata = null;
    } else {
      templatesMetadata = new ArrayList<DocumentMetadata>(templatesMetadataSize);
      for (int i = 0; i < templatesMetadataSize; i++) {
        templatesMetadata.add((DocumentMetadata) parcel.readParcelable(FormScreenTemplateModel$$Parcelable.class
            .getClassLoader()));
      }
    }
    formScreenTemplateModel.embeddedTemplatesDocumentMetadata = templatesMetadata;
    formScreenTemplateModel.masterItemId = parcel.readString();
    formScreenTemplateModel.screenAlertRedirectionModel = (ScreenAlertRedirectionModel) parcel.readParcelable(FormScreenTemplateModel$$Parcelable.class
        .getClassLoader());
    formScreenTemplateModel.segmentedControl = (SegmentedControl) parcel.readParcelable(FormScreenTemplateModel$$Parcelable.class
        .getClassLoader());
    formScreenTemplateModel.screenAlertModel = (ScreenAlertModel) parcel.readParcelable(FormScreenTemplateModel$$Parcelable.class
        .getClassLoader());
    formScreenTemplateModel.timestamp = parcel.readLong();
    int buttonsSize = parcel.readInt();
    List<ActionButtonModel> buttons;
    if (buttonsSize < 0) {
      buttons = null;
    } else {
      buttons = new ArrayList<ActionButtonModel>(buttonsSize);
      for (int i = 0; i < buttonsSize; i++) {
        buttons.add((ActionButtonModel) parcel.readParcelable(FormScreenTemplateModel$$Parcelable.class
            .getClassLoader()));
      }
    }
    // Base-class buttons are set through the helper, in the same position where write placed them.
    BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$buttons(formScreenTemplateModel, buttons);
    int redirectionsSize = parcel.readInt();
    List<Redirection> redirections;
    if (redirectionsSize < 0) {
      redirections = null;
    } else {
      redirections = new ArrayList<Redirection>(redirectionsSize);
      for (int i = 0; i < redirectionsSize; i++) {
        redirections.add(Redirection$$Parcelable.read(parcel, identityCache));
      }
    }
    formScreenTemplateModel.prefetchDocumentRedirections = redirections;
    // Any value other than 1 reads as false.
    BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$showFavorites(formScreenTemplateModel, parcel.readInt() == 1);
    formScreenTemplateModel.parameterTemplates = new JsonEntryParcelHelper().fromParcel(parcel);
    BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$name(formScreenTemplateModel, parcel.readString());
    int templateMetadataSize = parcel.readInt();
    List<DocumentMetadata> templateMetadata;
    if (templateMetadataSize < 0) {
      templateMetadata = null;
    } else {
      templateMetadata = new ArrayList<DocumentMetadata>(templateMetadataSize);
      for (int i = 0; i < templateMetadataSize; i++) {
        templateMetadata.add((DocumentMetadata) parcel.readParcelable(FormScreenTemplateModel$$Parcelable.class
            .getClassLoader()));
      }
    }
    formScreenTemplateModel.embeddedTemplateDocumentMetadata = templateMetadata;
    BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$hideFilters(formScreenTemplateModel, parcel.readInt() == 1);
    BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$id(formScreenTemplateModel, parcel.readString());
    BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$shouldRequestServerFilters(formScreenTemplateModel, parcel.readInt() == 1);
    String typeName = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException if the stored name is not a TemplateType
    // constant.
    BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$type(formScreenTemplateModel, typeName != null ? Enum.valueOf(TemplateType.class, typeName) : null);
    BaseTemplateModel$$PackageHelper.accessBaseTemplateModel$FS$title(formScreenTemplateModel, parcel.readString());
    // Also stores the instance under the key read from the parcel, so later back-references that
    // use the writer's key resolve to it.
    identityCache.put(identity, formScreenTemplateModel);
    return formScreenTemplateModel;
  }
}
