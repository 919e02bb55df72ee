/*
 * Publishes this server's health: impaired while starting or when ticks per second fall below 15,
 * healthy otherwise, and down on stop. The timer and serverStarted both call
 * sendSystemStateUpdate, which is synchronized so their publishes never interleave.
 */
package com.sydalix.mod;

import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.mod.healthmetric.TPS;
import com.sydalix.synchronizer.SystemStatePublisher;

import java.util.Timer;
import java.util.TimerTask;

public class ServerStatusHandler {
	private ServerStatusHandler() {}

	private static final ServerStatusHandler instance = new ServerStatusHandler();

	public static ServerStatusHandler getInstance() {
		return instance;
	}

	private static final SystemStatePublisher systemStatePublisher = SystemStatePublisher
			.createInstance("Forge Server");

	/**
	 * Nothing resets this, so after startup only TPS decides the state.
	 */
	private boolean started = false;

	public void serverStarted() {
		started = true;
		sendSystemStateUpdate();
	}

	public void serverStopped() {
		systemStatePublisher.publishSystemDown();
	}

	public void startSystemStateMonitor() {
		Timer statusUpdateTimer = new Timer(ThreadUtils.threadName("status-update"));
		// With a zero delay the first update goes out at once, then one every
		// SYSTEM_STATUS_UPDATE_SECONDS seconds.
		statusUpdateTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				sendSystemStateUpdate();
			}
		}, 0, ApplicationConstants.SYSTEM_STATUS_UPDATE_SECONDS * ApplicationConstants.MILLISECONDS_IN_SECOND);
	}

	private synchronized void sendSystemStateUpdate() {
		if (!started) {
			systemStatePublisher.publishImpairedState("Starting");
			return;
		} else {
			double tps = TPS.getCurrentTps();
			// For example, 12.5 publishes "TPS is 12.5", while exactly 15 counts as healthy.
			boolean lowTps = tps < 15;
			if (lowTps) {
				systemStatePublisher.publishImpairedState("TPS is " + tps);
				return;
			}
		}
		systemStatePublisher.publishHealthyState();
	}
}
