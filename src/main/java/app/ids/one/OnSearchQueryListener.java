package app.ids.one;

/**
 * onQueryTextSubmit returns a boolean to its caller; onQueryTextChange receives each text change.
 */
public interface OnSearchQueryListener {
  boolean onQueryTextSubmit(CharSequence str);
  void onQueryTextChange(CharSequence str);
}
