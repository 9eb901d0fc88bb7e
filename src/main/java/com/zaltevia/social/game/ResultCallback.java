/*
 * Receives the result of an asynchronous call, such as loaded scores.
 */
package com.zaltevia.social.game;

public interface ResultCallback<T> {

    void onResult(T result);
}
