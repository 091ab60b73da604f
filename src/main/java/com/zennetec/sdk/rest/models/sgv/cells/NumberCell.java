/*
 * Numeric cell generic over its value type, holding the value, an optional Format and a locale
 * pair that getText uses to render the value as display text. getText picks the locale, applies
 * the format pattern with a fallback, sets an optional currency, and wraps the result in a prefix
 * and suffix only when the current API version enables affixes. Equality and hashing cover value,
 * format and both locale codes on top of the base cell.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.content.Context;
import android.text.TextUtils;

import com.zennetec.sdk.ServiceNow;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;

import logging.Logger;

public class NumberCell<T extends Number> extends Cell implements TextValueCell {
    @SerializedName("Format")
    Format format;
    private String localeCountryCode;
    private String localeLanguageCode;
    @SerializedName("Value")
    T value;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a cell never equals one of a different NumberCell subclass,
        // even with the same value.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        NumberCell<?> that = (NumberCell<?>) o;
        return Objects.equals(value, that.value) &&
                Objects.equals(format, that.format) &&
                Objects.equals(localeLanguageCode, that.localeLanguageCode) &&
                Objects.equals(localeCountryCode, that.localeCountryCode);
    }

    public Format getFormat() {
        return format;
    }

    public T getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), value, format, localeLanguageCode, localeCountryCode);
    }

    @Override
    public boolean isEmpty() {
        // Only a missing value counts as empty; a value of zero is not empty.
        return (value == null);
    }

    public void setLocaleCountryCode(String localeCountryCode) {
        this.localeCountryCode = localeCountryCode;
    }

    public void setLocaleLanguageCode(String localeLanguageCode) {
        this.localeLanguageCode = localeLanguageCode;
    }

    @Override
    public String getText(Context context) {
        // A cell with no value renders as the empty string, whatever its format.
        if (value == null) return "";
        if (format != null) {
            StringBuilder builder = new StringBuilder();
            // Prefix and suffix are added only when the API version enables affixes and the affix
            // text is non-empty.
            if (ServiceNow.getInstance().getApiVersion().isAffixesEnabled() && !TextUtils.isEmpty(format.getPrefix())) {
                builder.append(format.getPrefix());
            }
            if (!TextUtils.isEmpty(format.getFormatString())) {
                Locale locale = Locale.getDefault();
                // A custom locale needs both codes; the country is upper-cased, so "fr" and "ca"
                // give fr_CA, while a missing code leaves the device default.
                if (localeLanguageCode != null && !localeLanguageCode.isEmpty() && localeCountryCode != null && !localeCountryCode.isEmpty()) {
                    locale = new Locale(localeLanguageCode, localeCountryCode.toUpperCase());
                }
                // Cast to DecimalFormat to reach applyPattern and setCurrency.
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
                try {
                    // The pattern keeps the locale's symbols, so "#,##0.00" with de_DE turns
                    // 1234.5 into 1.234,50.
                    decimalFormat.applyPattern(format.getFormatString());
                } catch (IllegalArgumentException e) {
                    // Fall back to a default pattern when the given one is invalid.
                    decimalFormat.applyPattern("#,##0.#");
                    // Formatting goes on with the fallback after the error is logged; in en_US it
                    // shows 1234.56 as 1,234.6.
                    Logger.logError(e);
                }
                if (!TextUtils.isEmpty(format.getCurrencyCode())) {
                    // The currency changes output only where the pattern holds the currency sign;
                    // a code that is not a valid ISO 4217 code makes Currency.getInstance throw
                    // IllegalArgumentException out of getText.
                    decimalFormat.setCurrency(Currency.getInstance(format.getCurrencyCode()));
                }
                builder.append(decimalFormat.format(value));
            } else {
                // With a format but no pattern the raw toString is used, yet affixes still apply,
                // so prefix "$" and value 5 give $5.
                builder.append(value.toString());
            }
            if (ServiceNow.getInstance().getApiVersion().isAffixesEnabled() && !TextUtils.isEmpty(format.getSuffix())) {
                builder.append(format.getSuffix());
            }
            return builder.toString();
        } else {
            // Without any format the value is shown by toString alone, with no locale grouping and
            // no affixes.
            return value.toString();
        }
    }

    /**
     * Formatting options read from the JSON keys; currencySymbol is carried along but getText does
     * not use it.
     */
    public static class Format {
        @SerializedName("CurrencyCode")
        String currencyCode;
        @SerializedName("CurrencySymbol")
        String currencySymbol;
        @SerializedName("FormatString")
        String formatString;
        @SerializedName("Prefix")
        String prefix;
        @SerializedName("Suffix")
        String suffix;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public String getFormatString() {
            return formatString;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getSuffix() {
            return suffix;
        }
    }
}
