/*
 * Runs a parameter write-back when the action's embedded parameter template has no inputs. It
 * resolves the parameter document id from the repository, then fetches that document with the
 * action's parameter data. On success it stops performance tracking and calls the supplied request
 * callback. A missing template, missing id or fetch error logs or returns without calling the
 * callback.
 */
package com.zennetec.mobilesky.utils

import app.chart.ParameterDocumentRepository
import app.injection.ParameterPerformanceTracker
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel

class ParameterWriteBackHandler(
    private val parameterDocumentRepository: ParameterDocumentRepository,
    private val documentKeyBuilder: DocumentKeyFactory,
    private val parameterPerformanceTracker: ParameterPerformanceTracker
) {

  fun writeBack(
      writeBackAction: ActionManager.WriteBackAction,
      writeBackActionRequest: () -> Unit
  ) {
    val redirection = writeBackAction.redirection
    val parameterData = writeBackAction.parameterData
    val embeddedParameterDocument =
        writeBackAction.parameterDocumentProperties.embeddedParameterDocument

    val content = embeddedParameterDocument?.content
    val template = content?.template as? ParameterTemplateModel ?: return

    val inputs = template.allInputs
    // Only a template with no inputs continues; a template with any input returns here.
    if (!inputs.isEmpty()) return

    val parameterDocumentProperties = parameterDocumentRepository.getParameterDocumentProperties()
    // The embedded document's id is used first. If it is absent, the redirection destination's
    // documentId is read through a second repository call.
    val parameterDocumentId =
        parameterDocumentProperties?.embeddedParameterDocument?.id
            ?: parameterDocumentRepository
                .getParameterDocumentProperties()
                ?.parameterDocumentRedirection
                ?.destination
                ?.documentId

    if (parameterDocumentId == null) {
      timber.log.Timber.e("Null parameter document id")
      return
    }

    val requestContext = redirection.requestContext
    val documentKey =
        documentKeyBuilder.createDocumentKeyWithContext(parameterDocumentId, requestContext)

    // On success the fetched document is not used. Only the tracker stop and then the callback
    // run.
    parameterDocumentRepository
        .fetchParameterDocument(documentKey, parameterData)
        .subscribe(
            { writeBackComplete(writeBackActionRequest, it) },
            this@ParameterWriteBackHandler::writeBackError,
        )
  }

  /**
   * Returns true only when the chain reaches a ParameterTemplateModel whose allInputs is empty. A
   * null at any step, or a different template type, gives false.
   */
  fun hasEmptyInputs(parameterDocumentProperties: ParameterDocumentProperties?): Boolean {
    return parameterDocumentProperties
        ?.embeddedParameterDocument
        ?.content
        ?.template
        .let { it as? ParameterTemplateModel }
        .let { it?.allInputs }
        ?.isEmpty() ?: false
  }

  private fun writeBackComplete(
      writeBackActionRequest: () -> Unit,
      fullDocumentNetworkModel: FullDocumentNetworkModel
  ) {
    parameterPerformanceTracker.stopTracking()
    writeBackActionRequest()
  }

  private fun writeBackError(throwable: Throwable) {
    timber.log.Timber.e(throwable)
  }
}
