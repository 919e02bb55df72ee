/*
 * Listens on the "script_executor" Redis request channel and runs each received string as a Groovy
 * script. The reply is the Groovy error message on failure, or null on success. Nothing is handled
 * until onEnable registers the listener.
 */
package com.sydalix.mod.script;

import com.sydalix.core.system.SubSystem;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.redis.RedisRequestReceiver;

public class ScriptSystem implements SubSystem {

    private final RedisRequestReceiver<String, String> scriptExecuteChannel;

    public ScriptSystem() {
        scriptExecuteChannel = new RedisRequestReceiver<>("script_executor");
    }

    @Override
    public void onEnable() {
        scriptExecuteChannel.registerListener(s -> {
            try {
                GroovyStandardScriptExecutor.start(s)
                        .execute();
            } catch (GroovyException ex) {
                return ex.getMessage();
            }
            return null;
        });
    }
}
