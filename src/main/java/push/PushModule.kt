package push

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PushModule {

    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideMoshi(): Moshi = Moshi.Builder().build()

    /**
     * The factory is returned as a DirectionsState, which CommonPushServiceFactory extends.
     */
    fun bindCommonPushService(commonPushServiceFactory: CommonPushService.CommonPushServiceFactory): DirectionsState =
        commonPushServiceFactory

    companion object
}
