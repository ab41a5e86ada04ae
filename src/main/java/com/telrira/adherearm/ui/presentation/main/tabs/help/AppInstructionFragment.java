/*
 * Shows a single PDF bundled in the app's assets, using the barteksc PDFView. onCreateView
 * inflates the layout, and onViewCreated finds the PDFView and loads the asset into it;
 * getInstance only constructs the fragment.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.barteksc.pdfviewer.PDFView;
import com.telrira.adherearm.R;
import com.telrira.adherearm.models.AppInstructionModel;
import com.telrira.adherearm.ui.adapters.AppInstructonAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppInstructionFragment extends Fragment {
    List<AppInstructionModel> instructionModels = new ArrayList<>();
    RecyclerView recyclerView;
    AppInstructonAdapter adapter;
    PDFView pdfView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // With a null root, the inflated view gets no parent-derived LayoutParams here; the
       // fragment manager adds it to the container afterwards.
       return LayoutInflater.from(getContext()).inflate(R.layout.app_instruction_fragment_layout,null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        pdfView = view.findViewById(R.id.pdfView);
        // The asset name is fixed and must match the file in assets exactly, including the
        // upper-case extension, so this screen shows the same document whatever language is set.
        pdfView.fromAsset("en.PDF").load();
    }
    public static AppInstructionFragment getInstance(){
        return new AppInstructionFragment();
    }
}
