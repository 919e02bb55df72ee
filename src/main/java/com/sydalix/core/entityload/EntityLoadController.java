/*
 * Routes entity load requests to named EntityLoader implementations. When the class initialises,
 * the singleton scans for every class implementing EntityLoader, resolves each through Services
 * and keys it by name(). initEntityLoader then subscribes to the entity_load channel, so each
 * incoming message is dispatched to load with its module and key. load can also be called
 * directly.
 */
package com.sydalix.core.entityload;

import com.sydalix.cdi.Services;
import com.sydalix.common.EntityLoadMessage;
import com.sydalix.common.ReflectionHelper;
import com.sydalix.logging.Log;
import com.sydalix.redis.RedisChannelSubscription;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static java.util.stream.Collectors.toUnmodifiableMap;

public class EntityLoadController
{
    private final static EntityLoadController instance = createInstance();

    private final static RedisChannelSubscription<EntityLoadMessage> entityLoadChannel = new RedisChannelSubscription<>(
            "entity_load");

    private final Map<String, ? extends EntityLoader> entityLoaderMap;

    /**
     * Subscribe to the entity load channel
     */
    public static void initEntityLoader()
    {
        // No messages are handled until this is called; each one goes through handlePacket.
        entityLoadChannel.subscribe(instance::handlePacket);
    }

    private void handlePacket(EntityLoadMessage message)
    {
        load(message.getModule(), message.getKey());
    }

    private static EntityLoadController createInstance()
    {
        List<Class<? extends EntityLoader>> loaders = ReflectionHelper.scanClassesImplementingType(EntityLoader.class);
        // toUnmodifiableMap throws on duplicate keys, so two loaders reporting the same name make
        // class initialisation fail.
        Map<String, ? extends EntityLoader> map = loaders.stream()
                                                         .map(Services::getService)
                                                         .collect(toUnmodifiableMap(EntityLoader::name,
                                                                                    Function.identity()));
        return new EntityLoadController(map);
    }

    public static EntityLoadController getInstance()
    {
        return instance;
    }

    private EntityLoadController(Map<String, ? extends EntityLoader> entityLoaderMap)
    {
        this.entityLoaderMap = entityLoaderMap;
    }

    /**
     * An unknown module throws IllegalArgumentException to the caller, while any exception from
     * the loader itself is only logged, so a failed load is not reported back.
     */
    public void load(String module, String key)
    {
        EntityLoader loader = entityLoaderMap.get(module);

        if (loader == null)
        {
            throw new IllegalArgumentException(String.format("Entity loader %s not found", module));
        }

        try
        {
            log.info("Loading entity {} for module {}", key, module);
            loader.load(key);
        }
        catch (Exception ex)
        {
            log.error("Error loading entity", ex);
        }
    }

    private final static Log log = Log.getLogger(EntityLoadController.class.getName());
}
