/*
 * Runs two interactors against the local ClinicServer that the rule starts and points the app at.
 * One check compares the server's published version requirements with the installed versionCode.
 * The other uploads a client log after a real sign-in. Each test waits on the main looper, where
 * the answers arrive, until the callback has fired or the server holds the log.
 */
package com.telrira.adherearm.networks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;

import com.telrira.adherearm.TestSupport;
import com.telrira.adherearm.helper.Settings;
import com.telrira.adherearm.interactors.GetAppVersionRequirementsInteractor;
import com.telrira.adherearm.interactors.UploadClientLogInteractor;
import com.telrira.adherearm.interactors.impl.GetAppVersionRequirementsInteractorImpl;
import com.telrira.adherearm.interactors.impl.UploadClientLogInteractorImpl;
import com.telrira.adherearm.interactors.mappers.AppVersionRequirementsMapper;
import com.telrira.adherearm.utils.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The public server calls no screen uses. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    /**
     * Each test gets cleared singletons and a new server, which is stopped afterwards.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Reads the installed versionCode, hands it to the mapper, and starts the check. It then runs
     * the main looper until the callback has filled the one-element array. A lambda can write into
     * the array although it cannot reassign a local, and null means no answer yet.
     */
    private Boolean needsForceUpdate() throws PackageManager.NameNotFoundException {
        Boolean[] force = new Boolean[1];
        int installed = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        new GetAppVersionRequirementsInteractorImpl().checkIfNeedsForceUpdate("en",
                new GetAppVersionRequirementsInteractor.Callback(new AppVersionRequirementsMapper(installed)) {
                    @Override
                    public void onForceUpdateAvailable(boolean forceUpdate) {
                        force[0] = forceUpdate;
                    }
                });
        TestSupport.idleUntil(() -> force[0] != null);
        return force[0];
    }

    @Test
    public void aForcedUpdateIsReportedOnlyForANewerAndroidVersion() throws PackageManager.NameNotFoundException {
        // With nothing published, no update is forced.
        assertFalse(needsForceUpdate());
        mServer.get().publishAppVersion(1, 2, false);
        assertFalse(needsForceUpdate());
        // Published with the last argument true, a forced update is reported while the installed
        // versionCode is below 2.
        mServer.get().publishAppVersion(1, 2, true);
        assertTrue(needsForceUpdate());
        // once version 2 is installed, it is no longer newer
        shadowOf(mContext.getPackageManager()).getInternalMutablePackageInfo(mContext.getPackageName()).versionCode = 2;
        assertFalse(needsForceUpdate());
    }

    @Test
    public void theClientLogIsStoredByTheServer() {
        // The upload needs a session id, which only a sign-in provides.
        Settings settings = TestSupport.signIn("anna", "anna-2024");
        String log = "{\"device\":\"" + CommonUtils.buildContent() + "\"}";
        // The success callback is left empty; the test checks what the server stored instead.
        new UploadClientLogInteractorImpl().uploadClientLog("en", settings.SESSION_ID.getValue(), log,
                new UploadClientLogInteractor.UploadClientLogInteractorCallback() {
                    @Override
                    public void onSuccess(Object data) {
                    }
                });
        // Passes once the server's stored logs contain this exact string, and fails with the
        // helper's timeout after ten seconds otherwise.
        TestSupport.idleUntil(() -> mServer.get().clientLogs().contains(log));
    }
}
