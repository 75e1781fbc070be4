package app.sleuth;

import com.codename1.io.Storage;
import com.codename1.ui.Display;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

/**
 * Starts Codename One's JavaSE port once per test JVM, the app through its lifecycle class and the
 * stand-in puzzle service (stubs/PuzzleServer.java), and runs test steps on the EDT.
 */
public final class Host {
    private static Process stub;

    private Host() {
    }

    /**
     * Starts the stand-in on a free port of this machine and points the app at it. Call it before
     * the app's classes that read the addresses are loaded.
     */
    public static synchronized void startStub() throws Exception {
        if (stub != null) {
            return;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        stub = new ProcessBuilder(java, "stubs/PuzzleServer.java", String.valueOf(port)).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
        String base = "http://localhost:" + port + "/";
        for (int tries = 0; ; tries++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(base + "gameapp/").openConnection();
                if (c.getResponseCode() == 200) {
                    break;
                }
            } catch (java.io.IOException notYet) {
                if (tries > 300) {
                    throw notYet;
                }
                Thread.sleep(100);
            }
        }
        System.setProperty("sleuth.service.url", base + "puzzleservice/");
        System.setProperty("sleuth.server.url", base + "gameapp/");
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
