/*
 * Runs the job system against a live test server through player commands, client packets and
 * prompt answers. A shared job, rank, work check and desk NPC are inserted by SQL once in
 * createJob(), and three shared players play the roles of boss, worker and client. In that setup
 * the boss is given a permission node and makes the worker a member and manager. Most steps clear
 * the player's sent packets, act through command() or send(), then wait with awaitSent() for the
 * answering packet and read its private fields by reflection. Prompts are answered through
 * okPrompt() and confirm(), which return the prompt text for assertions.
 */
package com.sydalix.mod.job;

import com.sydalix.base.ClickType;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatModifiers;
import com.sydalix.common.HorseGender;
import com.sydalix.core.breed.BreedRepository;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.jobwork.JobWorkCheckInfo;
import com.sydalix.core.job.JobInfo;
import com.sydalix.core.job.JobRepository;
import com.sydalix.core.job.JobSimple;
import com.sydalix.core.job.jobrank.JobRankRepository;
import com.sydalix.core.job.invoice.JobInvoiceInfo;
import com.sydalix.core.job.invoice.JobInvoiceRepository;
import com.sydalix.core.job.request.JobRequestInfo;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.core.operation.OperationRepository;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.player.job.PlayerJobXpService;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.discord.DiscordRoleUpdateMessage;
import com.sydalix.mod.client.item.WeightCheckTool;
import com.sydalix.mod.horse.HorseCareFixture;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobAssignedRequestsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobAvailableRequestsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobInvoicesMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobMembersListOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobMenuScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobStartWorkMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobWorkScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobsNeedingWorkMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerSearchMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundCreateJobRequestPacket;
import com.sydalix.mod.packet.ServerBoundCustomHorseCreatePacket;
import com.sydalix.mod.packet.ServerBoundHorseViewMenuInteractPacket;
import com.sydalix.mod.packet.ServerBoundJobAssignedRequestsMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundJobMemberMenuRefreshPacket;
import com.sydalix.mod.packet.ServerBoundJobRequestAssignPacket;
import com.sydalix.mod.packet.ServerBoundJobRequestCompletePacket;
import com.sydalix.mod.packet.ServerBoundJobRequestsMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundJobStartWorkPacket;
import com.sydalix.mod.packet.ServerBoundMessagePromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundNPCInteractEventPacket;
import com.sydalix.mod.packet.ServerBoundOperationSelectPacket;
import com.sydalix.mod.packet.ServerBoundPayInvoicePacket;
import com.sydalix.mod.packet.ServerBoundPlayerInvoiceListOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSearchMenuSelectPacket;
import com.sydalix.mod.packet.ServerBoundShowWorkNeedingDoneMainOpenPacket;
import com.sydalix.mod.job.activework.JobInvoicePage;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Player professions: the job desk NPC, staff promotion, induction, members, work requests, paid work with its invoice,
 * and the work a horse needs.
 */
class JobsTest {

    /**
     * The job id and its identifier are used both in the SQL rows and in the command lines typed
     * by players.
     */
    private static final int JOB_ID = 93101;
    private static final String JOB = "travelling_farrier";

    /**
     * Players joined once in createJob() and shared by every test. State such as balances and
     * active work carries over between tests unless a test resets it.
     */
    private static ServerPlayer boss;
    private static ServerPlayer worker;
    private static ServerPlayer client;

