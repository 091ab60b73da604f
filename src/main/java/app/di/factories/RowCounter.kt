/*
 * Holds a running row count and publishes each new value through a SingleLiveEvent. It also shows
 * a snackbar reporting how many rows were removed.
 */
package app.di.factories

import android.view.View
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R

class RowCounter {

    private var count: Int = 0
    private val countLiveData = SingleLiveEvent<Int>()

    /**
     * Adds to the last value set; for example, a count of 3 followed by add(-1) posts 2. Negative
     * amounts are not checked.
     */
    fun add(amount: Int) = setCount(count + amount)

    fun getCountLiveData(): SingleLiveEvent<Int> = countLiveData

    fun setCount(count: Int) {
        this.count = count
        countLiveData.postValue(count)
    }

    fun showRemovedMessage(removedCount: Int, view: View) {
        // A zero or negative count shows nothing.
        if (removedCount > 0) {
            SnackbarBuilder
                .makeLongWithText(view.context.getString(R.string.num_of_rows_removed, removedCount))
                .setTextColorResource(R.color.alert_info_text)
                .setBackgroundResource(R.drawable.shape_alert_info_background)
                .show(view)
        }
    }
}
