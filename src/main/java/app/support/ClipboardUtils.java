/*
 * Clipboard helpers built on the system ClipboardManager. takeConfidentialClip swaps out a clip
 * whose description label matches and hands back the original, while setClip writes any clip back,
 * so the two together let a caller take a clip and later restore it.
 */
package app.support;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    // Replaces a clip labelled "Confidential" with a placeholder and returns the original clip.
    public static ClipData takeConfidentialClip(Context context) {
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService("clipboard");
        ClipData result;
        // Having no clipboard service or no primary clip falls through to the null return.
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData primaryClip = clipboard.getPrimaryClip();
            ClipDescription description = clipboard.getPrimaryClipDescription();
            if (description != null) {
                CharSequence label = description.getLabel();
                // The label match is exact and case-sensitive, so any other label, or none, leaves
                // the clipboard untouched and yields null.
                if (label != null && label.toString().equals("Confidential")) {
                    StringBuilder placeholder = new StringBuilder();
                    placeholder.append("");
                    placeholder.append("[removed]");
                    // The original clip was captured before this overwrite, so it survives to be
                    // returned.
                    clipboard.setPrimaryClip(ClipData.newPlainText("", placeholder.toString()));
                    result = primaryClip;
                    return result;
                }
            }
        }

        result = null;
        return result;
    }

    public static void setClip(Context context, ClipData data) {
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService("clipboard");
        // Without a clipboard service the write is skipped silently.
        if (clipboard != null) {
            clipboard.setPrimaryClip(data);
        }

    }
}
