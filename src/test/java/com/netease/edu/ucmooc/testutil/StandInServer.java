package com.netease.edu.ucmooc.testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import server.CourseServer;

/**
 * The course-server stand-in (stubs/server) with data a test writes. start() from @BeforeClass:
 * it must run before Robolectric starts the app, whose start-up already sends requests; stop()
 * from @AfterClass. All stand-ins of a run share one port, so a request queue made earlier still
 * reaches the current one.
 */
public final class StandInServer {
    /** Where the app's API lives (RequestUrl with UrlHelper.isOnline) in the data folder. */
    public static final String API = "www.learning.example/mob";

    private static CourseServer sServer;
    private static File sData;

    private StandInServer() {
    }

    public static void start() throws IOException {
        sData = Files.createTempDirectory("course-server").toFile();
        String url = System.getProperty("ucmooc.server");
        sServer = new CourseServer(sData, url == null ? 0 : URI.create(url).getPort());
        System.setProperty("ucmooc.server", sServer.url());
    }

    public static void stop() throws IOException {
        sServer.stop();
        try (Stream<Path> files = Files.walk(sData.toPath())) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /** Writes a file of the data folder, e.g. put(API + "/course/list/v1.json", ok("{…}")). */
    public static void put(String path, String body) throws IOException {
        File file = new File(sData, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes a binary file of the data folder (images). */
    public static void put(String path, byte[] body) throws IOException {
        File file = new File(sData, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
    }

    /** The response envelope with status 0 around results (JSON text). */
    public static String ok(String results) {
        return "{\"status\":{\"code\":0,\"message\":\"\"},\"results\":" + results + "}";
    }

    public static List<CourseServer.Request> requests() {
        return sServer.requests;
    }

    /** Runs the main looper, where Volley delivers, until done holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the stand-in server in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
