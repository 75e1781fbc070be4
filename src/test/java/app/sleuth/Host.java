package app.sleuth;

import com.codename1.io.Storage;
import com.codename1.ui.Display;

/**
 * Starts Codename One's JavaSE port once per test JVM and runs test steps on its EDT.
 */
public final class Host {
    private Host() {
    }

    public static synchronized void start() {
        if (!Display.isInitialized()) {
            Display.init(null);
        }
    }

    /**
     * Starts the app through its lifecycle class with empty storage, as on a first install.
     */
    public static PuzzleApp launch() {
        PuzzleApp app = new PuzzleApp();
        onEdt(() -> {
            Storage.getInstance().clearStorage();
            app.init(null);
            app.start();
        });
        return app;
    }

    public static void onEdt(Runnable step) {
        start();
        Throwable[] failure = new Throwable[1];
        Display.getInstance().callSeriallyAndWait(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
        if (failure[0] != null) {
            throw new RuntimeException(failure[0]);
        }
    }
}
