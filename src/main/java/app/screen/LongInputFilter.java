package app.screen;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class LongInputFilter implements InputFilter
{
    @Override
    public CharSequence filter(
            final CharSequence source,
            final int start1,
            final int end1,
            final Spanned dest,
            final int start2,
            final int end2)
    {
        // Builds the text as it would read after the edit, e.g. "12" with "3" appended gives
        // "123", and validates that whole string.
        final String destResultString = dest.subSequence(0, start2)
                + source.subSequence(start1, end1).toString() + dest.subSequence(end2, dest.length());



        try
        {
            // an empty input or a lone minus sign is accepted without parsing
            if (!TextUtils.isEmpty(destResultString) && !destResultString.equals("-")) {
                // Values beyond the long range also throw NumberFormatException and are rejected.
                Long.valueOf(destResultString);
            }
            // numeric value is valid, keep it
            return null;
        }
        catch (final NumberFormatException ignored)
        {
            // numeric value is not valid, substitute what was given with a
            // blank string
            return "";
        }
    }
}
