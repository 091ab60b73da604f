package textview;

import android.widget.TextView;

import app.observable.SingleValueObservable;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.core.Observable;

/**
 * Static forwarders only. All behaviour lives in the TextView*Kt helpers.
 */
public final class TextViewExtensionsKt {
   public static final Observable<TextViewEditorActionEvent> filteredClicks(TextView view, final Function1<? super TextViewEditorActionEvent, Boolean> predicate) {
      return TextViewEditorActionsKt.editorActionEvents(view, predicate);
   }

   /**
    * The mask and marker are passed through unchanged, and the callee decides which defaults
    * apply.
    */
   public static Observable filteredClicks$default(TextView view, Function1 predicate, int mask, Object marker) {
      return TextViewEditorActionsKt.editorActionEvents$default(view, predicate, mask, marker);
   }

   public static final SingleValueObservable<CharSequence> textChanges(final TextView view) {
      return TextViewTextChangesKt.textChanges(view);
   }
}