    @BeforeAll
    static void createJob() {
        boss = TestServer.join("JobBoss");
        worker = TestServer.join("JobWorker");
        client = TestServer.join("JobClient");
        // The DISCORD_ROLE_ID of 555 is the role that the promotion test expects in the Redis
        // role-update messages.
        TestServer.sql("INSERT INTO JOB (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, CHAT_TAG, COLOR, DISCORD_ROLE_ID,"
                + " APPLY_URL) VALUES (?, 1, 'Travelling Farrier', ?, 'Shoes horses', 'FAR', 16711680, 555, '')", JOB_ID, JOB);
        // The Apprentice rank has XP_THRESHOLD 0 and no boosts, so a new member starts at a rank
        // with no extra pay.
        TestServer.sql("INSERT INTO JOB_RANK (ID, NAME, JOB_ID, XP_THRESHOLD, MONEY_BOOST_PERCENTAGE,"
                + " PLAYER_XP_BOOST_PERCENTAGE) VALUES (93101, 'Apprentice', ?, 0, 0, 0)", JOB_ID);
        // The check script always reports a flagged status with the message "Hooves need
        // trimming", which the horse work test reads back. The random UUID id is fine because this
        // insert runs once per class.
        TestServer.sql("INSERT INTO JOB_WORK (ID, JOB_ID, ENABLED, NAME, DESCRIPTION, CHECK_SCRIPT) VALUES (?, ?, 1,"
                + " 'Trim', 'Trim the hooves', 'status { message \"Hooves need trimming\"; color 0xFF0000; flagged true }')",
                UUID.randomUUID().toString(), JOB_ID);
        TestServer.sql("INSERT INTO JOB_NPC (JOB_ID, NPC_ID) VALUES (?, 93102)", JOB_ID);
        TestServer.sql("INSERT INTO NPC (ID, PUBLISHED, NAME, LOCATION, HIDDEN, BODY_TYPE, SKIN_TEXTURE, FREEZE, ENABLED)"
                + " VALUES (93102, 1, 'Smith', '0,64,0,overworld,0,0', 1, 'CLASSIC', '', 1, 1)");
        // The job and NPC rows only take effect after the JOBS and NPCS modules are reloaded. The
        // await then waits until both repositories hold the new entries.
        new DataLoadSender().sendModuleLoad(List.of("JOBS", "NPCS"));
        JobRepository jobs = Services.getService(JobRepository.class);
        NPCRepository npcs = Services.getService(NPCRepository.class);
        TestServer.await(() -> jobs.findByKeyIfExists(JOB_ID).isPresent() && npcs.findByKeyIfExists(93102).isPresent() ? true : null);

        // The boss is not a job member. The sydalix.job permission node is what lets the boss
        // issue /job-admin commands.
        LuckPermsProvider.get().getUserManager().getUser(boss.m_142081_()).data().add(Node.builder("sydalix.job").build());
        // Each promotion answers with a message prompt that must be closed before the next
        // command.
        command(boss, "/job-admin promote " + JOB + " JobWorker");
        okPrompt(boss);
        command(boss, "/job-admin promote-manager " + JOB + " JobWorker");
        okPrompt(boss);
        // orElseThrow fails setup if the worker did not end up in a job.
        player(worker).getJob().getCurrent().orElseThrow();
    }

    @Test
    void jobNpcOpensTheJobMenuNamingItsHeads() {
        // A right click on NPC 93102 goes through the JOB_NPC link to this job.
        send(client, new ServerBoundNPCInteractEventPacket(93102, ClickType.RIGHT));
        JobInfo info = (JobInfo) field(awaitSent(client, ClientBoundJobMenuScreenOpenPacket.class), "jobInfo");
        // The heads list holds only JobWorker, the manager promoted in setup.
        assertEquals(new JobInfo(JOB_ID, JOB, "Travelling Farrier", "Shoes horses", List.of("JobWorker")), info);
    }

