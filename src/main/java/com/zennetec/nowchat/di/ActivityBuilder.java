/*
 * Lists the injection targets ChatActivity, PermissionsActivity and OptionSelectView, with one
 * abstract method each. The two activities are marked ActivityScope, while OptionSelectView has no
 * scope.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.PermissionsActivity;
import com.zennetec.nowchat.ui.views.OptionSelectView;

public abstract class ActivityBuilder {

    @ActivityScope
    public abstract ChatActivity bindChatActivity();

    @ActivityScope
    public abstract PermissionsActivity bindPermissionsActivity();

    public abstract OptionSelectView bindOptionSelectView();
}
