/*
 * Lowers a horse's speed after a delay, in two timed stages. schedule waits a span scaled by the
 * horse's control value, sends the rider a dropping-soon packet, then waits the warning seconds
 * and runs the given action. currentTask holds the single pending pair, and cancel clears it and
 * returns its action so that reschedule can restart the full delay. schedule overwrites
 * currentTask without cancelling it, so callers cancel first.
 */
package com.sydalix.mod.horse.speed;

import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.mod.packet.ClientBoundHorseSpeedDroppingSoonUpdatePacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Timer;
import java.util.TimerTask;

public class HorseSpeedDecreaseHandler
{
	/**
	 * One static Timer thread serves every handler, so a slow action delays the pending tasks of
	 * all horses.
	 */
	private static final Timer timer = new Timer(ThreadUtils.threadName("horse-speed-reduction"));

	private final EQHorse horse;
	private ScheduledTask currentTask = null;

	public HorseSpeedDecreaseHandler(EQHorse horse)
	{
		this.horse = horse;
	}

	public synchronized void schedule(OnlinePlayer player, Runnable runnable)
	{
		var cancelTask = new TimerTask()
		{
			@Override
			public void run()
			{
				runnable.run();
			}
		};

		// Warns the rider first, then runs the reduction once the warning period has passed
		var warningTask = new TimerTask()
		{
			@Override
			public void run()
			{
				var packet = new ClientBoundHorseSpeedDroppingSoonUpdatePacket(true);
				player.sendPacket(packet);

				synchronized (HorseSpeedDecreaseHandler.this)
				{
					// The packet has already gone out by now. This check only stops a cancelled or
					// replaced warning from queueing its cancelTask, which Timer.schedule would
					// reject with IllegalStateException after cancel() has run.
					if (currentTask == null || currentTask.warningTask() != this)
					{
						return;
					}
					timer.schedule(cancelTask, ApplicationConstants.MILLISECONDS_IN_SECOND * HorseSettings.getSpeedReductionWarningSeconds());
				}
			}
		};

		float controlValue = horse.getControl().getControlValue();
		// With 20 speed-reduction seconds and a control value of 0.5, the warning fires after 10
		// seconds, and the action follows once the warning seconds have also passed.
		long milliseconds = (long)((double)(HorseSettings.getSpeedReductionSeconds() * ApplicationConstants.MILLISECONDS_IN_SECOND) * controlValue);
		timer.schedule(warningTask, milliseconds);

		currentTask = new ScheduledTask(warningTask, cancelTask, runnable);
	}

	public void reschedule(OnlinePlayer player)
	{
		var runnable = cancel();
		if (runnable != null)
		{
			schedule(player, runnable);
		}
	}

	/**
	 * Returns the pending action so that it can be rescheduled, and clears it, so a later call
	 * returns null until something is scheduled again.
	 */
	public synchronized Runnable cancel()
	{
		if (currentTask != null)
		{
			currentTask.cancel();
			var runnable = currentTask.runnable();
			currentTask = null;
			return runnable;
		}

		return null;
	}

	private record ScheduledTask(TimerTask warningTask, TimerTask cancelTask, Runnable runnable)
	{
		void cancel()
		{
			warningTask.cancel();
			cancelTask.cancel();
		}
	}
}
