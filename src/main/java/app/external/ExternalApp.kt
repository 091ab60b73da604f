/*
 * Maps each supported external app to its URL scheme, display name and Android package name, and
 * resolves a URL back to the app whose scheme it starts with.
 */
package app.external

enum class ExternalApp(val scheme: String, val displayName: String, val packageName: String) {
    SLACK("slack://", "Slack", "com.Slack"),
    LINKED_IN("linkedin://", "LinkedIn", "com.linkedin.android"),
    FIDELITY("netbenefits://", "Fidelity", "com.fidelity.wi.activity"),
    ZOOM("zoomus://", "Zoom", "us.zoom.videomeetings"),
    TABLEAU("tableau://", "Tableau", "com.Tableau.TableauApp"),
    TEAMS("msteams://", "Teams", "com.microsoft.teams"),
    TWITTER("twitter://", "Twitter", "com.twitter.android"),
    FITBIT("fitbit://", "Fitbit", "com.fitbit.FitbitMobile"),
    FACEBOOK("fb://", "Facebook", "com.facebook.katana"),
    MESSENGER("fb-messenger://", "Messenger", "com.facebook.orca"),
    WHATSAPP("whatsapp://", "WhatsApp", "com.whatsapp"),
    SALESFORCE("salesforce1://", "Salesforce", "com.salesforce.chatter"),
    OUTLOOK("ms-outlook://", "Outlook", "com.microsoft.office.outlook"),
    SPOTIFY("spotify://", "Spotify", "com.spotify.music"),
    ;

    companion object {
        // First app whose scheme the url starts with, ignoring case.
        fun fromUrl(url: String): ExternalApp? {
            return values().find { url.startsWith(it.scheme, ignoreCase = true) }
        }
    }
}
