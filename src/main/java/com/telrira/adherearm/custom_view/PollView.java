/*
 * Builds a vertical questionnaire: each addPoll call inflates a row for a choice or input
 * question, appends it to this layout and remembers its holder under the question. collectAnswers
 * later walks those holders in insertion order and gathers each row's current answers into one
 * AnswerGroup. Choice rows turn answers into toggle buttons, which in single mode uncheck one
 * another; input rows return the typed text as one answer.
 */
package com.telrira.adherearm.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.Font;
import com.telrira.adherearm.models.poll.Answer;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.ChoiceItem;
import com.telrira.adherearm.models.poll.InputItem;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.utils.ViewUtils;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PollView extends LinearLayout {

    private LayoutInflater mInflater;
    /**
     * LinkedHashMap keeps the order questions were added, which is the order collectAnswers visits
     * them; adding an equal question again replaces its holder in the map, though the earlier row
     * stays on screen.
     */
    private final Map<Question, Object> mViewHolders = new LinkedHashMap<>();
    /**
     * Background resource for each answer toggle; stays 0 when the view is built without
     * attributes.
     */
    private int mAnswerSelector;

    public PollView(Context context) {
        super(context);
        init(context, null);
    }

    public PollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mInflater = LayoutInflater.from(context);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PollView, 0, 0);
            try {
                // Index 0 is the first attribute of the PollView styleable; the default selector
                // is used when it is not set.
                mAnswerSelector = a.getResourceId(0, R.drawable.pool_answer_selector_default);
            } finally {
                a.recycle();
            }
        }

        setOrientation(VERTICAL);
    }

    /**
     * Questions of any other type add no row and are not collected.
     */
    public void addPoll(Question question) {
        if (question instanceof ChoiceItem) {
            ChoiceItemViewHolder holder = new ChoiceItemViewHolder(mInflater, this, mAnswerSelector);
            holder.bind((ChoiceItem) question);
            mViewHolders.put(question, holder);
        } else if (question instanceof InputItem) {
            InputItemViewHolder holder = new InputItemViewHolder(mInflater, this);
            holder.bind((InputItem) question);
            mViewHolders.put(question, holder);
        }
    }

    public AnswerGroup collectAnswers() {
        AnswerGroup answerGroup = new AnswerGroup();
        for (Map.Entry<Question, Object> entry : mViewHolders.entrySet()) {
            Question question = entry.getKey();
            Object viewHolder = entry.getValue();
            if (viewHolder instanceof ChoiceItemViewHolder) {
                answerGroup.putAnswer(question, ((ChoiceItemViewHolder) viewHolder).getSelectedAnswers());
            } else if (viewHolder instanceof InputItemViewHolder) {
                answerGroup.putAnswer(question, ((InputItemViewHolder) viewHolder).getSelectedAnswers());
            }
        }
        return answerGroup;
    }

    /**
     * itemType is only recorded here; subclasses call super.bind before filling their views.
     */
    static abstract class ItemViewHolder<T extends Question> {
        protected int itemType;
        void bind(T question) {
            itemType = question.getType();
        }

        abstract List<Answer> getSelectedAnswers();
    }

    static class ChoiceItemViewHolder extends ItemViewHolder<ChoiceItem> implements CompoundButton.OnCheckedChangeListener {
        protected int selector;
        /**
         * Maps each answer toggle to its Answer; WeakHashMap iteration order is unspecified, so
         * selected answers may not follow display order.
         */
        final WeakHashMap<Checkable, Answer> checkableItemsMap;
        LayoutInflater inflater;
        CTextView questionLabel;
        FlowLayout answersContainer;

        public ChoiceItemViewHolder(LayoutInflater inflater, ViewGroup parent, int selectorResource) {
            this.selector = selectorResource;
            this.inflater = inflater;
            checkableItemsMap = new WeakHashMap<>();
            // Inflated without a parent so the row is added explicitly, then ButterKnife fills
            // questionLabel and answersContainer from it.
            View container = this.inflater.inflate(R.layout.poll_choice_item_layout, null);
            parent.addView(container);
            ButterKnife.bind(this, container);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (Checkable c : checkableItemsMap.keySet()) {
                if (c != buttonView && c.isChecked()) {
                    // UnCheck
                    ((CompoundButton)c).setOnCheckedChangeListener(null);
                    c.setChecked(false);
                    ((CompoundButton)c).setOnCheckedChangeListener(this);
                }
            }
        }

        @Override
        void bind(ChoiceItem item) {
            super.bind(item);
            questionLabel.setText(item.getQuestion());
            for (Answer answer : item.getAnswers()) {
                // Each answer gets its own toggle whose label is the same on and off, so only the
                // background selector shows the state.
                ToggleButton answerView = (ToggleButton) inflater.inflate(R.layout.poll_answer_item, null);
                ViewUtils.overrideFonts(answerView, Font.BPG_WEB_CAPS);
                answerView.setText(answer.getLabel());
                answerView.setTextOn(answer.getLabel());
                answerView.setTextOff(answer.getLabel());
                answerView.setBackgroundResource(selector);
                // Single choice mode allows only one selected answer
                answerView.setOnCheckedChangeListener(item.getMode() == ChoiceItem.CHOICE_MODE_SINGLE ? this : null);
                answersContainer.addView(answerView);
                checkableItemsMap.put(answerView, answer);
            }
        }

        @Override
        ArrayList<Answer> getSelectedAnswers() {
            ArrayList<Answer> selectedAnswers = new ArrayList<>();
            for (Checkable c : checkableItemsMap.keySet()) {
                if (c.isChecked()) {
                    selectedAnswers.add(checkableItemsMap.get(c));
                }
            }
            return selectedAnswers;
        }
    }

    static class InputItemViewHolder extends ItemViewHolder<InputItem> {
        CTextView questionLabel;
        CEditText inputView;

        public InputItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
            View container = inflater.inflate(R.layout.poll_input_item_layout, null);
            parent.addView(container);
            ButterKnife.bind(this, container);
        }

        @Override
        void bind(InputItem item) {
            super.bind(item);
            questionLabel.setText(item.getQuestion());
            inputView.setHint(R.string.input_hint);
        }

        @Override
        ArrayList<Answer> getSelectedAnswers() {
            Answer answer = new Answer();
            answer.setInput("" + inputView.getText());
            return new ArrayList<>(Collections.singletonList(answer));
        }
    }
}
