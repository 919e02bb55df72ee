/*
 * Record wrapping a GroovySessionData and passing map access and stream (de)serialisation straight
 * to it. createNewSession wraps a newly constructed GroovySessionData.
 */
package com.sydalix.groovy;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public record GroovyScriptSessionData(GroovySessionData data) {

    /**
     * Returns the data map of the groovy script session.
     * @return The data map
     */
    public Map<String, Object> immutableMap() {
        // Returns whatever getData yields; this method adds no wrapping of its own.
        return this.data.getData();
    }

    public void serialize(DataOutputStream outputStream) throws IOException {
        data.serialize(outputStream);
    }

    public static GroovyScriptSessionData deserialize(DataInputStream inputStream) throws IOException {
        // Reads the format that serialize writes, leaving all the work to GroovySessionData.
        GroovySessionData sessionData = GroovySessionData.deserialize(inputStream);
        return new GroovyScriptSessionData(sessionData);
    }

    public static GroovyScriptSessionData createNewSession() {
        return new GroovyScriptSessionData(new GroovySessionData());
    }

}
