/*
 * Checks a supplied instance id against the current one from the provider. When saas is true it
 * compares against the hex hash of the current id, and otherwise against the raw id. Any null or
 * empty value fails, the comparison ignores case, and a failure is logged and reported through
 * LogDispatcher with both ids.
 */
package com.zennetec.mobilesky.utils

import app.support.HashUtils
import app.support.LogDispatcher

class InstanceIdValidator(
  private val hashUtils: HashUtils,
  private val instanceIdProvider: javax.inject.Provider<String>
) {

  fun isInstanceIdValid(instanceId: String?, saas: Boolean): Boolean {
    val currentInstanceId: String? = instanceIdProvider.get()
    val hashedId: String? = if (saas) hashUtils.hashToHex(currentInstanceId) else currentInstanceId

    val valid =
        !instanceId.isNullOrEmpty() &&
            !currentInstanceId.isNullOrEmpty() &&
            !hashedId.isNullOrEmpty() &&
            hashedId.equals(instanceId, ignoreCase = true)

    if (!valid) {
      timber.log.Timber.e("Instance Id mismatch!")
      LogDispatcher.logError(
          MismatchException(),
          "InstanceId: ${instanceId ?: "(null)"}\n" +
              "Current InstanceId: ${currentInstanceId ?: "(null)"}\n")
    }

    return valid
  }

  /** An exception to track mismatched instance ids. */
  private class MismatchException : Exception()
}
