/*
 * Shows five instruction rows, each filled with an icon and a description taken by position from
 * two resource arrays. The arrays are opened in onCreate, applied to the bound cells in
 * onViewCreated through BIND_ACTION, and recycled in onDestroy. That order must hold: binding
 * needs the arrays open, and nothing may read them after recycling.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.help.instruction;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTextView;
import com.telrira.adherearm.ui.base.BaseFragment;

public class InstructionFragment extends BaseFragment {

    /**
     * The position in this array is the index used into both resource arrays, so reordering ids
     * reorders the content.
     */
    @BindViews({
            R.id.cell1,
            R.id.cell2,
            R.id.cell3,
            R.id.cell4,
            R.id.cell5

    })
    ViewGroup[] cells;

    /**
     * Open from onCreate to onDestroy; entry i pairs with entry i of mIcons.
     */
    private TypedArray mDescriptions;
    private TypedArray mIcons;


    public static InstructionFragment newInstance() {
        return new InstructionFragment();
    }

    private final ButterKnife.Action<ViewGroup> BIND_ACTION = new ButterKnife.Action<ViewGroup>() {
        @Override
        public void apply(@NonNull ViewGroup view, int index) {
            // Cells past the shorter of the two arrays are left untouched, so with only four
            // entries the fifth cell keeps its layout defaults.
            if (index < mIcons.length() && index < mDescriptions.length()) {
                AppCompatImageView imageView = view.findViewById(android.R.id.icon1);
                CTextView textView = view.findViewById(android.R.id.text1);
                imageView.setImageDrawable(mIcons.getDrawable(index));
                textView.setText(mDescriptions.getString(index));
                // Odd positions swap icon and text so rows alternate sides; for example, with the
                // icon at child 0 and the text at child 1, both are removed, then the text is
                // added at 0 and the icon at 1.
                if (index % 2 != 0) {
                    int iconIndex = view.indexOfChild(imageView);
                    int textIndex = view.indexOfChild(textView);
                    view.removeView(imageView);
                    view.removeView(textView);
                    view.addView(textView, iconIndex);
                    view.addView(imageView, textIndex);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDescriptions = getResources().obtainTypedArray(R.array.instruction_desc);
        mIcons = getResources().obtainTypedArray(R.array.instruction_icons);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(inflater, R.layout.fragment_instruction, true, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.apply(cells, BIND_ACTION);
    }

    @Override
    public void onDestroy() {
        mDescriptions.recycle();
        mIcons.recycle();
        super.onDestroy();
    }
}
