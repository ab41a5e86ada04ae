/*
 * Holds the integer tags that mark each profile card's type; ProfilePresenterImpl sets them when
 * building cards and switches on them when a card is used.
 */
package com.telrira.adherearm.ui.presentation.profile;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Profile {

    /**
     * With source retention, the IntDef only lets lint check int arguments against these six
     * values; nothing of it is kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Profile.ProfileType.CALL_TYPE, Profile.ProfileType.PASS_TYPE, Profile.ProfileType.PIN_SWITCH_TYPE,
            Profile.ProfileType.FINGERPRINT_SWITCH_TYPE, Profile.ProfileType.HISTORY_TYPE,
            Profile.ProfileType.CHANGE_LANGUAGE_TYPE})
    public @interface ProfileType {

        int CALL_TYPE = 1;
        int PASS_TYPE = 2;
        int PIN_SWITCH_TYPE = 3;
        int FINGERPRINT_SWITCH_TYPE = 4;
        int HISTORY_TYPE = 5;
        int CHANGE_LANGUAGE_TYPE = 6;
    }

}
