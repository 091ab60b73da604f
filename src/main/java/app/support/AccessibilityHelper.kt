/*
 * Provides static helpers that shape what Android screen readers see. It checks for an enabled
 * spoken-feedback service, hides view subtrees from accessibility, and installs delegates that
 * rewrite a node's spoken text and click action. It also sends announcement events and flattens
 * the text of a LinearSGView tree into one string. Each delegate runs whenever the framework
 * builds accessibility node info for its host, starting from the default info and then changing
 * it. Setting a delegate through ViewCompat replaces any delegate the view had before.
 */
package app.support

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.sgv2.SgvViewBuilder
import app.sgv2.LinearSGView
import app.sgv2.TextCellView
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell

class AccessibilityHelper {

    companion object helper {

        /**
         * Only services registered with spoken feedback are counted, so enabled services of other
         * feedback types alone still make this return true.
         */
        fun hasNoAccessibilityService(context: Context): Boolean {
            val activityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val enabledAccessibilityServiceList =
                activityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            // A null list from the manager is treated the same as an empty one.
            return enabledAccessibilityServiceList.isNullOrEmpty()
        }


        /**
         * Recursively inspects the view hierarchy and marks all children
         * as "not important for accessibility".
         *
         * @param view root view to process
         */
        @JvmStatic
        fun markTreeNotImportant(view: View) {
            // The root itself keeps its setting and only its descendants are changed; a root that
            // is not a ViewGroup returns with no effect.
            if (view !is ViewGroup) return

            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                ViewCompat.setImportantForAccessibility(
                    child,
                    ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                )
                // Recursion is depth first, so a nested group's whole subtree is marked before the
                // loop moves to that group's next sibling.
                if (child is ViewGroup) markTreeNotImportant(child)
            }
        }


        /**
         * True only when at least one spoken-feedback service is enabled, the exact negation of
         * hasNoAccessibilityService.
         */
        fun isAccessibilityServiceEnabled(context: Context): Boolean {
            return !hasNoAccessibilityService(context)
        }


        /**
         * The node keeps all default info and gains a click action on top of it.
         */
        fun setClickableDelegate(view: View) {
            ViewCompat.setAccessibilityDelegate(view, ClickActionDelegate())
        }

        /**
         * The node's text becomes newText, while its click action and clickable state stay as the
         * view reports them.
         */
        fun setTextOnlyDelegate(view: View, newText: String) {
            ViewCompat.setAccessibilityDelegate(view, TextOnlyDelegate(newText))
        }

         /**
          * Combines both rewrites: newText becomes the spoken text and the node is reported
          * without a click action and as not clickable.
          */
         fun setTextDelegate(view: View, newText: String) {
            ViewCompat.setAccessibilityDelegate(view, TextClickDelegate(newText))
        }

        /**
         * Keeps the default text but removes the click action and the clickable state from the
         * node.
         */
        fun setNonClickableDelegate(view: View) {
            ViewCompat.setAccessibilityDelegate(view, NonClickableDelegate())
        }

        /**
         * A null image leaves the view untouched. Otherwise the description joins the media type
         * name, "-cell-" and the redirect URL, with "empty" used for a null or empty URL, so type
         * T with no URL gives "T-cell-empty". The view is then set not important for accessibility
         * even though the description is set.
         */
        fun setMediaContentDescription(view: View, image: MediaModel?) {
            // This is let, not ?.let, so the block runs even when the chain is null, and that null
            // case reaches the isNullOrEmpty check.
            val redirectUrl = image?.url?.redirectURL.let {
                if (it.isNullOrEmpty()) "empty"
                else it
            }
            image?.let {
                val contentDescription =
                    it.type.let { type -> type?.name + "-cell-" + redirectUrl }
                view.contentDescription = contentDescription
                view.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

        /**
         * Starts from the default node info and replaces only its text, so actions and
         * clickability stay as the framework set them.
         */
        class TextOnlyDelegate(private val newText: String) : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Override the text spoken by screen readers
                info.text = newText
            }
        }

