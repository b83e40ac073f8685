/*
 * Stand-in for the outside face-mask library's settings (ru.flightlabs), which no registry serves:
 * the static fields the app sets, read by the other stand-ins.
 */
package ru.flightlabs.commonlib;

public class Settings {

    /** Name of the media folder under DCIM. */
    public static String DIRECTORY_SELFIE = "Masks";

    public static boolean useLinear;
    public static boolean useBroader;
    public static boolean flagOrtho;
}
