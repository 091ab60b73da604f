package app.alp;

import androidx.annotation.Nullable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.Map;

/**
 * Callbacks for card and button actions; onActionClick forwards to onActionInvoked with a null
 * message.
 */
public interface ActionListener {

  /** Synonymous with onActionInvoked(actionModel, null) */
  default void onActionClick(ActionModel actionModel) {
    this.onActionInvoked(actionModel, null);
  }

  /** Follows the given redirection */
  void onRedirect(Redirection redirection);

  /**
   * An action was invoked directly or as a result of onActionClick.
   */
  void onActionInvoked(ActionModel actionModel, @Nullable String message);

  /**
   * Generic named event with a free-form payload map.
   */
  void onEvent(String eventName, Map<String, Object> map);
}
