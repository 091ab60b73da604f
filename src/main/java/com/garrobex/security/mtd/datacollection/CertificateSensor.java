/*
 * Reads the device's CA certificate store as PEM strings and submits the list only when it differs
 * from the previous poll. The task from createTask runs collect, which rebuilds
 * pendingCertificates and the concatenated certificateData, then empties the list if nothing
 * changed. flush then hands any remaining list to dataLogger and empties it. Both methods swap
 * pendingCertificates under the instance lock, and collect must run before flush for a poll to
 * submit anything.
 */
package com.garrobex.security.mtd.datacollection;

import android.os.Build;

import com.solmetro.gd.logging.DebugLog;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashMap;

class CertificateSensor extends PeriodicSensor {
  private static CertificateSensor instance;
  private ArrayList<HashMap<String, String>> pendingCertificates;
  /**
   * certificateData is the concatenated PEM text of the current poll; lastCertificateData holds
   * that of the last poll that was kept, and starts empty.
   */
  private String lastCertificateData, certificateData;

  private CertificateSensor() {
    this.sensorId = SensorType.CA_CERTIFICATES_SENSOR.getId();
    this.lastCertificateData = "";
    this.certificateData = "";
    this.pendingCertificates = new ArrayList<>();
    this.pendingCertificates = new ArrayList<>();
  }

  static CertificateSensor getInstance() {
    if (instance == null) {
      instance = new CertificateSensor();
    }
    return instance;
  }

  @Override
  public SensorPollTask createTask() {
    return new CertificateTask(this);
  }

  private static class CertificateTask extends SensorPollTask {
    private CertificateTask(Sensor sensor) {
      super(sensor);
    }
  }

  /**
   * Submits the collected certificates, if any, and clears them.
   */
  @Override
  public void flush() {
    DebugLog.log(new Throwable(), "DCCC", "");

    boolean needsInjectData;
    Object[] dataCopy;
    ArrayList<HashMap<String, String>> injected;
    synchronized (this) {
      // The reference and the array are captured under the lock so that injectArray can run
      // outside it.
      needsInjectData = !pendingCertificates.isEmpty() && running;
      injected = pendingCertificates;
      dataCopy = pendingCertificates.toArray();
    }
    if (needsInjectData) {
      dataLogger.injectArray(lastPollTime, "deviceCACertificates", dataCopy);
      synchronized (this) {
        // The list is cleared only if collect has not swapped in a new one during injection, so a
        // newer poll's certificates are not discarded.
        if (pendingCertificates == injected) {
          pendingCertificates = new ArrayList<>();
        }
        lastSubmitTime = lastPollTime;
      }
    }

  }

  @Override
  public void collect() {
    DebugLog.log(new Throwable(), "DCCC", "");
    if (!running)
      return;
    super.collect();
    synchronized (this) {
      pendingCertificates = new ArrayList<HashMap<String, String>>();
      this.certificateData = "";
    }

    KeyStore keyStore = null;
    try {
      keyStore = KeyStore.getInstance("AndroidCAStore");

      if (keyStore != null) {
        // Null stream and password load the platform CA store without reading a file.
        keyStore.load(null, null);
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
          X509Certificate cert = (X509Certificate) keyStore.getCertificate(aliases.nextElement());

          byte[] encodedCert = cert.getEncoded();
          // API 26 and later use the java.util.Base64 MIME encoder; older devices use
          // android.util.Base64, whose DEFAULT flag also wraps lines.
          String pemCert = "-----BEGIN CERTIFICATE-----\n"
                           + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                              ? Base64.getMimeEncoder().encodeToString(encodedCert)
                              : android.util.Base64.encodeToString(encodedCert, android.util.Base64.DEFAULT))
                           + "\n-----END CERTIFICATE-----";

          HashMap<String, String> certificateMap = new HashMap<String, String>();
          certificateMap.put("certificateData", pemCert);

          pendingCertificates.add(certificateMap);
          this.certificateData += pemCert;
        }
      }
    } catch (IOException e) {
      // Any of these failures ends the scan, and certificates read before it stay in the list and
      // still go through the change check below.
      DebugLog.log("DCCC", "", e);
    } catch (KeyStoreException e) {
      DebugLog.log("DCCC", "", e);
    } catch (CertificateException e) {
      DebugLog.log("DCCC", "", e);
    } catch (NoSuchAlgorithmException e) {
      DebugLog.log("DCCC", "", e);
    } catch (ArrayIndexOutOfBoundsException e) {
      DebugLog.log("DCCC", "", e);
    }

    // Only keep the certificates when they changed since the last poll
    synchronized (this) {
      // Example: two polls over an unchanged store give equal concatenations, so the second poll
      // empties the list and its flush submits nothing; an empty store is never submitted.
      if (this.certificateData.length() > 0 && !this.certificateData.equals(lastCertificateData)) {
        lastCertificateData = this.certificateData;
      } else {
        pendingCertificates = new ArrayList<HashMap<String, String>>();
      }
    }
  }
}