        class TextClickDelegate(private val newText: String) : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // Drop the click action and mark the node as not clickable
                val click = AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK
                // After this add-then-remove the node carries no click action, whatever the
                // default info held.
                info.addAction(click)
                info.removeAction(click)
                // The clickable flag is separate from the action list, so it is cleared as well.
                info.isClickable = false

                // Override the text spoken by screen readers
                info.text = newText
            }
        }

        /**
         * Only adds ACTION_CLICK; the clickable flag and the text come unchanged from the default
         * info.
         */
        class ClickActionDelegate : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Add a click action to the node
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK
                )
            }
        }

        /**
         * Does the same action and flag removal as TextClickDelegate, but leaves the view's own
         * text in place.
         */
        class NonClickableDelegate : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // Drop the click action and mark the node as not clickable
                val click = AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK
                info.addAction(click)
                info.removeAction(click)
                info.isClickable = false

            }
        }


        /**
         * Sends an announcement event with the given text when accessibility is enabled.
         *
         * @param context       the context for which we announce
         * @param text          the text to announce; nothing is sent when it is empty
         */
        fun sendAccessibilityAnnouncement(
            context: Context?,
            text: String
        ) {
            // A null context sends nothing and does not throw.
            if (context == null) return

            val am = context.getSystemService(
                Context.ACCESSIBILITY_SERVICE
            ) as AccessibilityManager

            // When the manager reports accessibility as disabled, no event is built at all.
            if (am.isEnabled) {
                // apply scopes this to the event, so this.text below is the event's text list, not
                // the text parameter.
                AccessibilityEvent.obtain().apply {
                    eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                    className = AccessibilityHelper::class.java.name
                    packageName = context.packageName
                    // With empty text, the obtained event is filled in but never sent.
                    if (text.isNotEmpty()) {
                        this.text.add(text)
                        am.sendAccessibilityEvent(this)
                    }
                }
            }
        }

        /**
         * Walks the direct children of the view in order and joins their text. A nested
         * LinearSGView child recurses, a TextCellView child adds its text plus one space, and any
         * other child adds its cell title, or nothing when the child, its cell or the title is
         * null. For example, text cells "Hi" and "you" followed by a child whose cell title is
         * "Go" yield "Hi you Go".
         */
        fun collectText(linearLayoutSGView: LinearSGView): String {
            var text = ""

            fun collect(childBox: SgvViewBuilder?): String {
                var innerText = ""
                if (childBox is LinearSGView) {
                    innerText += collectText(childBox)
                } else if (childBox is TextCellView) {
                    var textAdded = false
                    childBox.cell?.let {
                        // A TextCellView's cell must be a TextValueCell; any other type makes this
                        // cast throw ClassCastException.
                        it as TextValueCell
                        // A null result from getText counts as an empty string but still marks
                        // text as added, so the view fallback below is skipped.
                        val newlyAddedString = it.getText(childBox.view.context)?.let { it } ?: run { "" }
                        innerText += newlyAddedString
                        textAdded = true
                    }
                    // extra functionality for text views that do not use cell as a source of text
                   if (!textAdded &&  childBox.view != null) {
                       // Only reached when the cell is null; the view's current text is used
                       // instead.
                       innerText += childBox.view.text
                    }
                    // The space is added even when no text was found, so an empty text cell still
                    // contributes one space.
                    innerText += " "
                } else {
                    val text = childBox?.cell?.title ?: ""
                    innerText +=text
                }
                return innerText
            }

            // The size is read once before the loop and children are then taken by index.
            val rowCount = linearLayoutSGView.children.size
            for (i in 0 until rowCount) {
                val childBox = linearLayoutSGView.children[i]
                text += collect(childBox)
            }
            return text
        }

    }

}
