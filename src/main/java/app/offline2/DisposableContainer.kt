package app.offline2

import sg.b_2
import sg.c_2

class DisposableContainer {

    private val disposables = b_2()

    /**
     * Adding and clearing are synchronized so that calls from several threads do not interleave.
     */
    @Synchronized
    fun addDisposable(disposable: c_2) = disposables.b(disposable)

    @Synchronized
    fun clearDisposables() {
        disposables.j()
    }

}