    @Test
    void staffArePromotedAndDemotedByManagersOnly() {
        ServerPlayer temp = TestServer.join("JobTemp");
        // Role updates arrive on another thread, so a CopyOnWriteArrayList collects them for the
        // awaits below.
        List<DiscordRoleUpdateMessage> roles = new CopyOnWriteArrayList<>();
        new RedisChannelSubscription<DiscordRoleUpdateMessage>("discord_role_update").subscribe(roles::add);

        command(client, "/job-admin promote " + JOB + " JobTemp");
        // The client is in no job, so the promotion is refused.
        assertEquals("Only managers can do this.", okPrompt(client));
        command(worker, "/job-admin promote " + JOB + " JobTemp");
        // The worker, a manager since setup, may promote.
        assertEquals("JobTemp joined Travelling Farrier.", okPrompt(worker));
        assertEquals(JOB_ID, TestServer.sql("SELECT JOB_ID FROM PLAYER WHERE IGN = 'JobTemp'"));
        // A give message for role 555 is expected on promotion, and a remove message on demotion
        // further down.
        assertNotNull(TestServer.await(() -> roles.stream().filter(m -> m.getRoleId() == 555 && m.isGive()).findAny().orElse(null)));
        command(worker, "/job-admin promote " + JOB + " JobTemp");
        assertEquals("That player is already in the job.", okPrompt(worker));

        // The refusal text is not asserted, only that no success line appears.
        List<String> refused = TestServer.type(client, "/job-admin promote-manager " + JOB + " JobTemp");
        assertTrue(refused.stream().noneMatch(line -> line.contains("is now a manager")), refused.toString());
        // The boss's permission node lets the boss grant management, which a plain member's
        // attempt above could not do.
        command(boss, "/job-admin promote-manager " + JOB + " JobTemp");
        assertEquals("JobTemp is now a manager of Travelling Farrier.", okPrompt(boss));
        assertEquals(true, TestServer.sql("SELECT MANAGER FROM PLAYER_JOB WHERE JOB_ID = ? AND PLAYER_ID = ?", JOB_ID, player(temp).getId()));
        command(boss, "/job-admin demote-manager " + JOB + " JobTemp");
        assertEquals("JobTemp is no longer a manager of Travelling Farrier.", okPrompt(boss));

        command(worker, "/job-admin demote " + JOB + " JobTemp");
        assertEquals("JobTemp was removed from Travelling Farrier.", okPrompt(worker));
        // Demotion clears JOB_ID on the player row to NULL.
        assertNull(TestServer.sql("SELECT JOB_ID FROM PLAYER WHERE IGN = 'JobTemp'"));
        assertNotNull(TestServer.await(() -> roles.stream().filter(m -> m.getRoleId() == 555 && !m.isGive()).findAny().orElse(null)));
        command(worker, "/job-admin demote " + JOB + " JobTemp");
        // JobTemp has already been removed, and the prompt read here is the one answering this
        // repeated demotion.
        assertEquals("You are not in a job.", okPrompt(worker));
    }

    @Test
    void inductionCompleteIsRecordedForTheMember() {
        List<String> refused = TestServer.type(client, "/job-admin induction-complete " + JOB + " JobWorker");
        assertTrue(refused.stream().noneMatch(line -> line.contains("completed the")), refused.toString());
        // The boss's command must produce the completion line, and the FINISHED_INDUCTION_DATE
        // column must then hold a value.
        List<String> answer = TestServer.type(boss, "/job-admin induction-complete " + JOB + " JobWorker");
        assertTrue(answer.contains("JobWorker completed the Travelling Farrier induction."), answer.toString());
        assertNotNull(TestServer.sql("SELECT FINISHED_INDUCTION_DATE FROM PLAYER_JOB WHERE JOB_ID = ? AND PLAYER_ID = ?",
                JOB_ID, player(worker).getId()));
    }

    //----- An operation's pay and XP boost follow the rank of the performer's job XP; without a job there is none -----

