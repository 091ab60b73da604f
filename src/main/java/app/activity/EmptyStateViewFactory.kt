/*
 * Builds a themed view for an empty state model and wires its click handling back to a
 * caller-supplied listener. createView builds the view through SGVFactory from the model's
 * itemView root view, decorates it with the ColorScheme given at construction, and attaches an
 * ActionClickBridge. The bridge turns item clicks and their action buttons into ActionModel
 * callbacks on ActionClickListener.
 */
package app.activity

import android.content.Context
import android.view.View
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper
import com.zennetec.mobilesky.utils.ActionDispatcher
import app.sgv2.SGVFactory
import app.sgv2.SgvViewBuilder
import app.theme.ColorScheme

/**
 * A factory class to create empty state [View] from a given [EmptyStateModel]
 */
internal class EmptyStateViewFactory(private val themeColors: ColorScheme) {

    /**
     * Returns null when the context, the model's itemView or its emptyStateItem is null; otherwise
     * the view is built with MATCH_WIDTH layout params.
     */
    fun createView(emptyStateModel: EmptyStateModel, context: Context?, actionButtonClickListener: ActionClickListener): View? {
        context ?: return null
        val elementViewModel = emptyStateModel.itemView ?: return null
        val mSGView = SGVFactory.createSGView(context, elementViewModel.rootView, SGVFactory.LayoutParamType.MATCH_WIDTH)
        val emptyState = emptyStateModel.emptyStateItem ?: return null
        val entry = emptyState

        mSGView.applyDecoration(entry, ThemeDecorationMapper.fromColors(themeColors))
        mSGView.setOnSGVIewClickListener(ActionClickBridge(actionButtonClickListener))
        return mSGView
    }

    interface ActionClickListener {
        fun onActionClicked(actionModel: ActionModel)
    }

    /**
     * Bridge between [OnSGVIewClickListener] and [ActionClickListener]
     */
    internal class ActionClickBridge(private val actionButtonClickListener: ActionClickListener) : OnSGVIewClickListener<SgvViewBuilder> {
        override fun onItemClicked(item: SgvViewBuilder, actionButtons: List<ActionButtonModel>) {
            // Hands the button list to a new ActionDispatcher and forwards the ActionModel it
            // reports to the listener, dropping the SGVItem argument.
            ActionDispatcher().invokeSingleAction(actionButtons) { actionModel: ActionModel, _: SGVItem? ->
                actionButtonClickListener.onActionClicked(actionModel)
            }
        }
    }
}
