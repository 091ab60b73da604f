package app.image

import jj.e_2
import n.g_2
import n.n_2
import n.o_2
import n.r_2
import java.io.InputStream

/**
 * Wraps every g_2 model in an EncryptedAttachmentFetcher sharing one client.
 */
class EncryptedAttachmentModelLoader(private val client: e_2.a_2) : n_2<g_2, InputStream> {
    class ModelLoaderFactory(private val client: e_2.a_2) : o_2<g_2, InputStream> {
        override fun b(multiFactory: r_2): n_2<g_2, InputStream> {
            return EncryptedAttachmentModelLoader(client)
        }

        /**
         * The factory holds only the client, so teardown has nothing to free.
         */
        override fun a() {
            // Nothing to release.
        }
    }

    override fun b(model: g_2,
                   width: Int,
                   height: Int,
                   options: h.e_2): n_2.a_2<InputStream> {
        return n_2.a_2(model, EncryptedAttachmentFetcher(client, model))
    }

    /**
     * Every model is accepted, so this loader serves all g_2 requests it is registered for.
     */
    override fun a(model: g_2): Boolean {
        return true
    }
}
