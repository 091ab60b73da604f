/*
 * Supplies the server pagination window size that the refresh arithmetic relies on.
 */
package app.document.refresh

interface PaginationSettingsProvider {
    fun getWindowSize(): Int
}
