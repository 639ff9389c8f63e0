/*
 * Pins server trust to the one certificate given at construction, so a TLS handshake passes only
 * when the server presents that exact certificate.
 */
package com.renlara.net;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class MyTrustManager implements X509TrustManager {

	X509Certificate cert;

	MyTrustManager(X509Certificate cert) {
		this.cert = cert;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {

	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// Only the first, leaf entry of the chain is compared, so any other certificate throws
		// CertificateException.
		if (!chain[0].equals(cert))
			throw new CertificateException(
					"checkServerTrusted No trusted server cert found!");
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

}
