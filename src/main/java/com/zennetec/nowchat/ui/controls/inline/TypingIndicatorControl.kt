/*
 * Shows the typing-dots row in the chat list, themed for the agent or the bot and revealed after a
 * short delay. bind reads the session's chat state off the main thread to pick the dot theme. It
 * then hides the row and starts a timer; when the timer ends, the row becomes visible and the base
 * class entrance animation runs. theme must be called before the theming callback runs, since it
 * sets the lateinit themingManager.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.View
import android.view.ViewPropertyAnimator

import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlTypingIndicatorBinding
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.schedulers.Schedulers

internal class TypingIndicatorControl(
            val sessionContext: SessionContextDao,
            val sessionInformationDao: SessionInformationDao)
                : InlineControl {
    /**
     * Delay in milliseconds between binding and the indicator appearing. At the default of 250,
     * the row stays hidden for a quarter of a second.
     */
    var typingDelay: Long = 250L

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): TypingIndicatorViewHolder {
        return TypingIndicatorViewHolder(inlineControlContainerBinding)
    }

    internal inner class TypingIndicatorViewHolder(val inlineControlContainerBinding: InlineControlContainerBinding) :
        InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_typing_indicator) {
        private val binding: InlineControlTypingIndicatorBinding = InlineControlTypingIndicatorBinding.bind(holderView)

        internal lateinit var themingManager: ThemingManager

        /**
         * Returning null keeps the generic entrance animation off. The delayed reveal in bind
         * calls the base class version instead.
         */
        override fun animateIn(): ViewPropertyAnimator? {
            // Purposely empty
            return null
        }

        override fun animateOut(): ViewPropertyAnimator? {
            return null
        }


        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // The session lookup runs on the io scheduler and the views are themed on the main
            // thread. Only LIVE_AGENT_CHAT gives the agent theme; any other state gives the bot
            // theme.
            Single.create<ThemingManager.Companion.ChatBubbleTheme> { emitter ->
                val theme =
                    when (sessionContext.get().currentChatState) {
                        ChatState.LIVE_AGENT_CHAT ->
                            ThemingManager.Companion.ChatBubbleTheme.AGENT_THEME
                        else ->
                            ThemingManager.Companion.ChatBubbleTheme.BOT_THEME
                    }
                emitter.onSuccess(theme)
            }.subscribeOn(
                Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).subscribe {
                        // The background is always the bot background, whichever dot theme was
                        // chosen.
                        themingManager.themeBackground(binding.loadingDotsIndicator, ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND)
                        themingManager.themeLoadingDotIndicator(binding.loadingDotsIndicator, it)
            }

            // The row is hidden at once and its animations are cleared, so a recycled row neither
            // shows nor keeps animating before the delay ends.
            itemView.visibility = View.GONE

            itemView.clearAnimation()
            inlineControlContainerBinding.inlineControlContainer.clearAnimation()

            Completable.timer(typingDelay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    prepareAnimateIn()
                    itemView.visibility = View.VISIBLE
                    super.animateIn()?.start()
                }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
        }
    }
}
