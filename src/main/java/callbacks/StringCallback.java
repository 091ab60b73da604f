package callbacks;

/** Callback that receives a string value. */
public interface StringCallback {

  /** Called with the string value. */
  void onValue(String fetchedString);
}
