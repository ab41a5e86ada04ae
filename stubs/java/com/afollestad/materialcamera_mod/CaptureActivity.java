/*
 * Plain stand-in for the MaterialCamera fork's capture screen (a camera, a device, not rebuilt):
 * there is no camera, so the "recording" is a placeholder file in the save folder, as long as the
 * countdown at the given bit rate; it answers as the camera does, status 1 and the file's Uri.
 */
package com.afollestad.materialcamera_mod;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(getIntent().getStringExtra(MaterialCamera.EXTRA_SAVE_DIR));
        File video = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        byte[] second = new byte[Math.max(1, getIntent().getIntExtra(MaterialCamera.EXTRA_BIT_RATE, 0) / 8)];
        long seconds = Math.max(1, getIntent().getLongExtra(MaterialCamera.EXTRA_COUNTDOWN, 0) / 1000);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            for (long i = 0; i < seconds; i++) {
                Arrays.fill(second, (byte) ('a' + i % 26));
                out.write(second);
            }
            setResult(RESULT_OK, new Intent().putExtra("status", 1).setData(Uri.fromFile(video)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
