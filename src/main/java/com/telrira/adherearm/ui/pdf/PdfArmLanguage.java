/*
 * Shows the bundled PDF asset ar.PDF in the PDFView of activity_pdf_arm_language when the activity
 * is created; no state is kept or restored across recreation.
 */
package com.telrira.adherearm.ui.pdf;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.telrira.adherearm.R;

public class PdfArmLanguage extends AppCompatActivity {

    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_arm_language);
        pdfView = findViewById(R.id.pdf_view_arm);
        // Asset names are case-sensitive, so this must match the file name exactly.
        pdfView.fromAsset("ar.PDF")
                .load();
    }
}
