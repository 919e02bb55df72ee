/*
 * Builds the Brigadier command tree from annotations when commands are registered. Each Command
 * annotation on a scanned class becomes a chain of literal nodes. Every Command-annotated method
 * of that class hangs off the innermost literal as a sub-command, and its Arg parameters become
 * typed argument nodes with suggestions. At run time the executor re-checks Permission
 * annotations, sets the player Context, invokes the method by reflection (asynchronously when
 * marked Async), and turns a String or Response return value into feedback.
 */
package com.sydalix.mod.command;

import com.sydalix.base.response.Response;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.cdi.Services;
import com.sydalix.common.ReflectionHelper;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.ListUtils;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.logging.Log;
import com.sydalix.mod.command.argproviders.ArgumentSuggestionProvider;
import com.sydalix.mod.context.Context;
import com.sydalix.mod.permission.PermissionService;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public final class CommandRegistration {

    @Service
    private static PermissionService permissionService;

    /**
     * Name and Java type of one method parameter. The list of these, in parameter order, is how
     * the executor reads each argument back from the CommandContext and builds the invoke array.
     */
    record ParamInfo(String name, Class<?> type) { }

    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    @SubscribeEvent
    public static void onRegisterCommandEvent(RegisterCommandsEvent event) {
        registerCommands(event.getDispatcher());
    }

    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        List<Class<?>> classes = ReflectionHelper.scanClassesAnnotatedWith(Command.class);
        for (Class<?> clazz : classes) {
            Command[] commandAnnotations = clazz.getAnnotationsByType(Command.class);
            for (Command commandAnnotation : commandAnnotations) {
                LiteralArgumentBuilder<CommandSourceStack> command = registerCommandClass(clazz, commandAnnotation);
                dispatcher.register(command);
            }
        }
    }

    private static LiteralArgumentBuilder<CommandSourceStack> registerCommandClass(Class<?> clazz, Command command) {
        // The instance fetched here is captured by every executor built for this annotation's tree
        // and is the target of method.invoke.
        Object commandInstance = Services.getService(clazz);
        Permission permission = clazz.getAnnotation(Permission.class);
        // Example: "Eco Admin" becomes ["eco","admin"]. The loop runs from the last word back, so
        // "admin" is built first and receives the method sub-commands, and is then placed under
        // "eco", giving the root eco → admin → sub-commands.
        String[] topLevelCommandSignature = command.value().toLowerCase().split(" ");
        LiteralArgumentBuilder<CommandSourceStack> head = null;

        for (int i = topLevelCommandSignature.length - 1; i >= 0; i --) {
            String s = topLevelCommandSignature[i];
            var newCommand  = net.minecraft.commands.Commands.m_82127_(s);
            // Every literal in the class path gets the same requirement, so a player without the
            // class permission fails the requirement on each part of the path. If m_81375_ throws,
            // the error is logged and the requirement returns false.
            if (permission != null) {
                newCommand = newCommand.requires(c -> {
                    try {
                        ServerPlayer onlinePlayer = c.m_81375_();
                        return permissionService.doesPlayerHavePermission(onlinePlayer, permission.value());
                    } catch (CommandSyntaxException ex) {
                        log.error("Error checking command permission", ex);
                        return false;
                    }
                });
            }
            // Only the innermost literal, which is built first, receives the method sub-commands;
            // the outer literals just wrap the chain built so far.
            if (head == null) {
                for (Method method : clazz.getDeclaredMethods()) {
                    Command[] methodAnnotations = method.getAnnotationsByType(Command.class);
                    for (Command methodAnnotation : methodAnnotations) {
                        // A method may carry several Command annotations, and each one registers
                        // its own path to the same method.
                        ArgumentBuilder<CommandSourceStack, ?> subCommand = registerCommandMethod(commandInstance, newCommand, method, methodAnnotation);
                        if (subCommand != null) {
                            newCommand.then(subCommand);
                        }
                    }
                }
            } else {
                newCommand.then(head);
            }

            head = newCommand;
        }

        // Reached only when the split yields no words, for example a value made only of spaces,
        // which makes registration fail.
        if (head == null) {
            throw new IllegalArgumentException("No top level command provided");
        }

        return head;
    }

    /**
     * Returns the node to attach under the class's innermost literal, or null when no annotation
     * is given. The words of the method's Command value become sub-literals, skipping empty words.
     * An empty value therefore puts the arguments, or the executes for a method without arguments,
     * directly on the class literal.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerCommandMethod(Object commandInstance, LiteralArgumentBuilder<CommandSourceStack> topLevel, Method method, Command subCommand) {
        Permission subPermission = method.getAnnotation(Permission.class);
        boolean runInAsync = method.isAnnotationPresent(Async.class);

        if (subCommand == null) {
            return null;
        }

        String[] subLevelCommandSignature = subCommand.value().toLowerCase().split(" ");
        LiteralArgumentBuilder<CommandSourceStack> subLevel = null;
        List<LiteralArgumentBuilder<CommandSourceStack>> subLevels = new LinkedList<>();

        for (String s : subLevelCommandSignature) {
            if (s.isEmpty()) continue;

            var newCommand = net.minecraft.commands.Commands.m_82127_(s);
            // The method permission is applied to each sub literal here, and
            // hasPermissionToExecute checks it again when the command runs.
            if (subPermission != null) {
                newCommand = newCommand.requires(c -> {
                    try {
                        ServerPlayer onlinePlayer = c.m_81375_();
                        return permissionService.doesPlayerHavePermission(onlinePlayer, subPermission.value());
                    } catch (CommandSyntaxException ex) {
                        log.error("Error checking command permission", ex);
                        return false;
                    }
                });
            }

            subLevels.add(newCommand);
            subLevel = newCommand;
        }

        List<ParamInfo> paramInfoList = new LinkedList<>();
        // buildArgumentsList fills paramInfoList in the same order as the argument builders, and
        // the executor relies on that order to line values up with the method parameters.
        List<RequiredArgumentBuilder<CommandSourceStack, ?>> argsList = buildArgumentsList(method, paramInfoList);
        LiteralArgumentBuilder<CommandSourceStack> lastLiteral = subLevel != null ? subLevel : topLevel;

        // Arguments are chained from last to first, and only the last one gets executes, so the
        // method runs only when every argument is supplied. Example: m(@Arg int a, @Arg String b)
        // yields a → b; b executes and reads "a" and "b" from the context into a two-element
        // array.
        if (ListUtils.isNotEmpty(argsList)) {
            RequiredArgumentBuilder<CommandSourceStack, ?> head = null;
            for (int i = argsList.size() - 1; i >= 0; i -- ) {
                RequiredArgumentBuilder<CommandSourceStack, ?> argumentBuilder = argsList.get(i);
                if (head == null) {
                    argumentBuilder = argumentBuilder.executes((cs) -> {
                        Object[] paramArray = new Object[paramInfoList.size()];
                        int count = 0;
                        for (ParamInfo paramInfo : paramInfoList) {
                            Object argument = cs.getArgument(paramInfo.name(), paramInfo.type());
                            paramArray[count ++] = argument;
                        }

                        return executeMethod(commandInstance, method, cs, runInAsync, paramArray);
                    });
                } else {
                    argumentBuilder.then(head);
                }
                head = argumentBuilder;
            }

            // With sub-literals, the argument chain goes under the last sub literal and the linked
            // sub path's first literal is returned. Without sub-literals, the first argument node
            // is returned for the caller to attach.
            if (subLevel != null) {
                subLevel.then(head);
                return chainSubLevels(subLevels);
            }

            return head;
        }

        // A method without arguments executes on the last literal: the last sub literal if there
        // is one, otherwise the class literal.
        ArgumentBuilder<CommandSourceStack, ?> executing = lastLiteral.executes((cs) -> executeMethod(commandInstance, method, cs, runInAsync, new Object[] { }));
        return subLevel != null ? chainSubLevels(subLevels) : executing;
    }

    /**
     * Links the literals in list order, each under the previous one, and returns the first. For
     * [list, all] the result is list → all. A single element is returned unchanged, and an empty
     * list gives null.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> chainSubLevels(List<LiteralArgumentBuilder<CommandSourceStack>> subLevels) {
        ArgumentBuilder<CommandSourceStack, ?> child = null;
        for (int i = subLevels.size() - 1; i >= 0; i --) {
            LiteralArgumentBuilder<CommandSourceStack> literal = subLevels.get(i);
            if (child != null) {
                literal.then(child);
            }
            child = literal;
        }
        return child;
    }

    /**
     * Returns 0 on every path, so Brigadier gets the same result whether the method succeeded,
     * failed, was refused, or is still running asynchronously.
     */
    private static int executeMethod(Object commandInstance, Method method, CommandContext<CommandSourceStack> cs, boolean runInAsync, Object[] paramArray) {
        try {
            if (!hasPermissionToExecute(method, cs.getSource().m_81375_())) {
                cs.getSource().m_81352_(ComponentUtil.buildColoredTextComponent(I18n.getLabel("permission.has-no-permission")));
                return 0;
            }
        } catch (CommandSyntaxException ignored) { }

        // The runnable sets Context before invoking the method and clears it in finally whatever
        // the outcome, both inline and on the async task.
        Runnable runnable = () -> {
            try {
                setContext(cs);

                Object ret = method.invoke(commandInstance, paramArray);
                handleResponseObject(ret, cs.getSource());
            } catch (InvocationTargetException ex) {
                // Exceptions thrown inside the command method arrive wrapped. Their message is
                // sent to the source through m_81352_ and logged with the stack trace.
                Throwable targetException = ex.getTargetException();
                cs.getSource().m_81352_(buildTextComponent(targetException.getMessage()));
                log.error(targetException.getMessage(), targetException);
            } catch (IllegalAccessException ex) {
                log.error("Error running command", ex);
            } catch (CommandSyntaxException ex) {
                log.error("Command syntax error", ex);
            } finally {
                Context.clearContext();
            }
        };

        if (runInAsync) {
            TaskScheduler.executeAsyncTask(runnable);
        } else {
            runnable.run();
        }

        return 0;
    }

    /**
     * Both the method's Permission and the declaring class's Permission must pass; an element
     * without the annotation counts as allowed.
     */
    private static boolean hasPermissionToExecute(Method method, ServerPlayer player) {
        return hasPermission(method, player) && hasPermission(method.getDeclaringClass(), player);
    }

    private static boolean hasPermission(AnnotatedElement annotatedElement, ServerPlayer player) {
        if (annotatedElement.isAnnotationPresent(Permission.class)) {
            Permission permission = annotatedElement.getAnnotation(Permission.class);
            return permissionService.doesPlayerHavePermission(player, permission.value());
        }
        return true;
    }

    /**
     * A null return sends nothing, a String goes back to the source through m_81354_, a Response
     * is shown to the player looked up in the cache, and any other type is ignored.
     */
    private static void handleResponseObject(Object responseObject, CommandSourceStack source) throws CommandSyntaxException {
        if (responseObject == null) return;

        if (responseObject instanceof String stringResponse) {
            source.m_81354_(buildTextComponent(stringResponse), true);
        } else if (responseObject instanceof Response response) {
            ECPlayer onlinePlayer = onlinePlayerCache.requirePlayer(source.m_81375_().m_142081_());
            onlinePlayer.showResponse(response);
        }
    }

    private static TextComponent buildTextComponent(String message) {
        return new TextComponent(message);
    }

    private static void setContext(CommandContext<CommandSourceStack> cs) throws CommandSyntaxException {
        ServerPlayer player = cs.getSource().m_81375_();
        Context.setContext(player);
    }

    @SuppressWarnings("unchecked")
    private static List<RequiredArgumentBuilder<CommandSourceStack, ?>> buildArgumentsList(Method method, List<ParamInfo> paramInfoList) {
        List<RequiredArgumentBuilder<CommandSourceStack, ?>> argsList = new LinkedList<>();

        for (Parameter parameter : method.getParameters()) {
            if (!parameter.isAnnotationPresent(Arg.class)) {
                throw new IllegalArgumentException("All arguments must have the @Arg annotation");
            }

            Arg arg = parameter.getAnnotation(Arg.class);
            String argName = arg.name().isEmpty() ? parameter.getName() : arg.name();

            ArgumentType<?> argumentType = getArgumentType(parameter);
            ArgumentSuggestionProvider instance = getArgumentSuggestionsInstance(arg.suggestionProvider());
            // Each argument node suggests the values its provider builds for the requesting
            // player. Context is set around the provider call and cleared in finally, and a
            // CommandSyntaxException from setContext propagates to Brigadier.
            var c = net.minecraft.commands.Commands.m_82129_(argName, argumentType).suggests((context, builder) -> {
                try {
                    setContext(context);

                    ECPlayer player = onlinePlayerCache.requirePlayer(context.getSource().m_81375_().m_142081_());
                    for (var e : instance.buildArgumentList(player)) {
                        builder.suggest(e);
                    }
                    return builder.buildFuture();
                } finally {
                    Context.clearContext();
                }
            });
            paramInfoList.add(new ParamInfo(argName, parameter.getType()));
            argsList.add(c);
        }

        return argsList;
    }

    /**
     * Provider instances come from Services once per parameter at registration and are reused for
     * every suggestion request on that node.
     */
    private static  <T extends ArgumentSuggestionProvider> T getArgumentSuggestionsInstance(Class<? extends T> clazz) {
        return Services.getService(clazz);
    }

    /**
     * Maps parameter types to Brigadier types. String becomes a word or quoted string, or the
     * greedy rest of the input when restOfString is set. int, double, float and long map in both
     * primitive and boxed form. Any other type, such as boolean, is rejected when commands are
     * registered.
     */
    private static ArgumentType<?> getArgumentType(Parameter parameter) {
        if (parameter.isAnnotationPresent(Arg.class)) {
            Arg arg = parameter.getAnnotation(Arg.class);

            Class<?> type = parameter.getType();
            if (type == String.class) {
                return arg.restOfString() ? StringArgumentType.greedyString() : StringArgumentType.string();
            } else if (type == Integer.class || type == int.class) {
                return IntegerArgumentType.integer();
            } else if (type == Double.class || type == double.class) {
                return DoubleArgumentType.doubleArg();
            } else if (type == Float.class || type == float.class) {
                return FloatArgumentType.floatArg();
            } else if (type == Long.class || type == long.class) {
                return LongArgumentType.longArg();
            }
            throw new IllegalArgumentException("Invalid parameter type");
        } else {
            throw new IllegalArgumentException("All command method parameters must have the @Arg annotation");
        }
    }

    private static final Log log = Log.getLogger(CommandRegistration.class.getName());

    private CommandRegistration() { }
}
