/*
 * User positioning is either located (with an optional node), unknown or idle.
 */
package custommap

import com.dalrorix.sdk.models.MPINavigatable

sealed class LocationState {
    class LocatedState(val node: MPINavigatable.MPINode? = null) : LocationState()
    object UnknownState : LocationState()
    object IdleState : LocationState()
}
