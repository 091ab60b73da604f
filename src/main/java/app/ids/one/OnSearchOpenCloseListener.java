/*
 * Callback interface with two no-argument methods, invoked on opening and closing.
 */
package app.ids.one;

public interface OnSearchOpenCloseListener {
  void onOpen();
  void onClose();
}
