/*
 * Checks asMultiSelectList, which splits a selection's comma-separated Value and DisplayValue and
 * pairs the parts by position. Spaces after commas are trimmed, empty value parts are dropped, and
 * a missing DisplayValue gives null display values.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** A multi-select reference value "a,b" with display "A,B" is split into one selection per value. */
public class ReferenceListSelectionTest {

    @Test
    public void splitsValuesAndDisplayValuesPairwise() {
        assertEquals(Arrays.asList(new ReferenceListSelection("a", "A"), new ReferenceListSelection("b", "B")),
                new ReferenceListSelection("a, b", "A, B").asMultiSelectList());
    }

    @Test
    public void extraCommasStayInTheLastDisplayValue() {
        // The value has two parts, so the display is split into at most two. The rest, "Smith,
        // Bob", stays whole in the last one.
        assertEquals(Arrays.asList(new ReferenceListSelection("a", "A"), new ReferenceListSelection("b", "Smith, Bob")),
                new ReferenceListSelection("a,b", "A,Smith, Bob").asMultiSelectList());
    }

    @Test
    public void blankValuesAreDroppedAndMissingDisplayIsNull() {
        // The two empty parts of "a,," are dropped, and with a null display each remaining
        // selection gets a null display value.
        assertEquals(Arrays.asList(new ReferenceListSelection("a", null)),
                new ReferenceListSelection("a,,", null).asMultiSelectList());
        // A null value gives an empty list even when a display value is present.
        assertEquals(Collections.emptyList(), new ReferenceListSelection(null, "A").asMultiSelectList());
    }
}
