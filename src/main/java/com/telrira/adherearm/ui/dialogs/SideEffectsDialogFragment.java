/*
 * Dialog that shows a questionnaire's questions in a PollView and returns the collected answers
 * tagged with the questionnaire id. newInstance puts a serializable pair of questionnaire and
 * question list into the arguments. onViewCreated unpacks it, keeps the id and adds each question
 * to the poll view. Submit collects an AnswerGroup, stamps the id on it and closes with RESULT_OK,
 * while cancel closes with RESULT_CANCELED.
 */
package com.telrira.adherearm.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.custom_view.PollView;
import com.telrira.adherearm.helper.SerializablePair;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.Question;

import java.util.ArrayList;

public class SideEffectsDialogFragment extends BaseDialogFragment {

    /**
     * Argument key for the pair; first is the questionnaire and second is the list of questions,
     * added in list order.
     */
    public static final String ITEMS_ARGS_EXTRA = "items";
    /**
     * This is set only when the arguments carry a non-null pair; otherwise it stays null and the
     * answers are returned with a null id.
     */
    private String mQuestionnaireId;

    @BindView(R.id.pollTitle)
    CTextView pollTitle;

    @BindView(R.id.pollView)
    PollView pollView;

    public static SideEffectsDialogFragment newInstance(
            final SerializablePair<QuestionnaireModel, ArrayList<Question>> items) {
        SideEffectsDialogFragment fragment = new SideEffectsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ITEMS_ARGS_EXTRA, items);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return bindView(inflater, container, R.layout.side_effects_dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ITEMS_ARGS_EXTRA)) {
                // The cast matches the type that newInstance stores under this key.
                SerializablePair<QuestionnaireModel, ArrayList<Question>> items = (SerializablePair<QuestionnaireModel, ArrayList<Question>>) args.getSerializable(ITEMS_ARGS_EXTRA);
                if (items != null) {
                    mQuestionnaireId = items.first.getId();
                    ArrayList<Question> poll = items.second;
                    for (Question questionItem: poll) {
                        pollView.addPoll(questionItem);
                    }
                }
            }
        }
    }

    @OnClick(R.id.cancel_btn_id)
    public void onCancelButtonClick() {
        onClose(Activity.RESULT_CANCELED, null);
    }

    @OnClick(R.id.submit_btn_id)
    public void onSubmitButtonClick() {
        // The id is stamped after collection because only the questions, not the questionnaire,
        // were passed to the poll view.
        AnswerGroup answerGroup = pollView.collectAnswers();
        answerGroup.setId(mQuestionnaireId);
        onClose(Activity.RESULT_OK, new Intent().putExtra(AnswerGroup.EXTRA_KEY, answerGroup));
    }
}
