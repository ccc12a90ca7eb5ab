/*
 * Declares the callbacks a screen provides so other code can show or hide progress and report
 * errors or success, given as string resources or plain text.
 */
package africa.roam.horizontal.interfaces;

import android.content.DialogInterface;

import androidx.annotation.StringRes;

public interface UserCommunicationListener {
    // To display progress
    void showProgress();

    // To display progress
    void showProgress(int message);

    //To hide progress
    void hideProgress();

    void showError(int message);

    void showError(String message);

    /**
     * The listener receives the dialog's button click, letting the caller act once the user
     * responds.
     */
    void showError(String message, DialogInterface.OnClickListener onClickListener);

    void showSuccess(@StringRes int message);

    void showSuccess(@StringRes int message, DialogInterface.OnClickListener onClickListener);
}
