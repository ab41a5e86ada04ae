/*
 * Screen contract combining loader, readiness and message callbacks with refresh, content, close
 * and forced-update events.
 */
package com.telrira.adherearm.views;

public interface BaseView extends LoaderView, StateView, MessageView {

void onRefresh();
void onShowContent();
void onClose();
 void onNeedsForceUpdate();
}
