/*
 * Exposes each view of a four-row numeric keypad as a public final field, so the owner can reach
 * the keys without lookups. Only these references are held, and they are assigned once in the
 * constructor. With no bindable variables or dirty flags at this level, key text and handlers are
 * set directly on the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding base of pin_keyboard: the digit keys, the backspace key and their table rows. The layout
 * binds no variables; the keyboard view sets the key listeners.
 */
public abstract class BaseNumericKeypadBinding extends ViewDataBinding {
  public final ImageView backspace;

  /**
   * blankSpaceKey is a Space, so it fills a grid cell without being a key.
   */
  public final Space blankSpaceKey;

  public final TableRow firstTableRow;

  public final TableRow fourthTableRow;

  public final TextView key0;

  public final TextView key1;

  public final TextView key2;

  public final TextView key3;

  public final TextView key4;

  public final TextView key5;

  public final TextView key6;

  public final TextView key7;

  public final TextView key8;

  public final TextView key9;

  public final TableLayout keypadTable;

  public final TableRow secondTableRow;

  public final TableRow thirdTableRow;

  /**
   * Parameters are positional and many share a type. The ten key TextViews and the four TableRows
   * could be passed in the wrong order without a compile error, which would leave a field such as
   * key1 pointing at another digit's view.
   */
  protected BaseNumericKeypadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backspace, Space blankSpaceKey, TableRow firstTableRow, TableRow fourthTableRow, TextView key0, TextView key1, TextView key2, TextView key3, TextView key4, TextView key5, TextView key6, TextView key7, TextView key8, TextView key9, TableLayout keypadTable, TableRow secondTableRow, TableRow thirdTableRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backspace = backspace;
    this.blankSpaceKey = blankSpaceKey;
    this.firstTableRow = firstTableRow;
    this.fourthTableRow = fourthTableRow;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keypadTable = keypadTable;
    this.secondTableRow = secondTableRow;
    this.thirdTableRow = thirdTableRow;
  }
}
