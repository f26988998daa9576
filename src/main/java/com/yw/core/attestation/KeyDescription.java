package com.yw.core.attestation;

import java.security.cert.CertificateParsingException;

import org.bouncycastle.asn1.ASN1Sequence;

/**
 * The key description of a key attestation: versions, security levels, challenge, unique id and
 * the software and hardware (TEE) enforced authorization lists.
 */
public class KeyDescription extends CertificateInfoParser {
    private static final int INDEX_SOFTWARE_ENFORCED = 6;
    private static final int INDEX_TEE_ENFORCED = 7;

    private final AuthorizationList softwareEnforced;
    private final AuthorizationList teeEnforced;

    public KeyDescription(ASN1Sequence seq) throws CertificateParsingException {
        this.softwareEnforced = new AuthorizationList(seq.getObjectAt(INDEX_SOFTWARE_ENFORCED));
        this.teeEnforced = new AuthorizationList(seq.getObjectAt(INDEX_TEE_ENFORCED));
    }

    /** The hardware-enforced list where it holds the root of trust, else the software one. */
    @Override
    public AuthorizationList getAuthorizationList() {
        return teeEnforced.getAttestationData() != null ? teeEnforced : softwareEnforced;
    }
}
