/*
 * Defines the fixed failures of a document refresh; each one is a singleton object, so callers can
 * match it by identity or in a when.
 */
package app.document.refresh

sealed class DocumentRefreshException(message: String) : Throwable(message) {

    object ZeroPageWindowException :
        DocumentRefreshException("Server pagination window size is set to zero.")

    object MissingDocumentException :
        DocumentRefreshException("FullDocumentNetworkModel for current document not found.")

    object InvalidTemplateException :
        DocumentRefreshException("The Template of this FullDocumentNetworkModel is not an SGVTemplateModel")
}
