/*
 * Wraps a single name string as an AlgorithmParameterSpec and exposes two predefined names.
 */
package app.hash.spec.param.names;

import app.hash.spec.constant.names.NameLookup;
import java.security.spec.AlgorithmParameterSpec;

public class NamedSpec implements AlgorithmParameterSpec {
    // names resolved from the lookup table by index
    public static final String NAME_KEY_5 = NameLookup.getName(5);
    public static final String NAME_KEY_6 = NameLookup.getName(6);
    /**
     * Not final, but there is no setter, so the name stays as passed to the constructor, null
     * included.
     */
    private String name;
    
    public NamedSpec(String name){
        this.name = name;
    }
    
    public String getName(){
        return name;
    }
}
