/*
 * Runs HTTP and HTTPS requests either inline through execute or through enqueue. enqueue pushes
 * each request on a stack that one QueueWorker thread drains. HTTPS uses a socket factory built
 * once from client key material and falls back to the default if that setup fails. Every failure
 * ends as a response with a null body.
 */
package com.wellebex.winner.network.http;

import com.wellebex.winner.advert.StringUtils;
import com.wellebex.winner.net.request.HttpMethod;
import com.wellebex.winner.net.request.HttpRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.Stack;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpClient {
	boolean running = true;
	Object lock = new Object();
	/**
	 * Because this is a stack, QueueWorker pops the most recently enqueued request first.
	 */
	Stack<HttpRequestEntry> queue;
	private SSLSocketFactory sslSocketFactory;
	
	private Thread worker = new Thread(new QueueWorker(this));
	
	public HttpClient() {
		initSsl();
		queue = new Stack<HttpRequestEntry>();
		// Started only after queue is assigned, since the worker reads queue right away.
		worker.start();
	}
	
	/**
	 * Loads a BKS keystore from StringUtils.getKeyBytes as client key managers; null trust
	 * managers and random source select the platform defaults. On any exception the factory stays
	 * null.
	 */
	private void initSsl() {
		try {
			KeyManagerFactory kmf = KeyManagerFactory
					.getInstance("X509");
			KeyStore ks = KeyStore.getInstance("BKS");
			InputStream kmfData = new ByteArrayInputStream(StringUtils.getKeyBytes());
			ks.load(kmfData, "YOUR_KEYSTORE_PASSWORD".toCharArray());
			kmfData.close();
			kmf.init(ks, "YOUR_KEYSTORE_PASSWORD".toCharArray());
			KeyManager[] kms = kmf.getKeyManagers();
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(kms, null, null);
			sslSocketFactory = sslContext.getSocketFactory();
		} catch (Exception e) {
			sslSocketFactory = null;
		}
	}
	
	private byte[] doRequest(HttpRequest request) throws IOException {
		HttpURLConnection conn = openConnection(request);
		try {
			conn.connect();
			if (request.getMethod() == HttpMethod.POST) {
				String qs = request.getQueryString();
				if (qs != null) {
					// Without this, a form decoder would read a literal plus as a space.
					qs = qs.replace("+", "%2B");
					byte[] data = qs.getBytes("UTF-8");
					int offset = 0;
					int len = 1024 * 10;
					// Writes in chunks of up to 10 KB: 25,000 bytes go out as 10,240, 10,240 and
					// 4,520.
					while (offset < data.length) {
						len = Math.min(data.length - offset, len);
						conn.getOutputStream().write(data, offset, len);
						offset += len;
					}
				}
			}
			// Any status other than 200 makes this return null, which execute turns into a null
			// body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.connect();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					conn.connect();
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return null;
					}
				}
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] data = new byte[1024 * 10];
			int len;
			
			try {
				while ((len = is.read(data)) != -1) {
					bos.write(data, 0, len);
				}
			} finally {
				is.close();
			}
			return bos.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
	
	private HttpURLConnection openConnection(HttpRequest request) throws IOException {
		HttpMethod method = request.getMethod();
		// GET uses the request's string form as the URL; other methods use the bare URL and send
		// the query string as the body. Spaces become %20.
		String url = method == HttpMethod.GET ? request.toString() : request.getUrl();
		url = url.replace(" ", "%20");
		
		URL u = new URL(url);
		HttpURLConnection conn;
		if (u.getProtocol().equals("https") && sslSocketFactory != null) {
            conn = (HttpsURLConnection)u.openConnection();
            ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
        } else {
        	conn = (HttpURLConnection) u.openConnection();
        }
		// Uses 10-second connect and 5-second read timeouts; output is enabled only for POST,
		// which needs it to write the body.
		conn.setConnectTimeout(1000 * 10);
		conn.setReadTimeout(1000 * 5);
		conn.setDoOutput(method == HttpMethod.POST);
		
		return conn;
	}

	/**
	 * Never throws: an exception gives a response with a null body.
	 */
	public HttpResponse execute(HttpRequest request) {
		try {
			byte[] body = doRequest(request);
			return new HttpResponse(request.getConfig(), body);
		} catch (Exception e) {
			e.printStackTrace();
			return new HttpResponse(request.getConfig(), null);
		}
	}
	
	/**
	 * Null requests are ignored; adding and notifying under lock wakes a worker that waits on an
	 * empty queue.
	 */
	public void enqueue(HttpRequest request, HttpCallback callback) {
		if (request != null) {
			synchronized (lock) {
				queue.add(new HttpRequestEntry(request, callback));
				lock.notify();
			}
		}
	}
}
