package com.telrira.adherearm.interactors;

import com.telrira.adherearm.interactors.base.BaseInteractor;

public interface UploadClientLogInteractor extends BaseInteractor {
  void uploadClientLog(String sessionId, String userId, String logContent, UploadClientLogInteractorCallback callback);

  abstract class UploadClientLogInteractorCallback extends SimpleCallback<Object> {
  }
}
