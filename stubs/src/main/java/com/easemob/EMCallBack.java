// Stand-in for the Easemob chat SDK (a sign-in/chat service that is not rebuilt here): only the members this app calls.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onProgress(int progress, String status);

    void onError(int code, String message);
}
