package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.app.Application;
import org.robolectric.annotation.Config;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.sdk.rest.deserializers.FiltersModelDeserializer;
import com.zennetec.sdk.utils.parcelable.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Filters travel to and from the filter screen in parcels; selection and range must survive. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a unit under test, not the app
public class FilterParcelTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(FiltersModel.class, new FiltersModelDeserializer())
            .create();

    private static <T> T roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void sliderFilterKeepsSelectionAndRange() {
        SliderFilter slider = (SliderFilter) gson.fromJson("{\"Id\":\"price\",\"Title\":\"Price\","
                + "\"DisplayType\":\"Slider\",\"DataType\":\"Integer\",\"EncryptionContext\":{\"k\":\"v\"},"
                + "\"RangeOperators\":{\"From\":{\"Name\":\"from\",\"Min\":\"1\",\"Type\":\"GreaterThan\"},"
                + "\"To\":{\"Max\":\"9\"},\"SliderStepSize\":2}}", FiltersModel.class);
        slider.addValue("3");
        slider.addValue("7");
        slider.setSelection(Arrays.asList(new Pair("3", ""), new Pair("7", "")));

        SliderFilter copy = roundTrip(slider, SliderFilter.CREATOR);

        assertEquals(slider, copy);
        assertEquals(1f, copy.getMin(), 0f);
        assertEquals(7f, copy.getRightProgress(), 0f);
    }

    @Test
    public void operatorKeepsItsType() {
        Operator operator = gson.fromJson("{\"Name\":\"gt\",\"Type\":\"GreaterThanEquals\",\"Min\":\"2\"}", Operator.class);
        Operator copy = roundTrip(operator, Operator.CREATOR);
        assertEquals(operator, copy);
        assertEquals(Operator.OperatorType.GREATER_EQUAL, copy.getType());
    }

    @Test
    public void categoryCloneHasItsOwnSortingIds() {
        Category category = new Category();
        category.getItemSortingIds().add("number");
        category.clone().getItemSortingIds().add("priority");
        assertEquals("the original's sorting ids", Arrays.asList("number"), category.getItemSortingIds());
    }
}
