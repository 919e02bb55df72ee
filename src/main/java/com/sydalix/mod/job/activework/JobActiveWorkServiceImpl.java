/*
 * Runs the lifecycle of one job's active work between a performing player and another player:
 * opening the start menu, starting the work, completing it into an invoice or cancelling it,
 * listing due invoices and paying one. Start, complete and cancel each ask the other player
 * through a confirmation prompt, and only a yes changes the performer's active-work slot.
 * Completion creates the invoice through the invoice session, notifies the other player and then
 * clears the slot; payment goes through the same session. Dependencies come from the
 * @Service-annotated fields.
 */
package com.sydalix.mod.job.activework;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.invoice.JobInvoice;
import com.sydalix.core.job.invoice.JobInvoiceException;
import com.sydalix.core.job.invoice.JobInvoiceRepository;
import com.sydalix.core.job.invoice.JobInvoiceSession;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.player.job.work.JobActiveWork;
import com.sydalix.core.player.job.work.JobActiveWorkException;
import com.sydalix.mod.packet.ClientBoundJobInvoicesMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobStartWorkMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.PlayerSearchPrompt;

import java.time.Duration;
import java.util.Optional;

public class JobActiveWorkServiceImpl implements JobActiveWorkService {

    @Service
    private JobInvoiceSession jobInvoiceSession;
    @Service
    private JobInvoiceRepository jobInvoiceRepository;
    @Service
    private JobActiveInvoicePageService jobActiveInvoicePageService;
    @Service
    private PlayerRepository playerRepository;

    @Override
    public Response showJobActiveWorkStartMenu(final OnlinePlayer player) {
        // Only a player who currently has a job may open the menu, and this check runs before the
        // search prompt, so no prompt appears for a player without a job.
        if (player.getJob().getCurrent().isEmpty()) {
            return ResponseFactory.fail(I18n.getLabel("job.start-work.menu.title"),
                    I18n.getLabel("job.start-work.not-in-job"));
        }

        final Optional<ECPlayer> otherPlayer = PlayerSearchPrompt.showPlayerSearchPrompt(player);
        // If the search produces no player, no packet is sent and the method still returns
        // success.
        if (otherPlayer.isPresent()) {
            final ClientBoundJobStartWorkMenuOpenPacket packet = new ClientBoundJobStartWorkMenuOpenPacket(otherPlayer.get().getId());
            player.sendPacket(packet);
        }

        return ResponseFactory.success();
    }

    @Override
    public Response startWork(final OnlinePlayer playerPerforming, final int otherPlayerId, final String title, final String description,
            final double estimatedPrice) {
        // The check runs before the other player is asked, so a performer who already has active
        // work is refused without anyone being prompted.
        if (playerPerforming.getJob().getWork().hasActiveWork()) {
            return ResponseFactory.fail(I18n.getLabel("job.start-work.confirm.title"),
                    I18n.getLabel("job.start-work.already-got-active-work"));
        }

        // This method does not check for a job first, so an empty current job makes orElseThrow
        // throw NoSuchElementException.
        final Job job = playerPerforming.getJob().getCurrent().orElseThrow();
        final CorePlayer otherPlayer = playerRepository.findByKey(otherPlayerId);
        ThreadUtils.sleep(Duration.ofMillis(500));
        // The message shows the performer's in-game name, the title and the estimated price
        // formatted as currency, so the other player agrees to that figure.
        final ConfirmResponse confirmation = otherPlayer.getConfirmation().confirm(
                I18n.getLabel("job.start-work.confirm.title"),
                I18n.getLabel("job.start-work.confirm.message", playerPerforming.getIgn(), title, EconomyUtilities.formatCurrency(estimatedPrice))
        );

        if (confirmation.isYes()) {
            // Work is recorded only after a yes; a rejection leaves the performer's slot empty.
            final JobActiveWork activeWork = new JobActiveWork(playerPerforming, otherPlayer, job, title, description, estimatedPrice);
            playerPerforming.getJob().getWork().setActiveWork(activeWork);
            return ResponseFactory.success(I18n.getLabel("job.start-work.confirm.title"),
                    I18n.getLabel("job.start-work.confirmed"));
        } else {
            return ResponseFactory.fail(I18n.getLabel("job.start-work.confirm.title"),
                    I18n.getLabel("job.start-work.rejected"));
        }
    }

