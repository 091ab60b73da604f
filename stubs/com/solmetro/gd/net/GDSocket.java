// A stand-in for the MAM secure-container runtime's GDSocket (the runtime is not served by any registry), written
// from app/blackberry/ResolvingSocket. The container's socket connects through its proxy, which also resolves
// host names given as unresolved addresses; this one connects directly and resolves such names itself.
package com.solmetro.gd.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class GDSocket extends Socket {
    public GDSocket() {
        super();
    }

    public GDSocket(String host, int port) throws IOException {
        super(host, port);
    }

    public GDSocket(String host, int port, InetAddress localAddr, int localPort) throws IOException {
        super(host, port, localAddr, localPort);
    }

    public GDSocket(InetAddress address, int port) throws IOException {
        super(address, port);
    }

    public GDSocket(InetAddress address, int port, InetAddress localAddr, int localPort) throws IOException {
        super(address, port, localAddr, localPort);
    }

    @Override
    public void connect(SocketAddress endpoint, int timeout) throws IOException {
        if (endpoint instanceof InetSocketAddress && ((InetSocketAddress) endpoint).isUnresolved()) {
            InetSocketAddress unresolved = (InetSocketAddress) endpoint;
            endpoint = new InetSocketAddress(InetAddress.getByName(unresolved.getHostString()), unresolved.getPort());
        }
        super.connect(endpoint, timeout);
    }
}
