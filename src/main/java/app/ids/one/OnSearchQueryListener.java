package app.ids.one;

/**
 * onSubmit returns a boolean to its caller; onTextChanged receives each text change.
 */
public interface OnSearchQueryListener {
  boolean onSubmit(CharSequence str);
  void onTextChanged(CharSequence str);
}
