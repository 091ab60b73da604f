package app.indoor

/**
 * A source of indoor locations that can be started and stopped.
 */
interface CustomLocationController {
    fun startLocationUpdates()

    fun stopLocationUpdates()
}
