package app.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import app.sdk.vivo.identifier.core.IdentifierHelper;
import app.security.codec.Base64Decoder;
import app.security.codec.Md5Hex;
import app.security.codec.Sha1Digest;
import app.security.codec.rsa.RsaCipher;
import app.security.codec.rsa.RsaKeyImpl;

import com.baidu.location.gnss.EphemerisFileStore;
import com.baidu.location.http.StorageSettings;
import com.elvishew.xlog.formatter.throwable.ThrowableFormatterImpl;
import com.evtavio.widget.edittext.emoji.EmojiDisableBindingsKt;
import com.evtavio.widget.edittext.emoji.EmojiDisableEditText;
import com.fenneLin.deviceid.aidl.AsusDidAidlInterface;
import com.fenneLin.deviceid.aidl.DeviceIdService;
import com.fenneLin.deviceid.aidl.MsaIdProxy;
import com.fenneLin.deviceid.aidl.OpenDeviceIdService;
import com.fenneLin.deviceid.aidl.ZuiDeviceIdProxy;
import com.yw.core.Base64Codec;
import com.yw.core.SdkInitializer;
import com.yw.core.attestation.AuthorizationList;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1Enumerated;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateParsingException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class OrphanLibsTest {

    // The codecs agree with the JDK (Base64, MD5, SHA-1) and the RSA engine's PKCS#1
    // blocks open with the JDK's RSA/ECB/PKCS1Padding, both ways.
    @Test
    public void codecsMatchTheJdk() throws Exception {
        byte[] data = "hello, codec!".getBytes(StandardCharsets.UTF_8);
        String b64 = java.util.Base64.getEncoder().encodeToString(data);
        assertEquals(b64, Base64Codec.encode(data));
        assertArrayEquals(data, Base64Codec.decode(b64));
        assertArrayEquals(data, Base64Decoder.decode(b64.getBytes(StandardCharsets.US_ASCII)));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Hex.md5Hex("abc".getBytes(), false));
        assertArrayEquals(java.security.MessageDigest.getInstance("SHA-1").digest(data), Sha1Digest.digest(data));

        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        KeyPair kp = kpg.generateKeyPair();
        BigInteger n = ((RSAPublicKey) kp.getPublic()).getModulus();
        RsaCipher enc = RsaCipher.getInstance();
        enc.init(Cipher.ENCRYPT_MODE, new RsaKeyImpl(n.toByteArray(), ((RSAPublicKey) kp.getPublic()).getPublicExponent().toByteArray()));
        Cipher jdk = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        jdk.init(Cipher.DECRYPT_MODE, kp.getPrivate());
        assertArrayEquals(data, jdk.doFinal(enc.doFinal(data)));
        jdk.init(Cipher.ENCRYPT_MODE, kp.getPublic());
        RsaCipher dec = RsaCipher.getInstance();
        dec.init(Cipher.DECRYPT_MODE, new RsaKeyImpl(n.toByteArray(), ((RSAPrivateKey) kp.getPrivate()).getPrivateExponent().toByteArray()));
        assertArrayEquals(data, dec.doFinal(jdk.doFinal(data)));
    }

    private static IBinder service(final String descriptor, final int code, final String answer) {
        return new Binder() {
            @Override
            protected boolean onTransact(int c, Parcel in, Parcel reply, int flags) {
                in.enforceInterface(descriptor);
                reply.writeNoException();
                if (c != code) {
                    reply.writeString(null);
                    return true;
                }
                StringBuilder args = new StringBuilder(answer);
                while (in.dataAvail() > 0) args.append('|').append(in.readString());
                reply.writeString(args.toString());
                return true;
            }
        };
    }

    public static class VivoIdProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"value"});
            c.addRow(new Object[]{uri.getLastPathSegment() + "-id"});
            return c;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    // Each vendor OAID client speaks its service's descriptor and transaction code over a
    // binder (the Heytap one in argument order); vivo's reads its content provider.
    @Test
    public void vendorIdClientsTalkToTheirServices() {
        assertEquals("open|k|s|pkg", new com.fenneLin.deviceid.aidl.OpenIdInterface.OpenIdStub.OpenIdProxy(service("com.heytap.openid.IOpenID", 1, "open")).getOpenId("k", "s", "pkg"));
        assertEquals("sam", new DeviceIdService.DeviceIdServiceProxy(service("com.samsung.android.deviceidservice.IDeviceIdService", 1, "sam")).getDeviceId());
        assertEquals("asus", new AsusDidAidlInterface.AsusDidProxy(service("com.asus.msa.SupplementaryDID.IDidAidlInterface", 3, "asus")).getDeviceId());
        assertEquals("msa", new MsaIdProxy(service("com.bun.lib.MsaIdInterface", 3, "msa")).getOAID());
        assertEquals("zui", new ZuiDeviceIdProxy(service("com.zui.deviceidservice.IDeviceidInterface", 1, "zui")).getDeviceId());
        assertEquals("hw", new OpenDeviceIdService.OpenDeviceIdProxy(service("com.uodis.opendevice.aidl.OpenDeviceIdentifierService", 1, "hw")).getDeviceId());
        Robolectric.setupContentProvider(VivoIdProvider.class, "com.vivo.vms.IdProvider");
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("OAID-id", IdentifierHelper.getOaid(app));
        assertEquals("VAID_x-id", IdentifierHelper.getVaid(app, "x"));
    }

    // The ephemeris ring file hands out its records oldest first, then reports empty.
    @Test
    public void ephemerisRingFileReadsOldestFirst() throws Exception {
        File f = new File(StorageSettings.dataFolder, "Temp_in.dat");
        f.getParentFile().mkdirs();
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        raf.writeInt(2);
        raf.writeInt(1);
        raf.writeInt(3);
        String[] records = {"first", "second"};
        for (int i = 0; i < records.length; i++) {
            raf.seek(12 + i * 1024L);
            raf.writeInt(records[i].length());
            raf.write(records[i].getBytes());
        }
        raf.close();
        assertEquals("first", EphemerisFileStore.read());
        assertEquals("second", EphemerisFileStore.read());
        assertNull(EphemerisFileStore.read());
    }

    // The root of trust ([704]) is read from an authorization list, a lenient INTEGER 0 as
    // "not locked"; on this device the attestation key cannot be made (hidden names), so the
    // boot-state check answers false.
    @Test
    public void attestationReadsRootOfTrust() throws Exception {
        ASN1Encodable rootOfTrust = new DERSequence(new ASN1Encodable[]{
                new DEROctetString(new byte[]{1, 2}), new ASN1Integer(0), new ASN1Enumerated(2), new DEROctetString(new byte[]{3})});
        AuthorizationList list = new AuthorizationList(new DERSequence(new DERTaggedObject(true, 704, rootOfTrust)));
        assertFalse(list.getAttestationData().isEnforced());
        assertEquals(2, list.getAttestationData().getSecurityLevel());
        assertArrayEquals(new byte[]{1, 2}, list.getAttestationData().getChallenge());
        assertFalse(SdkInitializer.checkBootState());
    }

    // A root of trust that ends before its boot state is refused, not read as an unlocked device;
    // an older one, without the fourth field, is still read.
    @Test
    public void attestationRefusesShortRootOfTrust() throws Exception {
        ASN1Encodable older = new DERSequence(new ASN1Encodable[]{new DEROctetString(new byte[]{1, 2}), ASN1Boolean.TRUE, new ASN1Integer(0)});
        assertTrue(new AuthorizationList(new DERSequence(new DERTaggedObject(true, 704, older))).getAttestationData().isEnforced());
        ASN1Encodable rootOfTrust = new DERSequence(new ASN1Encodable[]{new DEROctetString(new byte[]{1, 2}), ASN1Boolean.TRUE});
        assertThrows(CertificateParsingException.class, () -> new AuthorizationList(new DERSequence(new DERTaggedObject(true, 704, rootOfTrust))));
    }

    // The binding adapter switches emoji filtering on the edit text; the round clip takes
    // its corner radius from the view's attributes; the throwable formatter prints the stack trace.
    @Test
    public void emojiFilterRoundClipAndThrowableFormatter() {
        android.view.View view = new android.view.View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 40, 20);
        com.midevex.roundclip.RoundClipLayout clip = new com.midevex.roundclip.RoundClipLayout(view, view.getContext(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.radius, "8px").build(),
                new int[]{android.R.attr.radius}, 0);
        clip.applyOutlineProvider(null);
        clip.enableOutlineClip(null);
        android.graphics.Outline outline = new android.graphics.Outline();
        view.getOutlineProvider().getOutline(view, outline);
        assertEquals(8f, outline.getRadius(), 0f);
        assertTrue(view.getClipToOutline());

        EmojiDisableEditText edit = new EmojiDisableEditText(RuntimeEnvironment.getApplication());
        EmojiDisableBindingsKt.disableEmoji(edit, true);
        edit.setText("ok\uD83D\uDE00!");
        assertEquals("ok!", edit.getText().toString());
        EmojiDisableBindingsKt.disableEmoji(edit, false);
        edit.setText("ok\uD83D\uDE00");
        assertEquals("ok\uD83D\uDE00", edit.getText().toString());
        String trace = new ThrowableFormatterImpl().format(new IllegalStateException("bad"));
        assertTrue(trace.startsWith("java.lang.IllegalStateException: bad"));
    }
}
