package uk.co.allevel.stcl.outstation.controllermonitor;

import java.util.StringTokenizer;

import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * Faults parsed from controller text are all recorded against one LegacyFaultMonitor. That monitor
 * is the only one this class ever passes to purgeInactiveFaults.
 */
public abstract class GenericController {
    private DebugModule                 debugModule             = null;
    protected FaultDatabase             faultDatabase           = null;

    /**
     * Fault Monitor to own faults raised from fault text supplied by the
     * controller, rather than by a dedicated fault monitor.
     */
    private class LegacyFaultMonitor extends FaultMonitor {
        private LegacyFaultMonitor() {
            // All three constructor arguments are null. In this class the monitor is only ever
            // passed as the owner to activateFault and purgeInactiveFaults.
            super(null, null, null);
        }

        /**
         * This monitor does no polling of its own.
         *
         * @return  Always false.
         */
        @Override
        protected boolean pollImpl() throws NoResponseException {
            return false;
        }
    }

    private LegacyFaultMonitor legacyFaultMonitor = null;

    public GenericController() {
        debugModule = new DebugModule("ControllerMonitor");
        // getAdditionalDescriptionFields() is overridable and runs from this constructor, before
        // any subclass field initialisers. An override must not read subclass instance fields,
        // which are still null or zero at this point.
        faultDatabase = new FaultDatabase(debugModule, getAdditionalDescriptionFields());

        legacyFaultMonitor = new LegacyFaultMonitor();
    }

    /**
     * Clear down and remove any existing faults.
     */
    public void clearDown() {
        this.faultDatabase.clear();
    }

    /**
     * Update the internal Fault database based on the newest Events/faults text from
     * the underlying controller.
     *
     * @param latestFaultText The RAW text string provided by the controller which requires parsing,
     *                        with individual faults separated by '|'.
     */
    public void updateFaultTable(String latestFaultText) {
        // A null string throws NullPointerException here. Delimiters never yield empty tokens:
        // "a||b|" gives "a" then "b". Faults missing from the text are not deactivated here; only
        // a purge in pollController() removes them.
        StringTokenizer st = new StringTokenizer(latestFaultText, "|");

        while (st.hasMoreElements()) {
            String faultText = (String)st.nextElement();

            // Ignore a fault that is empty.
            if (faultText.equals("")) {
                continue;
            }

            // Parse out the fault text to individual object.
            ControllerFault fault = parseFaultTextToObject(faultText);

            // Have we parsed a valid fault we know about and need to take
            // action over.
            if (fault == null) {
                // Text the subclass cannot parse is dropped without a log. The default
                // parseFaultTextToObject() returns null, so the base class activates nothing.
                continue;
            }

            // Activate this fault against the legacy fault monitor.
            this.faultDatabase.activateFault(this.legacyFaultMonitor, fault);
        }
    }

    /**
     * Setup the controller object, once setup is called then the polling
     * will be called to regularly update the class state.
     */
    public abstract void setup();

    /**
     * Return the labels of the additional fields used to describe a fault
     * for this controller design.
     *
     * @return  The array of field labels, or null if there are none.
     */
    protected String[] getAdditionalDescriptionFields() {
        // Default implementation.
        return null;
    }

    /**
     * Define an interface for initialising the serial interface to the
     * access the controller fault text that determine the state of individual
     * resources.
     *
     * @throws InterruptedException     Thrown by the underlying implementation
     *                                  if interrupted whilst sending or receiving
     *                                  serial text.
     * @throws NoResponseException      Thrown by the underlying implementation
     *                                  if the controller doesn't respond to
     *                                  the initialisation sequence.
     */
    protected abstract void initialiseHandsetInterface() throws InterruptedException, NoResponseException;

    /**
     * Return the next time that poll must be called.
     *
     * @return  The time since the epoch in milliseconds that this class must
     *          be polled for updated state information.
     */
    protected abstract long getNextPoll();

    /**
     * This implements the core logic of a single poll of the controller.
     * By default it polls the voltage monitor.
     *
     * @throws NoResponseException          If no response was received from
     *                                      the underlying controller.
     * @throws InterruptedException         If the control thread is interrupted.
     *
     * @return  true will trigger a 'Purge of faults that have gone away'.
     */
    protected boolean pollControllerImpl() throws NoResponseException, InterruptedException {
        // The result of the voltage monitor's poll() is ignored, and returning false means the
        // default never purges faults.
        getVoltageMonitor().poll();

        return false;
    }

    /**
     * Poll the controller, purging inactive faults if the implementation
     * requests it.
     *
     * @throws NoResponseException          If no response was received from
     *                                      the underlying controller.
     * @throws InterruptedException         If the control thread is interrupted.
     */
    public final void pollController() throws NoResponseException, InterruptedException {
        // Any exception from pollControllerImpl() propagates before the purge, so a failed poll
        // leaves existing faults active.
        boolean purgeRequired = pollControllerImpl();

        if (purgeRequired) {
            this.faultDatabase.purgeInactiveFaults(this.legacyFaultMonitor);
        }
    }

    /**
     * Return the supply voltage monitor, which is polled by
     * pollControllerImpl().
     *
     * @return  Return the voltage level monitor for the current generic
     *          controller.
     */
    protected abstract SupplyVoltageMonitorInterface getVoltageMonitor();

    /**
     * Return a text representation of the status of the given item.
     *
     * @param   faultItemName               The name used to identify the
     *                                      particular item on the controller.
     *
     * @return  The status text of the item.
     */
    protected abstract String getItemStatusText(String faultItemName);

    /**
     * Take the text supplied for the particular fault and parse the text
     * to create the associated fault object.
     *
     * @param   faultText                   The text string to parse.
     *
     * @return  The ControllerFault object that has been parsed, or null if
     *          the text cannot be parsed into a fault object.
     */
    public ControllerFault parseFaultTextToObject(String faultText) {
        // Implement by derived classes if they support fault text
        // that needs to be parsed.

        return null;
    }
}
