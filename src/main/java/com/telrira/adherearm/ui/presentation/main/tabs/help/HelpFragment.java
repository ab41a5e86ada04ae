/*
 * Shows the help tab: a card list built by the presenter, a button that opens a PDF screen chosen
 * by language, and the side-effects questionnaire flow. A card click goes to the presenter, which
 * calls back either to open the dialer or to start an activity for a result. onActivityResult
 * hands the questionnaire activity's outcome and the dialog's answers back to the presenter. The
 * presenter then asks this fragment to show the questions dialog or a snackbar. helpRecycler and
 * spaceBetweenItems are filled by HelpFragment_ViewBinding.
 */
package com.telrira.adherearm.ui.presentation.main.tabs.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.SerializablePair;
import com.telrira.adherearm.helper.SpaceItemDecoration;
import com.telrira.adherearm.models.CardsModel;
import com.telrira.adherearm.models.Language;
import com.telrira.adherearm.models.QuestionnaireModel;
import com.telrira.adherearm.models.poll.AnswerGroup;
import com.telrira.adherearm.models.poll.Question;
import com.telrira.adherearm.pref.MySharedPref;
import com.telrira.adherearm.ui.adapters.CardsAdapter;
import com.telrira.adherearm.ui.base.BaseMvpFragment;
import com.telrira.adherearm.ui.dialogs.SideEffectsDialogFragment;
import com.telrira.adherearm.ui.pdf.PdfArmLanguage;
import com.telrira.adherearm.ui.pdf.PdfEngLanguage;
import com.telrira.adherearm.ui.pdf.PdfRuLanguage;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseMvpFragment<HelpContract.View, HelpContract.Presenter> implements HelpContract.View {
    /**
     * Every navigate card, both the questionnaire activity and InstructionActivity, uses request
     * code 100, so onActivityResult tells them apart by result code. That 100 also equals
     * RESULT_OK_QUESTIONNAIRE_AVAILABLE does not matter, because request and result codes are
     * compared separately.
     */
    private static final int NAVIGATE_REQUEST_CODE = 100;
    private static final String SIDE_EFFECTS_DIALOG_TAG = "side_effects_dialog";
    private static final int SIDE_EFFECTS_DIALOG_REQUEST_CODE = 101;

    @BindView(R.id.help_recycler_id)
    RecyclerView helpRecycler;

    /**
     * Pixel size read from R.dimen by the binding; it is 0 until binding has run.
     */
    int spaceBetweenItems;
    /**
     * Static, so it is shared by every instance and lives as long as the process; any card click
     * sets it to true, whatever the card.
     */
    public static Boolean clikedSideEffects = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(inflater, R.layout.fragment_help, true, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout appInstructionsBtn = view.findViewById(R.id.app_instruction_btn);
          // Created once per view and captured by the click listener below. Its language is read
          // only when the delayed runnable runs, not at click time.
          MySharedPref pref = new MySharedPref(getContext());
        appInstructionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening is delayed by 100 ms on the main thread; a fragment detached by then
                // opens nothing.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        // Armenian opens PdfArmLanguage and English opens PdfEngLanguage. Any
                        // other code, Russian or unknown, falls through to PdfRuLanguage.
                        if (pref.getLang()==(Language.ARMENIAN.getLanguageCode())){
                            Intent intent = new Intent(getContext(), PdfArmLanguage.class);
                            startActivity(intent);
                        }else if (pref.getLang()==(Language.ENGLISH.getLanguageCode())){
                            Intent intent = new Intent(getContext(), PdfEngLanguage.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getContext(), PdfRuLanguage.class);
                            startActivity(intent);
                        }
                    }
                }, 100);

            }
        });

        helpRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Disabling nested scrolling stops the RecyclerView from dispatching nested scroll events
        // to a scrolling parent.
        helpRecycler.setNestedScrollingEnabled(false);
        // Each onViewCreated works on a newly inflated RecyclerView, so this decoration is added
        // once per view, not stacked.
        helpRecycler.addItemDecoration(new SpaceItemDecoration(spaceBetweenItems));
    }

    @Override
    protected HelpContract.Presenter onCreatePresenter() {
        return new HelpPresentertImpl();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onItemLoad(List<CardsModel> cardsModels) {
        // Each load installs a new adapter and replaces any earlier one. Every adapter shares the
        // same mAdapterListener.
        CardsAdapter cardsAdapter = new CardsAdapter(getContext(), cardsModels, mAdapterListener);
        helpRecycler.setAdapter(cardsAdapter);
    }

    @Override
    public void onOpenDialer(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in. It places no call, so no
        // call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL)
                .setData(Uri.parse("tel:" + phoneNumber)));
    }

    @Override
    public void onNavigateToPage(Intent intent) {
        // A result is needed because GetSideEffectsQuestionnaireActivity reports through result
        // codes, which come back to onActivityResult below.
        startActivityForResult(intent, NAVIGATE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three cases are handled. A questionnaire model returned with code 100 makes the
        // presenter fetch its questions. Result 101 from the same request makes it show the
        // no-connection snackbar. RESULT_OK with an AnswerGroup from the dialog (request 101)
        // submits the answers. Anything else, such as a plain RESULT_CANCELED, is ignored.
        if (requestCode == NAVIGATE_REQUEST_CODE && resultCode == GetSideEffectsQuestionnaireActivity.RESULT_OK_QUESTIONNAIRE_AVAILABLE && data != null && data.hasExtra(HelpContract.QUESTIONNAIRE_EXTRA)) {
            getPresenter().onGetQuestionnairesResult((QuestionnaireModel) data.getSerializableExtra(HelpContract.QUESTIONNAIRE_EXTRA));

        } else if (requestCode == NAVIGATE_REQUEST_CODE && resultCode == GetSideEffectsQuestionnaireActivity.RESULT_CANCELED_NO_CONNECTION) {
            getPresenter().onGetQuestionnairesNoResult();

        } else if (requestCode == SIDE_EFFECTS_DIALOG_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.hasExtra(AnswerGroup.EXTRA_KEY)) {
            getPresenter().submitQuestionnaire((AnswerGroup) data.getSerializableExtra(AnswerGroup.EXTRA_KEY));
        }
    }

    @Override
    public void onShowQuestionnairePage(SerializablePair<QuestionnaireModel, ArrayList<Question>> questionsAndOptions) {
        FragmentManager fragmentManager = getFragmentManager();
        // If a dialog with this tag is already in the fragment manager, a second questions result
        // does not open another one on top.
        if (fragmentManager.findFragmentByTag(SIDE_EFFECTS_DIALOG_TAG) != null) {
            return;
        }

        SideEffectsDialogFragment dialog = SideEffectsDialogFragment.newInstance(questionsAndOptions);
        // Targeting this fragment with request code 101 matches the
        // SIDE_EFFECTS_DIALOG_REQUEST_CODE case in onActivityResult, where submitted answers are
        // expected.
        dialog.setTargetFragment(this, SIDE_EFFECTS_DIALOG_REQUEST_CODE);
        dialog.show(fragmentManager, SIDE_EFFECTS_DIALOG_TAG);
    }

    @Override
    public void onQuestionnaireSubmitted() {
        showSnackbarMessage(SNACKBAR_TYPE_INFO, getString(R.string.questionnaire_submitted), null);
    }

    @Override
    public void onFailedToGetQuestionnaire() {
        // The presenter calls this only when the questionnaire activity reported no connection,
        // which is why the no_connection text is used.
        showSnackbarMessage(SNACKBAR_TYPE_ERROR, getString(R.string.no_connection), null);

    }

    /**
     * Initialised when the fragment is constructed, so it exists before any adapter is created in
     * onItemLoad.
     */
    private final CardsAdapter.CardsAdapterListener mAdapterListener = new CardsAdapter.CardsAdapterListener() {
        @Override
        public void onActionPerformed(CardsModel cardsModel) {
            // Set before the presenter handles the click, for every card type.
            clikedSideEffects = true;
            getPresenter().onHelpItemClick(cardsModel);
        }
    };
}
