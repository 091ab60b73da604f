/*
 * Reads server filters through FiltersModelDeserializer, which picks the subclass from
 * "DisplayType": Slider for SliderFilter, the date pickers for DateFilter and ReferenceList for
 * ListFilter. A missing DisplayType leaves a base FiltersModel. The slider tests cover step size,
 * the indicator decimal format and how setSelection moves the left and right progress. The date
 * tests show how many selected values become longs for a range versus a single picker.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.sdk.rest.deserializers.FiltersModelDeserializer;
import com.zennetec.sdk.utils.parcelable.Pair;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Server filters become the model class of their DisplayType, and typed filters apply their value rules. */
public class FiltersModelJsonTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(FiltersModel.class, new FiltersModelDeserializer())
            .create();

    private FiltersModel parse(String json) {
        return gson.fromJson(json, FiltersModel.class);
    }

    @Test
    public void displayTypePicksTheFilterClass() {
        FiltersModel slider = parse("{\"Id\":\"f1\",\"Title\":\"Price\",\"DisplayType\":\"Slider\"}");
        assertTrue(slider instanceof SliderFilter);
        assertEquals("f1", slider.getId());
        assertEquals("Price", slider.getTitle());

        assertTrue(parse("{\"DisplayType\":\"DateTimeRangePicker\"}") instanceof DateFilter);
        // A ReferenceList display type gives a ListFilter.
        assertTrue(parse("{\"DisplayType\":\"ReferenceList\"}") instanceof ListFilter);
    }

    @Test
    public void missingDisplayTypeStaysBaseModel() {
        FiltersModel filter = parse("{\"Id\":\"f2\"}");
        // With no DisplayType the exact base class is used and its display type reads UNKNOWN.
        assertSame(FiltersModel.class, filter.getClass());
        assertEquals(DisplayType.UNKNOWN, filter.getDisplayType());
    }

    @Test
    public void sliderStepsAndDecimalsFollowItsRange() {
        SliderFilter slider = (SliderFilter) parse("{\"DisplayType\":\"Slider\",\"DataType\":\"Decimal\","
                + "\"RangeOperators\":{\"From\":{\"Min\":\"0.5\"},\"To\":{\"Max\":\"10.125\"},\"SliderStepSize\":3}}");

        assertEquals(3, slider.getSliderStepSize());
        // With no explicit Format, the Decimal slider's pattern has three places, matching the
        // three decimals of the 10.125 bound.
        assertEquals("0.000", slider.getIndicatorTextDecimalFormat());
        // Before any selection, the left progress sits at From.Min, 0.5.
        assertEquals(0.5f, slider.getLeftProgress(), 0f);
        slider.setSelection(Arrays.asList(new Pair("2", ""), new Pair("oops", "")));
        // "2" moves the left progress. "oops" is not a number, so the right progress stays at the
        // To maximum, 10.125.
        assertEquals(2f, slider.getLeftProgress(), 0f);
        assertEquals(10.125f, slider.getRightProgress(), 0f);
    }

    @Test
    public void sliderExplicitFormatWins() {
        SliderFilter slider = (SliderFilter) parse("{\"DisplayType\":\"Slider\",\"DataType\":\"Decimal\","
                + "\"Format\":{\"FormatString\":\"#,##0\"}}");
        // A FormatString in the JSON is used as given instead of a derived pattern.
        assertEquals("#,##0", slider.getIndicatorTextDecimalFormat());
    }

    @Test
    public void dateRangeGivesStartAndEnd() {
        DateFilter range = (DateFilter) parse("{\"DisplayType\":\"DateTimeRangePicker\",\"RangeOperators\":{}}");
        range.setSelection(Arrays.asList(new Pair("100", ""), new Pair("200", "")));
        // With RangeOperators present, both selected values become longs: start 100 and end 200.
        assertEquals(Arrays.asList(100L, 200L), range.getSelectedDateInLong());

        DateFilter single = (DateFilter) parse("{\"DisplayType\":\"DateTimePicker\"}");
        single.setSelection(Arrays.asList(new Pair("100", ""), new Pair("200", "")));
        // A single DateTimePicker keeps only the first selected value.
        assertEquals(Arrays.asList(100L), single.getSelectedDateInLong());
    }
}
