package com.telrira.adherearm.views;

public interface MessageView {
    /**
     * Takes a Message type code, not literal text.
     */
    void onShowMessage(int messageCode);
}
