/*
 * Scans an authorization-list SEQUENCE for the root-of-trust tag and parses only that entry into
 * AttestationData, ignoring every other tagged entry. ConnectivityHelper builds one list per
 * enforcement level and checks getAttestationData for null to choose between them.
 */
package com.yw.core.attestation;

import java.security.cert.CertificateParsingException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;

/** The authorizations of an attested key; holds the root of trust ([704]) as AttestationData. */
public class AuthorizationList {
    private static final int TAG_ROOT_OF_TRUST = 704;
    private AttestationData attestationData;

    public AuthorizationList(ASN1Encodable o) throws CertificateParsingException {
        if (!(o instanceof ASN1Sequence)) {
            throw new CertificateParsingException("Expected sequence, found " + o.getClass().getName());
        }
        // Untagged items are skipped, and if the tag appears twice the later entry overwrites the
        // earlier one.
        for (ASN1Encodable e : ((ASN1Sequence) o).toArray()) {
            if (!(e instanceof ASN1TaggedObject)) continue;
            ASN1TaggedObject tagged = (ASN1TaggedObject) e;
            if (tagged.getTagNo() == TAG_ROOT_OF_TRUST) {
                attestationData = new AttestationData(tagged.getBaseObject().toASN1Primitive());
            }
        }
    }

    public AttestationData getAttestationData() {
        return attestationData;
    }
}
