/*
 * Checks whether the device can produce and attest a signing key. isAttestationSupported creates a
 * key under a random alias through canGenerateAttestationKey and loads that key's certificate
 * chain from a KeyStore. It re-parses each certificate with parseCertificate, verifies the chain
 * from the root down, then inspects the leaf certificate's attestation data. Every failure along
 * that path is caught and reported as false.
 */
package com.yw.core.attestation;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.hz.sdk.core.StringDecoder;

import java.io.ByteArrayInputStream;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.UUID;

public class AttestationUtils {
    public static X509Certificate parseCertificate(String certificate) throws CertificateException {
        try {
            // Null or blank input returns null rather than throwing.
            if (certificate == null || certificate.trim().isEmpty())
                return null;

            CertificateFactory certificateFactory = CertificateFactory.getInstance(StringDecoder.decode("", ""));
            // Two substrings are removed before decoding. A string that is still not valid Base64
            // makes Base64.decode throw IllegalArgumentException, which the catch below does not
            // cover.
            byte[] decoded = Base64.decode(
                    certificate
                            .replace(StringDecoder.decode("", ""), "")
                            .replace(StringDecoder.decode("", ""), ""),
                    Base64.NO_PADDING | Base64.NO_WRAP);
            ByteArrayInputStream byteStream = new ByteArrayInputStream(decoded);
            return (X509Certificate) certificateFactory.generateCertificate(byteStream);
        } catch (CertificateException e) {
            // Only CertificateException is re-wrapped, with the original as its cause.
            throw new CertificateException(e);
        }
    }

    /**
     * Generates a key pair under alias as a side effect, so true means an entry with that alias
     * now exists. Any failure, such as an unsupported provider or spec, yields false.
     */
    public static boolean canGenerateAttestationKey(String alias) {
        try {
            KeyPairGenerator keygen = KeyPairGenerator
                    .getInstance(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                    alias, KeyProperties.PURPOSE_SIGN)
                    .setDigests(StringDecoder.decode("", ""))
                    .setAlgorithmParameterSpec(new ECGenParameterSpec(StringDecoder.decode("", "")))
                    .setUserAuthenticationRequired(false);
            // A fresh random 32-byte challenge is set, so each generated key's attestation carries
            // a different challenge.
            byte[] challenge = new byte[32];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(challenge);
            builder.setAttestationChallenge(challenge);
            keygen.initialize(builder.build());
            keygen.generateKeyPair();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAttestationSupported() {
        try {
            // A random UUID alias keeps the test key from colliding with existing entries.
            String testAlias = UUID.randomUUID().toString();
            // The result is not checked here. If generation failed, the chain lookup below finds
            // no entry and the method returns false.
            canGenerateAttestationKey(testAlias);
            KeyStore keyStore = KeyStore.getInstance(StringDecoder.decode("", ""));
            // The store must be loaded before getCertificateChain is called; null means no load
            // parameters.
            keyStore.load(null);
            Certificate[] certificateChain = keyStore.getCertificateChain(testAlias);
            if (certificateChain == null || certificateChain.length == 0)
                return false;

            X509Certificate[] x509Chain = new X509Certificate[certificateChain.length];
            int i = 0;
            for (Certificate cert : certificateChain) {
                // Each certificate is round-tripped through Base64 and parseCertificate to obtain
                // an X509Certificate instance.
                x509Chain[i] = parseCertificate(Base64.encodeToString(cert.getEncoded(), Base64.NO_PADDING | Base64.NO_WRAP));
                i++;
            }
            // Walk the chain from the root down, each certificate signed by the one above it
            X509Certificate prev = null;
            for (i = x509Chain.length - 1; i >= 0; i--) {
                // On the first pass the root is checked against its own key. With three
                // certificates, index 2 verifies against itself, index 1 against index 2 and index
                // 0 against index 1. An expired or wrongly signed certificate throws and ends in
                // false.
                if (prev == null) prev = x509Chain[i];
                X509Certificate current = x509Chain[i];
                current.checkValidity();
                current.verify(prev.getPublicKey());
                prev = current;
            }
            // Index 0 is the leaf, which is the certificate of the generated key itself.
            CertificateInfoParser certInfo = CertificateInfoParser.fromCertificate(x509Chain[0]);
            if (certInfo != null) {
                if (certInfo instanceof KeyDescription) {
                    // Returns true only when the parser yields a KeyDescription whose attestation
                    // data is not enforced; every other outcome falls through to false.
                    if (!certInfo.getAuthorizationList().getAttestationData().isEnforced()) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            // Any exception is printed and turned into false.
            e.printStackTrace();
            return false;
        }
    }
}
