/*
 * One request waiting for a target player's consent. Each instance gets a random UUID on creation,
 * which PlayerPendingApprovalCache uses to pick it out of the target's list, and it records its
 * creation time. It keeps the requesting player, the message shown to the target, the action to
 * run and the future whose completion supplies the requester's response. All of these fields are
 * final.
 */
package com.sydalix.core.approval;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public class PlayerPendingApproval {
    private final UUID uuid = UUID.randomUUID();
    private final Date createdDate = new Date();

    private final ECPlayer sourcePlayer;
    private final String message;
    private final PlayerApprovalRunnable runnable;
    private final CompletableFuture<Response> futureResponse;

    /**
     * Protected, so outside this package only subclasses can create approvals;
     * PlayerApprovalHandler builds them through this constructor.
     */
    protected PlayerPendingApproval(ECPlayer sourcePlayer,
                                    String message,
                                    PlayerApprovalRunnable runnable,
                                    CompletableFuture<Response> futureResponse) {
        this.sourcePlayer = sourcePlayer;
        this.message = message;
        this.runnable = runnable;
        this.futureResponse = futureResponse;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public ECPlayer getSourcePlayer() {
        return sourcePlayer;
    }

    public String getMessage() {
        return message;
    }

    public PlayerApprovalRunnable getRunnable() {
        return runnable;
    }

    public CompletableFuture<Response> getFutureResponse() {
        return futureResponse;
    }
}
