// Stand-in for a Minecraft server: loads the plug-ins in plugins/, reads one line at a time from standard
// input (joins, quits, chat, commands, clicks, moves, waits, console commands) and prints what players, the
// console and everyone would see. It runs 20 ticks a second; the end of input stops it.
// Start it in a folder of its own: java -jar server-standin.jar [--without LuckPerms] [--without PlaceholderAPI]
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A reader thread queues each input line wrapped in an Optional and adds an empty Optional when
 * input ends. The main loop takes lines from that queue only once waitUntil has passed, so a wait
 * line holds back every later line while ticks keep running. Each line goes to handle, which turns
 * it into events, plug-in commands or player changes. The end of input disables the plug-ins in
 * the reverse of their getPlugins order before the loop returns.
 */
public final class StandInServer {
    /** The plug-in that is being made; its JavaPlugin constructor reads this. */
    public static PluginFile loading;
    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    private final Server server = new Server();
    private final PluginManager plugins = server.getPluginManager();
    /** System.nanoTime() at the end of the last wait line. */
    private long waitUntil = System.nanoTime();

    public record PluginFile(String name, JarFile jar, YamlConfiguration description) {
    }

    public static void print(String line) {
        OUT.println(line);
    }

    public static void error(String message, Throwable e) {
        print("[console] " + message);
        e.printStackTrace(OUT);
    }

    public static void main(String[] args) throws Exception {
        new StandInServer().run(Arrays.asList(args));
    }

    private void run(List<String> options) throws Exception {
        Bukkit.setServer(server);
        if (!options.contains("LuckPerms")) {
            LuckPermsStandIn.register();
            addStandIn("LuckPerms");
        }
        if (!options.contains("PlaceholderAPI")) {
            addStandIn("PlaceholderAPI");
        }
        List<JavaPlugin> loaded = new ArrayList<>();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                loaded.add(load(jar));
            } catch (Exception e) {
                error("Could not load " + jar, e);
            }
        }
        loaded.forEach(plugins::enablePlugin);
        print("[console] Done; reading standard input");

        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(Optional.of(line));
                }
            } catch (IOException e) {
                error("Standard input failed", e);
            }
            lines.add(Optional.empty());
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            long start = System.nanoTime();
            for (Optional<String> line; System.nanoTime() - waitUntil >= 0 && (line = lines.poll()) != null; ) {
                if (line.isEmpty()) {
                    stop();
                    return;
                }
                try {
                    handle(line.get());
                } catch (RuntimeException e) {
                    print("[console] Could not run the line '" + line.get() + "': " + e);
                }
            }
            server.getScheduler().tick();
            Bukkit.getOnlinePlayers().forEach(player -> player.playTicks++);
            // 20 ticks a second; a slow tick is not caught up.
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
        }
    }

    private void addStandIn(String name) {
        loading = new PluginFile(name, null, new YamlConfiguration());
        JavaPlugin plugin = new JavaPlugin() {
        };
        plugins.addPlugin(plugin);
        plugins.enablePlugin(plugin);
    }

    private JavaPlugin load(File file) throws Exception {
        JarFile jar = new JarFile(file);
        YamlConfiguration description = new YamlConfiguration();
        try (Reader reader = new InputStreamReader(jar.getInputStream(jar.getEntry("plugin.yml")), StandardCharsets.UTF_8)) {
            description.load(reader);
        }
        URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, StandInServer.class.getClassLoader());
        loading = new PluginFile(description.getString("name"), jar, description);
        JavaPlugin plugin = Class.forName(description.getString("main"), true, loader).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugins.addPlugin(plugin);
        return plugin;
    }

    private void handle(String line) {
        int colon = line.indexOf(": ");
        if (colon > 0 && !line.substring(0, colon).contains(" ")) {
            Player player = Bukkit.getPlayerExact(line.substring(0, colon));
            String text = line.substring(colon + 2);
            if (player == null) {
                print("[console] " + line.substring(0, colon) + " is not online");
            } else if (text.startsWith("/")) {
                dispatch(player, text.substring(1));
            } else {
                // The chat event is fired on the main thread, and whether it was cancelled is
                // never checked, so the message is printed even when a listener cancels it. Bukkit
                // instead fires this event off the main thread for player chat and sends a
                // cancelled message to no one.
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
                plugins.callEvent(event);
                print(String.format(event.getFormat(), player.getName(), event.getMessage()));
            }
            return;
        }
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "" -> {
            }
            case "join" -> join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
            case "quit" -> quit(online(words[1]));
            case "click" -> click(online(words[1]), Integer.parseInt(words[2]));
            case "move" -> online(words[1]).location = new Location(Bukkit.getWorld(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), 0, 0);
            case "wait" -> waitUntil = System.nanoTime() + Math.round(Double.parseDouble(words[1]) * 1e9);
            case "op" -> {
                server.operators.add(words[1]);
                print("[console] Made " + words[1] + " a server operator");
            }
            default -> {
                if (words[0].equals("lp") && plugins.getPlugin("LuckPerms") != null) {
                    LuckPermsStandIn.command(line.stripLeading());
                } else {
                    dispatch(server.console, line.trim());
                }
            }
        }
    }

    private Player online(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        for (JavaPlugin plugin : plugins.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
    }

    private void join(String name, int ping) {
        Player player = server.players.computeIfAbsent(name, n -> new Player(n, new Location(server.world, 0, 64, 0, 0, 0)));
        if (player.online) {
            print("[console] " + name + " is online already");
            return;
        }
        player.online = true;
        player.ping = ping;
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        plugins.callEvent(event);
        if (player.online && event.getJoinMessage() != null) {
            print("[join] " + event.getJoinMessage());
        }
    }

    private void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        plugins.callEvent(event);
        player.online = false;
        player.openInventory = null;
        if (event.getQuitMessage() != null) {
            print("[quit] " + event.getQuitMessage());
        }
    }

    private void click(Player player, int slot) {
        if (player.openInventory == null) {
            throw new IllegalArgumentException(player.getName() + " has no inventory open");
        }
        plugins.callEvent(new InventoryClickEvent(player, player.openInventory, slot));
    }

    private void stop() {
        List<JavaPlugin> all = new ArrayList<>(plugins.getPlugins());
        for (int i = all.size() - 1; i >= 0; i--) {
            plugins.disablePlugin(all.get(i));
        }
        print("[console] Stopped");
    }
}
