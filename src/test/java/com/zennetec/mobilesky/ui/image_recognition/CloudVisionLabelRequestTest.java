package com.zennetec.mobilesky.ui.image_recognition;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelRequest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The photo search's request body as the vision client's Gson converter writes it. */
public class CloudVisionLabelRequestTest {

    /** The service reads an image request's features as a list (a repeated field). */
    @Test
    public void featuresAreAList() {
        JsonObject request = new Gson().toJsonTree(new CloudVisionLabelRequest("aGVsbG8="))
                .getAsJsonObject().getAsJsonArray("requests").get(0).getAsJsonObject();
        assertTrue("features: " + request.get("features"), request.get("features").isJsonArray());
    }
}
