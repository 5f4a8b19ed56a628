/*
 * Builds TLS sockets that have the SSL protocol family switched off. A static initializer asks the
 * platform's default factory which protocols it supports and keeps only those whose names lack
 * "SSL". The constructor builds a TLS SSLContext around an optional trust manager and keeps that
 * context's factory as the delegate. Every createSocket overload passes the call to the delegate
 * and, when the result is an SSLSocket, narrows its enabled protocols to the stored list before
 * returning it.
 */
package com.common.mellera.core.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.LinkedList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Creates SSLSockets with only the non-SSL (TLS) protocols enabled.
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {

    public static String[] cipherSuites;

    // Supported protocols of the default socket, without the SSL ones
    public static String[] sslProtocols;

    static {
        // Runs once at class load; the probe socket is unconnected and serves only to read the
        // supported protocol names.
        try {
            SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
            // If the default factory yields no socket, sslProtocols stays null and applyProtocols
            // leaves every socket unchanged.
            if (socket != null) {
                LinkedList l = new LinkedList();
                for (String protocol : socket.getSupportedProtocols()) {
                    // Upper-casing makes the match case-insensitive, so supported {SSLv3, TLSv1,
                    // TLSv1.2} leaves {TLSv1, TLSv1.2}; SSLv2Hello is dropped as well.
                    if (!protocol.toUpperCase().contains("SSL")) {
                        l.add(protocol);
                    }
                }
                sslProtocols = (String[]) l.toArray(new String[l.size()]);
                socket.close();
            }
        } catch (IOException e) {
            // An I/O failure here aborts class initialization, so the class cannot be used at all.
            throw new RuntimeException(e);
        }
    }

    public SSLSocketFactory delegate;


    public SSLSocketFactoryCompat(X509TrustManager trustManager) {
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // The context gets no key managers and the default randomness; a null trust manager
            // makes it use the platform's default trust managers.
            sslContext.init(null, trustManager != null ? new X509TrustManager[]{trustManager} : null, null);
            delegate = sslContext.getSocketFactory();
        } catch (GeneralSecurityException t) {
            throw new AssertionError(); // The system has no TLS.
        }
    }

    /**
     * This must run before the handshake starts, because the enabled protocols are fixed once
     * negotiation begins; every createSocket overload calls it right after the delegate returns.
     */
    public final void applyProtocols(SSLSocket sslSocket) {
        if (null != sslProtocols) {
            sslSocket.setEnabledProtocols(sslProtocols);
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket underlyingSocket = delegate.createSocket(socket, host, port, autoClose);
        // The instanceof check keeps a non-SSL socket from the delegate from causing a
        // ClassCastException; such a socket is returned as it is.
        if (underlyingSocket instanceof SSLSocket) {
            applyProtocols((SSLSocket) underlyingSocket);
        }
        return underlyingSocket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return cipherSuites != null ? cipherSuites : delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return cipherSuites != null ? cipherSuites : delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket underlyingSocket = delegate.createSocket(host, port);
        if (underlyingSocket instanceof SSLSocket) {
            applyProtocols((SSLSocket) underlyingSocket);
        }
        return underlyingSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket underlyingSocket = delegate.createSocket(host, port, localHost, localPort);
        if (underlyingSocket instanceof SSLSocket) {
            applyProtocols((SSLSocket) underlyingSocket);
        }
        return underlyingSocket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket underlyingSocket = delegate.createSocket(host, port);
        if (underlyingSocket instanceof SSLSocket) {
            applyProtocols((SSLSocket) underlyingSocket);
        }
        return underlyingSocket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket underlyingSocket = delegate.createSocket(address, port, localAddress, localPort);
        if (underlyingSocket instanceof SSLSocket) {
            applyProtocols((SSLSocket) underlyingSocket);
        }
        return underlyingSocket;
    }

}
