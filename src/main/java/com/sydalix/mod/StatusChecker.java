/*
 * Every ten seconds, after an initial ten-second delay, gets the names of failing services from
 * HealthCheckService and passes that list to StatusUpdateService. It runs only on the dedicated
 * server, and callers reach the shared instance through getInstance.
 */
package com.sydalix.mod;

import com.sydalix.base.healthcheck.HealthCheckService;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.core.status.StatusUpdateService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn (Dist.DEDICATED_SERVER)
public class StatusChecker {
	private StatusChecker () {}

	private static final StatusChecker instance = new StatusChecker();

	public static StatusChecker getInstance() {
		return instance;
	}

	private static final HealthCheckService healthCheckService = HealthCheckService.getInstance();

	@Service
	private static StatusUpdateService statusUpdateService;

	// Each call creates another timer thread. Timer.schedule is fixed-delay, so a slow check
	// pushes the next one back instead of bunching runs.
	public synchronized void start() {
		Timer timer = new Timer(ThreadUtils.threadName("status-monitor"));
		long internal = 10000L;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runChecks();
			}
		}, internal, internal);
	}

	private void runChecks() {
		statusUpdateService.sendStatusUpdate(getBadServices());
	}

	private List<String> getBadServices() {
		return healthCheckService.getBadServices();
	}
}
