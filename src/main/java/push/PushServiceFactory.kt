/*
 * Factory contract that turns a PushRepository into a CommonPushService.
 */
package push

/**
 * Builds a CommonPushService around the repository that registers the push token.
 */
interface PushServiceFactory {

    fun create(pushRepository: PushRepository): CommonPushService
}
