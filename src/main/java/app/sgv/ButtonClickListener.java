/*
 * Click listener for the first swipe action button of an SGV row. It keeps the row, item, button,
 * listeners and side from the bind that created it and passes them to
 * SgvViewHolder.handleButtonClick, which closes the swipe layout and reports the button's action.
 */
package app.sgv;

import android.view.View;

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import app.alp.ActionListener;

/**
 * Listener for ActionButton click.
 * Calls the row's handleButtonClick.
 */
@SuppressWarnings("Convert2Lambda")
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * The fields are final, so each listener keeps the values of one bind; rebinding a row sets a
     * new listener instead of changing this one.
     */
    public final SgvAdapter.SgvViewHolder row;
    public final SgvAdapter.ItemActionListener listener;
    public final SGVItem sgvItem;
    public final ActionButtonModel button;
    public final ActionListener actionListener;
    public final SgvAdapter.ActionSide actionSide;

    public ButtonClickListener(SgvAdapter.SgvViewHolder row, SgvAdapter.ItemActionListener listener, SGVItem sgvItem, ActionButtonModel button, ActionListener actionListener, SgvAdapter.ActionSide actionSide) {
        this.row = row;
        this.listener = listener;
        this.sgvItem = sgvItem;
        this.button = button;
        this.actionListener = actionListener;
        this.actionSide = actionSide;
    }

    @Override
    public final void onClick(View view) {
        // The ActionListener is told about the action and side only after the ItemActionListener
        // is called, and only if that listener is non-null.
        SgvAdapter.SgvViewHolder.handleButtonClick(row, listener, sgvItem, button, actionListener, actionSide, view);
    }
}
