/*
 * Plain stand-in for AndroidPdfViewer's PDFView (a PDF renderer, not served or rebuilt): it opens
 * the asset it is given and shows the document's name and page count as text.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {
        private final String mAssetName;

        Configurator(String assetName) {
            mAssetName = assetName;
        }

        /**
         * This stub only counts page objects in the asset's bytes and shows that count as text;
         * AndroidPdfViewer's load renders the pages themselves.
         */
        public void load() {
            try (InputStream in = getContext().getAssets().open(mAssetName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                Matcher pages = PAGE.matcher(out.toString("ISO-8859-1"));
                int count = 0;
                while (pages.find()) {
                    count++;
                }
                setText(mAssetName + ": " + count + (count == 1 ? " page" : " pages"));
            } catch (IOException e) {
                setText(mAssetName + ": " + e.getMessage());
            }
        }
    }
}
