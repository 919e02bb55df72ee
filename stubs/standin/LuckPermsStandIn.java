// Stand-in for the host's permission plug-in (LuckPerms): the API members the mod calls, kept in memory.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Function;
import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedDataManager;
import net.luckperms.api.cacheddata.CachedMetaData;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.model.PermissionHolder;
import net.luckperms.api.model.data.DataMutateResult;
import net.luckperms.api.model.data.NodeMap;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.group.GroupManager;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.node.Node;
import net.luckperms.api.node.NodeBuilder;
import net.luckperms.api.node.NodeBuilderRegistry;
import net.luckperms.api.node.NodeType;
import net.luckperms.api.node.types.InheritanceNode;
import net.luckperms.api.node.types.PermissionNode;
import net.luckperms.api.platform.PlayerAdapter;
import net.luckperms.api.util.Tristate;
import net.minecraft.world.entity.Entity;

/**
 * Users and groups with their nodes, in memory. A node "group.NAME" makes its holder inherit that group; a permission is
 * looked up exactly, then through its wildcards ("a.b.*", "a.*", "*"), own nodes before inherited ones.
 */
public final class LuckPermsStandIn {
    private static final String DEFAULT_GROUP = "default";
    private static LuckPermsStandIn instance;

    private final Map<UUID, User> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private final LuckPerms api;

    private LuckPermsStandIn() {
        createGroup(DEFAULT_GROUP);
        // saveUser only hands back a completed future and stores nothing, unlike LuckPerms, which
        // writes the user to its storage; the same holds for saveGroup below.
        UserManager userManager = proxy(UserManager.class, Map.of(
                "getUser", a -> a[0] instanceof UUID id ? users.get(id) : users.values().stream().filter(u -> u.getUsername().equalsIgnoreCase((String) a[0])).findFirst().orElse(null),
                "saveUser", a -> CompletableFuture.completedFuture(null)));
        GroupManager groupManager = proxy(GroupManager.class, Map.of(
                "getGroup", a -> groups.get(((String) a[0]).toLowerCase()),
                "createAndLoadGroup", a -> CompletableFuture.completedFuture(createGroup((String) a[0])),
                "saveGroup", a -> CompletableFuture.completedFuture(null)));
        PlayerAdapter<?> adapter = proxy(PlayerAdapter.class, Map.of(
                "getUser", a -> users.get(((Entity) a[0]).m_142081_()),
                "getPermissionData", a -> users.get(((Entity) a[0]).m_142081_()).getCachedData().getPermissionData(),
                "getMetaData", a -> users.get(((Entity) a[0]).m_142081_()).getCachedData().getMetaData()));
        NodeBuilderRegistry builders = proxy(NodeBuilderRegistry.class, Map.of("forKey", a -> builder((String) a[0])));
        api = proxy(LuckPerms.class, Map.of(
                "getUserManager", a -> userManager,
                "getGroupManager", a -> groupManager,
                "getPlayerAdapter", a -> adapter,
                "getNodeBuilderRegistry", a -> builders));
    }

