/*
 * Implements SocketFactory by forwarding each of its five overloads to the matching ProxySocket
 * constructor, so any code handed this factory opens ProxySocket instances instead of plain
 * sockets. It keeps no state, and every call creates a new socket.
 */
package app.blackberry;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

public class ProxySocketFactory extends SocketFactory {
    @Override
    public Socket createSocket() throws IOException {
        return new ProxySocket();
    }
    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return new ProxySocket(host, port);
    }
    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws SocketException {
        return new ProxySocket(host, port, localHost, localPort);
    }
    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return new ProxySocket(host, port);
    }
    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return new ProxySocket(address, port, localAddress, localPort);
    }
}
