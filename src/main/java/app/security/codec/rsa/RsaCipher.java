/*
 * Wraps an RsaEngine behind a factory that sets PKCS1Padding, an init that passes the mode and key
 * with the default engine config, and a doFinal over the whole input array.
 */
package app.security.codec.rsa;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
    private RsaEngine engine;

    private RsaCipher() {
    }

    public static RsaCipher getInstance() throws NoSuchPaddingException {
        RsaCipher cipher = new RsaCipher();
        cipher.engine = new RsaEngine();
        cipher.engine.setPadding("PKCS1Padding");
        return cipher;
    }

    public void init(int mode, RsaKey key) {
        engine.init(mode, key, RsaEngineConfig.DEFAULT);
    }

    public final byte[] doFinal(byte[] input)
            throws IllegalBlockSizeException, BadPaddingException {
        // A null buffer is refused here before the engine is reached.
        if (input == null) throw new IllegalArgumentException("Null input buffer");
        return engine.doFinal(input, 0, input.length);
    }
}
