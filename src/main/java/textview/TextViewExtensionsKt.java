package textview;

import android.widget.TextView;

import com.jakewharton.rxbinding4.InitialValueObservable;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.core.Observable;

/**
 * Static forwarders only. All behaviour lives in the TextView*Kt helpers.
 */
public final class TextViewExtensionsKt {
   public static final Observable<TextViewEditorActionEvent> filteredClicks(TextView view, final Function1<? super TextViewEditorActionEvent, Boolean> predicate) {
      return TextViewEditorActionsKtKt.editorActionEvents(view, predicate);
   }

   /**
    * Bit 1 of the mask selects the callee's default predicate (AlwaysTrue), as Kotlin's synthetic
    * $default bridge does; javac cannot call that bridge. The marker is unused.
    */
   public static Observable filteredClicks$default(TextView view, Function1 predicate, int mask, Object marker) {
      return TextViewEditorActionsKtKt.editorActionEvents(view, (mask & 1) != 0 ? com.jakewharton.rxbinding4.internal.AlwaysTrue.INSTANCE : predicate);
   }

   public static final InitialValueObservable<CharSequence> textChanges(final TextView view) {
      return TextViewTextChangesKtKt.textChanges(view);
   }
}
