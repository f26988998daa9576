/*
 * Pairs a digest algorithm name with an integer size in an immutable AlgorithmParameterSpec, so
 * both can travel through the Java security parameter APIs.
 */
package app.hash.spec.param.names;

import java.security.spec.AlgorithmParameterSpec;

public class DigestSpec implements AlgorithmParameterSpec {
    public static final String SHAKE256_NAME = "SHAKE256";
    public static final String SHA512_NAME = "SHA512";

    public static final String SHAKE128_NAME = "SHAKE128";
    public static final String SHA256_NAME = "SHA256";
        
    /**
     * The constructor stores both values without checking them, so a null name, a zero or negative
     * size, or a name outside the four constants is accepted.
     */
    private final int size;
    private final String algorithm;
    
    public DigestSpec(final int size, final String algorithm){
        this.size = size;
        this.algorithm = algorithm;
    }
    
    //getters
    public int getSize(){
        return size;
    }
    
    public String getAlgorithm(){
        return algorithm;
    }
}
