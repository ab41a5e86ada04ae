/*
 * Shows the tabbed main screen, a privacy policy dialog on first launch, and the questionnaires
 * that arrive as sticky events. A QuestionnaireAvailableEvent is removed from the bus and passed
 * to the presenter. The presenter fetches the questions and calls back onShowQuestionnairePage,
 * which opens either PollActivity or a side effects dialog. Their results return through
 * onActivityResult with an AnswerGroup. That group goes back to the presenter to submit, and a
 * snackbar confirms success. The privacy dialog is driven by the static liveData, where true shows
 * it and false dismisses it.
 */
package com.telrira.adherearm.ui.presentation.main;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrira.adherearm.R;
import com.telrira.adherearm.custom_view.CTabLayout;
import com.telrira.adherearm.events.QuestionnaireAvailableEvent;
import com.telrira.adherearm.helper.SerializablePair;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.pref.PrivacyPolicyPref;
import com.telrira.adherearm.services.VideoUploadJobService;
import com.telrira.adherearm.ui.adapters.MainPagerAdapter;
import com.telrira.adherearm.ui.base.BaseMvpFragment;
import com.telrira.adherearm.ui.dialogs.SideEffectsDialogFragment;
import com.telrira.adherearm.ui.presentation.main.fragments.PrivacyPolicyFragment;
import com.telrira.adherearm.ui.presentation.poll.PollActivity;
import com.telrira.adherearm.ui.presentation.profile.ProfileActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BaseMvpFragment<MainContract.View, MainContract.Presenter> implements MainContract.View {

    /**
     * Separate request codes tell the two result sources apart, although onActivityResult handles
     * both the same way.
     */
    private static final int GENERAL_QUEST_REQUEST_CODE = 100, SIDE_EFFECTS_REQUEST_CODE = 101;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    // Bound in MainFragment_ViewBinding
    ViewPager viewPager;
    CTabLayout tabLayout;
    /**
     * Being public and static, this outlives any single fragment instance and holds the last value
     * posted, which a new observer receives when it starts.
     */
    public static MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    private PrivacyPolicyFragment privacyPolicyFragment;

    @Override
    protected MainContract.Presenter onCreatePresenter() {
        return new MainPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // bindView inflates the layout and binds it; viewPager and tabLayout are only usable after
        // this returns.
        return bindView(inflater, R.layout.fragment_main);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager.setAdapter(new MainPagerAdapter(getContext(), getChildFragmentManager()));
        // Keeps up to three pages on each side of the current one alive, so tab fragments are not
        // torn down and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        showPrivacyPolicyFrag();
    }

    private void showPrivacyPolicyFrag() {
        final PrivacyPolicyPref privacyPolicyPref = new PrivacyPolicyPref(getContext());
        privacyPolicyFragment = PrivacyPolicyFragment.getFragInstance();
        // The dialog is only wired up on a first open; after that this method only creates the
        // fragment instance.
        if (privacyPolicyPref.getFirstOpened()) {
            // postValue delivers on the main thread later, and the observer registered next gets
            // that true once this fragment is at least started.
            liveData.postValue(true);
            liveData.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean) {
                        // getFragmentManager is null when the fragment is not attached; the dialog
                        // is then not shown and the first-open flag stays set.
                        if (getFragmentManager() != null) {
                            privacyPolicyFragment.show(getFragmentManager(), "PRIVACY");
                            // Clearing the flag after showing means the next launch skips the
                            // dialog; the dismiss branch clears it as well.
                            privacyPolicyPref.saveFirstOpenApp(false);
                        } else
                            Log.e("TAG", "null");
                    } else {
                        if (getFragmentManager() != null) {
                            privacyPolicyFragment.dismiss();
                            privacyPolicyPref.saveFirstOpenApp(false);
                        }

                    }
                }
            });


        }
    }

    public void onProfileButtonClick() {
        startActivity(ProfileActivity.buildIntent(getContext()));
    }

    @Override
    public void onPendingVideosAvailable() {
        VideoUploadJobService.runJob(getActivity());
    }

    @Override
    public void onShowQuestionnairePage(final SerializablePair<QuestionnaireModel, ArrayList<Question>> p) {
        final int type = p.first.getType();
        // A general questionnaire opens a full activity; a side effects one opens a dialog that
        // reports back through the target fragment; other types are ignored.
        switch (type) {
            case QuestionnaireModel.TYPE_GENERAL:
                // The poll screen's answers come back to onActivityResult under
                // GENERAL_QUEST_REQUEST_CODE.
                startActivityForResult(PollActivity.buildIntent(getContext(), p), GENERAL_QUEST_REQUEST_CODE);
                break;
            case QuestionnaireModel.TYPE_SIDE_EFFECTS:
                final SideEffectsDialogFragment dialog = SideEffectsDialogFragment.newInstance(p);
                // With the request code set as the target, the dialog's answers arrive in
                // onActivityResult under SIDE_EFFECTS_REQUEST_CODE.
                dialog.setTargetFragment(this, SIDE_EFFECTS_REQUEST_CODE);
                dialog.show(getFragmentManager(), "side_effects_dialog");
                break;
        }
    }

    @Override
    public void onQuestionnaireSubmitted() {
        showSnackbarMessage(SNACKBAR_TYPE_INFO, getString(R.string.questionnaire_submitted), null);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Submits only on RESULT_OK with a non-null intent carrying an AnswerGroup; cancelled or
        // empty results are ignored.
        if ((requestCode == GENERAL_QUEST_REQUEST_CODE
                || requestCode == SIDE_EFFECTS_REQUEST_CODE)
                && resultCode == Activity.RESULT_OK && data != null && data.hasExtra(AnswerGroup.EXTRA_KEY)) {
            getPresenter().submitQuestionnaire((AnswerGroup) data.getSerializableExtra(AnswerGroup.EXTRA_KEY));
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * With sticky = true, the last QuestionnaireAvailableEvent posted, for example by MainActivity
     * before this fragment existed, is delivered as soon as this subscriber registers.
     */
    @Subscribe(sticky = true)
    public void onQuestionnaireAvailable(final QuestionnaireAvailableEvent event) {
        // Removing the event first means it is handled once and not delivered again when a
        // recreated fragment registers.
        EventBus.getDefault().removeStickyEvent(event);
        getPresenter().onQuestionnaireAvailable(event.getModel());
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }
}
