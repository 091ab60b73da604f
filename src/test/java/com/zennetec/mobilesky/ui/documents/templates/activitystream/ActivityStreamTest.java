package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;

import com.google.gson.Gson;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel;

import app.di4.ServiceModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;

import java.util.Arrays;
import java.util.List;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static ui.applist.OpenApplicationTest.tap;

/**
 * Signed in, the user opens the incident INC0010001 from Incidents > All incidents and turns to its Activity page:
 * the record's journal entries on the server show with their authors.
 */
@RunWith(Instance.Runner.class)
public class ActivityStreamTest {

    @Test
    public void recordActivityShowsWorkNotes() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "All incidents"));
        tap(screen, "All incidents");
        Instance.waitFor("rows", () -> Instance.hasText(screen, "INC0010001"));
        tap(screen, "INC0010001");
        Instance.waitFor("record form", () -> Instance.hasText(screen, "Activity"));

        tap(screen, "Activity");
        Instance.waitFor("activity", () -> Instance.hasText(screen, "Looking into it now.")
                && Instance.hasText(screen, "Beth Anglin"));
    }

    /**
     * An activity of no type (the base model), read with the app's Gson, goes through a parcel, alone and in a list
     * with a note, and back through JSON, and comes back equal.
     */
    @Test
    public void activityWithoutTypeGoesThroughAParcel() {
        Gson gson = new ServiceModule().createGsonBuilder().create();
        ActivityModel activity = gson.fromJson("{\"Type\":\"\",\"Title\":\"Opened\",\"Date\":1000,\"Color\":\"#FF0000\","
                + "\"Participant\":{\"Title\":\"Beth Anglin\"}}", ActivityModel.class);
        ActivityModel note = gson.fromJson("{\"Type\":\"Note\",\"Title\":\"Work notes\",\"Text\":\"Looking into it now.\"}",
                NoteActivityModel.class);
        List<ActivityModel> list = Arrays.asList(activity, note);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(activity), 0);
        new ActivityModel.ActivityModelListConverter().toParcel(list, parcel);
        parcel.setDataPosition(0);
        assertEquals(activity, Parcels.unwrap(parcel.readParcelable(ActivityModel.class.getClassLoader())));
        assertEquals(list, new ActivityModel.ActivityModelListConverter().fromParcel(parcel));
        parcel.recycle();
        assertEquals(activity, gson.fromJson(gson.toJson(activity, ActivityModel.class), ActivityModel.class));
    }
}
