/*
 * Debug settings screen that sets up a toolbar with an up arrow and wires four views to test
 * actions: recording a short performance trace, throwing an index exception on the main thread,
 * pushing an error through an Rx chain, and clearing data after a delay. Dagger injects the theme
 * colors, the trace tracker and the logout handler before the view is built. onCreateView must
 * assign the binding before setupToolbar and bindClickListeners run, since both read it.
 */
package prilavio

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.account.ForcedLogoutHandler
import app.databinding.OfflineOutboxBinding
import app.performance.PerformanceAnalyticsTracker
import app.theme.ColorScheme
import com.google.android.material.snackbar.Snackbar
import com.zennetec.requestor.mam.blackberry.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SettingsDebugFragment : DaggerFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): SettingsDebugFragment {
            return SettingsDebugFragment()
        }
    }

    @Inject
    lateinit var themeColors: ColorScheme

    @Inject
    lateinit var performanceAnalyticsTracker: PerformanceAnalyticsTracker

    @Inject
    lateinit var dataWipeHandler: ForcedLogoutHandler

    private lateinit var binding: OfflineOutboxBinding

    /**
     * Set by onRxCrashClicked and read by emitCrash, which disposes it before emitting the error.
     */
    var disposable: Disposable? = null

    @SuppressLint("SetTextI18n")
    private fun setupToolbar() {
        // When the host is not an AppCompatActivity this returns early, so the options menu and
        // the title are skipped too.
        val appCompatActivity = activity as? AppCompatActivity ?: return

        appCompatActivity.setSupportActionBar(binding.toolbarBinding.toolbar)
        // Needed for onOptionsItemSelected to receive the home item.
        setHasOptionsMenu(true)

        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarBinding.title.text = "Debug"
    }

    private fun bindClickListeners() {
        // The view names do not match their actions: the footer starts the test trace, the title
        // the index crash, the subtitle the Rx error and the description the data wipe.
        binding.footerView.setOnClickListener(this::onTestTraceClicked)
        binding.titleView.setOnClickListener(this::onIndexCrashClicked)
        binding.subtitleView.setOnClickListener(this::onRxCrashClicked)
        binding.descriptionView.setOnClickListener(this::onWipeDataClicked)
    }

    private fun onTestTraceClicked(view: View) {
        // Runs on an io thread so the 50 ms sleep in runTestTrace does not block the UI thread.
        Completable.fromCallable { runTestTrace() }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun runTestTrace() {
        // Start and stop use the same name, so the recorded trace spans roughly the 50 ms sleep.
        performanceAnalyticsTracker.startTrace("TestTrace")
        Thread.sleep(50L)
        performanceAnalyticsTracker.stopTrace("TestTrace")
    }

    private fun onIndexCrashClicked(view: View) {
        // Reading index 1 of an empty array throws ArrayIndexOutOfBoundsException on the main
        // thread, since the click handler runs there.
        @Suppress("UNUSED_VARIABLE")
        val outOfBounds = arrayOf<String>()[1]
    }

    private fun onRxCrashClicked(view: View) {
        // The error raised on the io thread is delivered on the main thread to the error callback,
        // so it reaches onRxError instead of being thrown.
        disposable = Completable.create { emitter -> emitCrash(emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRxCompleted() }, { e -> onRxError(e) })
    }

    private fun emitCrash(emitter: CompletableEmitter) {
        disposable?.dispose()
        emitter.onError(Throwable("Crash!"))
    }

    private fun onRxCompleted() {
        timber.log.Timber.d("Didn't crash!")
    }

    private fun onRxError(e: Throwable) {
        timber.log.Timber.d("Didn't crash!")
    }

    private fun onWipeDataClicked(v: View) {
        // The coroutine is tied to the view lifecycle, so leaving the screen during the 3000 ms
        // wait cancels it before clear runs.
        viewLifecycleOwner.lifecycleScope.launch {
            Snackbar.make(binding.root, "Nuking it from orbit", 3000)
                .show()

            delay(3000L)
            dataWipeHandler.clear()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = androidx.databinding.DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings_debug,
            container,
            false
        )
        binding.viewModel = themeColors

        setupToolbar()
        bindClickListeners()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is handled, by delegating to the activity's back handling; returning
        // false for other items lets them propagate.
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> false
        }
    }
}
