/*
 * Stand-in for UMeng push's register callback (com.umeng.message; not served by a registry).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
