/*
 * Told whether a sign-in attempt succeeded or failed.
 */
package com.zaltevia.social.game;

public interface SignInListener {

    void onSignInSucceeded();

    void onSignInFailed();
}
