/*
 * Four mutable static int fields hold 0 to 3, which any class can read or reassign.
 */
package app.ui.resources;

public class ModeConstants {
    public static int modeDefault = 0;
    public static int modeOne     = 1;
    public static int modeTwo     = 2;
    public static int modeThree   = 3;
}
