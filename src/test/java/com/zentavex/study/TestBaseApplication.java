package com.zentavex.study;

import standin.StandInServer;

/**
 * Robolectric creates this in place of BaseApplication ("Test" + the application's name): it starts
 * the stand-in server once and points the app at it before any class reads a URL.
 */
public class TestBaseApplication extends BaseApplication {
    static final StandInServer server = StandInServer.start(0);

    static {
        // Set in the static initializer, right after the server starts, so the property exists
        // before any app class reads the URL.
        System.setProperty("study.api.url", server.baseUrl());
    }
}
