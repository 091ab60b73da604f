package app.injection3;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection;

import java.util.List;

/** Listens for selections made from a reference list and receives list updates. */
public interface ReferenceListListener {
  /** Receives a selected reference. */
  void addSelection(ReferenceListSelection selection);

  /** Receives a list of selections. */
  void setSelections(List<ReferenceListSelection> selections);
}