    @Test
    void operationPayAndXpAreBoostedByTheRankOfTheJobXp() {
        // Master needs 100 job XP and adds 50 % to both money and player XP.
        TestServer.sql("INSERT INTO JOB_RANK (ID, NAME, JOB_ID, XP_THRESHOLD, MONEY_BOOST_PERCENTAGE,"
                + " PLAYER_XP_BOOST_PERCENTAGE) VALUES (93102, 'Master', ?, 100, 50, 50)", JOB_ID);
        // BASE_PAYMENT and PLAYER_XP_REWARD are both 10, JOB_XP_REWARD is 0, and the processing
        // script returns true, so the operation always succeeds.
        TestServer.sql("INSERT INTO OPERATION (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, ADDITIONAL_HORSES_REQUIRED,"
                + " INPUT_PROMPT_SCRIPT, PRE_CONDITION_SCRIPT, PRICE_CALCULATION_SCRIPT, RISK_SCRIPT, PROCESSING_SCRIPT, PRICE,"
                + " BASE_PAYMENT, SUCCESS_COOL_DOWN_HOURS, FAILURE_COOL_DOWN_HOURS, PLAYER_XP_REWARD, JOB_XP_REWARD, RESTRICTED_ACCESS,"
                + " PROFESSIONAL_RISK_PERCENTAGE, DEGREE_RISK_PERCENTAGE, UNQUALIFIED_RISK_PERCENTAGE, FINISH_MESSAGE,"
                + " REQUIRE_WORK_START, HORSE_STRESS_PERCENTAGE, MODEL) VALUES (93120, 1, 'Farrier Weigh', 'farrier_weigh', 'test', 0, '', '',"
                + " '', '', 'return true', 0, 10, 0, 0, 10, 0, 0, 0, 0, 0, 'Weighed.', 0, 0, 'weight_check_tool')");
        TestServer.sql("INSERT INTO OPERATION_JOB (OPERATION_ID, JOB_ID) VALUES (93120, ?)", JOB_ID);
        new DataLoadSender().sendModuleLoad(List.of("JOBS", "OPERATIONS"));
        // The wait for two ranks, Apprentice and Master, shows the reload has picked up the new
        // rank.
        assertNotNull(TestServer.await(() -> Services.getService(OperationRepository.class).findByKeyIfExists(93120).isPresent()
                && Services.getService(JobRankRepository.class).findRanksForJob(JOB_ID).size() == 2 ? true : null));
        // 100 job XP reaches the Master threshold.
        Services.getService(PlayerJobXpService.class).givePlayerJobXp(player(worker), 100);
        // The boss owns the horse, so the boss answers each confirm prompt that the operations
        // raise.
        int horseId = createHorse(boss, "JobPatient").getId();

        // Balances are zeroed so the expected balance equals the pay. The client has no job and
        // gets the plain 10.
        setBalance(client, 0);
        operate(client, horseId);
        confirm(boss, ConfirmResponse.YES);
        assertNotNull(TestServer.await(() -> balance(client) == 10 ? true : null), () -> HorseCareFixture.shown(client).toString());

        setBalance(worker, 0);
        int xp = player(worker).getProgression().getXp();
        operate(worker, horseId);
        confirm(boss, ConfirmResponse.YES);
        // The worker at Master gets 10 × 1.5 = 15 money and 15 player XP over the starting XP
        // captured above.
        assertNotNull(TestServer.await(() -> balance(worker) == 15 && player(worker).getProgression().getXp() == xp + 15 ? true : null),
                () -> balance(worker) + " " + (player(worker).getProgression().getXp() - xp) + " " + HorseCareFixture.shown(worker));
    }

    /** The player takes the weighing tool from the toolbox and uses it on the horse. */
    private static void operate(ServerPlayer player, int horseId) {
        // Selecting operation 93120 is answered in chat. The await then waits until the horse
        // entity exists before the tool is used on it.
        send(player, new ServerBoundOperationSelectPacket(93120));
        TestServer.awaitChat(player);
        TestServer.await(() -> HorseCareFixture.entity(horseId));
        HorseCareFixture.useOn(player, WeightCheckTool.class, horseId);
    }

    private static double balance(ServerPlayer player) {
        // Only the MAIN account is read. The cast assumes the driver returns BALANCE as a Double.
        return (Double) TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE ACCOUNT_TYPE = 'MAIN' AND PLAYER_ID = ?", player(player).getId());
    }

