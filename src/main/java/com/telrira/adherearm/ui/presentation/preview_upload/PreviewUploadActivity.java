/*
 * Hosts the send-video flow. It opens a PreviewFragment for the video URI passed through
 * buildIntent. When a ShowUploadPageEvent arrives on the event bus, it loads an UploadFragment.
 * Network monitoring and event bus use are switched on through its overrides, and the toolbar's
 * back button finishes the activity.
 */
package com.telrira.adherearm.ui.presentation.preview_upload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.telrira.adherearm.R;
import com.telrira.adherearm.events.ShowUploadPageEvent;
import com.telrira.adherearm.ui.base.BaseFragmentActivity;
import com.telrira.adherearm.ui.presentation.preview_upload.preview.PreviewFragment;
import com.telrira.adherearm.ui.presentation.preview_upload.upload.UploadFragment;
import com.telrira.adherearm.utils.Toolbar;

import org.greenrobot.eventbus.Subscribe;

public class PreviewUploadActivity extends BaseFragmentActivity {

    /**
     * Key shared by buildIntent and onCreate for the video URI.
     */
    private static final String DATA_EXTRA = "data";

    public static Intent buildIntent(Context context, Uri data) {
        return new Intent(context, PreviewUploadActivity.class)
                .putExtra(DATA_EXTRA, data);
    }

    @Override
    protected boolean monitorNetwork() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives null here, and that value is passed on to the fragment unchanged.
        final Uri data = getIntent().getParcelableExtra(DATA_EXTRA);
        final PreviewFragment fragment = PreviewFragment.newInstance(data);
        loadFragment(fragment);
    }

    @Subscribe
    public void onShowUploadPage(ShowUploadPageEvent event){
        loadFragment(UploadFragment.newInstance(), true);
    }

    @Override
    protected Toolbar.ToolbarInfo onCreateToolbar() {
        return new Toolbar.ToolbarInfo()
                .setTitle(getString(R.string.send_video))
                .setActionType(Toolbar.ActionButtonType.BACK)
                .setActionButtonClickListener(new Toolbar.OnActionButtonClickListener() {
                    @Override
                    public void onActionButtonClick() {
                        finish();
                    }
                });
    }
}
