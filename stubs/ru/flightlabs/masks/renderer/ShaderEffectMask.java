/*
 * Stand-in for the outside face-mask library's mask shader (ru.flightlabs), which no registry
 * serves. No OpenGL drawing is rebuilt here.
 */
package ru.flightlabs.masks.renderer;

import android.content.Context;

public class ShaderEffectMask {

    public ShaderEffectMask(Context context) {
    }
}
