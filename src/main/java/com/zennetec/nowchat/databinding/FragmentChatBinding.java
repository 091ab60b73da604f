/*
 * Binds the chat screen layout, fragment_chat, to typed fields: the message and suggestion lists,
 * the microphone, voice visualizer and voice input text, the new-messages button, the progress and
 * snackbar containers, a blocking view and the anchored control row. inflate creates the tree and
 * calls bind, which checks the required views one at a time in a fixed order and stops at the
 * first one missing. The included banners layout is found by its include ID and wrapped by
 * ChatBannersBinding.bind, so its own children are reached through that nested binding rather than
 * through fields here.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.voice.ui.SineVisualizerView;

/**
 * View binding for fragment_chat.xml.
 *
 * Root is a RelativeLayout; the included banners layout is bound through
 * ChatBannersBinding.
 */
public final class FragmentChatBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final LinearLayout anchoredControlContainer;
    public final ChatBannersBinding banners;           // included banners layout
    /**
     * Typed as a plain View, so whatever view class the layout uses under this ID is accepted
     * without a narrowing cast.
     */
    public final View blockingView;

    public final ImageView mic;
    public final MaterialButton newMessagesButton;
    public final FrameLayout progressBarContainer;
    public final RecyclerView recyclerView;
    public final SineVisualizerView sineVisualizerView;
    public final RelativeLayout snackbarContainer;
    public final RecyclerView suggestionssRecyclerView;
    public final TextView voiceInput;

    /**
     * Parameters are ordered alphabetically by name, and bind passes its arguments in exactly this
     * order, so adding or removing a view means changing the fields, this signature and the call
     * in bind together.
     */
    private FragmentChatBinding(RelativeLayout rootView,
            LinearLayout anchoredControlContainer, ChatBannersBinding banners, View blockingView, ImageView mic,
            MaterialButton newMessagesButton, FrameLayout progressBarContainer, RecyclerView recyclerView,
            SineVisualizerView sineVisualizerView, RelativeLayout snackbarContainer,
            RecyclerView suggestionssRecyclerView, TextView voiceInput) {
        this.rootView = rootView;
        this.anchoredControlContainer = anchoredControlContainer;
        this.banners = banners;
        this.blockingView = blockingView;
        this.mic = mic;
        this.newMessagesButton = newMessagesButton;
        this.progressBarContainer = progressBarContainer;
        this.recyclerView = recyclerView;
        this.sineVisualizerView = sineVisualizerView;
        this.snackbarContainer = snackbarContainer;
        this.suggestionssRecyclerView = suggestionssRecyclerView;
        this.voiceInput = voiceInput;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here because attachToRoot is false;
        // attaching is done by the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns id before searching, and each later view is searched only once all
     * earlier ones were found. For example, with mic absent, anchoredControlContainer, banners and
     * blockingView are resolved, id becomes R.id.mic, the chain stops, and the exception names
     * mic's resource.
     */
    public static FragmentChatBinding bind(View rootView) {
        int id = R.id.anchoredControlContainer;
        LinearLayout anchoredControlContainer = ViewBindings.findChildViewById(rootView, id);
        if (anchoredControlContainer != null) {
            id = R.id.banners;
            // The include is looked up as a plain View because the included layout decides its
            // root class; ChatBannersBinding then binds from that root.
            View bannersRoot = ViewBindings.findChildViewById(rootView, id);
            if (bannersRoot != null) {
                ChatBannersBinding banners = ChatBannersBinding.bind(bannersRoot);
                id = R.id.blockingView;
                View blockingView = ViewBindings.findChildViewById(rootView, id);
                if (blockingView != null) {
                    id = R.id.mic;
                    ImageView mic = ViewBindings.findChildViewById(rootView, id);
                    if (mic != null) {
                        id = R.id.newMessagesButton;
                        MaterialButton newMessagesButton = ViewBindings.findChildViewById(rootView, id);
                        if (newMessagesButton != null) {
                            id = R.id.progressBarContainer;
                            FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
                            if (progressBarContainer != null) {
                                id = R.id.recyclerView;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = R.id.sineVisualizerView;
                                    SineVisualizerView sineVisualizerView = ViewBindings.findChildViewById(rootView, id);
                                    if (sineVisualizerView != null) {
                                        // This ID and voice_input use underscores while their
                                        // fields use camel case, so renaming them in the XML means
                                        // changing these constants, not the field names.
                                        id = R.id.snackbar_container;
                                        RelativeLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (snackbarContainer != null) {
                                            id = R.id.suggestionssRecyclerView;
                                            RecyclerView suggestionssRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                            if (suggestionssRecyclerView != null) {
                                                id = R.id.voice_input;
                                                TextView voiceInput = ViewBindings.findChildViewById(rootView, id);
                                                if (voiceInput != null) {
                                                    // The root is cast only after every child is found,
                                                    // so a wrong root type shows up as a
                                                    // ClassCastException, not as the missing-view
                                                    // message.
                                                    return new FragmentChatBinding((RelativeLayout) rootView,
                                                            anchoredControlContainer, banners, blockingView, mic,
                                                            newMessagesButton, progressBarContainer, recyclerView,
                                                            sineVisualizerView, snackbarContainer,
                                                            suggestionssRecyclerView, voiceInput);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry text, so the message
        // identifies the layout ID that was not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