    /** Makes LuckPermsProvider.get() hand out the stand-in, as the plug-in does when it enables. */
    public static synchronized void register() {
        if (instance != null) return;
        instance = new LuckPermsStandIn();
        try {
            Method m = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
            m.setAccessible(true);
            m.invoke(null, instance.api);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static LuckPermsStandIn get() { return instance; }

    /** Done at login: a user seen for the first time inherits the default group. */
    public User loadUser(UUID uuid, String username) {
        return users.computeIfAbsent(uuid, id -> {
            User user = holder(User.class, username, Map.of("getUniqueId", a -> id, "getUsername", a -> username));
            user.data().add(node("group." + DEFAULT_GROUP, true));
            return user;
        });
    }

    private Group createGroup(String name) {
        String key = name.toLowerCase();
        return groups.computeIfAbsent(key, n -> holder(Group.class, key, Map.of("getName", a -> key, "getDisplayName", a -> key)));
    }

    private <T extends PermissionHolder> T holder(Class<T> type, String name, Map<String, Function<Object[], Object>> own) {
        Set<Node> nodes = new CopyOnWriteArraySet<>();
        NodeMap data = proxy(NodeMap.class, Map.of(
                "add", a -> nodes.add((Node) a[0]) ? DataMutateResult.SUCCESS : DataMutateResult.FAIL_ALREADY_HAS,
                "remove", a -> nodes.remove((Node) a[0]) ? DataMutateResult.SUCCESS : DataMutateResult.FAIL_LACKS,
                "toCollection", a -> List.copyOf(nodes)));
        // checkPermission ignores any query options or contexts given to it and looks at node keys
        // alone, unlike LuckPerms, which applies contexts to decide which nodes count.
        CachedPermissionData permissions = proxy(CachedPermissionData.class, Map.of("checkPermission", a -> check(nodes, (String) a[0])));
        // getPrefix always gives null here, even where prefix nodes exist, unlike LuckPerms, which
        // gives the holder's highest-priority prefix.
        CachedMetaData meta = proxy(CachedMetaData.class, Map.of(
                "getPrefix", a -> null,
                "getPrimaryGroup", a -> primaryGroup(nodes)));
        CachedDataManager cached = proxy(CachedDataManager.class, Map.of(
                "getPermissionData", a -> permissions,
                "getMetaData", a -> meta));
        Map<String, Function<Object[], Object>> methods = new LinkedHashMap<>(own);
        methods.put("getFriendlyName", a -> name);
        methods.put("data", a -> data);
        methods.put("getCachedData", a -> cached);
        methods.put("getPrimaryGroup", a -> primaryGroup(nodes));
        methods.put("getNodes", a -> a == null ? List.copyOf(nodes)
                : nodes.stream().filter(((NodeType<?>) a[0])::matches).map(((NodeType<?>) a[0])::cast).toList());
        return proxy(type, methods);
    }

    private static String primaryGroup(Set<Node> nodes) {
        return nodes.stream().filter(n -> n instanceof InheritanceNode && n.getValue())
                .map(n -> ((InheritanceNode) n).getGroupName()).findFirst().orElse(DEFAULT_GROUP);
    }

    /** All permissions of a holder: inherited groups first, so that its own nodes override them. */
    private Map<String, Boolean> flatten(Collection<Node> nodes, List<String> visited) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (Node n : nodes) {
            if (n instanceof InheritanceNode inh && n.getValue() && !visited.contains(inh.getGroupName())) {
                visited.add(inh.getGroupName());
                Group g = groups.get(inh.getGroupName());
                if (g != null) result.putAll(flatten(g.getNodes(), visited));
            }
        }
        for (Node n : nodes) result.put(n.getKey(), n.getValue());
        return result;
    }

    private Tristate check(Collection<Node> nodes, String permission) {
        Map<String, Boolean> all = flatten(nodes, new ArrayList<>());
        String key = permission.toLowerCase();
        if (all.containsKey(key)) return Tristate.of(all.get(key));
        for (int i = key.lastIndexOf('.'); i > 0; i = key.lastIndexOf('.', i - 1)) {
            Boolean v = all.get(key.substring(0, i) + ".*");
            if (v != null) return Tristate.of(v);
        }
        return all.containsKey("*") ? Tristate.of(all.get("*")) : Tristate.UNDEFINED;
    }

    private NodeBuilder<?, ?> builder(String key) {
        boolean[] value = { true };
        NodeBuilder<?, ?>[] self = new NodeBuilder<?, ?>[1];
        // Only value, negated and build are handled; any other builder call, such as setting an
        // expiry or a context, throws UnsupportedOperationException, where LuckPerms accepts it.
        self[0] = proxy(NodeBuilder.class, Map.of(
                "value", a -> { value[0] = (Boolean) a[0]; return self[0]; },
                "negated", a -> { value[0] = !(Boolean) a[0]; return self[0]; },
                "build", a -> node(key, value[0])));
        return self[0];
    }

    /** Nodes are equal when key and value are. */
    private static Node node(String key, boolean value) {
        String k = key.toLowerCase();
        boolean inheritance = k.startsWith("group.");
        Map<String, Function<Object[], Object>> m = new LinkedHashMap<>();
        m.put("getKey", a -> k);
        m.put("getValue", a -> value);
        m.put("getType", a -> inheritance ? NodeType.INHERITANCE : NodeType.PERMISSION);
        // No node here ever expires or carries contexts, whereas LuckPerms nodes can have both.
        m.put("hasExpiry", a -> false);
        m.put("hasExpired", a -> false);
        m.put("equals", a -> a[0] instanceof Node n && n.getKey().equals(k) && n.getValue() == value);
        m.put("hashCode", a -> k.hashCode() * 31 + Boolean.hashCode(value));
        m.put("toString", a -> k + "=" + value);
        if (inheritance) m.put("getGroupName", a -> k.substring(6));
        else m.put("getPermission", a -> k);
        return proxy(inheritance ? InheritanceNode.class : PermissionNode.class, m);
    }

    /** An implementation of an API interface from the methods given by name; default methods run as written. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<?> type, Map<String, Function<Object[], Object>> methods) {
        InvocationHandler h = (p, m, a) -> {
            Function<Object[], Object> f = methods.get(m.getName());
            if (f != null) return f.apply(a);
            if (m.isDefault()) return InvocationHandler.invokeDefault(p, m, a);
            return switch (m.getName()) {
                case "equals" -> p == a[0];
                case "hashCode" -> System.identityHashCode(p);
                case "toString" -> "LuckPerms stand-in " + type.getSimpleName();
                default -> throw new UnsupportedOperationException("LuckPerms stand-in: " + type.getSimpleName() + "." + m.getName());
            };
        };
        return (T) Proxy.newProxyInstance(LuckPermsStandIn.class.getClassLoader(), new Class<?>[] { type }, h);
    }
}
