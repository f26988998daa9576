/*
 * Reads an ASN.1 sequence into a challenge, an enforced flag, a security level and an optional
 * unique id, or assembles the same four values through the nested Builder. The parsing constructor
 * takes fields by position and turns any read failure into a CertificateParsingException. The
 * package-private constructor stores what it is given without checks. The static securityLevelName
 * maps the level codes to display text, which toString uses alongside Base64 renderings of the two
 * byte arrays.
 */
package com.yw.core.attestation;

import com.google.common.io.BaseEncoding;
import com.hz.sdk.core.StringDecoder;

import java.security.cert.CertificateParsingException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;

public class AttestationData {
    /**
     * The public level codes match the private *_CODE values one for one; STRONGBOX is 2 and
     * UNKNOWN is 3, whatever the declaration order.
     */
    public static final int SECURITY_LEVEL_SOFTWARE = 0;
    public static final int SECURITY_LEVEL_TRUSTED_ENVIRONMENT = 1;
    public static final int SECURITY_LEVEL_UNKNOWN = 3;
    public static final int SECURITY_LEVEL_STRONGBOX = 2;
    private static final int SOFTWARE_CODE = 0;
    private static final int TEE_CODE = 1;
    private static final int STRONGBOX_CODE = 2;
    private static final int UNKNOWN_CODE = 3;
    private byte[] challenge;
    private boolean enforced;
    /**
     * Kept as the raw integer from the sequence, so values outside 0 to 3 are stored as they are
     * and only show up as the default name in securityLevelName.
     */
    private int securityLevel;
    private byte[] uniqueId;

    public AttestationData(ASN1Encodable root) throws CertificateParsingException {
        // Defaults to lenient reading, and the flag reaches only the reader of the boolean field.
        this(root, true);
    }

    public AttestationData(ASN1Encodable root, boolean lenient) throws CertificateParsingException {
        // Checked before the try, so a wrong root type is reported with its class name instead of
        // being wrapped as a cause.
        if (!(root instanceof ASN1Sequence)) {
            throw new CertificateParsingException(StringDecoder.decode("", "") + root.getClass().getName());
        }
        try {
            ASN1Sequence attestation = (ASN1Sequence) root;
            // Fields are read by position: 0 is the challenge, 1 the enforced flag and 2 the
            // security level. A sequence with fewer than three elements makes getObjectAt throw,
            // and the catch below wraps that.
            this.challenge = Asn1Readers.readBytes(attestation.getObjectAt(0));
            this.enforced = Asn1Readers.readBoolean(attestation.getObjectAt(1), lenient);
            this.securityLevel = Asn1Readers.readInt(attestation.getObjectAt(2));
            // The fourth field is newer: a three-field root of trust is read without it.
            this.uniqueId = attestation.size() > 3 ? Asn1Readers.readBytes(attestation.getObjectAt(3)) : null;
        } catch (Exception e) {
            // Any exception from the readers, index errors included, becomes the cause of one
            // CertificateParsingException, so callers handle a single type.
            throw new CertificateParsingException(e);
        }
    }

    /**
     * Used by Builder; it stores its arguments unchecked, so a built instance can carry null
     * arrays or the level -1.
     */
    AttestationData(byte[] challenge, boolean enforced, int securityLevel, byte[] uniqueId) {
        this.challenge = challenge;
        this.enforced = enforced;
        this.securityLevel = securityLevel;
        this.uniqueId = uniqueId;
    }

    public boolean isEnforced() {
        return this.enforced;
    }

    /**
     * Returns the stored array itself. It is null when the sequence had only three fields or the
     * builder never set it.
     */
    public byte[] getUniqueId() {
        return this.uniqueId;
    }

    public byte[] getChallenge() {
        return this.challenge;
    }

    public int getSecurityLevel() {
        return this.securityLevel;
    }

    /**
     * Any code outside 0 to 3, such as the Builder default -1, falls to the default branch.
     */
    public static String securityLevelName(int securityLevel) {
        switch (securityLevel) {
            case SECURITY_LEVEL_SOFTWARE /*0*/:
                return StringDecoder.decode("", "");
            case SECURITY_LEVEL_TRUSTED_ENVIRONMENT /*1*/:
                return StringDecoder.decode("", "");
            case SECURITY_LEVEL_STRONGBOX /*2*/:
                return StringDecoder.decode("", "");
            case SECURITY_LEVEL_UNKNOWN /*3*/:
                return StringDecoder.decode("", "");
            default:
                return StringDecoder.decode("", "");
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        // A null array gets a fixed placeholder, so the encoder is never handed null.
        builder.append(this.challenge != null ? BaseEncoding.base64().encode(this.challenge) : StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(this.enforced);
        builder.append(StringDecoder.decode("", ""));
        builder.append(securityLevelName(this.securityLevel));
        builder.append(StringDecoder.decode("", ""));
        builder.append(this.uniqueId != null ? BaseEncoding.base64().encode(this.uniqueId) : StringDecoder.decode("", ""));
        return builder.toString();
    }

    public static class Builder {
        private byte[] uniqueId;
        private byte[] challenge;
        /**
         * By default the instance is not enforced and has level -1, which matches none of the
         * SECURITY_LEVEL constants.
         */
        private boolean enforced = false;
        private int securityLevel = -1;

        public Builder setChallenge(byte[] challenge) {
            this.challenge = challenge;
            return this;
        }

        public Builder setSecurityLevel(int securityLevel) {
            this.securityLevel = securityLevel;
            return this;
        }

        /**
         * Setters may be called in any order and repeated, and the last value wins. Each build
         * call makes a new instance that shares the same array references.
         */
        public AttestationData build() {
            return new AttestationData(challenge, enforced, securityLevel, uniqueId);
        }

        public Builder setEnforced(boolean enforced) {
            this.enforced = enforced;
            return this;
        }

        public Builder setUniqueId(byte[] uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }
    }
}
