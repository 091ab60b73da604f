package push

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.Random
import javax.inject.Provider

class PushModule {

    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideMoshi(): Moshi = Moshi.Builder().build()

    /**
     * The factory is returned as a PushServiceFactory, which CommonPushServiceFactory extends.
     */
    fun bindCommonPushService(commonPushServiceFactory: CommonPushService.CommonPushServiceFactory): PushServiceFactory =
        commonPushServiceFactory

    /**
     * Each CommonPushService built here gives every notification a new random id.
     */
    fun pushService(): PushServiceFactory = bindCommonPushService(object : CommonPushService.CommonPushServiceFactory {
        override fun create(pushRepository: PushRepository): CommonPushService =
            CommonPushService(pushRepository, Provider { Random().nextInt() }, provideCoroutineDispatcher(), provideMoshi())
    })

    companion object
}
