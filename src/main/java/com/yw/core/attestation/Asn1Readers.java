package com.yw.core.attestation;

import java.security.cert.CertificateParsingException;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;

/** Readers of the ASN.1 primitives in an attestation record. */
final class Asn1Readers {
    private Asn1Readers() {
    }

    static byte[] readBytes(ASN1Encodable o) throws CertificateParsingException {
        if (!(o instanceof ASN1OctetString)) {
            throw new CertificateParsingException("Expected octet string, found " + o.getClass().getName());
        }
        return ((ASN1OctetString) o).getOctets();
    }

    /** A BOOLEAN; when lenient, an INTEGER/ENUMERATED 0 or 1 is read as a boolean too. */
    static boolean readBoolean(ASN1Encodable o, boolean lenient) throws CertificateParsingException {
        if (o instanceof ASN1Boolean) return ((ASN1Boolean) o).isTrue();
        if (lenient && (o instanceof ASN1Integer || o instanceof ASN1Enumerated)) {
            int v = readInt(o);
            if (v == 0 || v == 1) return v == 1;
        }
        throw new CertificateParsingException("Expected boolean, found " + o.getClass().getName());
    }

    static int readInt(ASN1Encodable o) throws CertificateParsingException {
        if (o instanceof ASN1Integer) return ((ASN1Integer) o).getValue().intValue();
        if (o instanceof ASN1Enumerated) return ((ASN1Enumerated) o).getValue().intValue();
        throw new CertificateParsingException("Expected integer, found " + o.getClass().getName());
    }
}
