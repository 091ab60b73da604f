/*
 * Callback that receives the full updated list of Choice values after a change.
 */
package app.editor;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice;

import java.util.List;

public interface ChoiceListener {

  void onChoicesChanged(List<Choice> updatedChoices);
}
