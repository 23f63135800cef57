/*
 * One static method with an empty body, so calling it changes nothing.
 */
package dallatia.birdphotoeditor.activity;

/**
 * Called by Share_Activity after a system back; nothing is handed to it, so there is nothing to do.
 */
public class BackPressHelper {

    public static void onBack() {
    }
}
