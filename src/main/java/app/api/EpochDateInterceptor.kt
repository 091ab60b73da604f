package app.api

class EpochDateInterceptor : jj.w_2 {
    /**
     * Asks the server to send dates in epoch form on every request through this client.
     */
    override fun a(chain: jj.w_2.a_2): jj.e0_2 {
        val request = chain.s()
        val newRequest = request.h()
            .e("Date-Format-Type", "Epoch")
            .b()
        return chain.b(newRequest)
    }
}
