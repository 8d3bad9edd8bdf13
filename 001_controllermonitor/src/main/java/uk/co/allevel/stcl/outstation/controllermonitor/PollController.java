package uk.co.allevel.stcl.outstation.controllermonitor;

import java.util.ArrayList;
import java.util.List;

import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

public class PollController {
    private int                 pollIntervalMilliseconds;
    private List<Pollable>      pollList    = null;
    private long                nextPoll    = 0;

    public static final int ONE_SECOND = 1000;
    public static final int TEN_SECONDS = 10 * ONE_SECOND;
    public static final int NINE_HUNDRED_MILLI_SECONDS = 900;
    public static final int MAX_POLL_TIME = TEN_SECONDS;
    public static final int MIN_POLL_GAP = ONE_SECOND;

    /**
     * Class constructor.
     *
     * @param pollIntervalMilliseconds  The poll interval in milliseconds
     *                                  that <b>ALL</b> operations in the
     *                                  list will be polled for.
     */
    public PollController(int pollIntervalMilliseconds) {
        this.pollIntervalMilliseconds = pollIntervalMilliseconds;

        this.pollList = new ArrayList<Pollable>();
        // Starting at construction time makes the first getNextPoll() return that time, so the
        // first poll is due at once.
        this.nextPoll = System.currentTimeMillis();
    }

    /**
     * Add a new item to be polled.
     *
     * @param item  To be polled, the order of calling is defined by the
     *              same order that they are added.
     */
    public void addItem(Pollable item) {
        this.pollList.add(item);
    }

    /**
     * Call this function to do the poll.  Should an item return false
     * then the items after it will not be polled.
     *
     * @return  false will be returned if any of the poll items return false.
     *
     * @throws NoResponseException          If no response was received from
     *                                      the underlying controller.
     * @throws InterruptedException         If the control thread is interrupted.
     */
    public boolean updateItems() throws NoResponseException, InterruptedException {
        boolean success = true;

        // The next poll is rescheduled before the items are polled, so an item that throws still
        // leaves the next poll one interval later.
        this.nextPoll = getNextPollTime();

        for (Pollable item : pollList) {
            success = item.poll();

            if (success == false) {
                break;
            }
        }

        // An empty list returns true.
        return success;
    }

    /**
     * This is the interface function that will be called prior to poll
     * being call to determine if yet it is time to call updateItems().
     *
     * @return  The time of the next poll, never later than one poll
     *          interval from now.
     */
    public long getNextPoll() {
        // Always update, just in case anyone overrides the
        // delay between poll time.
        this.nextPoll = Math.min(this.nextPoll, getNextPollTime());

        return nextPoll;
    }

    private long getNextPollTime() {
        return System.currentTimeMillis() + this.pollIntervalMilliseconds;
    }
}
