package com.yw.core.attestation;

import java.security.cert.CertificateParsingException;

import org.bouncycastle.asn1.ASN1Encodable;

/** ASN.1 helpers of the attestation parser. */
final class Asn1Utils {
    private Asn1Utils() {
    }

    /** A signature digest: the bytes of an OCTET STRING. */
    static byte[] toDigest(ASN1Encodable o) throws CertificateParsingException {
        return Asn1Readers.readBytes(o);
    }
}
