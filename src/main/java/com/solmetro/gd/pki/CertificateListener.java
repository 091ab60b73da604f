package com.solmetro.gd.pki;

/**
 * An interface for certificates state events listener
 */
public interface CertificateListener {
    /**
     * Invoked when new certificate was added
     * @param certificate - added certificate
     */
    void onCertificatedAdded(Certificate certificate);

    /**
     * Invoked when certificate was removed
     * @param certificate - removed certificate
     */
    void onCertificateRemoved(Certificate certificate);
}
