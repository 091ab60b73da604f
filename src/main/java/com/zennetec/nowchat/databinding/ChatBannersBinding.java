/*
 * Maps the chat_banners layout to typed fields: a RelativeLayout root that doubles as
 * chatBannerContainer, a sub-header banner with live agent avatar, name and message, and a network
 * status banner with its text. inflate produces the tree and bind resolves the six child views by
 * id, so a returned binding has none of its fields null; when a child is absent, bind throws and
 * nothing is returned.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class ChatBannersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, not a separate child.
   */
  @NonNull
  public final RelativeLayout chatBannerContainer;

  @NonNull
  public final RelativeLayout chatSubHeaderBanner;

  @NonNull
  public final ImageView liveAgentAvatar;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayoutCompat networkStatusBanner;

  @NonNull
  public final TextView networkStatusText;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private ChatBannersBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatBannerContainer, @NonNull RelativeLayout chatSubHeaderBanner,
      @NonNull ImageView liveAgentAvatar, @NonNull TextView message, @NonNull TextView name,
      @NonNull LinearLayoutCompat networkStatusBanner, @NonNull TextView networkStatusText) {
    this.rootView = rootView;
    this.chatBannerContainer = chatBannerContainer;
    this.chatSubHeaderBanner = chatSubHeaderBanner;
    this.liveAgentAvatar = liveAgentAvatar;
    this.message = message;
    this.name = name;
    this.networkStatusBanner = networkStatusBanner;
    this.networkStatusText = networkStatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBannersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container needs no lookup because it is the root; only the cast to RelativeLayout can
      // fail here.
      RelativeLayout chatBannerContainer = (RelativeLayout) rootView;

      // Children are checked in a fixed order: sub-header banner, avatar, message, name, network
      // banner, network text. If the first four are found but network_status_banner is missing, id
      // is R.id.network_status_banner when the block breaks and the exception names it, even if
      // network_status_text is also missing.
      id = R.id.chat_sub_header_banner;
      RelativeLayout chatSubHeaderBanner = ViewBindings.findChildViewById(rootView, id);
      if (chatSubHeaderBanner == null) {
        break missingId;
      }

      id = R.id.live_agent_avatar;
      ImageView liveAgentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveAgentAvatar == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.network_status_banner;
      LinearLayoutCompat networkStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBanner == null) {
        break missingId;
      }

      id = R.id.network_status_text;
      TextView networkStatusText = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusText == null) {
        break missingId;
      }

      return new ChatBannersBinding((RelativeLayout) rootView, chatBannerContainer,
          chatSubHeaderBanner, liveAgentAvatar, message, name, networkStatusBanner,
          networkStatusText);
    }
    // Only reached by a break, so id is never left unset here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
