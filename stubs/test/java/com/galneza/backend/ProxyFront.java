package com.galneza.backend;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The backend stand-in's front door, on the port that the JVM's HTTP and HTTPS proxy settings name.
 * A plain proxied connection goes on to BackendStub.server as it came, and its first request line is
 * noted. A CONNECT (an https:// URL) is answered, the tunnel's TLS ends here with a certificate for
 * the host asked for, and the requests inside it go on to BackendStub.server. The certificates are
 * issued by an authority that the stand-in makes once a run and that the JVM is told to trust
 * (javax.net.ssl.trustStore), so the SDK's own certificate and host checks stay as they are.
 */
final class ProxyFront {

    private static final char[] PASSWORD = "backend-stand-in".toCharArray();
    private static KeyPair authorityKeys;
    private static X509Certificate authority;
    private static KeyPair hostKeys;
    private static final AtomicLong serial = new AtomicLong(System.currentTimeMillis());
    private static final Map<String, SSLSocketFactory> hosts = new ConcurrentHashMap<String, SSLSocketFactory>();

    private final ServerSocket listener;
    private final int target;
    private final List<String> cleartext;

    ProxyFront(int target, List<String> cleartext) throws IOException {
        trustAuthority();
        this.target = target;
        this.cleartext = cleartext;
        listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!listener.isClosed()) {
                    try {
                        final Socket client = listener.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        });
                    } catch (IOException closed) {
                        return;
                    }
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return listener.getLocalPort();
    }

    void close() {
        closeQuietly(listener);
    }

    /** Makes the authority once a run and has the JVM trust it alone. */
    private static synchronized void trustAuthority() throws IOException {
        if (authority != null) {
            return;
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            authorityKeys = generator.generateKeyPair();
            hostKeys = generator.generateKeyPair();
            X500Name name = new X500Name("CN=Backend stand-in authority");
            X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(serial.incrementAndGet()),
                    new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L),
                    name, authorityKeys.getPublic());
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            authority = sign(builder);
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("authority", authority);
            File file = File.createTempFile("backend-stand-in", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trust.store(out, PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static X509Certificate sign(X509v3CertificateBuilder builder) throws Exception {
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(authorityKeys.getPrivate())));
    }

    /** The TLS server side for one host name: a certificate naming that host, issued by the authority. */
    private static SSLSocketFactory factoryFor(String host) throws Exception {
        SSLSocketFactory factory = hosts.get(host);
        if (factory == null) {
            X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(authority, BigInteger.valueOf(serial.incrementAndGet()),
                    new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L),
                    new X500Name("CN=" + host), hostKeys.getPublic());
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, host)));
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            keys.setKeyEntry("host", hostKeys.getPrivate(), PASSWORD, new Certificate[]{sign(builder), authority});
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            factory = context.getSocketFactory();
            hosts.put(host, factory);
        }
        return factory;
    }

    private void serve(Socket client) {
        try {
            byte[] head = readHead(client.getInputStream());
            String line = new String(head, StandardCharsets.ISO_8859_1);
            if (line.startsWith("CONNECT ")) {
                String host = line.substring(8, line.indexOf(' ', 8)).replaceAll(":\\d+$", "");
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                SSLSocket tls = (SSLSocket) factoryFor(host).createSocket(client, host, client.getPort(), true);
                tls.setUseClientMode(false);
                pipe(tls, new byte[0]);
            } else {
                cleartext.add(line.substring(0, line.indexOf('\r')));
                pipe(client, head);
            }
        } catch (Exception e) {
            closeQuietly(client);
        }
    }

    /** The request head, up to and with its blank line, read byte by byte so that nothing after it is taken. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        int b;
        while (last != 0x0d0a0d0a && (b = in.read()) != -1) {
            head.write(b);
            last = last << 8 | b;
        }
        return head.toByteArray();
    }

    /** Carries the connection's bytes to BackendStub.server and back until either side closes. */
    private void pipe(final Socket client, byte[] first) throws IOException {
        final Socket inner = new Socket("127.0.0.1", target);
        inner.getOutputStream().write(first);
        daemon(new Runnable() {
            @Override
            public void run() {
                copy(client, inner);
            }
        });
        copy(inner, client);
    }

    private static void copy(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // one side closed
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
