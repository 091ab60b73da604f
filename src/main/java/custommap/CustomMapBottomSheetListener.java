package custommap;

public interface CustomMapBottomSheetListener {
  /**
   * Receives the sheet state that was moved to.
   */
  public void onBottomSheetStateChanged(BottomSheetState newState);
}
