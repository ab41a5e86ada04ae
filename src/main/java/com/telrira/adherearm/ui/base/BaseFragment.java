/*
 * Gives fragments a shared screen frame and a small state machine that switches between a loader,
 * a message and the real content. A subclass builds its view with bindView, which wraps its layout
 * in a common frame with an optional scroll area and pull-to-refresh and then binds views.
 * onShowLoader, onShowMessage and onShowContent post to a main-thread handler, which keeps a
 * loader on screen for at least 500 ms and then swaps child fragments over the content through
 * swapContent. The class also offers opt-in event bus registration between start and stop, toolbar
 * access through the host activity, and a styled snackbar.
 */
package com.telrira.adherearm.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.presentation.common.LoaderFragment;
import com.telrira.adherearm.ui.presentation.common.MessageFragment;
import com.telrira.adherearm.ui.presentation.common.SwipeRefreshFragment;
import com.telrira.adherearm.utils.Toolbar;
import com.telrira.adherearm.utils.ViewUtils;
import com.telrira.adherearm.views.BaseView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment implements BaseView {
    /**
     * Handler codes. The delayed MESSAGE_SHOWING_TIMEOUT marks that a loader is still inside its
     * minimum display time for as long as it sits in the queue.
     */
    private static final int MESSAGE_SHOW_LOADER = 1;
    private static final int MESSAGE_SHOW_CONTENT = 2;
    private static final int MESSAGE_SHOW_MESSAGE = 3;
    private static final int MESSAGE_SHOWING_TIMEOUT = 4;

    /**
     * Snackbar styles for showSnackbarMessage, each mapped to a background color; SnackbarType
     * lets lint flag any other int passed in.
     */
    protected static final int SNACKBAR_TYPE_INFO = 1;
    protected static final int SNACKBAR_TYPE_ERROR = 2;
    protected static final int SNACKBAR_TYPE_WARN = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SNACKBAR_TYPE_INFO, SNACKBAR_TYPE_ERROR, SNACKBAR_TYPE_WARN})
    protected @interface SnackbarType {
    }

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshView;

    /**
     * Set by bindView. isRefreshable decides whether the loader is a SwipeRefreshFragment that
     * drives the pull-to-refresh layout or a plain LoaderFragment.
     */
    protected boolean isScrollable, isRefreshable;

    private Unbinder mUnbinder;

    @SuppressLint("HandlerLeak")
    private final Handler mContentHandler = new Handler(Looper.getMainLooper()) {

        // Holds a copy of a content or message request that arrived during the loader's minimum
        // time; the timeout replays it. It is copied because the original Message is recycled once
        // dispatch ends.
        Message pendingMsg = null;

        @Override
        public void handleMessage(Message msg) {
            Handler handler = msg.getTarget();

            switch (msg.what) {
                case MESSAGE_SHOW_CONTENT:
                    // Example: the loader appears at 0 ms and content is requested at 120 ms. The
                    // timeout is still queued, so the request waits in pendingMsg and the content
                    // shows at 500 ms.
                    if (handler.hasMessages(MESSAGE_SHOWING_TIMEOUT)) {
                        pendingMsg = new Message();
                        pendingMsg.copyFrom(msg);
                    } else {
                        onShowContentInternal();
                    }
                    break;

                case MESSAGE_SHOW_LOADER:
                    // A repeated loader request inside the window does not swap again. It restarts
                    // the 500 ms window and drops any waiting request.
                    if (handler.hasMessages(MESSAGE_SHOWING_TIMEOUT)) {
                        handler.removeMessages(MESSAGE_SHOWING_TIMEOUT);
                    } else {
                        onShowLoaderInternal();
                    }
                    handler.sendEmptyMessageDelayed(MESSAGE_SHOWING_TIMEOUT, 500);
                    pendingMsg = null;
                    break;

                case MESSAGE_SHOW_MESSAGE:
                    if (handler.hasMessages(MESSAGE_SHOWING_TIMEOUT)) {
                        pendingMsg = new Message();
                        pendingMsg.copyFrom(msg);
                    } else {
                        final int messageCode = msg.arg1;
                        onShowMessageInternal(messageCode);
                    }
                    break;

                // The minimum display time is over; show the waiting request if there is one.
                case MESSAGE_SHOWING_TIMEOUT:
                    if (pendingMsg == null) {
                        break;
                    }

                    if (pendingMsg.what == MESSAGE_SHOW_MESSAGE) {
                        final int messageCode = pendingMsg.arg1;
                        onShowMessageInternal(messageCode);
                    } else {
                        if (pendingMsg.what == MESSAGE_SHOW_CONTENT) {
                            onShowContentInternal();
                        }
                        pendingMsg = null;
                    }
                    break;
            }
        }

    };
    /**
     * Bound as optional, so any of these ids may be absent. getContainerView uses the first
     * element as the host for loader and message fragments.
     */
    @Nullable
    @BindViews({R.id.nested_fragment_inner_container_id, R.id.nested_fragment_scrollable_container_id,
            R.id.nested_fragment_container_id})
    ViewGroup[] containerViews;

    public interface OnReloadListener {
        void onReload();
    }

    /**
     * Meant for onCreateView: inflates the shared frame, puts contentId into either the scrollable
     * container or the plain one, then binds views. swipeRefreshView is a required binding, so
     * fragment_layout must contain that id or binding throws.
     */
    protected final View bindView(LayoutInflater inflater, int contentId, boolean scrollable, boolean pullToRefreshable) {
        final View view = inflater.inflate(R.layout.fragment_layout, null);
        final ViewGroup container;
        if (scrollable) {
            // The scroll area exists only once this ViewStub is inflated, so screens that are not
            // scrollable never build it.
            final ViewStub lazy = view.findViewById(R.id.nested_fragment_scrollable_container_lazy);
            final View scrollableView = lazy.inflate();
            container = scrollableView.findViewById(R.id.nested_fragment_scrollable_container_id);
        } else {
            container = view.findViewById(R.id.nested_fragment_container_id);
        }
        inflater.inflate(contentId, container, true);
        // Binds after the content is inflated, so views from contentId are already in the tree
        // when fields are looked up.
        mUnbinder = ButterKnife.bind(this, view);
        this.isScrollable = scrollable;
        this.isRefreshable = pullToRefreshable;
        // When refresh is off, the layout is disabled so a pull does nothing; when it is on, each
        // pull is forwarded to onRefresh.
        if (pullToRefreshable) {
            swipeRefreshView.setColorSchemeResources(R.color._529BFD);
            swipeRefreshView.setEnabled(true);
            swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    BaseFragment.this.onRefresh();
                }
            });
        } else {
            swipeRefreshView.setEnabled(false);
        }
        return view;
    }

    protected ViewGroup getContainerView(){
        // Returns null when views are not bound, for example after onDestroyView has unbound them,
        // which turns swapContent into a no-op.
        return containerViews != null && containerViews.length != 0 ? containerViews[0] : null;
    }

    protected final View bindView(LayoutInflater inflater, int contentId) {
        return bindView(inflater, contentId, false, false);
    }

    public void setDismissKeyboard(boolean set){
        // true makes a tap on the container hide the keyboard and false removes that listener.
        // With no focused view a new View is passed, so the helper still gets a non-null view.
        if(getContainerView() != null)
            getContainerView().setOnClickListener(set ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View curFoc = getActivity().getCurrentFocus();
                    ViewUtils.hideSoftwareKeyboard(curFoc == null ? new View(getContext()) : curFoc);
                }
            } : null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registers only when the subclass opts in through useEventBus. The isRegistered check
        // matters because EventBus throws on a second registration of the same subscriber.
        // Subscribers are live only between onStart and onStop.
        if (useEventBus() && !EventBus.getDefault().isRegistered(BaseFragment.this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        if (useEventBus() && EventBus.getDefault().isRegistered(BaseFragment.this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if bindView was never called. onUnbind runs after the bound fields are
        // cleared.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        onUnbind();
    }

    protected void onUnbind() {
    }

    protected final Toolbar getToolbar() {
        BaseFragmentActivity activity = getBaseFragmentActivity();
        return (activity != null) ? activity.getToolbar() : null;
    }

    protected final BaseFragmentActivity getBaseFragmentActivity() {
        FragmentActivity activity = getActivity();
        return (activity instanceof BaseFragmentActivity) ? (BaseFragmentActivity) activity :
                null;
    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onShowLoader() {
        // Posted rather than run directly, so the handler can enforce the minimum loader time.
        mContentHandler.obtainMessage(MESSAGE_SHOW_LOADER).sendToTarget();
    }

    @Override
    public void onShowMessage(int messageCode) {
        final Message msg = mContentHandler.obtainMessage(MESSAGE_SHOW_MESSAGE);
        // The code travels in arg1 and is read back either in handleMessage or from the waiting
        // copy.
        msg.arg1 = messageCode;
        msg.sendToTarget();
    }

    @Override
    public void onShowContent() {
        mContentHandler.obtainMessage(MESSAGE_SHOW_CONTENT).sendToTarget();
    }

    @Override
    public void onNeedsForceUpdate() {

    }

    @Override
    public void onRefresh() {

    }

    protected void onShowLoaderInternal() {
        // isAdded stops child fragments being created while this fragment is detached. The
        // refreshable variant is given the refresh layout instead of overlaying a separate loader.
        if (isAdded()) {
            final Fragment loader = isRefreshable
                    ? new SwipeRefreshFragment(swipeRefreshView)
                    : new LoaderFragment();
            swapContent(loader);
        }
    }

    protected void onShowMessageInternal(int messageCode) {
        if (isAdded()) {
            final Fragment message = MessageFragment.newInstance(messageCode);
            swapContent(message);
        }
    }

    protected void onShowContentInternal() {
        // Passing null removes any loader or message child without adding a new one, which
        // uncovers the subclass content underneath.
        swapContent(null);
    }

    protected final void swapContent(Fragment fragment) {
        final ViewGroup container = getContainerView();
        if (container == null) {
            return;
        }

        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Removes every loader, refresh or message child, so at most one of them is present
        // afterwards; other child fragments stay.
        for (Fragment existing : fragmentManager.getFragments()) {
            if (existing instanceof LoaderFragment
                    || existing instanceof SwipeRefreshFragment
                    || existing instanceof MessageFragment) {
                transaction.remove(existing);
            }
        }

        if (fragment != null) {
            transaction.add(container.getId(), fragment);
        }

        if (!transaction.isEmpty()) {
            // Commits synchronously, so the change is applied before this returns, and allows
            // commits after state save so a late handler message does not throw. An empty
            // transaction is skipped.
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isReady() {
        // Ready means resumed, that is between onResume and onPause.
        return isResumed();
    }

    @Override
    public void onClose() {
        // getActivity returns null once the fragment is detached, so a close request after that is
        // ignored.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void onCloseWithResult(int resultCode, Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }

    protected final void showSnackbarMessage(@SnackbarType int type, String message, final OnReloadListener reloadListener) {
        // Nothing is shown without a root view, for example before onCreateView or after
        // onDestroyView.
        if (getView() == null) {
            return;
        }
        // Starts with empty text, and the duration is set below. The default text view is hidden,
        // and a custom layout inflated into the snackbar supplies the message and the reload
        // button.
        final Snackbar snackbar = Snackbar.make(getView(), "", Snackbar.LENGTH_INDEFINITE);
        snackbar.setDuration(5 * 1000); // 5 seconds
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);
        // modify background color
        int colorRes;
        switch (type) {
            case SNACKBAR_TYPE_INFO:
                colorRes = R.color._3BC85B;
                break;

            case SNACKBAR_TYPE_ERROR:
                colorRes = R.color._FF4242;
                break;

            case SNACKBAR_TYPE_WARN:
                colorRes = R.color._FCA71E;
                break;

            default:
                colorRes = 0;
        }
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(snackbarLayout.getContext(), colorRes));
        // hide snackbar text
        TextView snackTextView = snackbarLayout.findViewById(R.id.snackbar_text);
        if (snackTextView != null) {
            snackTextView.setVisibility(View.INVISIBLE);
        }
        View.inflate(getContext(), R.layout.snackbar_message_layout, snackbarLayout);
        // set message in text view
        TextView messageTextView = snackbarLayout.findViewById(R.id.message_text_id);
        if (messageTextView != null) {
            messageTextView.setText(message);
        }
        // modify reload button
        final View reloadButton = snackbarLayout.findViewById(R.id.reload_btn_id);
        if (reloadButton != null) {
            // Without a listener the reload button is removed from the layout. With one, a tap
            // runs the reload and then dismisses the snackbar before it times out.
            if (reloadListener == null) {
                reloadButton.setVisibility(View.GONE);
            } else {
                reloadButton.setVisibility(View.VISIBLE);
                reloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadListener.onReload();
                        snackbar.dismiss();
                    }
                });
            }
        }
        snackbar.show();
    }

}
