/*
 * One callback covers both selecting and clearing, and the item carries its own selected flag.
 */
package app.parameter.custommap

/**
 * Told when the user selects or clears a custom map item in the carousel or the selected list.
 */
interface CarouselListener {
    fun onItemSelected(item: CustomMapListItem)
}
