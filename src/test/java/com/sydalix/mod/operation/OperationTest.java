/*
 * Tests operations on horses built with HorseCareFixture. The operation helper inserts an
 * operation row, and each test then reloads OPERATIONS and waits for its id in the repository. One
 * test follows the toolbox, tool selection, owner confirmation, success logging, a refused
 * work-start operation and cancel. Another asks for the operation tool model names over Redis. The
 * last checks the failure cool-down and then counts the try from a script sent over Redis.
 */
package com.sydalix.mod.operation;

import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGender;
import com.sydalix.common.OperationModelNamesMessage;
import com.sydalix.core.operation.OperationRepository;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.mod.client.item.MassageTool;
import com.sydalix.mod.client.item.WeightCheckTool;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundOperationToolboxPacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundOperationSelectPacket;
import com.sydalix.redis.RedisRequestSender;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.sydalix.mod.horse.HorseCareFixture.awaitShown;
import static com.sydalix.mod.horse.HorseCareFixture.field;
import static com.sydalix.mod.horse.HorseCareFixture.horse;
import static com.sydalix.mod.horse.HorseCareFixture.packet;
import static com.sydalix.mod.horse.HorseCareFixture.shown;
import static com.sydalix.mod.horse.HorseCareFixture.staff;
import static com.sydalix.mod.horse.HorseCareFixture.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OperationTest {

    @Test
    void vetPerformsOperationOnOwnersConfirmationAndCanCancel() {
        // INSERT IGNORE keeps reruns from failing on the fixed ids, but it also leaves a row that
        // already exists unchanged.
        operation(7701, "Weigh In", "weight_check_tool", false);
        operation(7702, "Massage", "massage_tool", true);
        HorseCareFixture.load("OPERATIONS");
        OperationRepository operations = Services.getService(OperationRepository.class);
        // Waits for 7702 to be in the repository before the packets below use it.
        TestServer.await(() -> operations.findByKeyIfExists(7702).orElse(null));
        ServerPlayer owner = staff("OpOwner");
        ServerPlayer vet = staff("Surgeon");
        int horseId = horse(owner, "OpHorse", HorseGender.MARE);

        vet.f_8906_.takeSent();
        TestServer.loader().type(vet, "/operation toolbox");
        // The toolbox packet must reach the vet's client before a tool is chosen.
        assertNotNull(packet(vet, ClientBoundOperationToolboxPacket.class));
        vet.f_8906_.takeSent();
        TestServer.loader().send(vet, new ServerBoundOperationSelectPacket(7701));
        assertEquals(List.of("You were given the Weigh In tool."), TestServer.awaitChat(vet));

        // the owner is asked, says yes; the vet operates and is paid
        owner.f_8906_.takeSent();
        useOn(vet, WeightCheckTool.class, horseId);
        // The vet uses the tool on the owner's horse, so the owner gets a confirm prompt; its uuid
        // field is sent back with YES.
        ClientBoundConfirmPromptOpenPacket confirm = packet(owner, ClientBoundConfirmPromptOpenPacket.class);
        assertEquals("Perform Weigh In on OpHorse?", field(confirm, "text"));
        TestServer.loader().send(owner, new ServerBoundConfirmPromptResponsePacket(field(confirm, "uuid"), ConfirmResponse.YES));
        assertTrue(awaitShown(vet, "Weighed."), shown(vet).toString());
        // The log row for this horse and operation must record success.
        assertEquals(true, TestServer.await(() -> TestServer.sql("SELECT SUCCESS FROM OPERATION_LOG WHERE HORSE_ID = ? AND OPERATION_ID = 7701", horseId)));

        // an operation that needs a work start is refused to a vet with no active work
        TestServer.send(vet, new ServerBoundOperationSelectPacket(7702));
        useOn(vet, MassageTool.class, horseId);
        // 7702 was inserted with requireWork true and the vet has started no work, so the tool use
        // is refused with this text.
        assertTrue(awaitShown(vet, "Start your work before performing this operation."), shown(vet).toString());

        // /operation cancel answers with exactly this one line.
        assertEquals(List.of("Operation cancelled."), TestServer.type(vet, "/operation cancel"));
    }

    @Test
    void modelNamesOfOperationToolsAreAnsweredOverRedis() {
        // Called only so the test server is running before the Redis request; the result is
        // discarded.
        TestServer.loader();
        // The request sends true and gets back a message whose names list must hold
        // weight_check_tool.
        OperationModelNamesMessage names = new RedisRequestSender<Boolean, OperationModelNamesMessage>("operation_model_names").get(true);
        assertTrue(names.getNames().contains("weight_check_tool"), names.getNames().toString());
        assertFalse(names.getNames().isEmpty());
    }

    /** A zero success cool-down leaves the failure cool-down in force; a script counts the try. */
    @Test
    void failureCoolDownHoldsWithZeroSuccessCoolDownAndScriptCountsTheTry() {
        // Starts from the shared row shape; the update below overrides the risk script and the
        // failure cool-down, while SUCCESS_COOL_DOWN_HOURS stays 0 from the insert.
        operation(7721, "Weigh Again", "weight_check_tool", false);
        // it always fails; success cool-down 0 h, failure cool-down 24 h
        TestServer.sql("UPDATE OPERATION SET RISK_SCRIPT = 'risk { successPercentage 0 }', FAILURE_COOL_DOWN_HOURS = 24 WHERE ID = 7721");
        HorseCareFixture.load("OPERATIONS");
        OperationRepository operations = Services.getService(OperationRepository.class);
        TestServer.await(() -> operations.findByKeyIfExists(7721).orElse(null));
        ServerPlayer owner = staff("CoolDownOwner");
        int horseId = horse(owner, "CoolDownHorse", HorseGender.GELDING);

        // the owner operates on their own horse, fails, and tries again at once
        TestServer.send(owner, new ServerBoundOperationSelectPacket(7721));
        // The owner operates on their own horse, and no confirm prompt is answered along the way.
        useOn(owner, WeightCheckTool.class, horseId);
        assertTrue(awaitShown(owner, "The operation was unsuccessful."), shown(owner).toString());
        // The second try right away meets the 24 hour failure cool-down, even though the success
        // cool-down is 0.
        useOn(owner, WeightCheckTool.class, horseId);
        assertTrue(awaitShown(owner, "You can do this again in 24 hours."), shown(owner).toString());

        // a script tells the owner how often the horse had it in the past week
        owner.f_8906_.takeSent();
        // Prefix reused to look up two API services by class name inside the script text.
        String services = "com.sydalix.cdi.Services.getService(com.sydalix.api.groovy.";
        // The script sends the owner a chat line with the count of operation_7721 on this horse
        // over the last 7 days, and the request itself returns null.
        assertNull(new RedisRequestSender<String, String>("script_executor").get(services + "APIPlayerService).getPlayerByIgn('CoolDownOwner')"
                + ".sendMessage('' + " + services + "APIHorseService).getHorseById(" + horseId + ").operations['operation_7721'].count { days 7 })"));
        // "1" shows that the failed try is counted and the refused second use is not.
        assertEquals(List.of("1"), TestServer.awaitChat(owner));
    }

    /** An operator adds an open operation with no scripts but a processing one; price 20. */
    private static void operation(int id, String name, String model, boolean requireWork) {
        // All scripts are empty except PROCESSING_SCRIPT 'return true'. PRICE is 20, cool-downs
        // and rewards are 0, the finish message is 'Weighed.', and the identifier is operation_
        // plus the id, which is the key the script in the third test looks up.
        TestServer.sql("INSERT IGNORE INTO OPERATION (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, ADDITIONAL_HORSES_REQUIRED,"
                + " INPUT_PROMPT_SCRIPT, PRE_CONDITION_SCRIPT, PRICE_CALCULATION_SCRIPT, RISK_SCRIPT, PROCESSING_SCRIPT, PRICE,"
                + " BASE_PAYMENT, SUCCESS_COOL_DOWN_HOURS, FAILURE_COOL_DOWN_HOURS, PLAYER_XP_REWARD, JOB_XP_REWARD, RESTRICTED_ACCESS,"
                + " PROFESSIONAL_RISK_PERCENTAGE, DEGREE_RISK_PERCENTAGE, UNQUALIFIED_RISK_PERCENTAGE, FINISH_MESSAGE,"
                + " REQUIRE_WORK_START, HORSE_STRESS_PERCENTAGE, MODEL) VALUES (?, 1, ?, ?, 'test', 0, '', '', '', '', 'return true',"
                + " 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 'Weighed.', ?, 0, ?)", id, name, "operation_" + id, requireWork, model);
    }
}
