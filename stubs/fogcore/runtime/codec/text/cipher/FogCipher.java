// Stand-in for StringFog's fogcore cipher (not served): no working decoder, so the data comes back as it was given.
package fogcore.runtime.codec.text.cipher;

import java.nio.charset.StandardCharsets;

public class FogCipher {
    public String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
