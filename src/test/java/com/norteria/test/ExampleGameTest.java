/*
 * Builds GameActivity through Robolectric's full setup with one success reply queued. It then
 * checks the login request and the order of the results the activity records.
 */
package com.norteria.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norteria.example.GameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the README's example game as a player would. */
public class ExampleGameTest extends SdkTestCase {

    @Test
    public void gameInitsLogsInAndPays() throws Exception {
        answer("{\"ret\":1,\"msg\":\"ok\"}");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(nextForm("/oauth/thirdAuthorize/4").containsKey("session"));
        waitFor(() -> game.answers.size() == 2);
        game.pay();
        waitFor(() -> game.answers.size() == 3);
        // Init answered 64, login 0 and the payment 33, in that order. Waiting for two answers
        // before paying keeps the payment's answer third.
        assertEquals("[init:64, login:0, pay:33]", game.answers.toString());
    }
}
