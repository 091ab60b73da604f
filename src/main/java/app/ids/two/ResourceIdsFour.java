/*
 * Holds four fixed int resource identifiers as compile-time constants, referenced by other code by
 * name.
 */
package app.ids.two;

public final class ResourceIdsFour {
 public static final int firstId  = 2131362035;

 public static final int secondId  = 2131362425;


  public static final int thirdId  = 2131363493;

  public static final int fourthId  = 2131363603;

}
