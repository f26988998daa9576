package app.security.codec.rsa;

import java.security.SecureRandom;

/** Settings of an RsaEngine run: the random source of the encryption padding. */
public final class RsaEngineConfig {
    public static final RsaEngineConfig DEFAULT = new RsaEngineConfig(new SecureRandom());

    final SecureRandom random;

    public RsaEngineConfig(SecureRandom random) {
        this.random = random;
    }
}
