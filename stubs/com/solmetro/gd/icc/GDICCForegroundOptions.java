// A stand-in for the MAM secure-container runtime's GDICCForegroundOptions (the runtime is not served by any
// registry), written from app/blackberry/BlackBerryUrlLauncher and BlackBerryEmailSender.
package com.solmetro.gd.icc;

public enum GDICCForegroundOptions {
    PreferMeInForeground,
    PreferPeerInForeground,
    NoForegroundPreference
}
