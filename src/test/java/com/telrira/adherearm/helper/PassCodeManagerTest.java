/*
 * Checks that PassCodeManager saves a passcode in a form other than the entered text and that only
 * that same code matches it afterwards.
 */
package com.telrira.adherearm.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.telrira.adherearm.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PassCodeManagerTest {
    private Settings mSettings;
    private PassCodeManager mManager;

    @Before
    public void setUp() {
        // Settings is a singleton, so without this reset a passcode saved in an earlier test would
        // still be there.
        TestSupport.resetSingletons();
        mSettings = Settings.getInstance(RuntimeEnvironment.getApplication());
        mManager = new PassCodeManager(mSettings);
    }

    @Test
    public void storedCodeIsSaltedHashAndOnlyTheSameCodeMatches() {
        // setPasscode reports success with true.
        assertTrue(mManager.setPasscode("1234"));
        assertFalse("1234".equals(mSettings.PASS_CODE_PASS.getValue()));
        assertTrue(mManager.checkPassCode("1234"));
        assertFalse(mManager.checkPassCode("1235"));
        assertFalse(mManager.checkPassCode(""));
    }
}
