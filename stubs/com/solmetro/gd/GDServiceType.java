// A stand-in for the MAM secure-container runtime's GDServiceType (the runtime is not served by any registry),
// written from app/blackberry/BlackBerryUrlLauncher and BlackBerryEmailSender.
package com.solmetro.gd;

public enum GDServiceType {
    GD_SERVICE_TYPE_APPLICATION,
    GD_SERVICE_TYPE_SERVER
}
