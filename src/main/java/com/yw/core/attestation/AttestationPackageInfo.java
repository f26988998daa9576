package com.yw.core.attestation;

import java.security.cert.CertificateParsingException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;

/** One attested package: name and version code, ordered by name then version. */
public class AttestationPackageInfo implements Comparable<AttestationPackageInfo> {
    private final String packageName;
    private final long version;

    public AttestationPackageInfo(String packageName, long version) {
        this.packageName = packageName;
        this.version = version;
    }

    /** From SEQUENCE { packageName OCTET STRING, version INTEGER }. */
    public AttestationPackageInfo(ASN1Encodable o) throws CertificateParsingException {
        if (!(o instanceof ASN1Sequence)) {
            throw new CertificateParsingException("Expected sequence, found " + o.getClass().getName());
        }
        ASN1Sequence seq = (ASN1Sequence) o;
        this.packageName = new String(Asn1Readers.readBytes(seq.getObjectAt(0)), java.nio.charset.StandardCharsets.UTF_8);
        this.version = Asn1Readers.readInt(seq.getObjectAt(1));
    }

    @Override
    public int compareTo(AttestationPackageInfo o) {
        int r = packageName.compareTo(o.packageName);
        return r != 0 ? r : Long.compare(version, o.version);
    }

    @Override
    public String toString() {
        return packageName + " (" + version + ")";
    }
}
