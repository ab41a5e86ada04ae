/*
 * Shows one questionnaire's title and questions and returns the user's answers to its host. The
 * pair stored by newInstance is read in onViewCreated and passed to the presenter, which calls
 * back onItemsLoaded to fill in the title and the poll view. On submit, the presenter pulls the
 * answers through onCollectAnswers, sets the questionnaire id and calls onSetResult. That closes
 * the screen with RESULT_OK and the answer group as an extra.
 */
package com.telrira.adherearm.ui.presentation.poll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.telrira.adherearm.ui.base.BaseMvpFragment;

import java.util.ArrayList;

public class PollFragment extends BaseMvpFragment<PollContract.View, PollContract.Presenter>
        implements PollContract.View {

    /**
     * Argument key for the pair; it must match between newInstance and onViewCreated.
     */
    public static final String ITEMS_ARGS_EXTRA="items";

    @BindView(R.id.pollView)
    PollView pollView;

    @BindView(R.id.pollTitle)
    CTextView pollTitle;

    public static PollFragment newInstance(SerializablePair<QuestionnaireModel, ArrayList<Question>> data) {
        PollFragment fragment=new PollFragment();
        Bundle b = new Bundle();
        b.putSerializable(ITEMS_ARGS_EXTRA,data);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(inflater, R.layout.poll_fragment, true, false);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDismissKeyboard(true);
        // Loading waits until the view exists, because the presenter's callback writes into the
        // bound title and poll views.
        if (getArguments().containsKey(ITEMS_ARGS_EXTRA)) {
            final SerializablePair<QuestionnaireModel, ArrayList<Question>> items = (SerializablePair<QuestionnaireModel, ArrayList<Question>>) getArguments().getSerializable(ITEMS_ARGS_EXTRA);
            getPresenter().loadItems(items);
        }
    }
    @Override
    protected PollContract.Presenter onCreatePresenter() {
        // Each fragment gets its own presenter, so the questionnaire id it stores is per screen.
        return new PollPresenterImpl();
    }

    @OnClick(R.id.submit_btn_id)
    void onSubmitButtonClick() {
        getPresenter().onSubmitButtonClicked();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onItemsLoaded(SerializablePair<QuestionnaireModel, ArrayList<Question>> items) {
        // The first element of the pair supplies the heading and the second the questions.
        pollTitle.setText(items.first.getName());
        // Questions are handed to the poll view one at a time in list order.
        for(Question question:items.second){
            pollView.addPoll(question);
        }
    }

    @Override
    public AnswerGroup onCollectAnswers() {
        return pollView.collectAnswers();
    }

    @Override
    public void onSetResult(AnswerGroup answerGroup) {
        // The host must read the answers back with AnswerGroup.EXTRA_KEY, the same key used here.
        onCloseWithResult(Activity.RESULT_OK, new Intent().putExtra(AnswerGroup.EXTRA_KEY,answerGroup));
    }
}
