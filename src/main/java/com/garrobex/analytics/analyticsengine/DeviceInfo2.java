/*
 * Static helpers that read device and app facts from Android: SDK level, OS release, package name,
 * version name, label, default locale and a phone-or-tablet guess. isPersonaEnabled works out a
 * flag from one or two JSON settings files on its first call and caches it in a static field.
 * Later calls return the cached value without reading either file again. Only isPersonaEnabled
 * keeps state; the other methods are independent.
 */
package com.garrobex.analytics.analyticsengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import com.solmetro.gd.common.AnalyticsUtils;
import com.solmetro.gd.common.SettingsReader;

import java.util.Locale;

public class DeviceInfo2
{

    /**
     * Null means not yet computed; the first isPersonaEnabled call sets TRUE or FALSE and nothing
     * resets it.
     */
    private static Boolean personaEnabled;

    public static int getSdkVersion()
    {
        return Build.VERSION.SDK_INT;
    }

    public static String getAppVersion(Context context)
    {
        String version;
        try
        {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            // A missing package gives this literal text instead of an exception.
            version = "Not found";
        }
        return version;
    }

    public static String getAppPackage(Context context)
    {
        return context.getPackageName();
    }

    public static boolean isPersonaEnabled()
    {
        if (null == personaEnabled)
        {
            SettingsReader file = new SettingsReader(
                    "settings.json");
            String GD_APPLICATION_ID_TAG = "GDApplicationID";
            String gdAppId = file.getString(GD_APPLICATION_ID_TAG);
            String[] strPrefixes = new String[]
            {"com.garrobex.", "com.solmetro."};
            boolean isBbApp = false;
            // An empty or missing ID skips the prefix test, so isBbApp stays false and the second
            // file decides.
            if (false == AnalyticsUtils.isEmpty(gdAppId))
            {
                for (String prefix : strPrefixes)
                {
                    // Case-insensitive prefix test: an ID such as COM.SOLMETRO.mail matches the
                    // second prefix, and the first match ends the loop.
                    if (gdAppId.regionMatches(true, 0, prefix, 0, prefix.length()))
                    {
                        isBbApp = true;
                        break;
                    }
                }
            } else
            {
                com.solmetro.gd.analytics.AnalyticsLog.logInfo("vbucv", "GD Application ID is not found under settings.json");
            }
            if (isBbApp)
            {
                com.solmetro.gd.analytics.AnalyticsLog.logWarning(
                        "vbucv",
                        "Metadata BlackBerry Persona Enabled by default for BlackBerry apps.");
                personaEnabled = Boolean.TRUE;
            } else
            {
                String BB_PERSONA_ENABLED_TAG = "EnableBlackBerryPersona";
                // Other apps take the EnableBlackBerryPersona key from a second file; when
                // getBoolean gives null the flag falls back to FALSE below.
                file = new SettingsReader(
                        "com.garrobex.dynamics.settings.json");
                personaEnabled = file
                        .getBoolean(BB_PERSONA_ENABLED_TAG);
                if (personaEnabled != null)
                {
                    com.solmetro.gd.analytics.AnalyticsLog.logWarning(
                            "vbucv",
                            String.format(Locale.US,
                                    "Metadata BlackBerry Persona Enabled: %b",
                                    personaEnabled));
                } else
                {
                    personaEnabled = Boolean.FALSE;
                    com.solmetro.gd.analytics.AnalyticsLog.logWarning(
                            "vbucv",
                            "Metadata BlackBerry Persona not available.");
                }
            }
        }
        return personaEnabled;
    }

    public static String getLocale()
    {
        // Joins language and country with an underscore, e.g. en_US; a locale with no country
        // yields a trailing underscore such as en_.
        return Locale.getDefault().getLanguage() + "_"
                + Locale.getDefault().getCountry();
    }

    public static String getAppLabel(Context context)
    {
        return (String) context.getApplicationInfo().loadLabel(
                context.getPackageManager());
    }

    public static String getOsVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceType(Context context)
    {
        // Size bits 3 and 4 are large and xlarge, so both report TABLET; small, normal and
        // undefined sizes report PHONE.
        boolean xlarge =
                ((context.getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK)
                        >= 3);
        return xlarge ? "TABLET" : "PHONE";
    }

}
