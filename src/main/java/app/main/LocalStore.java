/*
 * Stores an entry of two strings and a long, or a timestamp.
 */
package app.main;

public interface LocalStore {
  void storeEntry(final String field, final String data, final long path);

  void storeTimestamp(final String extra, final long psid);
}
