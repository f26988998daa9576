/*
 * Holds one ViewStyle, given at construction, in a public mutable field.
 */
package app.voice.model;

import androidx.annotation.NonNull;

import com.meltara.speech.state.ViewStyle;

public class SdkContextHolder {

    public ViewStyle style;

    public SdkContextHolder(@NonNull ViewStyle viewStyle) {
        this.style = viewStyle;
    }

}
