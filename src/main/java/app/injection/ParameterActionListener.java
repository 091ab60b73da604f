/*
 * Callback contract through which parameter inputs report user actions such as value changes,
 * selection, toggling, clearing, navigation, dismissal and errors to one listener.
 */
package app.injection;

import app.parameter.InputAdapterItem;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Callbacks for user interactions with parameter inputs.
 */
public interface ParameterActionListener {

  void onNavigate(String screen);

  void onValueChanged(Input view, Object value);

  void onSelect(String selectedItem);

  void onDismiss(String result);

  void onAction(InputAdapterItem actionItem);

  void onToggle(Input toggle, boolean isChecked);

  void onClear(Input clearedInput);

  void onError(String message);
}
