package com.zennetec.sdk.rest.models.sgv.views;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** SGV views travel in parcels, alone and as a layout's children. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a unit under test, not the app
public class SGVModelParcelTest {

    /** A plain view (the base model) goes through a parcel, alone and in a list with a text, and comes back equal. */
    @Test
    public void plainViewGoesThroughAParcel() {
        Gson gson = new Gson();
        SGVModel view = gson.fromJson("{\"Type\":\"View\",\"Id\":\"spacer\",\"Height\":12,\"BorderColor\":\"#CCCCCC\","
                + "\"BorderWidth\":1,\"Margin\":{\"Left\":4,\"Top\":2},\"IsHidden\":true}", SGVModel.class);
        List<SGVModel> list = Arrays.asList(view, gson.fromJson("{\"Type\":\"Text\",\"Text\":\"Open\"}", TextSGVModel.class));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(view), 0);
        SGVModel.SgvModelListConverter.writeToParcel(list, parcel);
        parcel.setDataPosition(0);
        assertEquals(view, Parcels.unwrap(parcel.readParcelable(SGVModel.class.getClassLoader())));
        assertEquals(list, SGVModel.SgvModelListConverter.readFromParcel(parcel));
        parcel.recycle();
    }
}
