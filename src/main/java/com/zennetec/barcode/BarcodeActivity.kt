/*
 * Shows a continuously decoding barcode scanner above an editable text field, and hands the
 * field's text back to the launching fragment. Each decoded barcode overwrites the field, and
 * every text change shows or hides the submit button. Submitting returns the text under the
 * caller's result key, while the toolbar's back arrow cancels. The scanner and the camera
 * permission flow are driven by a CaptureManager, built in onCreate, to which the lifecycle and
 * permission callbacks below forward.
 */
package com.zennetec.barcode

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zennetec.requestor.mam.blackberry.R
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import d9.ActivityBarcodeBinding
import java.io.Serializable

class BarcodeActivity : AppCompatActivity() {
  private lateinit var binding: ActivityBarcodeBinding
  private lateinit var captureManager: CaptureManager

  /**
   * Serializable so it can travel as an Intent extra; its colour ints are read by applyTheme.
   */
  data class Theme(
      val toolbarColor: Int,
      val toolbarTextColor: Int,
      val fabColor: Int,
      val fabTextColor: Int,
  ) : Serializable

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityBarcodeBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Restores text saved by onSaveInstanceState under the same key; on a fresh launch this is
    // null, which empties the field and hides the submit button.
    setInputText(if (savedInstanceState == null) null else savedInstanceState.getString(getResultKey()))
    // Every decode replaces whatever is in the field, including text the user typed.
    binding.barcodeView.decodeContinuous{ onBarcodeDecoded(it) }
    binding.submitFloatingActionButton.setOnClickListener { onSubmitClicked() }
    binding.editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
      override fun afterTextChanged(s: Editable?) {
        updateSubmitButton()
      }
    })

    setSupportActionBar(binding.toolbar)
    supportActionBar?.run {
      title = ""
      setHomeAsUpIndicator(R.drawable.ic_back_white)
      setDisplayHomeAsUpEnabled(true)
    }
    // Created after the views are bound, and used by every lifecycle override below; the lateinit
    // field throws if any of them runs before this line.
    captureManager = CaptureManager(this, binding.barcodeView)
    applyTheme()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // Leaving through the up arrow returns RESULT_CANCELED with no data Intent.
      setResult(Activity.RESULT_CANCELED)
      finish()
      return true
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    super.onPause()
    captureManager.onPause()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onResume() {
    super.onResume()
    captureManager.onResume()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    captureManager.onSaveInstanceState(outState)
    val text = binding.editText.text
    // Only non-empty text is saved, so an empty field comes back as null in onCreate.
    if ((text != null) && text.isNotEmpty()) {
      outState.putString(getResultKey(), binding.editText.text.toString())
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    captureManager.onDestroy()
  }

  /**
   * Falls back to "barcode" when the caller gave no key; the same key is used for saved state and
   * for the result extra.
   */
  private fun getResultKey() = intent.getStringExtra("resultKey") ?: "barcode"

  /**
   * Expects a Theme extra under "themeKey", which launchForResult always puts.
   */
  private fun getBarcodeTheme() = intent.getSerializableExtra("themeKey") as Theme

  /**
   * The theme extra is read again for each colour; the edit text's underline reuses toolbarColor,
   * and the nav icon is tinted with toolbarTextColor through SRC_IN.
   */
  private fun applyTheme() {
    binding.toolbar.run {
      setBackgroundColor(getBarcodeTheme().toolbarColor)
      setTitleTextColor(getBarcodeTheme().toolbarTextColor)
      navigationIcon?.setColorFilter(PorterDuffColorFilter(getBarcodeTheme().toolbarTextColor, PorterDuff.Mode.SRC_IN))
    }

    binding.submitFloatingActionButton.run {
      backgroundTintList = ColorStateList.valueOf(getBarcodeTheme().fabColor)
      imageTintList = ColorStateList.valueOf(getBarcodeTheme().fabTextColor)
    }

    binding.editText.backgroundTintList = ColorStateList.valueOf(getBarcodeTheme().toolbarColor)
  }

  private fun submitResult() {
    val result = Intent()
    // Stored under the key the caller passed in, so the caller reads it back in onActivityResult
    // by that same key.
    result.putExtra(getResultKey(), binding.editText.text?.toString())
    setResult(RESULT_OK, result)
    finish()
  }

  private fun setInputText(text: String?) {
    binding.editText.setText(text)
    updateSubmitButton()
  }

  private fun updateSubmitButton() {
    // GONE rather than INVISIBLE, so the button takes no space while the field is empty.
    binding.submitFloatingActionButton.visibility = if (binding.editText.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
  }

  private fun onBarcodeDecoded(result: BarcodeResult) {
    setInputText(result.text)
  }

  private fun onSubmitClicked() {
    submitResult()
  }

  companion object {
    @JvmStatic
    public fun launchForResult(fragment: Fragment, requestCode: Int, resultKey: String, theme: Theme) {
      // If the fragment is not attached to an activity, nothing is launched; otherwise the result
      // goes to the fragment's onActivityResult with requestCode.
      fragment.activity?.run {
        val intent = Intent(this, BarcodeActivity::class.java)
        intent.putExtra("resultKey", resultKey)
        intent.putExtra("themeKey", theme)
        fragment.startActivityForResult(intent, requestCode)
      }
    }
  }
}
