/*
 * Hosts the poll screen. A caller builds the launch intent with a questionnaire paired with its
 * question list. On creation the activity passes that pair to a PollFragment, and if the extra is
 * absent it closes at once. The toolbar shows the poll title with no divider and a cancel button
 * that also finishes the activity.
 */
package com.telrira.adherearm.ui.presentation.poll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.SerializablePair;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.ui.base.BaseFragmentActivity;
import com.telrira.adherearm.utils.Toolbar;

import java.util.ArrayList;

public class PollActivity extends BaseFragmentActivity {
    /**
     * Shared by buildIntent and onCreate, so the pair is stored and read back under the same key.
     */
    private static final String ITEMS_ARGS_EXTRA="items";

    public static Intent buildIntent(Context context, SerializablePair<QuestionnaireModel, ArrayList<Question>> data){
        return new Intent(context,PollActivity.class).putExtra(ITEMS_ARGS_EXTRA,data);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra there is nothing to show, so the activity finishes rather than loading
        // a fragment with no data.
        if (getIntent().hasExtra(ITEMS_ARGS_EXTRA)) {
            // The unchecked cast relies on buildIntent having stored exactly this pair type as the
            // Serializable extra.
            final PollFragment fragment = PollFragment.newInstance((SerializablePair<QuestionnaireModel, ArrayList<Question>>) getIntent().getSerializableExtra(ITEMS_ARGS_EXTRA));
            loadFragment(fragment);
        } else {
            finish();
        }
    }
    @Override
    protected Toolbar.ToolbarInfo onCreateToolbar() {
        return new Toolbar.ToolbarInfo()
            .setTitle(getString(R.string.poll))
            .setActionType(Toolbar.ActionButtonType.CANCEL)
                .setShowDivider(false)

            .setActionButtonClickListener(new Toolbar.OnActionButtonClickListener() {
                @Override
                public void onActionButtonClick() {
                    finish();
                }
            });
    }
}
