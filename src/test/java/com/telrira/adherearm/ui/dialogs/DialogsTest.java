/*
 * Tests the input checks of the password and quantity dialogs in a bare AppCompatActivity. Each
 * dialog is shown with a Target fragment as its target, so a submitted result arrives in
 * Target.onActivityResult and the tests read it from there. type sets a field's text, click
 * presses a button and idles the main looper, and marked tells whether a field shows an error
 * drawable.
 */
package com.telrira.adherearm.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.telrira.adherearm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The input rules of the password and quantity dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** Receives a dialog's result as the screens that open them do. */
    public static class Target extends Fragment {
        /**
         * Both stay null and 0 until a dialog delivers a result.
         */
        Intent result;
        int resultCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.resultCode = resultCode;
            result = data;
        }
    }

    private AppCompatActivity mActivity;
    private Target mTarget;

    @Before
    public void setUp() {
        // commitNow adds the target at once, so it exists before any dialog is pointed at it.
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mTarget = new Target();
        mActivity.getSupportFragmentManager().beginTransaction().add(mTarget, "target").commitNow();
    }

    private DialogFragment show(DialogFragment dialog) {
        // Request code 1 is not checked by any test.
        dialog.setTargetFragment(mTarget, 1);
        dialog.show(mActivity.getSupportFragmentManager(), "dialog");
        // Idling lets the dialog's view be created before the test reads its fields.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void type(DialogFragment dialog, int field, String text) {
        ((EditText) dialog.getView().findViewById(field)).setText(text);
    }

    private static boolean marked(DialogFragment dialog, int field) {
        // Index 2 of getCompoundDrawables is the right-hand drawable; any drawable there counts as
        // an error mark.
        return ((EditText) dialog.getView().findViewById(field)).getCompoundDrawables()[2] != null;
    }

    private static void click(DialogFragment dialog, int button) {
        dialog.getView().findViewById(button).performClick();
        // Idling runs what the click posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndTwoEqualNewOnes() {
        // Two equal new passwords without the old one: the old field is marked and no result is
        // sent.
        DialogFragment dialog = show(PasswordDialogFragment.newInstance(PasswordDialogFragment.MODE_CHANGE));
        type(dialog, R.id.password_input_id, "new-one");
        type(dialog, R.id.repeat_password_input_id, "new-one");
        click(dialog, R.id.submit_btn_id);
        assertEquals(true, marked(dialog, R.id.old_password_input_id));
        assertNull(mTarget.result);

        // With the old one filled in but differing new ones, the old field's mark is gone and the
        // repeat field is marked.
        type(dialog, R.id.old_password_input_id, "old-one");
        type(dialog, R.id.repeat_password_input_id, "new-two");
        click(dialog, R.id.submit_btn_id);
        assertEquals(false, marked(dialog, R.id.old_password_input_id));
        assertEquals(true, marked(dialog, R.id.repeat_password_input_id));
        assertNull(mTarget.result);

        // Once the two new passwords match, the result code is -1 (Activity.RESULT_OK) and both
        // passwords are in the extras.
        type(dialog, R.id.repeat_password_input_id, "new-one");
        click(dialog, R.id.submit_btn_id);
        assertEquals(-1, mTarget.resultCode);
        assertEquals("new-one", mTarget.result.getStringExtra(PasswordDialogFragment.NEW_PASSWORD_EXTRA_KEY));
        assertEquals("old-one", mTarget.result.getStringExtra(PasswordDialogFragment.OLD_PASSWORD_EXTRA_KEY));
    }

    @Test
    public void settingAPasswordNeedsNoOldOneButANewOne() {
        // Submitting empty in set mode marks the new-password field.
        DialogFragment dialog = show(PasswordDialogFragment.newInstance(PasswordDialogFragment.MODE_SET));
        click(dialog, R.id.submit_btn_id);
        assertEquals(true, marked(dialog, R.id.password_input_id));
        type(dialog, R.id.password_input_id, "mine");
        type(dialog, R.id.repeat_password_input_id, "mine");
        click(dialog, R.id.submit_btn_id);
        // In set mode no old-password extra is sent.
        assertEquals("mine", mTarget.result.getStringExtra(PasswordDialogFragment.NEW_PASSWORD_EXTRA_KEY));
        assertNull(mTarget.result.getStringExtra(PasswordDialogFragment.OLD_PASSWORD_EXTRA_KEY));
    }

    @Test
    public void theQuantityStaysBetweenOneAndTheDaysLimit() {
        // The limit is 2: minus gives 1, and two pluses from 1 stop at 2 rather than reaching 3.
        DialogFragment dialog = show(TabletQuantityDialogFragment.newInstance(2));
        TextView quantity = dialog.getView().findViewById(R.id.tablets_quantity);
        click(dialog, R.id.minus_Button);
        assertEquals("1", quantity.getText().toString());
        click(dialog, R.id.plus_button);
        click(dialog, R.id.plus_button);
        assertEquals("2", quantity.getText().toString());
        click(dialog, R.id.submit_btn_id);
        assertNotNull(mTarget.result);
        assertEquals(2, mTarget.result.getIntExtra(TabletQuantityDialogFragment.TABLET_QUANTITY_EXTRA_KEY, 0));
    }
}
