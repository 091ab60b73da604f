/*
 * Hashes the first APK signing certificate of the running package with the injected MessageDigest
 * and returns the digest as lowercase hex. apkSigners picks the signer query by API level, and
 * signatureHash digests its first entry, so the hash algorithm is whatever digest the caller
 * supplies.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest

/**
 * Gets the signature hash of the app as a lowercase hex string.
 */
class AppSignatureHasher(
  context: Context,
  private val packageManager: PackageManager,
  private val messageDigest: MessageDigest,
) {
  val packageName = context.packageName

  /**
   * Each byte becomes two hex digits, and negative bytes format as unsigned, so -1 gives "ff".
   */
  private fun ByteArray.toHex(): String =
    joinToString(separator = "") { byte -> "%02x".format(byte) }

  private val apkSigners: Array<Signature>
    @Suppress("DEPRECATION")
    get() =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageManager.getPackageInfo(
          packageName,
          PackageManager.GET_SIGNING_CERTIFICATES,
        ).signingInfo!!.apkContentsSigners
      } else {
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!
      }

  val signatureHash: String
    get() {
      // An empty signer array gives an empty string instead of a hash.
      val signature = apkSigners.getOrNull(0)
        ?: return ""

      val sha = messageDigest.digest(signature.toByteArray())
      return sha.toHex()
    }
}
