/*
 * Captures which packages share an app's uid, with their version codes, and the digests of the
 * signing certificates, so that a value built on the device can be compared with one parsed from
 * an ASN.1 structure. One constructor reads the PackageManager, the other walks an ASN.1 sequence
 * of two sets; both sort packages by natural order and digests with ByteArrayComparator. That
 * shared sorting lets compareTo and equals match two instances element by element whatever order
 * the data arrived in.
 */
package com.yw.core.attestation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.hz.sdk.core.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateParsingException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;

public class PackageSignature implements Comparable<PackageSignature> {

    private final List<AttestationPackageInfo> packages;
    private final List<byte[]> signatureDigests;

    /**
     * Positions inside the ASN.1 sequence: element 0 holds the set of packages and element 1 the
     * set of signature digests.
     */
    private static final int INDEX_PACKAGES = 0;

    private static final int INDEX_SIGNATURES = 1;

    public PackageSignature(Context context) throws NoSuchAlgorithmException, PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();

        // 获取同一 uid 下的包名
        String[] packageNames = packageManager.getPackagesForUid(context.getApplicationInfo().uid);

        // A null or empty answer from getPackagesForUid ends construction with
        // NameNotFoundException; the lookups below can also throw it for a name that cannot be
        // resolved.
        if (null == packageNames || packageNames.length == 0) {
            throw new PackageManager.NameNotFoundException(StringDecoder.decode("", ""));
        }

        this.packages = new ArrayList<>();

        for (String packageName : packageNames) {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            this.packages.add(new AttestationPackageInfo(packageName, packageInfo.versionCode));
        }

        // Natural ordering via sort(null) makes the list order independent of what
        // getPackagesForUid returned.
        this.packages.sort(null);

        // 签名摘要取自第一个包
        this.signatureDigests = new ArrayList<>();

        // Digests come from packageNames[0], the first name in the original array, not the first
        // entry of the sorted list above.
        PackageInfo packageInfo = packageManager.getPackageInfo(packageNames[0], PackageManager.GET_SIGNATURES);

        for (Signature signature : packageInfo.signatures) {
            // An unknown algorithm name surfaces from the constructor as NoSuchAlgorithmException.
            byte[] digest = MessageDigest.getInstance(StringDecoder.decode("", "")).digest(signature.toByteArray());
            this.signatureDigests.add(digest);
        }

        this.signatureDigests.sort(new ByteArrayComparator());
    }

    /**
     * Accepts only an ASN1Set and turns each element into an AttestationPackageInfo through its
     * ASN.1 constructor; any other type fails with CertificateParsingException naming the actual
     * class.
     */
    private List<AttestationPackageInfo> parsePackages(org.bouncycastle.asn1.ASN1Encodable o) throws CertificateParsingException {
        if (!(o instanceof ASN1Set)) {
            throw new CertificateParsingException(StringDecoder.decode("", "") + o.getClass().getName());
        }

        ASN1Set packages = (ASN1Set) o;
        List<AttestationPackageInfo> packageList = new ArrayList<>();
        for (org.bouncycastle.asn1.ASN1Encodable object : packages.toArray()) {
            packageList.add(new AttestationPackageInfo(object));
        }

        return packageList;
    }

    /**
     * Same shape check as parsePackages, with each element converted by Asn1Utils.toDigest.
     */
    private List<byte[]> parseDigests(org.bouncycastle.asn1.ASN1Encodable o) throws CertificateParsingException {
        if (!(o instanceof ASN1Set)) {
            throw new CertificateParsingException(StringDecoder.decode("", "") + o.getClass().getName());
        }

        ASN1Set digests = (ASN1Set) o;
        List<byte[]> digestList = new ArrayList<>();
        for (org.bouncycastle.asn1.ASN1Encodable object : digests.toArray()) {
            digestList.add(Asn1Utils.toDigest(object));
        }

        return digestList;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or foreign-type argument fails instanceof and gives false.
        return obj instanceof PackageSignature && compareTo((PackageSignature) obj) == 0;
    }

    @Override
    public int compareTo(PackageSignature o) {
        // Counts are compared first, so a 2-package value orders before a 3-package one without
        // reading any entry; the loop below can then index both lists safely.
        int result = Integer.compare(this.packages.size(), o.packages.size());

        if (result != 0) {
            return result;
        }

        for (int i = 0; i < this.packages.size(); ++i) {
            result = this.packages.get(i).compareTo(o.packages.get(i));

            if (result != 0) {
                return result;
            }
        }

        result = Integer.compare(this.signatureDigests.size(), o.signatureDigests.size());

        if (result != 0) {
            return result;
        }

        ByteArrayComparator comparator = new ByteArrayComparator();
        for (int i = 0; i < this.signatureDigests.size(); ++i) {
            result = comparator.compare(this.signatureDigests.get(i), o.signatureDigests.get(i));

            if (result != 0) {
                return result;
            }
        }

        // Reaching here means every compared part matched, so result is 0.
        return result;
    }

    /**
     * Returns the internal list itself, so changes made through it alter what compareTo sees.
     */
    public List<AttestationPackageInfo> getPackages() {
        return packages;
    }

    public List<byte[]> getSignatureDigests() {
        return signatureDigests;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));

        int packageLength = this.packages.size();
        // Each entry is labelled with a 1-based position and the total count, such as 1 and 2 for
        // the first of two packages.
        int packageCurr = 1;

        for (AttestationPackageInfo integrityPackage : this.packages) {
            builder.append(StringDecoder.decode("", "") + packageCurr++
                    + StringDecoder.decode("", "") + packageLength
                    + StringDecoder.decode("", ""));
            builder.append(integrityPackage);
        }

        int digestLength = this.signatureDigests.size();
        int digestCurr = 1;

        for (byte[] digest : this.signatureDigests) {
            builder.append(StringDecoder.decode("", "") + digestCurr++
                    + StringDecoder.decode("", "") + digestLength
                    + StringDecoder.decode("", ""));

            for (byte b : digest) {
                builder.append(String.format(StringDecoder.decode("", ""), b));
            }
        }

        return builder.toString();
    }

    public PackageSignature(org.bouncycastle.asn1.ASN1Encodable obj) throws CertificateParsingException {
        if (!(obj instanceof ASN1Sequence)) {
            throw new CertificateParsingException(StringDecoder.decode("", "") + obj.getClass().getName());
        }

        ASN1Sequence signature = (ASN1Sequence) obj;
        this.packages = parsePackages(signature.getObjectAt(INDEX_PACKAGES));
        // Sorting here matches the PackageManager constructor, so the order inside the ASN.1 sets
        // does not affect comparison.
        this.packages.sort(null);
        this.signatureDigests = parseDigests(signature.getObjectAt(INDEX_SIGNATURES));
        this.signatureDigests.sort(new ByteArrayComparator());
    }

    /**
     * Orders shorter arrays first, then compares bytes as signed values, so a byte 0x80 (-128)
     * sorts before 0x7F (127). Being an inner class, each instance keeps a reference to its
     * enclosing PackageSignature.
     */
    private class ByteArrayComparator implements Comparator<byte[]> {

        @Override
        public int compare(byte[] o1, byte[] o2) {
            int result = Integer.compare(o1.length, o2.length);

            if (result != 0) {
                return result;
            }

            for (int i = 0; i < o1.length; ++i) {
                result = Byte.compare(o1[i], o2[i]);

                if (result != 0) {
                    return result;
                }
            }

            return result;
        }
    }
}
