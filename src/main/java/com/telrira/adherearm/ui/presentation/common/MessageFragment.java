/*
 * Shows one of three message screens (empty content, no connection, technical error) by switching
 * a ViewFlipper to a child picked from the message type. newInstance stores the type in the
 * arguments. onCreateView inflates message_content, picks a holder subclass for the type and binds
 * the holder's contentSwitcher with ButterKnife. It then calls the holder's bind and then show,
 * which displays the child at the holder's index. The unbinder from that step is released in
 * onDestroyView.
 */
package com.telrira.adherearm.ui.presentation.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrira.adherearm.R;

public class MessageFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String TYPE_EXTRA = "type";

    private Unbinder mUnbinder;

    public static MessageFragment newInstance(@Message.Type int type) {
        final MessageFragment fragment = new MessageFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt(TYPE_EXTRA, type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.message_content, null);

        // Without the type argument no holder is made, the flipper keeps its initial child and
        // mUnbinder stays null.
        if (getArguments().containsKey(TYPE_EXTRA)) {
            final @Message.Type int type = getArguments().getInt(TYPE_EXTRA);
            final TargetViewHolder holder;
            switch (type) {
                case Message.TYPE_EMPTY_CONTENT:
                    holder = new EmptyContentTarget();
                    break;
                case Message.TYPE_NO_CONNECTION:
                    holder = new NoConnectionTarget();
                    break;
                // default sits on the technical-error case, so any unknown value, say 7, falls
                // through to TechnicalErrorTarget and index 2.
                default:
                case Message.TYPE_TECHNICAL_ERROR:
                    holder = new TechnicalErrorTarget();
                    break;
            }
            // Binding must come before show, because show reads contentSwitcher and only binding
            // fills it.
            mUnbinder = ButterKnife.bind(holder, view);
            holder.bind();
            holder.show();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no type was given, since binding never happened then.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Non-static inner classes, so each holder keeps a reference to its fragment; the subclasses
     * differ only in the flipper index they return, and their bind methods are empty.
     */
    abstract class TargetViewHolder {

        @BindView(R.id.contentSwitcher)
        ViewFlipper contentSwitcher;

        TargetViewHolder() {
        }

        void show() {
            contentSwitcher.setDisplayedChild(getIndex());
        }

        abstract void bind();

        abstract int getIndex();
    }

    class EmptyContentTarget extends TargetViewHolder {

        @Override
        void bind() {

        }

        @Override
        int getIndex() {
            // Indexes 0, 1 and 2 must match the order of the children inside contentSwitcher in
            // message_content.
            return 0;
        }
    }

    class NoConnectionTarget extends TargetViewHolder {

        @Override
        void bind() {

        }

        @Override
        int getIndex() {
            return 1;
        }
    }

    class TechnicalErrorTarget extends TargetViewHolder {

        @Override
        void bind() {

        }

        @Override
        int getIndex() {
            return 2;
        }
    }
}