    @Override
    public Response completeWork(final ECPlayer playerPerforming) throws JobActiveWorkException {
        final JobActiveWork activeWork = playerPerforming.getJob().getWork().requireActiveWork();
        // The prompt goes to the other player stored on the work, not to the performer who asks
        // for completion.
        final ConfirmResponse confirmation = activeWork.getOtherPlayer().getConfirmation().confirm(
                I18n.getLabel("job.complete-work.confirm.title"),
                I18n.getLabel("job.complete-work.confirm.message")
        );

        if (confirmation.isYes()) {
            // The invoice amount is the estimated price agreed at start, and the job and both
            // players are taken from the stored work rather than from the current job.
            final JobInvoice invoice = jobInvoiceSession.createInvoice(playerPerforming, activeWork.getOtherPlayer(), activeWork.getJob(),
                    activeWork.getEstimatedPrice(),
                    activeWork.getTitle(), activeWork.getDescription());
            activeWork.getOtherPlayer().notify(I18n.getLabel("job.invoice.new-invoice-to-pay",
                    invoice.getId(),
                    playerPerforming.getIgn(),
                    invoice.getTitle()));
            // The slot is cleared only after the invoice is created and the other player is
            // notified, so an exception from createInvoice leaves the work in place.
            playerPerforming.getJob().getWork().setActiveWork(null);
            return ResponseFactory.success(I18n.getLabel("job.invoice.created",
                    invoice.getId(),
                    activeWork.getOtherPlayer().getIgn()));
        } else {
            return ResponseFactory.fail(I18n.getLabel("job.complete-work.confirm.title"),
                    I18n.getLabel("job.complete-work.rejected"));
        }
    }

    @Override
    public Response cancelWork(final ECPlayer playerPerforming) throws JobActiveWorkException {
        final JobActiveWork activeWork = playerPerforming.getJob().getWork().requireActiveWork();
        final ConfirmResponse confirmation = activeWork.getOtherPlayer().getConfirmation().confirm(
                I18n.getLabel("job.cancel-work.confirm.title"),
                I18n.getLabel("job.cancel-work.confirm.message")
        );

        if (confirmation.isYes()) {
            // Cancelling only clears the slot; no invoice is created.
            playerPerforming.getJob().getWork().setActiveWork(null);
            return ResponseFactory.success(I18n.getLabel("job.cancel-work.success"));
        } else {
            // A rejection returns a fail response with no title or message, unlike the other
            // rejections in this class.
            return ResponseFactory.fail();
        }
    }

    @Override
    public void showPlayersDueInvoices(final OnlinePlayer player, final int pageNumber) {
        // The page number is passed through unchanged, so how out-of-range pages are handled is
        // left to the page service.
        final JobInvoicePage page = jobActiveInvoicePageService.retrieveJobInvoicePage(player, pageNumber);
        final ClientBoundJobInvoicesMenuOpenPacket packet = new ClientBoundJobInvoicesMenuOpenPacket(page);
        player.sendPacket(packet);
    }

    @Override
    public Response payInvoice(final OnlinePlayer player, final int invoiceId) {
        // Only the player whose id matches the invoice's player-to id may pay; anyone else gets a
        // failure before the session is called.
        if (jobInvoiceRepository.findByKey(invoiceId).getPlayerToId() != player.getId()) {
            return ResponseFactory.fail(I18n.getLabel("job.invoice.pay.title"),
                    I18n.getLabel("job.invoice.cannot-pay-invoice"));
        }
        try {
            jobInvoiceSession.payInvoice(invoiceId);
            return ResponseFactory.success(I18n.getLabel("job.invoice.pay.title"),
                    I18n.getLabel("job.invoice.pay.success"));
        } catch (JobInvoiceException ex) {
            // A JobInvoiceException from the session is turned into a fail response that carries
            // the exception, instead of being thrown to the caller.
            return ResponseFactory.fail(I18n.getLabel("job.invoice.pay.title"), ex);
        }
    }

}
