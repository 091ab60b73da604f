/*
 * Builds a CellFilter whose known values come from addValue, then drives selection through
 * selectValue, selectValueAtPosition, clone and the joined display string. A Pair's first element
 * is the value matched against the known ones; the second is passed as an empty string here.
 * ItemSorting's display string is checked alongside, with its "Title^flag" values.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.zennetec.sdk.utils.parcelable.Pair;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Selection rules of a list filter cell: only known values, no duplicates, clones independent. */
public class CellFilterTest {

    private CellFilter cellWith(String... values) {
        CellFilter cell = new CellFilter("state", "State");
        for (String value : values) {
            cell.addValue(value);
        }
        return cell;
    }

    @Test
    public void selectsOnlyKnownValuesOnce() {
        CellFilter cell = cellWith("Open", "Closed");

        cell.selectValue(new Pair("Open", ""));
        // Selecting "Open" a second time adds nothing. "Pending" was never added as a value, so
        // its selection is ignored and only one entry remains.
        cell.selectValue(new Pair("Open", ""));
        cell.selectValue(new Pair("Pending", ""));

        assertEquals(Arrays.asList(new Pair("Open", "")), cell.getSelectedValues());
        assertTrue(cell.isSelected());
    }

    @Test
    public void outOfRangePositionInsertsAtFront() {
        CellFilter cell = cellWith("a", "b", "c");
        cell.selectValueAtPosition("a", 0);
        cell.selectValueAtPosition("b", 1);

        // Position 5 lies past the two selected entries, so "c" goes to index 0 instead of the
        // end.
        cell.selectValueAtPosition("c", 5);

        assertEquals("c", cell.getSelectedItemPosition(0));
        // An index past the selection gives "" rather than an exception.
        assertEquals("", cell.getSelectedItemPosition(9));
    }

    @Test
    public void blankSelectionShowsTheNoneText() {
        CellFilter cell = cellWith("", "Open");
        cell.selectValue(new Pair("Open", ""));
        cell.selectValue(new Pair("", ""));

        // Selected values are joined with ", " in selection order, and the blank value is shown as
        // the given none text.
        assertEquals("Open, (none)", cell.getSelectedItemsString("(none)"));

        // A sort row's text: each chosen "Title^ascending" value's title, and the none text for a blank one.
        ItemSorting sorting = new ItemSorting();
        // Only the part of the first element before "^" is shown, so "Name^true" displays as
        // "Name"; the blank value again shows the none text.
        sorting.setSelection(Arrays.asList(new Pair("Name^true", "name"), new Pair("", "name")));
        assertEquals("Name, (none)", sorting.getSelectedItemsString("(none)"));
    }

    @Test
    public void cloneSelectionIsIndependent() {
        CellFilter cell = cellWith("Open", "Closed");
        cell.selectValue(new Pair("Open", ""));

        // The clone's selection and value list are separate from the original's: after clearing
        // and removing in the copy, the original still has its selection and both values.
        CellFilter copy = cell.clone();
        copy.clearSelection();
        copy.removeValueFromAllValues("Closed");

        assertTrue(cell.isSelected());
        assertEquals(2, cell.getAllValues().size());
        assertFalse(copy.isSelected());
    }
}
