/*
 * Builds a map of details about one installed package, keyed by fixed string names, for subclasses
 * to report. start2 must run before getApplicationDetails, because start2 sets the shared
 * packageManager that every lookup goes through. getApplicationDetails reads the package record,
 * including its signing certificates. It passes the signatures to collectSignatureHashes, which
 * turns them into uppercase hex SHA-256 strings. If the package is not found, the error is logged
 * and an empty map is returned.
 */
package com.garrobex.security.mtd.datacollection;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.solmetro.gd.utils.DebugLog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class for collecting information about applications.
 */
abstract class ApplicationInfoCollector extends SensorBase {
    /**
     * Stays null until start2 runs, so getApplicationDetails called before start2 fails with a
     * NullPointerException.
     */
    PackageManager packageManager;

    /**
     * Get a list of hashes of a package's signing certificates
     * @param signatures signatures of the package
     * @return SHA-256 hashes of the signatures
     */
    private ArrayList<String> collectSignatureHashes(Signature[] signatures) {
        ArrayList<String> signatureList = new ArrayList<>();
        MessageDigest digest;
        // An empty signature array returns an empty list without creating a digest.
        if (signatures.length > 0 ) {
            try {
                // The one MessageDigest instance is reused for every signature because digest()
                // resets it after each call.
                digest = MessageDigest.getInstance("SHA-256");
                for( int i=0; i < signatures.length; i++ ) {
                    byte[] bytes = digest.digest(signatures[i].toByteArray());
                    // The signum 1 makes the BigInteger non-negative, and %064X left-pads with
                    // zeros to 64 uppercase hex digits, so leading zero bytes of the 32-byte hash
                    // are kept; a hash starting 0x00 0x1A prints as "001A...".
                    String thumbHash = String.format("%064X",new BigInteger(1,bytes));
                    signatureList.add(thumbHash);
                }
            } catch (NoSuchAlgorithmException e) {
                // If SHA-256 is unavailable, an empty list is returned, and the caller then leaves
                // out the signatures key.
                DebugLog.error("DCBA", "", e);
            }
        }
        return signatureList;
    }

    @Override
    public void start2(Context context) throws Exception {
        super.start2(context);
        DebugLog.debug(new Throwable(), "DCBA", "");
        packageManager = context.getPackageManager();
    }

    /**
     * Collect details on the application in question.
     * @param appPackage package name of the application
     * @return map of application details
     */
    HashMap<String, Object> getApplicationDetails(String appPackage) {
        HashMap<String, Object> packageMap = new HashMap<>();
        try {
            // GET_SIGNATURES is needed for packageInfo.signatures to be filled. An unknown package
            // name throws NameNotFoundException here, before anything is put, so the map comes
            // back empty.
            PackageInfo packageInfo = packageManager.getPackageInfo(appPackage, PackageManager.GET_SIGNATURES);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String applicationName = packageManager.getApplicationLabel(applicationInfo).toString();
            packageMap.put("applicationName", applicationName);
            String packageName = appPackage;
            String installerPackage = packageManager.getInstallerPackageName(appPackage);
            String path = applicationInfo.sourceDir;
            if (path != null) {
                // A package without split APKs is reported under "applicationPath" as one string.
                // With splits, only "applicationPaths" is set: an array with the base APK first
                // and then each split, so readers must handle either key.
                if (applicationInfo.splitSourceDirs == null ) {
                    packageMap.put("applicationPath", path);
                } else {
                    if (applicationInfo.splitSourceDirs != null ) {
                        ArrayList<String> pathList = new ArrayList<>();
                        pathList.add(applicationInfo.sourceDir);
                        for (String splitPath : applicationInfo.splitSourceDirs) {
                            pathList.add(splitPath);
                        }
                        packageMap.put("applicationPaths", pathList.toArray());
                    }
                }
            } else {
                // A null source directory is still reported, as an empty string.
                packageMap.put("applicationPath","");
            }
            if (packageName != null ) {
                packageMap.put("applicationPackage", packageName );
            } else {
                packageMap.put("applicationPackage", "");
            }
            // The installer name can be null, and it is stored as an empty string so the key is
            // always present.
            if(installerPackage != null) {
                packageMap.put("applicationInstallerPackage", installerPackage);
            } else {
                packageMap.put("applicationInstallerPackage", "");
            }
            String versionName = packageInfo.versionName;
            if(versionName != null) {
                packageMap.put("applicationPackageVersion", versionName);
            } else {
                packageMap.put("applicationPackageVersion", "");
            }
            // The version code is boxed as an Integer, and the two install times are long
            // millisecond timestamps.
            packageMap.put("applicationPackageVersionCode", packageInfo.versionCode);

            packageMap.put("applicationFirstInstallTime", packageInfo.firstInstallTime);
            packageMap.put("applicationLastUpdateTime", packageInfo.lastUpdateTime);
            // Any one of the system, persistent or updated-system flags counts as a system app.
            // For example, a preinstalled app that was later updated is reported as 1.
            boolean isSystem = (applicationInfo.flags &
                    (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_PERSISTENT
                            | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0;
            packageMap.put("isSystemApplication", isSystem ? 1 : 0);
            if ( packageInfo.signatures != null ) {
                ArrayList<String> signatureList = collectSignatureHashes(packageInfo.signatures);
                // The signatures key is left out when no hash could be computed.
                if (!signatureList.isEmpty()) {
                    packageMap.put("applicationSignatures", signatureList.toArray());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only getPackageInfo throws this, so in this case the map returned is empty.
            DebugLog.error("DCBA", "", e);
        }

        return packageMap;
    }

}
