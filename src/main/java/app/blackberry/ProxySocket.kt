/*
 * Socket that hands connection targets to GDSocket by name instead of by resolved IP. A resolved
 * InetSocketAddress is rebuilt as an unresolved one from its host name and port, so super.connect
 * receives a name. An address that is already unresolved goes through unchanged, and the timeout
 * is always passed along as given. The constructors only forward to the matching GDSocket
 * constructors.
 */
package app.blackberry

import com.solmetro.gd.net.GDSocket
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.net.SocketException

/**
 * GDSocket whose connect passes super.connect an unresolved address carrying only host name and
 * port.
 */
class ProxySocket : GDSocket {

    @Throws(IOException::class)
    override fun connect(address: SocketAddress?, timeout: Int){

        val socketAddress = when(address){

            is InetSocketAddress -> {
                if(!address.isUnresolved){
                    // hostName may do a reverse lookup when the address was built from an IP
                    // alone.
                    InetSocketAddress.createUnresolved(address.hostName, address.port)
                } else {
                    address
                }
            }
            else -> {
                return
            }
        }
        super.connect(socketAddress, timeout)
    }



    /**
     * Each constructor forwards its arguments straight to the GDSocket constructor with the same
     * parameter list.
     */
    @Throws(IOException::class)
    constructor() : super()
    @Throws(IOException::class)
    constructor(host: String, dstPort: Int) : super(host, dstPort)

    @Throws(SocketException::class)
    constructor(host: String, dstPort: Int, localHost: InetAddress, localPort: Int) : super(host, dstPort, localHost, localPort)

    @Throws(IOException::class)
    constructor(host: InetAddress, dstPort: Int) : super(host, dstPort)

    @Throws(IOException::class)
    constructor(address: InetAddress, dstPort: Int, localAddress: InetAddress, localPort: Int) : super(address, dstPort, localAddress, localPort)

}