    @Test
    void jobMembersListsTheMembersWithTheirPosition() {
        command(client, "/job-members " + JOB);
        ClientBoundJobMembersListOpenPacket list = awaitSent(client, ClientBoundJobMembersListOpenPacket.class);
        assertEquals("Travelling Farrier", field(list, "jobName"));
        List<JobMemberInfo> members = ((JobScreenPage) field(list, "jobScreenPage")).getItems();
        // JobWorker must be listed as online, since the worker joined in setup.
        assertTrue(members.stream().anyMatch(m -> m.player().ign().equals("JobWorker") && m.online()), members.toString());

        // Refreshing page 1 must give the same members as the first open.
        send(client, new ServerBoundJobMemberMenuRefreshPacket(JOB_ID, 1));
        assertEquals(members, ((JobScreenPage) field(awaitSent(client, ClientBoundJobMembersListOpenPacket.class),
                "jobScreenPage")).getItems());
    }

    @Test
    void workRequestIsSentTakenAndCompleted() {
        EQHorse horse = createHorse(client, "JobShoes");
        // The request is created for the selected horse, so the horse is selected by name first.
        TestServer.type(client, "/horse select JobShoes");
        send(client, new ServerBoundCreateJobRequestPacket(JOB_ID, "Four new shoes"));
        assertTrue(TestServer.awaitChat(client).contains("Work requested."), TestServer.sent(client).toString());

        command(worker, "/job requests");
        ClientBoundJobAvailableRequestsMenuOpenPacket open = awaitSent(worker, ClientBoundJobAvailableRequestsMenuOpenPacket.class);
        assertEquals(JOB_ID, ((JobSimple) field(open, "job")).id());
        // The request list is fetched through page 1, and the request is found by its description
        // since other requests may exist.
        send(worker, new ServerBoundJobRequestsMenuOpenPacket(JOB_ID, 1));
        JobRequestInfo request = requests(awaitSent(worker, ClientBoundJobAvailableRequestsMenuOpenPacket.class)).stream()
                .filter(r -> r.description().equals("Four new shoes")).findFirst().orElseThrow();
        assertEquals(horse.getId(), request.horseId());
        assertEquals("JobClient", request.requester().ign());

        send(worker, new ServerBoundJobRequestAssignPacket(request.id()));
        assertEquals("Request assigned to you.", okPrompt(worker));
        // A second assignment by a different player is refused.
        send(boss, new ServerBoundJobRequestAssignPacket(request.id()));
        assertEquals("This request is already assigned.", okPrompt(boss));

        command(worker, "/job assigned");
        awaitSent(worker, ClientBoundJobAssignedRequestsMenuOpenPacket.class);
        send(worker, new ServerBoundJobAssignedRequestsMenuOpenPacket(1));
        assertTrue(requests(awaitSent(worker, ClientBoundJobAssignedRequestsMenuOpenPacket.class)).stream()
                .anyMatch(r -> r.id() == request.id()));
        // Only the assignee may complete a request, and a second completion by the assignee is
        // refused.
        send(boss, new ServerBoundJobRequestCompletePacket(request.id()));
        assertEquals("This request is not assigned to you.", okPrompt(boss));
        send(worker, new ServerBoundJobRequestCompletePacket(request.id()));
        assertEquals("Request completed.", okPrompt(worker));
        send(worker, new ServerBoundJobRequestCompletePacket(request.id()));
        assertEquals("This request is already complete.", okPrompt(worker));
    }

