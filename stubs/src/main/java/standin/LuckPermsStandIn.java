// Stand-in for the LuckPerms plug-in: groups with permission nodes and a prefix, each user in one group
// ("default" until set), fed by the console's lp lines and answered through the LuckPerms API.
package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedDataManager;
import net.luckperms.api.cacheddata.CachedMetaData;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.group.GroupManager;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.util.Tristate;

import org.bukkit.Bukkit;

public final class LuckPermsStandIn {
    private static final Map<String, Set<String>> nodes = new LinkedHashMap<>();
    private static final Map<String, String> prefixes = new HashMap<>();
    private static final Map<UUID, String> parents = new HashMap<>();
    private static boolean loaded;

    private LuckPermsStandIn() {
    }

    /** Hands the API to LuckPermsProvider, whose register method is package-private. */
    static void register() throws ReflectiveOperationException {
        nodes.put("default", new HashSet<>());
        Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
        register.setAccessible(true);
        register.invoke(null, proxy(LuckPerms.class, Map.of(
                "getUserManager", a -> proxy(UserManager.class, Map.of("getUser", b -> user((UUID) b[0]))),
                "getGroupManager", a -> proxy(GroupManager.class, Map.of(
                        "getGroup", b -> nodes.containsKey(b[0]) ? group((String) b[0]) : null,
                        "getLoadedGroups", b -> nodes.keySet().stream().map(LuckPermsStandIn::group)
                                .collect(Collectors.toCollection(LinkedHashSet::new)))))));
        loaded = true;
    }

    public static boolean grants(UUID user, String node) {
        // Only an exact node of the user's one group counts: no wildcards, inherited groups or
        // nodes set to false, which real LuckPerms resolves.
        return loaded && nodes.get(groupOf(user)).contains(node);
    }

    public static String prefix(UUID user) {
        return loaded ? prefixes.get(groupOf(user)) : null;
    }

    /** lp creategroup G, lp group G permission set NODE, lp group G meta setprefix PREFIX, lp user NAME parent set G. */
    static void command(String line) {
        String[] words = line.split(" ");
        String group = words.length > 2 && !words[1].equals("user") ? words[2] : words[words.length - 1];
        // Group names keep their case here; real LuckPerms stores group names in lower case.
        if (words.length == 3 && words[1].equals("creategroup")) {
            nodes.putIfAbsent(group, new HashSet<>());
            reply("Created group " + group);
        } else if (!nodes.containsKey(group)) {
            reply("Group " + group + " does not exist");
        } else if (words.length == 6 && words[1].equals("group") && line.contains(" permission set ")) {
            nodes.get(group).add(words[5]);
            reply("Set " + words[5] + " for group " + group);
        } else if (words.length >= 5 && words[1].equals("group") && line.contains(" meta setprefix ")) {
            prefixes.put(group, line.substring(line.indexOf(" meta setprefix ") + " meta setprefix ".length()));
            reply("Set the prefix of group " + group);
        } else if (words.length == 6 && words[1].equals("user") && line.contains(" parent set ")) {
            parents.put(Bukkit.getOfflinePlayer(words[2]).getUniqueId(), group);
            reply(words[2] + " is now in group " + group);
        } else {
            reply("Unknown lp command: " + line);
        }
    }

    private static void reply(String message) {
        StandInServer.print("[console] [LP] " + message);
    }

    private static String groupOf(UUID user) {
        return parents.getOrDefault(user, "default");
    }

    private static User user(UUID id) {
        return proxy(User.class, Map.of("getPrimaryGroup", a -> groupOf(id), "getCachedData", a -> cachedData(groupOf(id))));
    }

    private static Group group(String name) {
        return proxy(Group.class, Map.of("getName", a -> name, "getCachedData", a -> cachedData(name)));
    }

    private static CachedDataManager cachedData(String group) {
        return proxy(CachedDataManager.class, Map.of(
                "getPermissionData", a -> proxy(CachedPermissionData.class, Map.of("checkPermission",
                        b -> nodes.get(group).contains(b[0]) ? Tristate.TRUE : Tristate.UNDEFINED)),
                "getMetaData", a -> proxy(CachedMetaData.class, Map.of("getPrefix", b -> prefixes.get(group)))));
    }

    /** An implementation of the interface that answers the named methods and identity only. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Map<String, Function<Object[], Object>> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (answers.containsKey(method.getName())) {
                return answers.get(method.getName()).apply(args);
            }
            return switch (method.getName()) {
                case "equals" -> self == args[0];
                case "hashCode" -> System.identityHashCode(self);
                case "toString" -> type.getSimpleName();
                // Any other API call fails here, where the real LuckPerms API would answer it.
                default -> throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName());
            };
        });
    }
}
