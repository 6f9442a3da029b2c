// Stand-in for the consent service, which is not served here: no consent form is required.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public interface UpdateSuccessListener {
        void onUpdated();
    }

    public interface UpdateFailureListener {
        void onFailed(FormError error);
    }

    /** The update always succeeds. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         UpdateSuccessListener onSuccess, UpdateFailureListener onFailure) {
        onSuccess.onUpdated();
    }

    public boolean canRequestAds() {
        return true;
    }
}