    @Test
    void paidWorkIsConfirmedInvoicedAndPaid() {
        int clientId = player(client).getId();
        command(worker, "/job start");
        // The player search menu carries a uuid that must be sent back with the chosen player's
        // id.
        UUID search = (UUID) field(awaitSent(worker, ClientBoundPlayerSearchMenuOpenPacket.class), "uuid");
        send(worker, new ServerBoundPlayerSearchMenuSelectPacket(search, clientId));
        assertEquals(clientId, field(awaitSent(worker, ClientBoundJobStartWorkMenuOpenPacket.class), "forPlayerId"));
        // The estimate of 40 appears to the client as "$40.00" in the confirm text.
        send(worker, new ServerBoundJobStartWorkPacket(clientId, "Shoeing", "Front shoes", 40));
        assertEquals("JobWorker wants to start Shoeing, estimated at $40.00. Accept?", confirm(client, ConfirmResponse.YES));
        assertEquals("Work started.", okPrompt(worker));
        // A second start while work is active is refused.
        send(worker, new ServerBoundJobStartWorkPacket(clientId, "Again", "", 1));
        assertEquals("You already have active work.", okPrompt(worker));

        command(worker, "/job complete");
        confirm(client, ConfirmResponse.YES);
        // The invoice is created asynchronously after the client confirms completion, so its id is
        // polled for. The same id appears in both players' chat lines.
        Object invoiceId = TestServer.await(() -> TestServer.sql("SELECT ID FROM JOB_INVOICE WHERE PLAYER_TO_ID = ?"
                + " AND TITLE = 'Shoeing' AND STATUS = 'NEW'", clientId));
        assertTrue(TestServer.awaitChat(worker).contains("Invoice #" + invoiceId + " sent to JobClient."));
        assertTrue(TestServer.awaitChat(client).contains("New invoice #" + invoiceId + " from JobWorker: Shoeing"));

        command(client, "/job invoices");
        awaitSent(client, ClientBoundJobInvoicesMenuOpenPacket.class);
        send(client, new ServerBoundPlayerInvoiceListOpenPacket(1));
        List<JobInvoiceInfo> due = ((JobInvoicePage) field(awaitSent(client, ClientBoundJobInvoicesMenuOpenPacket.class),
                "page")).getItems();
        // The client's list must hold this invoice with value 40 from JobWorker to JobClient.
        assertTrue(due.stream().anyMatch(i -> i.invoiceId() == (Integer) invoiceId && i.paymentValue() == 40
                && i.fromPlayer().ign().equals("JobWorker") && i.toPlayer().ign().equals("JobClient")), due.toString());

        // 30 is less than the 40 owed, so payment fails and the status must stay unchanged.
        setBalance(client, 30);
        send(client, new ServerBoundPayInvoicePacket((Integer) invoiceId));
        assertEquals("Not enough money.", okPrompt(client));
        setBalance(client, 100);
        // The worker is zeroed so the payee's balance after payment equals exactly the invoice
        // value, 40.0.
        setBalance(worker, 0);
        // a player the invoice is not addressed to cannot pay it from the client's account
        send(boss, new ServerBoundPayInvoicePacket((Integer) invoiceId));
        assertEquals("This invoice cannot be paid.", okPrompt(boss));
        assertEquals("NEW", TestServer.sql("SELECT STATUS FROM JOB_INVOICE WHERE ID = ?", invoiceId));
        send(client, new ServerBoundPayInvoicePacket((Integer) invoiceId));
        assertEquals("Invoice paid.", okPrompt(client));
        assertEquals("PAID", TestServer.sql("SELECT STATUS FROM JOB_INVOICE WHERE ID = ?", invoiceId));
        assertEquals(40.0, TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE ACCOUNT_TYPE = 'MAIN' AND PLAYER_ID = ?",
                player(worker).getId()));
        // A PAID invoice cannot be paid again.
        send(client, new ServerBoundPayInvoicePacket((Integer) invoiceId));
        assertEquals("This invoice cannot be paid.", okPrompt(client));
    }

    @Test
    void invoicePastItsDueDaysIsShownOverdue() {
        // The send time is set 7 days 12 hours before now.
        long sent = System.currentTimeMillis() - Duration.ofDays(7).plusHours(12).toMillis();
        TestServer.sql("INSERT INTO JOB_INVOICE (TITLE, PLAYER_FROM_ID, PLAYER_TO_ID, JOB_ID, PAYMENT_VALUE, DESCRIPTION, TIME_STAMP,"
                + " STATUS, STATUS_CHANGE_TIME) VALUES ('Late rasp', ?, ?, ?, 10, '', ?, 'NEW', ?)",
                player(worker).getId(), player(client).getId(), JOB_ID, sent, sent);
        int invoiceId = ((Number) TestServer.sql("SELECT ID FROM JOB_INVOICE WHERE TITLE = 'Late rasp'")).intValue();
        // The invoice is inserted straight into the table, so JOBS is reloaded and the await waits
        // for the repository to hold it.
        new DataLoadSender().sendModuleLoad(List.of("JOBS"));
        TestServer.await(() -> Services.getService(JobInvoiceRepository.class).findByKeyIfExists(invoiceId).orElse(null));
        send(client, new ServerBoundPlayerInvoiceListOpenPacket(1));
        List<JobInvoiceInfo> due = ((JobInvoicePage) field(awaitSent(client, ClientBoundJobInvoicesMenuOpenPacket.class),
                "page")).getItems();
        assertTrue(due.stream().anyMatch(i -> i.invoiceId() == invoiceId && i.overdue()), due.toString());
    }

    @Test
    void workIsCancelledWithTheClientsConsent() {
        ServerPlayer other = TestServer.join("JobOther");
        // The cancel command with no active work is answered in the typed output rather than by a
        // prompt.
        assertTrue(TestServer.type(worker, "/job cancel").contains("No work is being done."));
        // The work is started for a fresh player, so the shared client's work or invoices do not
        // interfere.
        send(worker, new ServerBoundJobStartWorkPacket(player(other).getId(), "Rasp", "", 5));
        confirm(other, ConfirmResponse.YES);
        // The worker's "Work started." prompt is closed before cancelling.
        okPrompt(worker);
        command(worker, "/job cancel");
        // Cancelling needs the client's yes, and the confirm text is asserted.
        assertEquals("Cancel this work?", confirm(other, ConfirmResponse.YES));
        assertTrue(TestServer.awaitChat(worker).contains("Work cancelled."), TestServer.sent(worker).toString());
        assertTrue(TestServer.type(worker, "/job complete").contains("No work is being done."));
    }

    @Test
    void horseShowsTheJobsWithWorkNeedingDone() {
        EQHorse horse = createHorse(client, "JobHooves");
        // The horse view action WORK_NEEDING_DONE_MAIN lists every job whose work check flags this
        // horse.
        send(client, new ServerBoundHorseViewMenuInteractPacket(horse.getId(), "WORK_NEEDING_DONE_MAIN"));
        @SuppressWarnings("unchecked")
        List<JobSimple> jobs = (List<JobSimple>) field(awaitSent(client, ClientBoundJobsNeedingWorkMenuOpenPacket.class), "jobs");
        assertTrue(jobs.stream().anyMatch(job -> job.id() == JOB_ID), jobs.toString());

        send(client, new ServerBoundShowWorkNeedingDoneMainOpenPacket(horse.getId(), JOB_ID));
        ClientBoundJobWorkScreenOpenPacket screen = awaitSent(client, ClientBoundJobWorkScreenOpenPacket.class);
        @SuppressWarnings("unchecked")
        List<JobWorkCheckInfo> work = (List<JobWorkCheckInfo>) field(screen, "workList");
        assertEquals("Travelling Farrier", field(screen, "jobName"));
        // The single entry comes from the JOB_WORK row inserted in createJob(), whose script sets
        // the message and flagged true.
        assertEquals(1, work.size());
        assertEquals("Hooves need trimming", work.get(0).status());
        assertTrue(work.get(0).flagged());
    }

    //------------------------------------------------------------------------------------------------------------------

    private static com.sydalix.core.player.ECPlayer player(ServerPlayer player) {
        return TestServer.ecPlayer(player);
    }

    private static void setBalance(ServerPlayer player, double balance) {
        TestServer.sql("UPDATE BANK_ACCOUNT SET BALANCE = ? WHERE ACCOUNT_TYPE = 'MAIN' AND PLAYER_ID = ?",
                balance, player(player).getId());
    }

    /** A horse made the way a player makes one: a create token, then the create menu's packet. */
    private static EQHorse createHorse(ServerPlayer player, String name) {
        // INSERT IGNORE and the repository lookup let every call reuse the breed. The BREEDS
        // module is reloaded only when the breed is not yet loaded.
        TestServer.sql("INSERT IGNORE INTO BREED (ID, PUBLISHED, NAME, IDENTIFIER, DESCRIPTION, GRAY_POLICY, CONDITION_SCRIPT,"
                + " MINIMUM_BASE_HEIGHT, MAXIMUM_BASE_HEIGHT, AVAILABLE_FOR_CUSTOM_HORSES, STALLION_MINIMUM_WEIGHT,"
                + " STALLION_MAXIMUM_WEIGHT, MARE_MINIMUM_WEIGHT, MARE_MAXIMUM_WEIGHT) VALUES (93110, 1, 'Welsh Cob', 'welsh_cob',"
                + " 'A test breed', 'OPTIONAL', 'return true', 1.4, 1.7, 1, 450, 650, 400, 600)");
        TestServer.sql("INSERT IGNORE INTO BREED_COLOR (BREED_ID, COLOR, POLICY) VALUES (93110, 'STANDARD_BAY', 'OPTIONAL')");
        BreedRepository breeds = Services.getService(BreedRepository.class);
        if (breeds.findByIdentifier("welsh_cob").isEmpty()) {
            new DataLoadSender().sendModuleLoad(List.of("BREEDS"));
            assertNotNull(TestServer.await(() -> breeds.findByIdentifier("welsh_cob").orElse(null)), "breed not loaded");
        }
        // A create token is given first, since the create packet is used the way a player spends a
        // token.
        player(player).getTokens().giveHorseCreateTokens(1);
        send(player, new ServerBoundCustomHorseCreatePacket(name, HorseGender.MARE, 60, HorseCoatColor.STANDARD_BAY,
                new HorseCoatModifiers(false, List.of()), 93110, 15.2, 500));
        // The horse is found by name among the player's horses. A null result fails with
        // everything sent to the player.
        EQHorse horse = TestServer.await(() -> player(player).getHorses().getByName(name).orElse(null));
        assertNotNull(horse, () -> "horse not created: " + TestServer.sent(player));
        return horse;
    }

    @SuppressWarnings("unchecked")
    private static List<JobRequestInfo> requests(Object packet) {
        return ((com.sydalix.core.job.request.JobRequestPage) field(packet, "page")).getItems();
    }

    private static void command(ServerPlayer player, String line) {
        // takeSent runs before acting so that awaitSent, which takes the first matching packet,
        // sees this command's output and not a stale one.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, line);
    }

    private static void send(ServerPlayer player, Object packet) {
        player.f_8906_.takeSent();
        TestServer.loader().send(player, packet);
    }

    private static <T> T awaitSent(ServerPlayer player, Class<T> type) {
        // A null result means no packet of that type arrived before await returned. The error then
        // lists what was sent.
        T found = TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null));
        if (found == null) {
            throw new AssertionError("No " + type.getSimpleName() + " sent; got " + TestServer.sent(player));
        }
        return found;
    }

    /** Waits for a message prompt, closes it with OK as the player would, and returns its text. */
    private static String okPrompt(ServerPlayer player) {
        ClientBoundMessagePromptOpenPacket prompt = awaitSent(player, ClientBoundMessagePromptOpenPacket.class);
        // The queue is taken before answering, so the next awaitSent sees only what follows the
        // OK.
        player.f_8906_.takeSent();
        // The response must carry the prompt's own uuid. true closes it as OK.
        TestServer.loader().send(player, new ServerBoundMessagePromptResponsePacket((UUID) field(prompt, "uuid"), true));
        return (String) field(prompt, "text");
    }

    /** Waits for a confirm prompt, answers it, and returns its text. */
    private static String confirm(ServerPlayer player, ConfirmResponse answer) {
        ClientBoundConfirmPromptOpenPacket prompt = awaitSent(player, ClientBoundConfirmPromptOpenPacket.class);
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundConfirmPromptResponsePacket((UUID) field(prompt, "uuid"), answer));
        return (String) field(prompt, "text");
    }

    private static Object field(Object object, String name) {
        try {
            // getDeclaredField only sees fields declared on the packet's own class, not inherited
            // ones. Checked reflection failures are rethrown as IllegalStateException.
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
