package com.zennetec.mobilesky.ui.documents.templates.activitystream.input;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.MentionsFormBinding;
import app.mention.MentionSearchViewModel;
import app.theme.ColorScheme;
import app.ui.binding.MentionAdapter;

import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.Mention;
import com.zennetec.sdk.rest.models.general.UrlModel;

import dagger.android.support.DaggerAppCompatActivity;

import org.parceler.Parcels;

import javax.inject.Inject;

/**
 * Composes a work note or an additional comment for a record, with @mentions looked up on the
 * server. The text, its kind and the mentioned users go back to the caller as the result; the
 * caller posts it.
 */
public class AddWorkNotesActivity extends DaggerAppCompatActivity
        implements MentionsEditText.MentionsTextChangedListener, MentionAdapter.OnMentionClickListener {

    public enum CommentType {
        WORK_NOTE,
        ADDITIONAL_COMMENT
    }

    // Result keys, read by the activity stream.
    private static final String EXTRA_INPUT_TEXT = "input_text";
    private static final String EXTRA_COMMENT_TYPE = "comment_type";
    private static final String EXTRA_MENTIONED_USERS = "mentioned_users";

    private static final String EXTRA_SHOW_SEGMENTED_CONTROL = "show_segmented_control";
    private static final String EXTRA_AT_MENTION_URL = "at_mention_url";

    @Inject ViewModelProvider.Factory viewModelFactory;

    @Inject ColorScheme themeColors;

    private MentionsFormBinding binding;
    private MentionSearchViewModel mentionsViewModel;
    private MentionAdapter mentionAdapter;
    private CommentType commentType;

    /**
     * The toggle between the two kinds is shown only when both can be posted.
     */
    public static void start(Fragment fragment, int requestCode, CommentType commentType,
                             boolean showSegmentedControl, UrlModel atMentionUrl) {
        Intent intent = new Intent(fragment.requireContext(), AddWorkNotesActivity.class);
        intent.putExtra(EXTRA_COMMENT_TYPE, commentType);
        intent.putExtra(EXTRA_SHOW_SEGMENTED_CONTROL, showSegmentedControl);
        intent.putExtra(EXTRA_AT_MENTION_URL, atMentionUrl);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Empty when the record has no mention lookup, which turns the lookup off.
     */
    private String getAtMentionUrl() {
        UrlModel urlModel = getIntent().getParcelableExtra(EXTRA_AT_MENTION_URL);
        String url = urlModel != null ? urlModel.getRedirectURL() : null;
        return url != null ? url : "";
    }

    private void updateTitle() {
        binding.toolbarBinding.titleView.setText(commentType == CommentType.WORK_NOTE
                ? R.string.action_add_work_notes
                : R.string.action_additional_comment);
    }

    private void onToggleChanged(boolean isWorkNote) {
        commentType = isWorkNote ? CommentType.WORK_NOTE : CommentType.ADDITIONAL_COMMENT;
        updateTitle();
    }

    private void submit() {
        String text = binding.mentionsInput.getText() != null ? binding.mentionsInput.getText().toString() : "";
        // Nothing is posted for blank text; the screen stays open.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_INPUT_TEXT, text);
        data.putExtra(EXTRA_COMMENT_TYPE, commentType);
        data.putExtra(EXTRA_MENTIONED_USERS, Parcels.wrap(mentionsViewModel.getSelectedMentions()));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_work_notes);
        commentType = (CommentType) (savedInstanceState != null
                ? savedInstanceState.getSerializable(EXTRA_COMMENT_TYPE)
                : getIntent().getSerializableExtra(EXTRA_COMMENT_TYPE));
        if (commentType == null) {
            commentType = CommentType.WORK_NOTE;
        }

        mentionsViewModel = new ViewModelProvider(this, viewModelFactory).get(MentionSearchViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setParams(themeColors);
        binding.setMentionsState(mentionsViewModel);

        setSupportActionBar(binding.toolbarBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        updateTitle();

        boolean showSegmentedControl = getIntent().getBooleanExtra(EXTRA_SHOW_SEGMENTED_CONTROL, false);
        binding.toggle.setVisibility(showSegmentedControl ? View.VISIBLE : View.GONE);
        binding.toggle.setChecked(commentType == CommentType.WORK_NOTE);
        binding.toggle.setOnCheckedChangeListener((button, isChecked) -> onToggleChanged(isChecked));

        mentionAdapter = new MentionAdapter(this);
        mentionAdapter.setListener(this);
        binding.suggestionsList.setLayoutManager(new LinearLayoutManager(this));
        binding.suggestionsList.setAdapter(mentionAdapter);
        binding.mentionsInput.setMentionsTextChangedListener(this);

        mentionsViewModel.getMentionResults().observe(this,
                results -> mentionAdapter.updateMentions(results.getFirst(), results.getSecond()));
        mentionsViewModel.getHasResults().observe(this,
                hasResults -> binding.suggestionsContainer.setVisibility(
                        Boolean.TRUE.equals(hasResults) ? View.VISIBLE : View.GONE));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_COMMENT_TYPE, commentType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.submit).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving without posting returns no result.
            finish();
            return true;
        }
        submit();
        return true;
    }

    @Override
    public void onQueryChanged(@NonNull String query, int cursorPosition, boolean isBackspace) {
        mentionsViewModel.updateHasText(query);
        mentionsViewModel.onTextChanged(query, cursorPosition, binding.mentionsInput);
    }

    /**
     * The text typed after '@' is the lookup term.
     */
    @Override
    public void onSuggestionCommitted(@NonNull String commonMentionPrefix, boolean isBackspace) {
        mentionsViewModel.requestMentionSearch(getAtMentionUrl(), commonMentionPrefix,
                binding.mentionsInput.getSelectionEnd());
    }

    @Override
    public void onMentionDeleted(@NonNull Mention mention) {
        mentionsViewModel.removeMention(mention, binding.mentionsInput);
    }

    @Override
    public void onMentionClick(@NonNull Mention mention) {
        mentionsViewModel.addMention(mention, binding.mentionsInput);
    }
}
