package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;

/**
 * Uploads log text for a language and session; the callback adds nothing to SimpleCallback.
 */
public interface UploadClientLogInteractor extends BaseInteractor {
  void uploadClientLog(String appLanguage, String sessionId, String logContent, UploadClientLogInteractorCallback callback);

  abstract class UploadClientLogInteractorCallback extends SimpleCallback<Object> {
  }
}
