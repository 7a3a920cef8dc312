/*
 * Runs one scripted session per call. run builds a fresh folder with the plugin jar, starts the
 * server jar in a child JVM there and writes the whole script to its input, then blocks until all
 * output is read and the process ends. The returned object holds that folder and the output.
 * shows, hides and count check the output and return this for chaining, while file reads what the
 * plugin left in its data folder.
 */
package de.valsanex.serverSystem;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the stand-in server as the README does, in a new folder with target/ServerSystem.jar in
 * plugins/, feeds it the input lines and keeps what it printed.
 */
final class ServerRun {
    static final String PREFIX = "§8[§5ServerSystem§8] ";

    final Path folder;
    final String output;

    private ServerRun(Path folder, String output) {
        this.folder = folder;
        this.output = output;
    }

    static ServerRun run(String input, String... options) {
        try {
            // A new temporary folder per call keeps each test's YAML files apart; it is not
            // removed afterwards.
            Path folder = Files.createTempDirectory("serversystem");
            Files.createDirectories(folder.resolve("plugins"));
            // The path is relative to the working directory, so the plugin must be built first; a
            // missing jar ends in UncheckedIOException.
            Files.copy(Path.of("target/ServerSystem.jar"), folder.resolve("plugins/ServerSystem.jar"));
            List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-jar", Path.of("stubs/target/server-standin.jar").toAbsolutePath().toString()));
            command.addAll(Arrays.asList(options));
            // Standard error is merged into the output so stack traces are visible to hides.
            Process process = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true).start();
            // Closing the stream marks the end of the script for the server.
            try (OutputStream in = process.getOutputStream()) {
                in.write(input.getBytes(StandardCharsets.UTF_8));
            }
            // readAllBytes returns once the child closes its output, normally when it exits.
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
            return new ServerRun(folder, output);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Console lines that put Steve in the group "admin" holding the nodes. */
    static String admin(String... nodes) {
        // admin("ban", "unban") gives four lines: create the group, two permission sets and
        // Steve's parent. With no nodes it gives only the group and Steve's membership.
        StringBuilder lines = new StringBuilder("lp creategroup admin\n");
        for (String node : nodes) {
            lines.append("lp group admin permission set ").append(node).append('\n');
        }
        return lines.append("lp user Steve parent set admin\n").toString();
    }

    ServerRun shows(String... texts) {
        for (String text : texts) {
            assertTrue(output.contains(text), () -> "missing \"" + text + "\" in:\n" + output);
        }
        return this;
    }

    ServerRun hides(String... texts) {
        for (String text : texts) {
            assertFalse(output.contains(text), () -> "unexpected \"" + text + "\" in:\n" + output);
        }
        return this;
    }

    int count(String text) {
        // Splitting with limit -1 keeps trailing empty parts, so a match at the end still counts,
        // and Pattern.quote makes the text literal. Counting "ab" in "ab ab" gives three parts, so
        // the result is 2.
        return output.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /** A file of plugins/ServerSystem. */
    String file(String name) {
        try {
            // Throws UncheckedIOException if the plugin never wrote that file.
            return Files.readString(folder.resolve("plugins/ServerSystem").resolve(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
