package uk.co.allevel.stcl.outstation.controllermonitor;

import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * An item that can be polled, for example by a PollController.
 *
 */
public interface Pollable {
    /**
     * Poll this item.
     *
     * @return                              If successful or not.
     *
     * @throws NoResponseException          If no response was received from
     *                                      the underlying controller.
     * @throws InterruptedException         If the control thread is interrupted.
     */
    boolean poll() throws NoResponseException, InterruptedException;
}
