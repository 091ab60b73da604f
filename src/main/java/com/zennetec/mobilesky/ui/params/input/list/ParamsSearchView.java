/*
 * Builds a search bar in code as a horizontal row of three parts: a logo icon, a single-line field
 * that takes the remaining width, and a clear icon. A text watcher on the field shows or hides the
 * clear icon and sends every change, typed or set in code, to the query listener. The keyboard's
 * search action sends a submit instead. open and close only track a flag, move focus and the
 * keyboard, and notify the open/close listener. Callers can swap the logo's icon and give it a
 * click action.
 */
package com.zennetec.mobilesky.ui.params.input.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;

import app.ids.one.OnSearchOpenCloseListener;
import app.ids.one.OnSearchQueryListener;
import app.support.DisplayValueUtils;

/**
 * Search bar of the parameter and filter lists: a logo (search or back icon), the query field and
 * a clear icon shown while there is text. Typing reports each change; the keyboard's search
 * action submits the query.
 */
public class ParamsSearchView extends LinearLayout {

    private final AppCompatImageView logoView;
    private final EditText searchEditText;
    private final AppCompatImageView clearImageView;

    /**
     * Holds one listener at a time, and either setOnQueryTextListener overload replaces it.
     */
    private OnSearchQueryListener queryListener;
    private OnSearchOpenCloseListener openCloseListener;
    private View.OnClickListener hardOnLogoClickListener;
    /**
     * Changed only by open and close; typing does not set it.
     */
    private boolean open;

    public ParamsSearchView(Context context) {
        this(context, null);
    }

    public ParamsSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParamsSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels for the screen's density, used on every side of both icons.
        int iconPadding = DisplayValueUtils.dpToPx(context, 12);

        logoView = new AppCompatImageView(context);
        logoView.setImageResource(android.R.drawable.ic_menu_search);
        logoView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        logoView.setOnClickListener(this::onLogoClick);
        addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        searchEditText = new EditText(context, null);
        searchEditText.setSingleLine(true);
        // With no background, the field blends into the bar.
        searchEditText.setBackground(null);
        // Makes the keyboard offer a search action, which onEditorAction turns into a submit.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setHint(R.string.search);
        searchEditText.addTextChangedListener(new QueryWatcher());
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(actionId));
        // Width 0 with weight 1 gives the field all the space the two icons leave.
        addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        clearImageView = new AppCompatImageView(context);
        clearImageView.setImageResource(R.drawable.ic_clear);
        clearImageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        clearImageView.setContentDescription(context.getString(R.string.clear));
        // Hidden at first, until QueryWatcher shows it once the field has text.
        clearImageView.setVisibility(GONE);
        clearImageView.setOnClickListener(this::onClearClick);
        addView(clearImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void onLogoClick(View view) {
        if (hardOnLogoClickListener != null) {
            hardOnLogoClickListener.onClick(view);
        }
    }

    private void onClearClick(View view) {
        // Example: tapping clear sets the text to empty, so the watcher hides this icon and
        // reports an empty query change. No submit is sent.
        setQuery("", false);
    }

    private boolean onEditorAction(int actionId) {
        // Other actions return false, so the field's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        submitQuery();
        return true;
    }

    private void submitQuery() {
        if (queryListener != null) {
            queryListener.onQueryTextSubmit(getQuery());
        }
    }

    public CharSequence getQuery() {
        Editable text = searchEditText.getText();
        // Never null: missing text reads as an empty query.
        return text != null ? text : "";
    }

    /**
     * Puts the query in the field, with the cursor at its end; submit also reports it as
     * submitted.
     */
    public void setQuery(CharSequence query, boolean submit) {
        // setText fires QueryWatcher, so the listener gets a change callback even when submit is
        // false.
        searchEditText.setText(query);
        if (query != null) {
            // Moves the cursor past the last character, for example to 5 for the text "north".
            searchEditText.setSelection(searchEditText.length());
        }
        if (submit) {
            submitQuery();
        }
    }

    /**
     * Sets the text without submitting it; null empties the field.
     */
    public void setQueryText(@Nullable CharSequence query) {
        setQuery(query != null ? query : "", false);
    }

    public void setHint(CharSequence hint) {
        searchEditText.setHint(hint);
    }

    public void setHint(@StringRes int hint) {
        searchEditText.setHint(hint);
    }

    public void setLogoIcon(Drawable icon) {
        logoView.setImageDrawable(icon);
    }

    /**
     * The logo does nothing on its own; this listener decides what a tap on it does.
     */
    public void setHardOnLogoClickListener(View.OnClickListener listener) {
        hardOnLogoClickListener = listener;
    }

    public void setOnQueryTextListener(OnSearchQueryListener listener) {
        queryListener = listener;
    }

    /**
     * Takes the platform search view's listener; null removes the listener.
     */
    public void setOnQueryTextListener(@Nullable SearchView.OnQueryTextListener listener) {
        // A null listener clears the current query listener.
        if (listener == null) {
            queryListener = null;
            return;
        }
        queryListener = new OnSearchQueryListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                // The platform listener's answer becomes the result of the submit.
                return listener.onQueryTextSubmit(query.toString());
            }

            @Override
            public void onQueryTextChange(CharSequence query) {
                // The platform listener's boolean result is dropped, since this interface's change
                // callback returns nothing.
                listener.onQueryTextChange(query.toString());
            }
        };
    }

    public void setOnOpenCloseListener(@Nullable OnSearchOpenCloseListener listener) {
        openCloseListener = listener;
    }

    public ImageView getLogoView() {
        return logoView;
    }

    public ImageView getClearImageView() {
        return clearImageView;
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Focuses the field and shows the keyboard. The menu item that opened the search, if any, is
     * not used.
     */
    public void open(@Nullable MenuItem menuItem) {
        open = true;
        searchEditText.requestFocus();
        // The keyboard can only be shown for a focused field, which is why focus is requested just
        // before.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
        if (openCloseListener != null) {
            openCloseListener.onOpen();
        }
    }

    public void close() {
        open = false;
        // Focus is dropped before the keyboard is hidden, and the text is left as it was.
        clearSearchFocus();
        hideKeyboard();
        if (openCloseListener != null) {
            openCloseListener.onClose();
        }
    }

    public void clearSearchFocus() {
        searchEditText.clearFocus();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 puts no extra conditions on hiding the keyboard.
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * Shows the clear icon only while there is text, and reports every change.
     */
    private class QueryWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs for text set in code as well as for typing, so the icon and the listener always
            // match the current text.
            clearImageView.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            if (queryListener != null) {
                queryListener.onQueryTextChange(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
