/*
 * Application subclass whose startup just runs the platform's default onCreate.
 */
package com.telrira.adherearm;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
