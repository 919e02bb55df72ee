package com.sydalix.redis;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * A request sent over Redis is answered by the receiver registered on the same channel, and only by it.
 */
class RedisRequestTest {

    @Test
    void requestIsAnsweredByTheReceiverOfItsChannel() {
        // A receiver on another channel gives a different answer, so getting "HELLO" back shows
        // the request reached only the test_upper receiver.
        new RedisRequestReceiver<String, String>("test_other").registerListener(request -> "wrong channel");
        new RedisRequestReceiver<String, String>("test_upper").registerListener(String::toUpperCase);
        RedisRequestSender<String, String> sender = new RedisRequestSender<>("test_upper");

        assertEquals("HELLO", sender.get("hello"));
    }
}
