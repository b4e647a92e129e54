/*
 * AActivity calls onNoAD, onADLoad, onADShow and onADDismissed for the splash ad.
 */
package com.obnero.listener;

public interface AdListener {
    void onNoAD(String code, String msg);

    void onADDismissed();

    void onADClicked();

    void onADShow();

    void onADLoad();

    void onADTick();
}
