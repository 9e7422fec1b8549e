/*
 * Stand-in for the TapTap SDK 3.x (sign-in service, not served here).
 */
package com.taptap.sdk.net;

public class Api {
    public interface ApiCallback<T> {
        void onSuccess(T result);

        void onError(Throwable error);
    }
}
