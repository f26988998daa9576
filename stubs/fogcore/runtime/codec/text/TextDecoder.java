// Stand-in for StringFog's fogcore text codec (not served): with no hidden-string runtime, the text is handed back as its bytes, undecoded.
package fogcore.runtime.codec.text;

import java.nio.charset.StandardCharsets;

public final class TextDecoder {
    private TextDecoder() {
    }

    public static byte[] decode(String text, int flags) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
