/*
 * Template for polled fault monitors: poll runs the subclass's pollImpl and, when pollImpl reports
 * that a purge is needed, has the fault database purge the inactive faults belonging to this
 * monitor.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

public abstract class FaultMonitor implements Pollable {
	protected SerialStreamInterface stream = null;
	protected FaultDatabase faultDatabase = null;
	protected DebugModule debug = null;

	public FaultMonitor(SerialStreamInterface aStream, FaultDatabase aFaultDatabase,
			DebugModule aDebugModule) {
		this.stream = aStream;
		this.faultDatabase = aFaultDatabase;
		this.debug = aDebugModule;
	}

	@Override
	public final boolean poll() throws NoResponseException, InterruptedException {
		boolean purgeRequired = pollImpl();

		if (purgeRequired) {
			this.faultDatabase.purgeInactiveFaults(this);
		}

		// Always reports true; an exception thrown by pollImpl propagates and skips the purge.
		return true;
	}

	protected abstract boolean pollImpl() throws NoResponseException, InterruptedException;
}
