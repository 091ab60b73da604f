/*
 * Binds text-like cells into a layout with a title, a message and an icon. Workflow cells show
 * only their title and value. Text value cells show their text, and when it holds HTML tags the
 * text is turned into tappable links. Cells with a valid action get a tinted action icon and
 * accessibility descriptions. Number cells receive the locale codes before their text is read, so
 * the text reflects them. The containsLinks field is set while binding a text value, and at the
 * end of bindItem it decides whether link navigation is turned on.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import app.cells.CellListener;
import app.databinding.CloudOfflineBinding;
import app.support.AccessibilityHelper;
import app.theme.ColorScheme;
import activitystream.LinkSpanFactory;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.utils.HtmlLinkifierKt;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.NumberCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;
import com.zennetec.sdk.rest.models.sgv.cells.WorkflowCell;

public class TextCellHolder extends BaseCellHolder<CloudOfflineBinding, Cell> {

    private boolean containsLinks = false;
    private String localeLanguage;
    private String localeCountry;
    private LinkSpanFactory linkHandler;


    TextCellHolder(CloudOfflineBinding binding,
                   DocumentRepository documentRepository,
                   CellListener listener,
                   ColorScheme colorProvider,
                   String localeLanguage,
                   String localeCountry,
                   DestinationStack destinationStack,
                   LinkSpanFactory linkHandler) {
        super(binding, documentRepository, listener, colorProvider);
        this.localeLanguage = localeLanguage;
        this.localeCountry = localeCountry;
        this.linkHandler = linkHandler;
        // The link factory gets the destination stack once, when the holder is built. It is then
        // reused for every cell this holder binds.
        linkHandler.setMenu(destinationStack);
    }

    private void bindAction(Cell cell, CloudOfflineBinding binding) {

        Context context = binding.getRoot().getContext();

        @ColorInt int actionColor;
        // Link actions use the accent color for the message. Every other action type uses the
        // primary text color.
        if (cell.getAction().getType() == ActionType.LINK) {
            actionColor = colorProvider.getAccentColor();
        } else {
            actionColor = ContextCompat.getColor(context, R.color.primary_text_color);
        }

        binding.cloudMessage.setTextColor(actionColor);
        binding.cloudIcon.setImageDrawable(getActionIcon(cell));
        binding.cloudIcon.setColorFilter(colorProvider.getAccentColor());
        binding.cloudIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Descriptions are only added when the action type maps to a string, that is, when the id
        // is non-zero.
        if (getActionDescriptionId(cell) != 0) {
            if (binding.cloudMessage.getContentDescription() != null) {
                // The message's existing description is wrapped in a "cell with button" phrasing
                // for the whole container.
                binding.cloudContainer.setContentDescription(context.getString(com.zennetec.requestor.mam.blackberry.R.string.cell_with_button, binding.cloudMessage.getContentDescription()));
            }
            binding.cloudIcon.setContentDescription(context.getString(getActionDescriptionId(cell)));
        }
        binding.cloudIcon.setVisibility(View.VISIBLE);
    }

    private void bindTextValue(Cell cell, CloudOfflineBinding binding) {
        Context context = binding.getRoot().getContext();

        TextValueCell textCell = (TextValueCell) cell;
        if (textCell instanceof NumberCell) {
            NumberCell numberCell = (NumberCell) textCell;
            numberCell.setLocaleLanguageCode(localeLanguage);
            numberCell.setLocaleCountryCode(localeCountry);
        }
        // Detects HTML tags in the text. The result later decides whether the message gets
        // selectable text and link navigation.
        containsLinks = HtmlLinkifierKt.containsHtmlTag(textCell.getText(context));

        bindText(textCell, binding);

        String cellContent;

        // The accessibility prefix is the id, or the title, or nothing. For example, id "abc" with
        // text "Hello" gives "abc_Hello", and this replaces the title description set by
        // bindTitle.
        if ((cell.getId() != null) && !cell.getId().isEmpty()) {
            cellContent = cell.getId() + "_";
        } else if ((cell.getTitle() != null) && !cell.getTitle().isEmpty()) {
            cellContent = cell.getTitle() + "_";
        } else {
            cellContent = "";
        }
        binding.cloudContainer.setContentDescription(cellContent + textCell.getText(context).toString());
    }

    private void bindText(TextValueCell cell, CloudOfflineBinding binding) {
        Context context = binding.getRoot().getContext();

        CharSequence sequence = cell.getText(context);
        // Tagged text is converted into clickable link spans by the link factory. Plain text is
        // set unchanged.
        if (HtmlLinkifierKt.containsHtmlTag(sequence)) {
            binding.cloudMessage.setText(HtmlLinkifierKt.linkifyHtml(linkHandler, sequence));
        } else {
            binding.cloudMessage.setText(sequence);
        }
    }

    private void bindTitle(Cell cell, CloudOfflineBinding binding) {
        if (TextUtils.isEmpty(cell.getTitle())) {
            binding.cloudTitle.setVisibility(View.GONE);
        } else {
            binding.cloudTitle.setText(cell.getTitle());
            binding.cloudContainer.setContentDescription(cell.getTitle());
            binding.cloudTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindItem(Cell cell, CloudOfflineBinding binding) {

        // Server properties may be null, and the selectable-text check below handles that case.
        ServerPropertiesPreferences propertiesPreferences = ServiceNow.getInstance().getProperties();


        bindTitle(cell, binding);

        // Workflow cells stop here, after the title and value. They get no action icon and no link
        // handling.
        if (cell instanceof WorkflowCell) {
            String value = ((WorkflowCell) cell).getValue();
            binding.cloudMessage.setText(value);
            return;
        }

        if (cell instanceof TextValueCell) {
            bindTextValue(cell, binding);
        }

        if (cell.hasValidAction()) {
            bindAction(cell, binding);
        } else {

            // Without an action, the container's subtree is marked not important, so accessibility
            // does not announce its pieces separately.
            AccessibilityHelper.markTreeNotImportant(binding.cloudContainer);

            if (cell instanceof TextValueCell) {
                // ensure user can select the cell text if required
                if(propertiesPreferences != null && !propertiesPreferences.isClearingClipboardInBackground()) {
                    binding.cloudMessage.setTextIsSelectable(true);
                }
                else {
                    binding.cloudMessage.setTextIsSelectable(false);
                }
            }

            // INVISIBLE keeps the icon's space in the layout, so text alignment matches cells that
            // do have an icon.
            binding.cloudIcon.setVisibility(View.INVISIBLE);
            binding.getRoot().setOnClickListener(null);
        }

        // Link text is made selectable and given LinkMovementMethod, whatever the clipboard
        // setting, so the link spans respond to taps.
        if (containsLinks) {
            binding.cloudMessage.setTextIsSelectable(true);
            binding.cloudMessage.setMovementMethod(LinkMovementMethod.getInstance());

            if (cell.hasValidAction()) {
                // When the cell has an action, a tap on the message also reports the cell
                // selection through the base listener.
                setClickListener(binding.cloudMessage, cell);
            }

        }
    }
}
