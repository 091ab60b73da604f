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

/**
 * Debug screen whose buttons start a test trace, throw crashes and wipe local data.
 */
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

    var disposable: sg.c_2? = null

    @SuppressLint("SetTextI18n")
    private fun setupToolbar() {
        // Outside an AppCompatActivity there is no support action bar to set, so toolbar setup is
        // skipped.
        val appCompatActivity = activity as? AppCompatActivity ?: return

        appCompatActivity.setSupportActionBar(binding.toolbarBinding.toolbar)
        // Needed for onOptionsItemSelected to receive the home item.
        setHasOptionsMenu(true)

        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarBinding.title.text = "Debug"
    }

    private fun bindClickListeners() {
        binding.footerView.setOnClickListener(this::onTestTraceClicked)
        binding.titleView.setOnClickListener(this::onIndexCrashClicked)
        binding.subtitleView.setOnClickListener(this::onRxCrashClicked)
        binding.descriptionView.setOnClickListener(this::onWipeDataClicked)
    }

    private fun onTestTraceClicked(view: View) {
        rg.b_2.B { runTestTrace() }
            .T(oh.a_2.c())
            .P()
    }

    private fun runTestTrace() {
        performanceAnalyticsTracker.startTrace("TestTrace")
        // The 50 ms sleep gives the test trace a measurable, non-zero duration.
        Thread.sleep(50L)
        performanceAnalyticsTracker.stopTrace("TestTrace")
    }

    private fun onIndexCrashClicked(view: View) {
        @Suppress("UNUSED_VARIABLE")
        val outOfBounds = arrayOf<String>()[1]
    }

    private fun onRxCrashClicked(view: View) {
        disposable = rg.b_2.o { emitter -> emitCrash(emitter) }
            .T(oh.a_2.c())
            .J(qg.b_2.c())
            .R({ onRxCompleted() }, { e -> onRxError(e) })
    }

    private fun emitCrash(emitter: rg.c_2) {
        disposable?.d()
        emitter.onError(Throwable("Crash!"))
    }

    private fun onRxCompleted() {
        timber.log.Timber.d("Didn't crash!")
    }

    private fun onRxError(e: Throwable) {
        timber.log.Timber.d("Didn't crash!")
    }

    private fun onWipeDataClicked(v: View) {
        // Scoped to the view lifecycle, so leaving the screen during the delay cancels the
        // coroutine before the wipe runs.
        viewLifecycleOwner.lifecycleScope.launch {
            Snackbar.make(binding.root, "Nuking it from orbit", 3000)
                .S()

            // Matches the 3000 ms Snackbar length, so the message is shown for the whole wait
            // before data is wiped.
            delay(3000L)
            dataWipeHandler.wipeData()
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
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation behaves the same as back.
                activity?.onBackPressed()
                true
            }
            else -> false
        }
    }
}
