package com.yw.core.attestation;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

/** A parsed key-attestation record of a certificate. */
public abstract class CertificateInfoParser {
    /** OID of the Android key attestation extension. */
    static final String KEY_DESCRIPTION_OID = "1.3.6.1.4.1.11129.2.1.17";

    public abstract AuthorizationList getAuthorizationList();

    /** The certificate's attestation record, null when it carries none. */
    public static CertificateInfoParser fromCertificate(X509Certificate cert) throws CertificateParsingException {
        byte[] ext = cert.getExtensionValue(KEY_DESCRIPTION_OID);
        if (ext == null || ext.length == 0) return null;
        try {
            ASN1Primitive outer = ASN1Primitive.fromByteArray(ext);
            ASN1Primitive record = ASN1Primitive.fromByteArray(((ASN1OctetString) outer).getOctets());
            return new KeyDescription((ASN1Sequence) record);
        } catch (Exception e) {
            throw new CertificateParsingException(e);
        }
    }
}
