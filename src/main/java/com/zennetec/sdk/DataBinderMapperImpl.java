/*
 * Lets the data binding library turn an inflated view into its binding class through two lookups.
 * A resource id found in layoutIds picks a case, and the view's tag must then name the same layout
 * or the method throws. getLayoutId works the other way, from tag to resource id.
 * collectDependencies adds the base adapters mapper so the library also searches that module's
 * layouts.
 */
package com.zennetec.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

import app.footer.databinding.CampaignImageBindingImpl;
import app.footer.databinding.ThreeFieldBindingImpl;
import app.footer.databinding.VideoPlayerBindingImpl;
import app.footer.databinding.VideoTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the sdk module's layout resource ids to ViewDataBinding instances. Layout ids that are not
 * in layoutIds return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. The
     * localizedLayoutId > 0 test relies on this to tell known layouts from unknown ones.
     */
    private static final int LAYOUT_ACTIVITYFULLSCREENVIDEO = 1;
    private static final int LAYOUT_CAMPAIGNIMAGE = 2;
    private static final int LAYOUT_THREEFIELD = 3;
    private static final int LAYOUT_VIDEOTEXT = 4;

    private static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(R.layout.activity_full_screen_video, LAYOUT_ACTIVITYFULLSCREENVIDEO);
        layoutIds.put(R.layout.campaign_image, LAYOUT_CAMPAIGNIMAGE);
        layoutIds.put(R.layout.three_field, LAYOUT_THREEFIELD);
        layoutIds.put(R.layout.video_text, LAYOUT_VIDEOTEXT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id gives 0 and falls through to return null. R.layout.three_field
        // gives 3 and reaches the THREEFIELD case.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout without a tag is a hard error rather than a null result. Null is kept
            // for layouts this mapper does not list.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYFULLSCREENVIDEO: {
                    // The tag must match exactly, including the _0 suffix. The
                    // activity_full_screen_video layout maps to VideoPlayerBindingImpl.
                    if ("layout/activity_full_screen_video_0".equals(tag)) {
                        return new VideoPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_full_screen_video is invalid. Received: " + tag);
                }
                case  LAYOUT_CAMPAIGNIMAGE: {
                    if ("layout/campaign_image_0".equals(tag)) {
                        return new CampaignImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for campaign_image is invalid. Received: " + tag);
                }
                case  LAYOUT_THREEFIELD: {
                    if ("layout/three_field_0".equals(tag)) {
                        return new ThreeFieldBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for three_field is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOTEXT: {
                    if ("layout/video_text_0".equals(tag)) {
                        return new VideoTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_text is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A known layout still needs a tag on its first view, but the empty switch then falls
        // through. So this overload only ever returns null or throws.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives 0, the same result as a null tag, and 0 is never a valid Android
        // resource id.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only ids 0 to 2 are listed; any other id gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * These maps sit in nested classes so each is built only on first use, through Java's class
     * initialization on first access.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "displayTheme");
            sKeys.put(2, "visible");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/activity_full_screen_video_0", R.layout.activity_full_screen_video);
            sKeys.put("layout/campaign_image_0", R.layout.campaign_image);
            sKeys.put("layout/three_field_0", R.layout.three_field);
            sKeys.put("layout/video_text_0", R.layout.video_text);
        }
    }
}
