/*
 * Shows a stored PDF full-screen under a toolbar with the document title and an Up arrow. Callers
 * build the screen with createDestination, which packs title, file path and start page into a
 * Bundle under the same keys the private getters read back, so the two must stay in step.
 * onCreateView inflates the layout first, then sets up the toolbar, binds the colour scheme, and
 * finally loads the file from storage into the PDF view.
 */
package app.footer.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.PdfViewBinding
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper
import com.zennetec.nowchat.R
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.storage.FileStorage
import dagger.android.support.DaggerFragment

class PdfViewFragment : DaggerFragment() {
    /**
     * These four properties are never assigned in this class and must be set before onCreateView
     * runs; reading one unset throws UninitializedPropertyAccessException.
     */
    lateinit var securityPolicy: SecurityPolicy
    lateinit var themeColors: ColorScheme
    lateinit var fileVault: FileStorage
    lateinit var themedActivityHelper: ThemedActivityHelper
    lateinit var binding: PdfViewBinding

    /**
     * Missing arguments fall back to an empty title, an empty path and page 0.
     */
    private val docTitle: String
        get() = arguments?.getString(DOC_TITLE) ?: ""

    private val filePath: String
        get() = arguments?.getString(FILE_PATH) ?: ""

    private val startPos: Int
        get() = arguments?.getInt(START_POS, 0) ?: 0

    companion object {
        private const val DOC_TITLE = "doc_title"
        private const val FILE_PATH = "file_path"
        private const val START_POS = "start_pos"

        @JvmStatic
        fun createDestination(title: String?, filePath: String?, startingPage: Int): StaticDestinationScreen =
            DestinationScreen.create(
                StaticDestinationScreen.StaticScreenType.PDF_VIEW,
                Bundle().applyParams(title, filePath, startingPage)
            )

        /**
         * A null title or path is stored as null and later read back as an empty string.
         */
        fun putParams(bundle: Bundle, title: String?, filePath: String?, startPos: Int) {
            bundle.putString(DOC_TITLE, title)
            bundle.putString(FILE_PATH, filePath)
            bundle.putInt(START_POS, startPos)
        }

        private fun Bundle.applyParams(title: String?, filePath: String?, startPos: Int) = apply {
            putParams(this, title, filePath, startPos)
        }
    }

    private fun setupToolbar() {
        // Must run after binding is inflated; opting into the options menu is what routes the Up
        // tap to onOptionsItemSelected. The host must be an AppCompatActivity, because the cast
        // throws otherwise and only a null activity skips the block.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity?)?.apply {
            setSupportActionBar(binding.toolbarLayout.toolbar)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_white)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.toolbarLayout.title.text = docTitle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.zennetec.requestor.mam.blackberry.R.layout.activity_pdf_view,
            container,
            false
        )
        setupToolbar()
        binding.setViewModel(themeColors)

        // Render the stored document in the PDF view, starting at the requested page
        val renderer = fileVault.openFile(filePath)
        // With no start page in the arguments, defaultPage gets 0 and the document opens on its
        // first page.
        binding.pdfView.fromStream(renderer)
            .enableDoubletap(true)
            .defaultPage(startPos)
            .enableAnnotationRendering(true)
            .enableAntialiasing(true)
            .spacing(2)
            .load()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow acts like the back button; returning false for other items leaves them
            // to other handlers.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> false
        }
    }
}
