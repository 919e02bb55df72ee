/*
 * Loads a single chat tag into ChatTagRepository from a string key, under the loader name
 * "chat-tags".
 */
package com.sydalix.core.chattag;

import com.sydalix.cdi.Service;
import com.sydalix.core.entityload.EntityLoader;

public class ChatTagEntityLoader implements EntityLoader {

    @Service
    private ChatTagRepository chatTagRepository;

    @Override
    public void load(String key) {
        // The key must be a decimal integer; a key such as "abc" makes parseInt throw
        // NumberFormatException before the repository is called.
        int id = Integer.parseInt(key);
        chatTagRepository.load(id);
    }

    @Override
    public String name() {
        return "chat-tags";
    }
}
