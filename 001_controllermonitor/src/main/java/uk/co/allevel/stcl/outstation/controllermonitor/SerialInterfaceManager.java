/*
 * Keeps a serial link to a controller in use for as long as the licence allows.
 * manageControllerSerialInterface loops on the licence state and runs serialInterfaceMainProcess
 * while the licence is enabled. That process builds a CSI or conDB stream and identifies the
 * controller type, first on the stream directly and then through a Peek TSP wrapper. It then
 * builds the matching controller adapter and polls it repeatedly; when identification is inhibited
 * by configuration, it instead configures the link once and then only idles. Link health is
 * tracked in the controllerAccessible and noResponseCount fields and published through a status
 * string, fault items and a notification, and the process clears the link, handset and type faults
 * when it exits.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.LicenceChangeException;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NotConfiguredException;
import uk.co.allevel.stcl.outstation.controllermonitor.peek.PeekPTC1;
import uk.co.allevel.stcl.outstation.controllermonitor.peekTSP.PeekTSPController;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ConDbStream;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST700;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST750;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST800;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST900;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST950;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_320;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_321;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_322;
import uk.co.allevel.stcl.productdev.gvp.CFGBoolean;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.NotifyTableItem;
import uk.co.allevel.stcl.productdev.gvp.StatusString;
import uk.co.allevel.stcl.productdev.gvp.license_system_module;

public class SerialInterfaceManager {

    private DebugModule debugModule;

    /**
     * Adapter for the identified controller type, created in identifyControllerType and used by
     * performControllerPollCycle; it is null until identification succeeds and is set back to
     * null, after clearDown, when the main process exits.
     */
    private GenericController controllerif = null;

    // flag used to indicate if the controller is responding
    private boolean controllerResponding = true;

    /**
     * Count of consecutive failed responses. It stops growing at 11, and any value other than 0
     * makes the next poll re-initialise the handset interface instead of polling.
     */
    private int noResponseCount = 0;

    // flag used to indicate if the controller's serial interface is accessible
    private boolean controllerAccessible = true;

    /**
     * Published link state, taking the values startup, csi_not_configured, controller_accessible,
     * controller_not_accessible, controller_not_responding and controller_comms_active as set in
     * this class.
     */
    private StatusString controllerSerialInterfaceStatus;

    /**
     * Published description of the last type returned by identification, starting as the
     * description of ControllerType.None.
     */
    private StatusString controllerTypeDetected;

    private NotifyTableItem userAccessingControllerHandset;

    private FaultTableItem controllerHandsetNotResponding;

    private FaultTableItem controllerSerialLinkDisabled;

    private FaultTableItem controllerTypeNotRecognised;

    /**
     * Supplied by the caller. It is raised while the licence is disabled or the stream cannot be
     * opened, and cleared when a stream opens, an adapter is set up or identification is
     * inhibited.
     */
    private FaultTableItem controllerMonitorNotRunning;

    public SerialInterfaceManager(FaultTableItem controllerMonitorNotRunning) {

        this.controllerMonitorNotRunning = controllerMonitorNotRunning;

        this.debugModule = new DebugModule("SerialInterfaceManager");

        controllerResponding = true;

        noResponseCount = 0;

        controllerAccessible = true;

        controllerSerialInterfaceStatus = new StatusString(new GVPString("controller/serial-interface-status"),
                new GVPString("startup"));

        controllerTypeDetected = new StatusString(new GVPString("controller/type-detected"),
                new GVPString(ControllerType.None.getDescription()));

        userAccessingControllerHandset = new NotifyTableItem(new GVPString("user-accessing-controller-handset"), false);

        controllerHandsetNotResponding = new FaultTableItem(new GVPString("controller-handset-not-responding"), false);

        controllerSerialLinkDisabled = new FaultTableItem(new GVPString("controller-serial-link-disabled"), false);

        controllerTypeNotRecognised = new FaultTableItem(new GVPString("controller-type-not-recognised"), false);
    }

    /**
     * Prefers the CSI serial stream when it exists and otherwise falls back to a conDB stream;
     * only the CSI choice gets a Peek TSP wrapper in serialInterfaceMainProcess.
     */
    private SerialStreamInterface createInterface() {

        if (CsiSerialStream.exists()) {
            SerialStreamInterface csiStream = new CsiSerialStream();
            return csiStream;
        } else {
            return new ConDbStream();
        }
    }

    /**
     * Runs until the licence state changes (LicenceChangeException) or the thread is interrupted,
     * since the loop has no other exit. Every pass, including the idle and error paths, ends with
     * the licence check, so a licence change is noticed after at most one pass's sleep.
     */
    private void serialInterfaceMainProcess(ControllerMonitorLicenceInterface license) throws InterruptedException,
            LicenceChangeException {

        GVPString strMaxConnectionTries = new GVPString("controllermonitor/maxConnectionTries");
        // Read once per run, so a change to the limit takes effect only when the process starts
        // again after a licence change.
        int MAX_CONNECTION_TRIES = new CFGInteger(strMaxConnectionTries).toInt();

        boolean controllerIdentified = false;
        boolean controllerTypeNotSupported = false;
        SerialStreamInterface interimTspStream = null;
        SerialStreamInterface rootCsiStream = null;
        SerialStreamInterface faultMonitorInterface = null;
        int connectionAttempts = 0;

        debugModule.info("Interfacing to controller stream\n");

        try {
            rootCsiStream = createInterface();

            if (rootCsiStream instanceof CsiSerialStream) {
                // The wrapper shares the CSI stream and is the second stream tried during
                // identification; it stays null for a conDB stream.
                interimTspStream = new CsiSerialStreamPeekTSP((CsiSerialStream) rootCsiStream);
            }

            do {
                try {
                    if (!controllerTypeNotSupported) {
                        if (new CFGBoolean(new GVPString(
                                "controllermonitor/inhibitcontrolleridentification")).toBool()) {
                            // controller identification is inhibited: only configure the link once
                            controllerMonitorNotRunning.setFault(false);

                            // The raw stream is used directly because no identification runs in
                            // this mode.
                            faultMonitorInterface = rootCsiStream;

                            if (new CFGBoolean(new GVPString("controllermonitor/espon")).toBool()) {
                                debugModule.notice("Enabling Enhanced Serial Protocol to controller\n");
                                faultMonitorInterface.setEnhancedSerialProtocolMode(true);
                            } else {
                                faultMonitorInterface.setEnhancedSerialProtocolMode(false);

                                // Only a CSI stream has a baud rate; the conDB stream needs no setup.
                                if (faultMonitorInterface instanceof CsiSerialStream && faultMonitorInterface.openStream()) {

                                    int baudRate = new CFGInteger(new GVPString("csi/auxbaud")).toInt();
                                    debugModule.notice("Setting fixed baud rate to controller\n");
                                    ((CsiSerialStream) faultMonitorInterface).setBaudRate(baudRate);
                                    faultMonitorInterface.closeStream();
                                }
                            }
                            // Setting this flag sends every later pass to the 500 ms sleep branch,
                            // so the link is configured only once per run.
                            controllerTypeNotSupported = true;
                        } else if (!controllerIdentified) {
                            // Skips further identification once the retry limit below has raised
                            // the not-recognised fault.
                            if (!controllerTypeNotRecognised.getFault()) {
                                controllerIdentified = identifyControllerType(rootCsiStream);
                                if (!controllerIdentified) {
                                    controllerIdentified = identifyControllerType(interimTspStream);
                                    if (controllerIdentified) {
                                        faultMonitorInterface = interimTspStream;
                                    }
                                } else {
                                    faultMonitorInterface = rootCsiStream;
                                }

                                if (!controllerIdentified) {
                                    // The comparison uses the count before the increment. With
                                    // MAX_CONNECTION_TRIES at 3, the fifth failed round gives up
                                    // and sets controllerTypeNotSupported, after which the loop
                                    // only sleeps. Each round tries both streams and sleeps at
                                    // least 5 s per stream that fails.
                                    if (connectionAttempts++ > MAX_CONNECTION_TRIES) {
                                        controllerTypeNotRecognised.setFault(true);
                                        controllerTypeNotSupported = true;
                                        debugModule.info("MAX_CONNECTION_TRIES exceeded\n");
                                    }
                                }
                            }
                            // Reached only when this pass threw no NotConfiguredException, so a
                            // link reported disabled is cleared once the stream is configured
                            // again.
                            controllerSerialLinkDisabled.setFault(false);
                        } else {
                            performControllerPollCycle(faultMonitorInterface);
                        }
                    } else {
                        Thread.sleep(500);
                        debugModule.info("in controllerTypeNotSupported mode so sleep \n");
                    }
                } catch (NoResponseException e) {
                    updateControllerResponseStatus(false);
                    if (faultMonitorInterface != null) {
                        faultMonitorInterface.closeStream();
                    }
                    Thread.sleep(250);
                } catch (NotConfiguredException e) {
                    controllerSerialInterfaceStatus.setCString("csi_not_configured");
                    controllerSerialLinkDisabled.setFault(true);
                    controllerIdentified = false;
                    controllerTypeNotRecognised.setFault(false);
                    Thread.sleep(5000);
                }
                if (license.hasStateChanged()) {
                    debugModule.notice("License State changed, exiting monitor\n");
                    throw (new LicenceChangeException());
                }
            } while (true);
        } finally {
            if (faultMonitorInterface != null) {
                faultMonitorInterface.closeStream();
                debugModule.notice("Controller handset stream closed\n");
                faultMonitorInterface.cleanUp();
            }
            faultMonitorInterface = null;
            controllerSerialLinkDisabled.setFault(false);
            controllerHandsetNotResponding.setFault(false);
            controllerTypeNotRecognised.setFault(false);
            userAccessingControllerHandset.setNotify(false);
            if (controllerif != null) {
                controllerif.clearDown();
            }
            controllerif = null;
        }

    }

    /**
     * Meant to run for the life of the thread and left only by an exception such as
     * InterruptedException; its finally block then reports the licence module as not running and
     * unregisters it.
     */
    public void manageControllerSerialInterface() throws InterruptedException {
        ControllerMonitorLicenceInterface license = null;
        debugModule.notice("Started\n");

        // Delay for 2 seconds before registering the licence module
        Thread.sleep(2000);
        license = new ControllerMonitorLicenceInterface();
        try {
            license.registerLicenseModule();
            while (true) {
                if (license.isLicenseEnabled()) {
                    license.setLicenseModuleState(license_system_module.license_module_state.state_RunningLicense);
                    try {
                        serialInterfaceMainProcess(license);
                    } catch (LicenceChangeException e) {
                        // A licence change restarts the loop, which re-reads whether the licence
                        // is enabled before running the process again.
                        continue;
                    }
                    debugModule.info("exited serialInterfaceMainProcess \n");
                } else {
                    controllerMonitorNotRunning.setFault(true);
                    license.setLicenseModuleState(license_system_module.license_module_state.state_NotRunningNoLicense);
                    license.waitForStateChange();
                }
            }
        } finally {
            license.setLicenseModuleState(license_system_module.license_module_state.state_NotRunning);
            license.unRegisterLicenseModule();
            license = null;
        }
    }

    /**
     * When the adapter's next poll time has passed, it opens the stream, polls or re-initialises
     * the handset, records the result, closes the stream and then waits MIN_POLL_GAP. Otherwise it
     * sleeps until the poll is due, capped at MAX_POLL_TIME.
     */
    private void performControllerPollCycle(SerialStreamInterface faultMonitorInterface) throws NotConfiguredException,
            InterruptedException {
        long nextPoll = controllerif.getNextPoll();

        long sleepTime;

        if (nextPoll <= System.currentTimeMillis()) {
            if (!faultMonitorInterface.openStream()) {
                updateControllerAccessibleStatus(false);
                Thread.sleep(1000);
            } else {
                try {
                    // On the first cycle after a failed open the accessible flag is still false
                    // here, because it is set true only after this check, so that cycle
                    // re-initialises the handset instead of polling.
                    if (getControllerStreamAccessible() && getControllerResponding()) {
                        controllerif.pollController();
                    } else {
                        controllerif.initialiseHandsetInterface();
                    }
                    updateControllerResponseStatus(true);
                } catch (NoResponseException e) {
                    updateControllerResponseStatus(false);
                }
                // Reaching this point means the stream opened, so the link counts as accessible
                // whether or not the controller answered.
                updateControllerAccessibleStatus(true);
                faultMonitorInterface.closeStream();
            }
            Thread.sleep(PollController.MIN_POLL_GAP);
        } else {
            sleepTime = nextPoll - System.currentTimeMillis();
            // The cap bounds each wait, so the caller's licence check runs at least once per
            // MAX_POLL_TIME while a poll is pending.
            sleepTime = Math.min(sleepTime, PollController.MAX_POLL_TIME);
            Thread.sleep(sleepTime);
        }
    }

    /**
     * Returns true when the stream yields any type other than None. A type without a case below
     * still counts as identified but leaves controllerif unchanged, and the stream is then cast to
     * CsiSerialStream to set its auxiliary baud rate. A None result sleeps 5 s, or 6 s if the
     * stream would not open, while a NoResponseException from identifyController propagates before
     * the stream is closed.
     */
    private boolean identifyControllerType(SerialStreamInterface faultMonitorInterface) throws NotConfiguredException,
            InterruptedException, NoResponseException {
        ControllerType controllerType = ControllerType.None;

        if (!faultMonitorInterface.openStream()) {
            updateControllerAccessibleStatus(false);
            Thread.sleep(1000);
        } else {

            updateControllerAccessibleStatus(true);

            debugModule.info("Attempting to identify controller\n");

            controllerType = faultMonitorInterface.identifyController();

            controllerTypeDetected.setCString(controllerType.getDescription());

            debugModule.info("Controller identity: " + controllerType + "\n");

            switch (controllerType) {
            case T400_PB320:
                controllerif = new T400_320(faultMonitorInterface);
                break;
            case T400_PB321:
                controllerif = new T400_321(faultMonitorInterface);
                break;
            case T400_PB322:
                controllerif = new T400_322(faultMonitorInterface);
                break;
            case PB800_ST700:
                controllerif = new ST700(faultMonitorInterface);
                break;
            case PB800_ST800:
                controllerif = new ST800(faultMonitorInterface);
                break;
            case PB801_ST750:
                controllerif = new ST750(faultMonitorInterface);
                break;
            case PB801_ST900:
                controllerif = new ST900(faultMonitorInterface);
                break;
            case ST950:
                controllerif = new ST950(faultMonitorInterface);
                break;
            case PeekPTC1:
                controllerif = new PeekPTC1(faultMonitorInterface);
                break;
            case PeekTSP:
                // The PeekTSP adapter needs the Peek TSP wrapper, so this cast expects the stream
                // passed in to be interimTspStream.
                controllerif = new PeekTSPController(((CsiSerialStreamPeekTSP) faultMonitorInterface));
                break;
            default:
                // Unspecified controller type
                break;
            }
            if (controllerif != null) {
                debugModule.info("Setting up interface for controller " + controllerType + "\n");

                controllerMonitorNotRunning.setFault(false);

                controllerif.setup();
            } else {
                debugModule.warning("controllerif null\n");
                // Set the controller baudrate to its specified auxbaudrate

                ((CsiSerialStream) faultMonitorInterface).setBaudRate(new CFGInteger(new GVPString("csi/auxbaud"))
                        .toInt());

            }
            // Closed after setup, so each later poll cycle reopens it.
            faultMonitorInterface.closeStream();
        }

        if (controllerType == ControllerType.None) {
            debugModule.warning("controller not identified, sleeping... \n");
            Thread.sleep(5000);
        }

        return controllerType != ControllerType.None;
    }

    private boolean getControllerStreamAccessible() {
        return this.controllerAccessible;
    }

    /**
     * The not-running fault follows every call, but the status string, notification and log line
     * change only on a transition, so repeated failures do not republish them.
     */
    private void updateControllerAccessibleStatus(boolean streamAccessible) {
        controllerMonitorNotRunning.setFault(!streamAccessible);

        if (!streamAccessible) {
            if (this.controllerAccessible) {
                debugModule.info("controller not accessible\n");
                controllerSerialInterfaceStatus.setCString("controller_not_accessible");
                userAccessingControllerHandset.setNotify(true);
                this.controllerAccessible = false;
            }
        } else {
            if (!this.controllerAccessible) {
                debugModule.info("controller_accessible\n");
                controllerSerialInterfaceStatus.setCString("controller_accessible");
                userAccessingControllerHandset.setNotify(false);

                this.controllerAccessible = true;
            }
        }
    }

    /**
     * True only when no failure has been recorded since the last successful response.
     */
    private boolean getControllerResponding() {
        return (this.noResponseCount == 0);
    }

    /**
     * Example: from a count of 0, failures 1 to 11 only raise the count to 11, and the 12th
     * consecutive failure finds it above 10 and raises the not-responding fault once. A single
     * success resets the count to 0 and clears the fault if it was raised.
     */
    private void updateControllerResponseStatus(boolean responseReceived) {
        if (!responseReceived) {
            if (noResponseCount > 10) {
                if (this.controllerResponding) {
                    debugModule.error("No response from controller on serial link\n");
                    controllerSerialInterfaceStatus.setCString("controller_not_responding");
                    controllerHandsetNotResponding.setFault(true);
                    this.controllerResponding = false;
                }
            } else {
                noResponseCount++;
            }
        } else {
            noResponseCount = 0;
            if (!this.controllerResponding) {
                debugModule.notice("controller now responding on serial link\n");
                controllerSerialInterfaceStatus.setCString("controller_comms_active");
                controllerHandsetNotResponding.setFault(false);
                this.controllerResponding = true;
            }
        }
    }
}
