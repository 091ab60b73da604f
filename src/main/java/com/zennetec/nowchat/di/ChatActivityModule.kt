/*
 * Dagger module for the chat activity. Each ContributesAndroidInjector method makes Dagger
 * generate a fragment-scoped subcomponent, which lets that fragment or dialog be injected with
 * this module's bindings visible to it. The activity is bound as a FragmentActivity, and the
 * FragmentManager is derived from it, so injected fragments share the activity's support
 * FragmentManager.
 */
package com.zennetec.nowchat.di

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.ui.ChatFragment
import com.zennetec.nowchat.ui.DatePickerFragment
import com.zennetec.nowchat.ui.ErrorDialogFragment
import com.zennetec.nowchat.ui.TimePickerFragment
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment
import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment
import com.zennetec.nowchat.ui.views.EndConversationWarningDialogFragment
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class ChatActivityModule {
    @ContributesAndroidInjector
    @FragmentScope
    abstract fun bindChatActivityFragment(): ChatFragment

    @ContributesAndroidInjector
    @FragmentScope
    abstract fun bindContactSupportDialogFragment(): ContactSupportDialogFragment

    @ContributesAndroidInjector
    @FragmentScope
    abstract fun bindDatePickerFragment(): DatePickerFragment

    @ContributesAndroidInjector
    @FragmentScope
    abstract fun bindEndConversationWarningDialogFragment(): EndConversationWarningDialogFragment

    @ContributesAndroidInjector
    @FragmentScope
    abstract fun bindErrorDialogFragment(): ErrorDialogFragment

    @ContributesAndroidInjector
    @FragmentScope
    abstract fun bindLargeImagePreviewDialogFragment(): LargeImagePreviewDialogFragment

    /**
     * Despite the method name, this contributes the injector for TopicPickerDialogFragment. Dagger
     * picks the fragment from the return type, not the name.
     */
    @ContributesAndroidInjector
    @FragmentScope
    abstract fun bindSingleCategoryTopicPickerDialogFragment(): TopicPickerDialogFragment

    @ContributesAndroidInjector
    @FragmentScope
    abstract fun bindTimePickerFragment(): TimePickerFragment

    @ContributesAndroidInjector
    @FragmentScope
    abstract fun bindTopicPickerDialogFragment(): CategoryTopicPickerDialogFragment

    /**
     * Binds instead of provides: the ChatActivity instance from the enclosing subcomponent is
     * reused as a FragmentActivity without a factory method.
     */
    @Binds
    abstract fun provideActivity(chatActivity: ChatActivity): FragmentActivity

    companion object {
        /**
         * This is a static companion provider because an abstract module class that uses Binds
         * cannot also hold instance Provides methods.
         */
        @JvmStatic
        @Provides
        fun provideFragmentManager(activity: FragmentActivity): FragmentManager {
            return activity.supportFragmentManager
        }
    }
}
