package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.PollController;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitorInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.StatusDatabase;
import uk.co.allevel.stcl.productdev.gvp.StatusTableMonitor;

public class ST950 extends SiemensController {

	private class ST950SupplyVoltageMonitor implements SupplyVoltageMonitorInterface {

		public boolean poll() throws NoResponseException {
			return false;
		}
	}

	/**
	 * Two groups of four binary digits separated by one space, for example "0011 0001"; find()
	 * accepts the pattern anywhere in the response.
	 */
	final Pattern RLM_FLD_responseRegExp = Pattern.compile("([0-1]{4})( )([0-1]{4})");

	private static final int MAX_DETECTORS = 247;

	/**
	 * Addresses 83 to 90 inclusive give 8 records of 4 phases each, so phases 0 to 31.
	 */
	private static final int RED_LAMP_FAULT_DATA_START_ADDRESS = 83;
	private static final int RED_LAMP_FAULT_DATA_END_ADDRESS = 90;

	private static final String ST950_FLF_REG_EXP = "^controller-flf[0-9]{1,3}";

	private SupplyVoltageMonitorInterface voltageMonitor;

	@SuppressWarnings("unused")
	private StatusDatabase db;

	private ST950_SimpleFaultsMonitor simpleFaultsMonitor;
	private ST950_LampFaultMonitor lampFaultsMonitor;

	private ST950_DimBrightState dimBrightState = null;
	private ST950_DimBrightFaultMonitor dimBrightFaultMonitor = null;

	public ST950(SerialStreamInterface controllerInterface) {

		String num = "0";

		db = StatusDatabase.getInstance();
		db.db_fetch(new GVPString("lmu/numberOfPhases"), num);

		stream = controllerInterface;

		simpleFaultsMonitor = new ST950_SimpleFaultsMonitor(stream, faultDatabase, debugModule);
		lampFaultsMonitor = new ST950_LampFaultMonitor(stream, faultDatabase, debugModule);
		voltageMonitor = new SupplyVoltageMonitor(stream, faultDatabase, debugModule);

		dimBrightState = new ST950_DimBrightState(stream, debugModule);
		dimBrightFaultMonitor = new ST950_DimBrightFaultMonitor(stream, faultDatabase, debugModule, dimBrightState);
	}

	/**
	 * Constructor used in testing.
	 * 
	 * @param s
	 *            Must be "test" for the test stream and lamp-fault monitor to be set up.
	 * @param newLampFaults
	 *            The lamp-fault monitor used in the test setup.
	 */
	public ST950(String s, ST950_LampFaultMonitor newLampFaults) {
		// Any other value leaves the stream and every monitor null.
		if (s.equals("test")) {
			stream = new ConDbStream();
			lampFaultsMonitor = newLampFaults;
		}
	}

	/**
	 * The lamp fault status items are switched on before the base setup runs, and clearDown
	 * switches them off only after the base has shut down.
	 */
	@Override
	public void setup() {
		// Switch on the GVP status table items for 950 lamp faults here at setup time:
		StatusTableMonitor.getInstance().setItemStateWithRegExp(new GVPString(ST950_FLF_REG_EXP),
						true, false);

		super.setup();
	}

	@Override
	public void clearDown() {
		super.clearDown();

		// Switch off the GVP status table items for 950 lamp faults here at shutdown time:
		StatusTableMonitor.getInstance().setItemStateWithRegExp(new GVPString(ST950_FLF_REG_EXP),
						false, false);
	}

	@Override
	protected SupplyVoltageMonitorInterface getVoltageMonitor() {
		return voltageMonitor;
	}

	/**
	 * This function returns an array of 2 Strings to be used for the descriptive fields that will be added to controller
	 * descriptor json in the status DB. For the ST950 these are hard coded so returned from here.
	 * 
	 * @returns String[] - The array of additional fields
	 */
	protected String[] getAdditionalDescriptionFields() {
		String[] returnList = { "ST950", "Siemens" };
		return returnList;
	}

	/**
	 * The poll period is in milliseconds. Only the dim/bright state is polled on this list; the
	 * fault monitors are polled from pollControllerFaults().
	 */
	protected void setupPollingLists() {
		// 10 second poll list
		faultPollList = new PollController(PollController.TEN_SECONDS);
		faultPollList.addItem(dimBrightState);
	}

	protected String pollControllerFaults() throws NoResponseException, InterruptedException {

		String allFaultsString = "";

		allFaultsString += pollControllerDetectorFaults();
		allFaultsString += pollControllerRedLampFaults();

		// The trailing separator is always added, so "|" is returned even when no faults are
		// found.
		allFaultsString += "|";

		// These monitors report through the fault database, not through the returned string.
		simpleFaultsMonitor.poll();
		lampFaultsMonitor.poll();
		dimBrightFaultMonitor.poll();

		return allFaultsString;
	}

	@Override
	public String getItemStatusText(String statusResponseText) throws NoSuchElementException {
		return statusResponseText;
	}

