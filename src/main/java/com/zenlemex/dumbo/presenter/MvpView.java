/*
 * Minimal view contract: hide a loading state and show a message.
 */
package com.zenlemex.dumbo.presenter;

public interface MvpView {

    void hideLoading();

    void showMessage(String message);
}
