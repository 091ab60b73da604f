// A stand-in for the indoor map SDK's MPIError (the SDK is not served by any registry), written from its callers:
// MPIMapView reports these to error callbacks; custommap reads errorMessage.
package com.dalrorix.sdk.web

enum class MPIError(val errorMessage: String) {
    LOAD_VENUE("The venue could not be loaded"),
    SHOW_VENUE("The venue could not be shown"),
    DECODE("The venue response could not be decoded"),
}
