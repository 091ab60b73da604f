/*
 * postValue lets any thread signal a submission; several quick posts reach observers as one
 * update.
 */
package common;

import androidx.lifecycle.LiveData;

/**
 * Tells favorite screens that a favorite's form screen was submitted, so they reload. The value is
 * the time of the last submission.
 */
public class FavoriteHelper extends LiveData<Long> {

    public void onFavoriteFormScreen() {
        postValue(System.currentTimeMillis());
    }
}
