/*
 * Reads the running app's signing certificates from the PackageManager and turns each one into an
 * uppercase SHA-1 hex fingerprint with colons between byte pairs, then appends ";" and the package
 * name. On API 28 and later it takes the APK content signers when there are several signers, and
 * otherwise the signing certificate history. Older releases use the legacy signatures field. Each
 * certificate is parsed as X.509, re-encoded, hashed by sha1Digest and hex-encoded by HexEncoder
 * before the colon step. getAppSignatures covers every certificate, while getSignatureWithPackage
 * uses only the first.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

class SignatureHelper {

    /**
     * Builds one "fingerprint;package" entry per fingerprint from loadCertificateHashes, keeping
     * their order, for example "AB:CD:…;com.example.app". It returns null when that call yields
     * null or an empty array, so callers must handle null.
     */
    protected static String[] getAppSignatures(Context context) {
        final String pkgName = context.getPackageName();

        // Get all signatures from the APK
        final String[] certificateHashes = loadCertificateHashes(context, pkgName);

        if (null != certificateHashes && certificateHashes.length > 0) {

            // Append the package name to each signature
            final String[] appSignatures = new String[certificateHashes.length];
            for (int x = 0; x < appSignatures.length; x++) {
                appSignatures[x] = certificateHashes[x] + ";" + pkgName;
                // Only this log call depends on SignatureLog.DEBUG; the other log calls in this
                // class run unconditionally.
                if (SignatureLog.DEBUG) SignatureLog.log("mcode" + appSignatures[x]);
            }

            // Return
            return appSignatures;
        }

        return null;
    }

    /**
     * Returns one colon-formatted fingerprint per entry of signatures. It returns null when the
     * package lookup fails before the array is created, or when no signatures are reported.
     */
    private static String[] loadCertificateHashes(final Context context, String pkgName) {
        final Signature[] signatures;
        String[] certificateHashes = null;
        try {
            // Get signatures for the current package from the package manager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // getPackageInfo is queried again in each branch. When there are several signers
                // the current content signers are used; otherwise the signing history is used.
                if (context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.hasMultipleSigners()) {
                    signatures = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
                } else {
                    signatures = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getSigningCertificateHistory();
                }
            } else {
                // Before API 28 only GET_SIGNATURES and the signatures field are available.
                signatures = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).signatures;
            }

            // If we have signatures
            if (null != signatures && signatures.length > 0) {

                // Create certificate hash strings array
                certificateHashes = new String[signatures.length];

                // Get certificate factory for X509
                final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                // Index i of certificateHashes matches index i of signatures, so the output
                // follows the PackageManager's order.
                for (int i = 0; i < signatures.length; i++) {
                    // Get the raw bytes of the signature
                    final Signature signature = signatures[i];
                    final byte[] signatureBytes = signature.toByteArray();

                    // Create byte stream from signature
                    final InputStream is = new ByteArrayInputStream(signatureBytes);

                    // Read certificate from signature bytes
                    final X509Certificate x509 = (X509Certificate) certificateFactory.generateCertificate(is);

                    // Load certificate hash string into array
                    certificateHashes[i] = certificateHash(x509);
                    SignatureLog.log("cer DDD aaa： " + certificateHashes[i]);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            SignatureLog.log("cer DDD NameNotFoundException： " + e.toString());
        } catch (CertificateException e) {
            SignatureLog.log("cer DDD CertificateException： " + e.toString());
        } catch (NullPointerException e) {
            SignatureLog.log("cer DDD CertificateException： " + e.toString());
        }

        // Insert a colon after every two hex digits
        if (certificateHashes != null && certificateHashes.length > 0) {
            String[] certificateHashes2 = new String[certificateHashes.length];
            for (int i = 0; i < certificateHashes.length; i++) {
                StringBuffer buf = new StringBuffer();
                for (int j = 0; j < certificateHashes[i].length(); j++) {
                    buf.append(certificateHashes[i].charAt(j));
                    // An odd j means a two-digit pair has just been completed. The j < length-1
                    // test stops a trailing colon. For "ABCD", j=1 adds a colon and j=3 is the
                    // last index, so the result is "AB:CD".
                    if (j > 0 && j % 2 == 1 && j < (certificateHashes[i].length() - 1)) {
                        buf.append(":");
                    }
                }

                certificateHashes2[i] = buf.toString();
                SignatureLog.log("cer DDD aw： " + buf.toString());
            }
            return certificateHashes2;
        }

        // Return
        return certificateHashes;
    }

    /**
     * Emits two uppercase hex characters per byte, high nibble first, so n bytes give 2n
     * characters. Masking before shifting keeps sign extension out of the index. For byte -1, (b &
     * 0xf0) >> 4 = 15 and b & 0x0f = 15, which gives "FF".
     */
    static class HexEncoder {
        public static String toHex(byte[] bytes) {
            final char[] hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F',};
            final StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                sb.append(hex[(bytes[i] & 0xf0) >> 4]);
                sb.append(hex[bytes[i] & 0x0f]);
            }
            return sb.toString();
        }
    }

    /**
     * Hashes the full encoded certificate, not only its public key. A 20-byte SHA-1 digest becomes
     * a 40-character hex string. Returns null if the certificate cannot be encoded.
     */
    static String certificateHash(X509Certificate x509) {
        SignatureLog.log("Cert AAA cert： " + x509.toString());
        try {
            final byte[] sha1 = sha1Digest(x509.getEncoded());
            SignatureLog.log("Cert AAA res： " + sha1.toString());

            return HexEncoder.toHex(sha1);
        } catch (CertificateEncodingException e) {
            SignatureLog.log("Cert AAA catch： " + e.toString());
            SignatureLog.log("Cert AAA catch return： " + "null");
            return null;
        }
    }

    /**
     * @param bytes the byte array to be digest.
     * @return the SHA1 computation of the byte array.
     */
    static byte[] sha1Digest(final byte[] bytes) {
        SignatureLog.log("Cert BBB ba： " + bytes.toString());
        final MessageDigest sha1;
        try {
            // Looks up the digest by the name "SHA1" and returns null if no provider offers it.
            sha1 = MessageDigest.getInstance("SHA1");
            SignatureLog.log("Cert BBB md： " + sha1.toString());
            return sha1.digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            SignatureLog.log("Cert BBB catch： " + e.toString());
            return null;
        }

    }

    /**
     * @return the language of the default {@link Locale}.
     */
    static String currentLanguage() {
        // Gives the language code of the default locale, such as "en" for an English locale.
        return Locale.getDefault().getLanguage();
    }

    /**
     * Returns the colon-separated hash of the first signing certificate followed by the package name.
     */
    protected static String getSignatureWithPackage(Context context) {
        // When getFirstCertificateHex fails it returns "", so the result is just ";" followed by
        // the package name, for example ";com.example.app".
        final String pkgName = context.getPackageName();
        return getFirstCertificateHex(context, pkgName) + ";" + pkgName;
    }

    /**
     * Formats a fingerprint from only the first signature. certificateHash starts as "", so any
     * caught failure yields an empty string rather than null.
     */
    private static String getFirstCertificateHex(final Context context, String pkgName) {
        final Signature[] signatures;
        String certificateHash = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.hasMultipleSigners()) {
                    signatures = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
                } else {
                    signatures = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getSigningCertificateHistory();
                }
            } else {
                signatures = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).signatures;
            }

            final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Only index 0 is read; any further signers or history entries are ignored here.
            final Signature signature = signatures[0];
            final InputStream is = new ByteArrayInputStream(signature.toByteArray());
            final X509Certificate x509 = (X509Certificate) certificateFactory.generateCertificate(is);
            certificateHash = certificateHash(x509);
            SignatureLog.log("cer CCC aaa： " + certificateHash);

        } catch (PackageManager.NameNotFoundException e) {
            SignatureLog.log("cer CCC NameNotFoundException： " + e.toString());
        } catch (CertificateException e) {
            SignatureLog.log("cer CCC CertificateException： " + e.toString());
        } catch (NullPointerException e) {
            SignatureLog.log("cer CCC NullPointerException： " + e.toString());
        }

        // Insert a colon after every two hex digits
        StringBuffer buf = new StringBuffer();
        // A null fingerprint from certificateHash leaves buf empty, so this method also returns ""
        // in that case.
        if (certificateHash != null) {
            for (int j = 0; j < certificateHash.length(); j++) {
                buf.append(certificateHash.charAt(j));
                // Uses the same pair rule as loadCertificateHashes: a colon after each odd index
                // except the last, so 40 hex digits become 20 pairs joined by 19 colons.
                if (j > 0 && j % 2 == 1 && j < (certificateHash.length() - 1)) {
                    buf.append(":");
                }
            }
        }

        return buf.toString();
    }
}
