/*
 * Callback telling a view to start showing its loading indicator.
 */
package com.telrira.adherearm.views;

public interface LoaderView  {
    void onShowLoader();


}
