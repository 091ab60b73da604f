package app.chart

import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import logging.Logger

class ParameterAttachmentManager(
    private val documentRepository: ParameterDocumentRepository
) {

    /**
     * Edits the attachment map in place on the document held by the repository, then posts that
     * same document back so observers see the change.
     */
    private fun updateAttachments(
        documentKey: DocumentKey,
        inputName: String,
        attachedFile: AttachedFile,
        isAdd: Boolean
    ) {
        // Get the document
        val document = documentRepository.getDocumentLiveData(documentKey).value
            ?: run {
                Logger.d("Null document")
                return
            }

        // Get Parameter Data section from the document
        val parameterData = document.getParameterData() ?: run {
            Logger.d("ParameterScreenData missing or null")
            return
        }

        // Get all existing parameterData attachments
        val parameterDataAttachments = (parameterData.attachments?.toMutableMap() ?: mutableMapOf())

        // Get only the file attachments related to a particular input from parameterData attachment
        val attachmentsForInput = parameterDataAttachments[inputName]?.toMutableList() ?: mutableListOf()

        if (isAdd) {
            // Add a new attachment to the list
            attachmentsForInput.add(attachedFile)
        } else {
            // Remove an attachment from the list
            attachmentsForInput.remove(attachedFile)
        }
        // An input key is written back even when its list is now empty, so the key stays present.
        parameterDataAttachments[inputName] = attachmentsForInput

        // Save the updated list in parameterData attachment
        parameterData.attachments = parameterDataAttachments

        // Post the updated document
        documentRepository.postDocument(documentKey, document)
    }

    fun addAttachment(documentKey: DocumentKey, inputName: String, attachedFile: AttachedFile) {
        updateAttachments(documentKey, inputName, attachedFile, true)
    }

    fun removeAttachment(documentKey: DocumentKey, inputName: String, attachedFile: AttachedFile) {
        updateAttachments(documentKey, inputName, attachedFile, false)
    }

    // Read all file attachments for parameters into a map, keyed by input name.
    fun getAttachments(documentKey: DocumentKey): Map<String, List<AttachedFile>> {
        // Returns an empty map when the document or its parameter data is absent.
        val document = documentRepository.getDocumentLiveData(documentKey).value
            ?: return mapOf()

        return document.getParameterData()?.attachments ?: mapOf()
    }
}
