/*
 * Destination for a report document. It holds the document metadata together with whichever of
 * these the caller supplied: parameter values, favorite data, filter conditions, request context,
 * previous document id or item id. Each constructor takes the screen id from the metadata id and
 * fills a different subset of fields, leaving the rest null. The Parcelable wrapper reads and
 * writes every field by its name through reflection, so renaming a field breaks parcelling at
 * runtime.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DocumentDestinationScreen extends DestinationScreen {

  private DocumentMetadata documentMetadata;
  private List<ParamValue<?>> filledParamValues;
  private String favoriteId;
  private ArrayList<ListParamFilterValue> filterConditions;
  private String requestContext;
  private String previousDocumentId;
  private String itemId;

  /**
   * Used by the generated Parcelable, which fills in the fields after construction.
   */
  DocumentDestinationScreen() {
    super("-1", DestinationScreenType.DOCUMENT);
  }

  /**
   * Checks the class and super.equals first, then all seven fields; hashCode below hashes the same
   * fields plus super.hashCode.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    DocumentDestinationScreen that = (DocumentDestinationScreen) o;
    return Objects.equals(documentMetadata, that.documentMetadata) &&
        Objects.equals(filledParamValues, that.filledParamValues) &&
        Objects.equals(previousDocumentId, that.previousDocumentId) &&
        Objects.equals(itemId, that.itemId) &&
        Objects.equals(favoriteId, that.favoriteId) &&
        Objects.equals(filterConditions, that.filterConditions) &&
        Objects.equals(requestContext, that.requestContext);
  }

  /**
   * Calls documentMetadata.getId(), so null metadata throws NullPointerException; favoriteId,
   * filterConditions, requestContext and itemId stay null.
   */
  DocumentDestinationScreen(DocumentMetadata documentMetadata, List<ParamValue<?>> filledParamValues, String previousDocumentId) {
    super(documentMetadata.getId(), DestinationScreenType.DOCUMENT);
    this.documentMetadata = documentMetadata;
    this.filledParamValues = filledParamValues;
    this.previousDocumentId = previousDocumentId;
  }

  /**
   * Built from a saved favorite: filter conditions and request context come from the model, while
   * parameter values, the previous document id and the item id stay null.
   */
  DocumentDestinationScreen(DocumentMetadata metadata, FavoriteModel model) {
    super(metadata.getId(), DestinationScreenType.DOCUMENT);
    this.documentMetadata = metadata;
    this.filledParamValues = null;
    this.favoriteId = model.getFavoriteId();
    this.filterConditions = model.getFilterConditions();
    this.requestContext = model.getStringDocumentContext();
  }

  DocumentDestinationScreen(DocumentMetadata documentMetadata, List<ParamValue<?>> filledParamValues, String previousDocumentId, String favoriteId, ServerParamValue<?> value, String requestContext) {
    super(documentMetadata.getId(), DestinationScreenType.DOCUMENT);
    this.documentMetadata = documentMetadata;
    this.filledParamValues = filledParamValues;
    this.previousDocumentId = previousDocumentId;
    this.favoriteId = favoriteId;
    // A null value leaves filterConditions null rather than an empty list.
    this.filterConditions = value == null ? null : value.getListParamFilterValueArrayList();
    this.requestContext = requestContext;
  }

  DocumentDestinationScreen(DocumentMetadata metadata, List<ParamValue<?>> list, String previousDocumentId, String itemId, String requestContext) {
    // Runs the three-argument constructor first, then adds the item id and request context;
    // favoriteId and filterConditions stay null.
    this(metadata, list, previousDocumentId);
    this.itemId = itemId;
    this.requestContext = requestContext;
  }

  public DocumentMetadata getDocumentMetadata() {
    return documentMetadata;
  }

  public String getFavoriteId() {
    return favoriteId;
  }

  public List<ParamValue<?>> getFilledParamValues() {
    return filledParamValues;
  }

  /**
   * Returns the stored list itself, so changes made through it alter this screen and its hash
   * code.
   */
  public ArrayList<ListParamFilterValue> getFilterCondition() {
    return filterConditions;
  }

  public String getItemId() {
    return itemId;
  }

  public String getPreviousDocumentId() {
    return previousDocumentId;
  }

  public String getRequestContext() {
    return requestContext;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), documentMetadata, filledParamValues, previousDocumentId, itemId, favoriteId, filterConditions, requestContext);
  }
}
