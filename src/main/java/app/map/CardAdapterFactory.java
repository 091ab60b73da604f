/*
 * Chooses the map's card adapter by the API version that is read from the ServiceNow settings at
 * each create() call: MADRID gets FixedCardAdapter, and every other version gets SgvCardAdapter.
 * Only the fixed adapter uses the Context.
 */
package app.map;

import android.content.Context;

import com.zennetec.sdk.ServiceNow;

import app.theme.ColorScheme;

public class CardAdapterFactory {

    private ServiceNow settings;

    public CardAdapterFactory(ServiceNow settings) {
        this.settings = settings;
    }

    /**
     * Creates a base card adapter based on the current environment.
     */
    public BaseCardAdapter create(Context context, ColorScheme themeProvider) {
        switch (settings.getApiVersion()) {
            case MADRID:
                return new FixedCardAdapter(context, themeProvider);
            default:
                return new SgvCardAdapter(themeProvider);
        }
    }
}
