package com.telrira.adherearm.views;

public interface MessageView {
    /**
     * Takes a string resource id, not literal text.
     */
    void onShowMessage(int messageResourceId);
}
