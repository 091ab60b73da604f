package app.reportui2;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice;

import java.util.List;

/**
 * Item in a list of choices that are displayed for the user to select, when user selects an item
 * notify them via the listener
 */
public interface ChoiceSelectionListener {
    /**
     * Set a list of choices.
     * @param choices list of {@link Choice}
     */
    void setChoices(List<Choice> choices);

    /**
     * Run the callback of the user selection
     * @param choice that user has selected
     */
    void selectChoice(Choice choice);
}