	protected String pollControllerDetectorFaults() throws NoResponseException {
		String faultString = "";

		String flfKey = "index/x/12/flf";
		String flfResponse = stream.sendReceiveText(flfKey);
		// Only an exact "0" means no detector faults; any other reply starts the full detector
		// scan.
		boolean dfmFailures = !flfResponse.equals("0");
		if (dfmFailures) {
			// The scan takes one or two requests per detector. A detector that does not reply is
			// skipped, so one silent detector does not end the scan. A missing reply to the flag
			// request above still propagates.
			for (int detector = 0; detector < MAX_DETECTORS; ++detector) {
				try {
					String dsfKey = "index/x/" + detector + "/dsf";
					String failureState = stream.sendReceiveText(dsfKey);
					// A state of "2" is not reported; every other state is.
					if (!failureState.equals("2")) {
						String nameKey = "index/x/" + detector + "/ion";
						String name = stream.sendReceiveText(nameKey);

						// Each entry already starts with "|", so entries end up separated by "||",
						// as in "|FFS 12:255,3,1,a||FFS 12:255,7,0,b".
						if (!faultString.isEmpty()) {
							faultString += "|";
						}

						faultString += "|FFS 12:255," + detector + "," + failureState + "," + name;
					}
				} catch (NoResponseException e) {
					// Ignore
				}
			}
		}

		return faultString;
	}

	protected String pollControllerLampFaultData() throws NoResponseException {
		// NOT USED by ST950 - see pollControllerRedLampFaults().
		return "";
	}

	protected void initialiseHandsetInterface() throws InterruptedException {
		// Nothing special to do
	}

	public void disableWriteAccess() throws NoResponseException {
		// Nothing special to do
	}

	/**
	 * Reads the red lamp fault data records (FLD 83 to 90) from the ST950 when the red lamp monitor fault flag is set.
	 * 
	 * @return A fault string suitable for conversion to a GVP RLM message.
	 * @throws NoResponseException
	 */
	protected String pollControllerRedLampFaults() throws NoResponseException {
		String totalRLMResponse = "";
		int phase = 0;
		int faultFlagAddress = RED_LAMP_FAULT_DATA_START_ADDRESS;
		String failureState = "";
		String flfKey = "index/x/22/flf";
		String flfResponse = stream.sendReceiveText(flfKey);
		// Only an exact "0" skips reading the fault data records.
		boolean rlmFailures = !flfResponse.equals("0");
		if (rlmFailures) {
			for (faultFlagAddress = RED_LAMP_FAULT_DATA_START_ADDRESS; faultFlagAddress <= RED_LAMP_FAULT_DATA_END_ADDRESS; faultFlagAddress++) {
				try {
					String fldKey = "index/x/" + faultFlagAddress + "/fld";
					failureState = stream.sendReceiveText(fldKey);

					Matcher matcher = RLM_FLD_responseRegExp.matcher(failureState);
					if (matcher.find()) {
						phase = (faultFlagAddress - RED_LAMP_FAULT_DATA_START_ADDRESS) * 4;
						// Remove any spaces:
						String data = failureState.replace(" ", "");

						// Handle data per RLM reporting requirements:
						int[] x = new int[4];
						// The slicing assumes 8 digits once the space is removed. Each two-bit
						// pair is one phase, read from the right: "0011 0001" gives x[0]=1 (rlm1),
						// x[1]=0, x[2]=3 (rlm2), x[3]=0.
						x[0] = Integer.parseInt(data.substring(6), 2);
						x[1] = Integer.parseInt(data.substring(4, 6), 2);
						x[2] = Integer.parseInt(data.substring(2, 4), 2);
						x[3] = Integer.parseInt(data.substring(0, 2), 2);
						for (int i = 0; i < 4; i++) {
							switch (x[i]) {
							case 1:
								totalRLMResponse += "|FFS 22:rlm1,";
								totalRLMResponse += FaultDataToPhaseMapping.getPhaseID(phase);
								break;

							case 3:
								totalRLMResponse += "|FFS 22:rlm2,";
								totalRLMResponse += FaultDataToPhaseMapping.getPhaseID(phase);
								break;

							default:
								// RLM warnings and passed results disregarded
								break;
							}
							// The phase advances for ignored pairs too, so it is (address - 83) * 4 + i.
							phase++;
						}
					} else {
						// The expected form is passed so it can appear in the report of the
						// unexpected reply.
						handleNonMatchingResponse(failureState, "FLD nn:xxxxxxxx", debugModule);
					}
				} catch (NumberFormatException e) {
					// failureState holds the reply from the record that failed to parse.
					String reportError = "Invalid number from controller: " + failureState + "\n";
					debugModule.warning(new GVPString(reportError));
				}
			}
		}
		return totalRLMResponse;
	}

	@Override
	protected String setDisplayWidth() throws NoResponseException {
		return null;
	}
}
