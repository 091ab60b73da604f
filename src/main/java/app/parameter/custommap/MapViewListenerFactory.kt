/*
 * Creates a MapViewListenerImpl that forwards map events to the given view model.
 */
package app.parameter.custommap

class MapViewListenerFactory {
    fun createListener(parameterCustomMapViewModel: CustomMapViewModel): MapViewListenerImpl {
        return MapViewListenerImpl(parameterCustomMapViewModel)
    }
}
