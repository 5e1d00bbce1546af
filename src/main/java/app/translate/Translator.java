package app.translate;

/**
 * The app's text translator. The main screen sets it up once, in the background, on systems
 * older than Android 6; nothing translates through it in this build yet.
 */
public final class Translator {
    private static volatile Translator instance;

    private Translator() {
    }

    /** Creates the shared translator; later calls keep the first one. */
    public static void init() {
        if (instance == null) {
            synchronized (Translator.class) {
                if (instance == null) {
                    instance = new Translator();
                }
            }
        }
    }
}
