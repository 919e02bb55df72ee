/*
 * Sets the current value recorded for a horse. Because the constructor rejects negative amounts,
 * any instance holds a value of zero or more. execute stores the value, saves the horse, writes an
 * application log line and a horse log entry, then returns a localised success response.
 */
package com.sydalix.core.horse.command;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.HorseLogType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;

public class UpdateHorsesCurrentValue extends AbstractHorseCommand {

    private final double value;

    public UpdateHorsesCurrentValue(ECPlayer player, double value) {
        super(player);
        if (value < 0) {
            throw new IllegalArgumentException(I18n.getLabel("common.zero-or-greater"));
        }

        this.value = value;
    }

    @Override
    public Response execute() {
        horse.setCurrentValue(value);
        horse.save();

        log.info("Updated value of horse {} to {}", horse.getId(), value);
        // Adds an UPDATED entry to the horse's own history, recording the acting player.
        horse.getLogs().log(player, HorseLogType.UPDATED, "Updated the current value for the horse to {0}", value);
        return ResponseFactory.success(I18n.getLabel("horse.current-value.updated.prompt.title"), I18n.getLabel("horse.current-value.updated.prompt.message", value));
    }

    private static final Log log = Log.getLogger(UpdateHorsesCurrentValue.class.getName());
}
