/*
 * Stand-in for the outside face-mask library's shared state (ru.flightlabs), which no registry
 * serves.
 */
package ru.flightlabs.masks;

public class Static {

    /** The mask the renderer draws; -1 before it has drawn one. */
    public static int currentIndexEye = -1;
    /** The mask chosen on screen, taken up by the renderer at its next frame. */
    public static int newIndexEye = 0;
    /** A photo request, cleared by the renderer once the frame is saved. */
    public static boolean makePhoto = false;
}
