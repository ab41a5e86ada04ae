package com.telrira.adherearm.interactors.base;

import com.telrira.adherearm.interactors.mappers.Mapper;
import com.telrira.adherearm.presenters.BasePresenter;
import com.telrira.adherearm.ui.presentation.common.Message;
import com.telrira.adherearm.views.BaseView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.Collection;

public interface BaseInteractor {

    /**
     * callbacks triggered from interactor methods
     */
    interface BaseCallback<T> {

        @Retention(RetentionPolicy.SOURCE)
        @interface FailureReason {
        }

        int FAILURE_REASON_UNKNOWN = 1;
        int FAILURE_REASON_NO_CONNECTION = 2;
        int FAILURE_REASON_TECHNICAL_ERROR = 3;

        void onStarted();

        void onComplete(boolean wasCanceled);

        void onSuccess(T data);

        void onFailed(@FailureReason int reason, String message);

        void onSessionExpired();

        void onFinished();
    }

    /**
     * base class for fast implementation of {@link BaseCallback}. By default do nothing when
     * each method of callback except {@link BaseCallback#onSuccess(Object)} triggered
     */
    abstract class SimpleCallback<T> implements BaseCallback<T> {

        @Override
        public void onStarted() {
            // do nothing
        }

        @Override
        public void onComplete(boolean wasCanceled) {
            // do nothing
        }

        @Override
        public void onFailed(@FailureReason int reason, String message) {
            // do nothing
        }

        @Override
        public void onSessionExpired() {
            // do nothing
        }

        @Override
        public void onFinished() {
            // do nothing
        }
    }

    /**
     * base class for fast implementation of {@link BaseCallback} with main flow controlling.
     * General presenter reference required in constructor for proper working with views
     * and {@link BaseView#onShowMessage(int)} method triggered with failure reason specified in
     * {@link BaseCallback#onFailed(int, String)} callback
     */
    public abstract class SimpleCallbackWithHandler<T> extends SimpleCallback<T> {

        private final WeakReference<BasePresenter> mPresenterRef;

        public SimpleCallbackWithHandler(BasePresenter presenter) {
            // Held weakly so a pending request does not keep the presenter, and through it the
            // view, alive.
            mPresenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onStarted() {
            onShowLoader();
        }

        @Override
        public void onSuccess(T data) {
            // The empty-data message only replaces content when handleEmptyResult() is true;
            // subclasses that return false always get onShowContent(), even for null, an empty
            // collection or a zero-length array.
            if (handleEmptyResult() && isEmpty(data)) {
                onShowMessage(Message.TYPE_EMPTY_CONTENT);
            } else {
                onShowContent();
            }
        }

        protected boolean handleEmptyResult() {
            return true;
        }

        @Override
        public void onFailed(@FailureReason int reason, String message) {
            // Any reason outside the three constants shows no message at all.
            switch (reason) {
                case FAILURE_REASON_NO_CONNECTION:
                    onShowMessage(Message.TYPE_NO_CONNECTION);
                    break;
                // Unknown and technical failures share the same message code, so the view cannot
                // tell them apart.
                case FAILURE_REASON_UNKNOWN:
                case FAILURE_REASON_TECHNICAL_ERROR:
                    onShowMessage(Message.TYPE_TECHNICAL_ERROR);
                    break;
            }
        }

        protected void onShowMessage(int message) {
            if (getView() != null) {
                getView().onShowMessage(message);
            }
        }

        protected void onShowLoader() {
            if (getView() != null) {
                getView().onShowLoader();
            }
        }

        protected void onShowContent() {
            if (getView() != null) {
                getView().onShowContent();
            }
        }

        /**
         * Returns null once the presenter has been garbage collected or has no view attached, so
         * every view call above checks for null first.
         */
        final BaseView getView() {
            BasePresenter presenter = mPresenterRef.get();
            if (presenter != null) {
                if (presenter.getView() != null) {
                    return presenter.getView();
                }
            }
            return null;
        }

        /**
         * The null check comes first because the later checks call methods on data; any other
         * non-null object counts as non-empty.
         */
        protected boolean isEmpty(Object data) {
            return data == null
                    || data instanceof Collection && ((Collection) data).isEmpty()
                    || data.getClass().isArray() && Array.getLength(data) == 0;
        }

        @Override
        public void onComplete(boolean wasCanceled) {
            // do nothing
        }

        @Override
        public void onFinished() {
            // do nothing
        }

    }

    /**
     * base class for fast implementation of {@link BaseCallback} with automatic data mapping.
     * New mapped object is a result of {@link Mapper#mapTo(Object)} which should contain
     * implementation of custom map flow. Each time when data passed to
     * {@link #onSuccess(Object)} callback the data is mapped and passed to
     * {@link #onMappingFinished(Object)} callback.
     */
    public abstract class SimpleCallbackWithMapper<F, T, M extends Mapper<F, T>>
            extends SimpleCallback<F> {
        private final M mMapper;

        public SimpleCallbackWithMapper(M mapper) {
            mMapper = mapper;
        }

        @Override
        public void onSuccess(F data) {
            // The mapper is called for every success, null data included, so it must handle
            // whatever the interactor delivers.
            T resData = mMapper.mapTo(data);
            onMappingFinished(resData);
        }

        public abstract void onMappingFinished(T data);
    }

    /**
     * combines {@link SimpleCallbackWithHandler} flow with data mapping; an empty mapped result
     * shows the empty data message instead of calling {@link #onMappingFinished(Object)}
     */
    public abstract class SimpleCallbackWithGeneralHandlerAndMapper<F, T, M extends Mapper<F, T>>
            extends SimpleCallbackWithHandler<F> {
        private final M mMapper;

        public SimpleCallbackWithGeneralHandlerAndMapper(BasePresenter presenter, M mapper) {
            super(presenter);
            this.mMapper = mapper;
        }

        @Override
        public void onSuccess(F data) {
            // The base flow runs first, so the view is switched to content or the empty message
            // before mapping starts.
            super.onSuccess(data);
            // Mapping is skipped only in the case where the base flow has already shown the
            // empty-data message.
            if (!handleEmptyResult() || !isEmpty(data)) {
                T resData = mMapper.mapTo(data);
                // An input that is non-empty can still map to an empty result, which shows the
                // same message as empty input.
                if (handleEmptyMappingResult() && isEmpty(resData)) {
                    onShowMessage(Message.TYPE_EMPTY_CONTENT);
                } else {
                    onMappingFinished(resData);
                }
            }
        }

        protected boolean handleEmptyMappingResult() {
            return true;
        }

        public abstract void onMappingFinished(T data);
    }

}
