package uk.co.allevel.stcl.outstation.controllermonitor.peek;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultAttribute;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultKeys;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultTypes;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * Fault monitor for Peek PTC-1 controllers.
 * Sends ALARM\r to log alarms and RFL\r to log faults and lamp faults.
 */
public class PeekPTC1FaultMonitor extends FaultMonitor {
	private enum LampFaultColour {
		r("red"), a("amber"), g("green");

		private final String colour;

		/**
		 * @param colour
		 *            the colour name for this key.
		 */
		LampFaultColour(String colour) {
			this.colour = colour;
		}

		/**
		 * Translates a colour key character into a colour name.
		 * 
		 * @return translated colour string, or "unknown"
		 */
		public static String getColour(String key) {
			// The key is compared case-insensitively with the enum constant names r, a and g. A
			// null key throws NullPointerException.
			for (LampFaultColour thisColour : LampFaultColour.values()) {
				if (key.compareToIgnoreCase(thisColour.toString()) == 0) {
					return thisColour.colour;
				}
			}

			return "unknown";
		}
	}

	/**
	 * One database fault per alarm code. It is active while the code appears in the latest ALARM
	 * response, or while the fault list still reports a fault with the same key (MAL and code 010).
	 */
	private abstract class Alarm {
		String faultKey;
		String alarmCode;
		List<FaultAttribute> attributes;

		public Alarm(FaultTypes faultType, String anAlarmCode) {
			this.faultKey = FaultKeys.getFaultKey(faultType);
			this.alarmCode = anAlarmCode;
			this.attributes = new ArrayList<FaultAttribute>();
		}

		public void setState(Set<String> activeAlarmCodes) {
			if (activeAlarmCodes.contains(this.alarmCode)) {
				faultDatabase.activateFault(faultMonitorInstance, faultKey,
						attributes);
				// The fault list's pending clear of the same key is dropped.
				rflFaults.lastDeactivatedRFLFaults.remove(faultKey);
			} else if (!rflFaults.lastActiveRFLFaults.contains(faultKey)) {
				faultDatabase.deactivateFault(faultMonitorInstance, faultKey);
			}
		}
	}

	private class MALAlarm extends Alarm {

		public MALAlarm() {
            super(FaultTypes.lamp_supply, "MAL");
            
			attributes.add(new FaultAttribute("faultID", "(Alarm MAL) "));
		}
	}

	/**
	 * Both APPR and UNIT share one fault key. The fault is active if either code is present, with
	 * one faultID attribute per code.
	 */
	private class APPRorUNITAlarm extends Alarm {

		public APPRorUNITAlarm() {
			super(FaultTypes.controller_internal_error, null);
		}

		public void setState(Set<String> activeAlarmCodes) {
			// The attributes are rebuilt on each poll so codes that have cleared are not carried
			// over.
			attributes.clear();
			if (activeAlarmCodes.contains("APPR")) {
				attributes.add(new FaultAttribute("faultID", "(Alarm APPR)"));
			}
			if (activeAlarmCodes.contains("UNIT")) {
				attributes.add(new FaultAttribute("faultID", "(Alarm UNIT)"));
			}
			if (!attributes.isEmpty()) {
				faultDatabase.activateFault(faultMonitorInstance, faultKey,
						attributes);
			} else {
				faultDatabase.deactivateFault(faultMonitorInstance, faultKey);
			}

		}
	}

	private class FBAlarm extends Alarm {

		public FBAlarm() {
			super(FaultTypes.controller_unable_to_service_phase_demand,
					"FB");
			attributes.add(new FaultAttribute("faultID", "(Alarm FB)"));
		}
	}

	private class PSETAlarm extends Alarm {

		public PSETAlarm() {
			super(
					FaultTypes.controller_lamp_monitor_calibration_failed,
					"PSET");
			attributes.add(new FaultAttribute("faultID", "(Alarm PSET)"));
		}
	}

	private class NAUSAlarm extends Alarm {

		public NAUSAlarm() {
			super(FaultTypes.controller_manual_reset_required, "NAUS");
			attributes.add(new FaultAttribute("faultID", "(Alarm NAUS)"));
		}
	}

	private class RFLFault {
		String key;
		boolean ignore;
		List<String> attributes;

		public RFLFault(boolean handle,
				FaultTypes faultType,
				List<String> attributes) {
			this.key = FaultKeys.getFaultKey(faultType);
			this.ignore = !handle;
			// Copies the list, so each entry keeps its own attribute names. Entries built with
			// handle=false carry null and are never queued for processing.
			this.attributes = attributes != null ? new ArrayList<String>(
					attributes) : null;
		}

		public String getKey() {
			return this.key;
		}

		public boolean ignore() {
			return this.ignore;
		}

		public List<String> getAttributes() {
			return this.attributes;
		}
	}

	// List of supported alarms
	private List<Alarm> supportedAlarms;

	// controller RFL fault map to be populated in constructor
	private final Map<String, RFLFault> RFL_FAULT_MAP;

	private LampFaults lampFaults;
	private RFLFaults rflFaults;
	private FaultMonitor faultMonitorInstance;

	/**
	 * Map containing faults that should be deactivated when polling. The faults
	 * have a default countdown until deactivation, and are only removed when
	 * the countdown reaches 0. At each poll the countdown value is decremented
	 * by 1.
	 */
	private Map<String, Integer> expiringFaults;

	private final int detectorFaultExpiresAfter;
	private final int lampFaultExpiresAfter;

	public PeekPTC1FaultMonitor(SerialStreamInterface controllerInterface,
			FaultDatabase faultDatabase, DebugModule debug) {

		super(controllerInterface, faultDatabase, debug);

		final Map<String, RFLFault> initMap = new HashMap<String, PeekPTC1FaultMonitor.RFLFault>();
		// Shared template list. Each handled fault gets a "state" attribute whose value is set to
		// "unknown" when the fault is raised.
		List<String> attributes = new ArrayList<String>();
		attributes.add("state");

		/*
		 * fault id's and key values normally found in the RFL sent by the
		 * controller
		 */

		initMap.put("000", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("001", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put(
				"002",
				new RFLFault(true,
						FaultTypes.phase_processor_firmware_checksum_fault,
						attributes));

		initMap.put(
				"003",
				new RFLFault(
						true,
						FaultTypes.phase_processor_configuration_checksum_fault,
						attributes));

		initMap.put("004", new RFLFault(true,
				FaultTypes.phase_processor_lamp_switch_card_fault, attributes));

		initMap.put("005", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("006", new RFLFault(true,
				FaultTypes.phase_processor_lamp_switch_card_fault, attributes));

		initMap.put("007", new RFLFault(true,
				FaultTypes.phase_processor_fault_urgent, attributes));

		initMap.put("008", new RFLFault(true,
				FaultTypes.phase_processor_fault_urgent, attributes));

		initMap.put("009", new RFLFault(true,
				FaultTypes.phase_processor_fault_urgent, attributes));

		initMap.put("010", new RFLFault(true, FaultTypes.lamp_supply, attributes));

		initMap.put("011", new RFLFault(true,
				FaultTypes.phase_processor_fault_urgent, attributes));

		initMap.put("013", new RFLFault(true,
				FaultTypes.phase_processor_correspondence_fault, attributes));

		initMap.put("014", new RFLFault(true,
				FaultTypes.phase_processor_fault_urgent, attributes));

		initMap.put("021", new RFLFault(true,
				FaultTypes.phase_processor_fault_urgent, attributes));

		initMap.put("025", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("028", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("052", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("060", new RFLFault(true,
				FaultTypes.controller_fault_non_urgent, attributes));

		initMap.put("080", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("081", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("099", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("100", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("101", new RFLFault(true,
				FaultTypes.phase_processor_conflict_fault, attributes));

		initMap.put("102", new RFLFault(true,
				FaultTypes.correspondence_failure, attributes));

		initMap.put("110", new RFLFault(true,
				FaultTypes.controller_fault_non_urgent, attributes));

		initMap.put("151", new RFLFault(true,
				FaultTypes.ram_battery_fault, attributes));

		initMap.put("190", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("191", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("192", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("193", new RFLFault(true,
				FaultTypes.dim_bright_stuck, attributes));

		initMap.put("194", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("195", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("196", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("197", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("201", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("202", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("203", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("204", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("205", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("206", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("208", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("212", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("213", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("214", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("215", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("217", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put(
				"218",
				new RFLFault(
						true,
						FaultTypes.phase_processor_and_controller_incompatible,
						attributes));

		initMap.put("219", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("238", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("239", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("240", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("241", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("242", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("243", new RFLFault(true,
				FaultTypes.primary_watchdog_tripped, attributes));

		initMap.put("245", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("246", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("247", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("248", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("249", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("250", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("251", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("252", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("253", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("255", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		/* non-numeric fault ids derived from the controller responses */

		initMap.put("MDU", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("CPU", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("LCM", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("IO16", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("IO1616", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("MTS4BP", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("IOTU", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("MP", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("UPS", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("OMS", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("SWOF", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("CONFLICT", new RFLFault(true,
				FaultTypes.phase_processor_conflict_fault, attributes));

		initMap.put("MIN", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("MAX", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("SEQ", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("IntersectionFault", new RFLFault(true,
				FaultTypes.controller_fault_urgent, attributes));

		initMap.put("ModeOfOperationEvent", new RFLFault(false,
				FaultTypes.unknown_fault_type, null));

		initMap.put("REPORT", new RFLFault(true,
				FaultTypes.controller_fault_non_urgent, attributes));

		// Codes mapped with handle=false are recognised but raise no fault. Any code missing from
		// this map leaves its line unhandled.
		RFL_FAULT_MAP = Collections.unmodifiableMap(initMap);

		faultMonitorInstance = null;
		expiringFaults = new HashMap<>();

		/*
		 * These faults will be removed automatically during polling if they are
		 * no longer detected. These values will be the number of the countdown,
		 * the number will be decremented for each fault report.
		 */
		detectorFaultExpiresAfter = 5;
		lampFaultExpiresAfter = 5;

		this.lampFaults = new LampFaults();

		this.supportedAlarms = new ArrayList<Alarm>();
		this.supportedAlarms.add(new MALAlarm());
		this.supportedAlarms.add(new APPRorUNITAlarm());
		this.supportedAlarms.add(new FBAlarm());
		this.supportedAlarms.add(new PSETAlarm());
		this.supportedAlarms.add(new NAUSAlarm());

		this.rflFaults = new RFLFaults();

		// Inner classes pass this field to the fault database as the owning monitor. It is
		// assigned last, and their methods run only from polling.
		faultMonitorInstance = this;

	}

	@Override
	public boolean pollImpl() throws NoResponseException, InterruptedException {
		// The ALARM response is processed before the fault list is requested. The responses to the
		// blank lines below are discarded.
		String alarmResponse = this.stream.sendReceiveMultiline("ALARM\r");
		processAlarmResponse(alarmResponse);

		// TODO - we could parse out these here or in sendReceiveMultiline

		// send two blank lines before requesting the fault list
		this.stream.sendReceiveMultiline("\r");
		this.stream.sendReceiveMultiline("\r");

		String rflResponse = this.stream.sendReceiveMultiline("RFL\r");
		processFaultResponse(rflResponse);

		// Always returns false.
		return false;
	}

	private void processAlarmResponse(String response) {
		// Splits on runs of CR and LF, so blank lines between entries give no empty elements. A
		// leading line break still gives one empty first element.
		String[] lines = response.split("[\r\n]+");

		// TODO - check for response errors
		Set<String> alarmCodes = new HashSet<String>();

		for (String thisLine : lines) {
			try {
				// Strips the leading ">>" prompt and all whitespace. Each comma-separated token
				// then becomes an alarm code, matched case-sensitively.
				String first = thisLine.replaceAll("^>>", "");
				String stripped = first.replaceAll("\\s+", "");
				String[] alarms = stripped.split(",");

				for (String thisAlarm : alarms) {
					alarmCodes.add(thisAlarm);
				}
			} catch (NullPointerException e) {
				System.out.println(e);
				System.out.println("response = " + response);
				System.out.println("lines = " + lines);
				System.out.println("thisLine = " + thisLine);
			}
		}

		// Every supported alarm is set on every poll, so an alarm missing from the response is
		// deactivated.
		for (Alarm thisSupportedAlarm : this.supportedAlarms) {
			thisSupportedAlarm.setState(alarmCodes);
		}
	}

	private void processFaultResponse(String response) {
		String[] lines = response.split("[\r\n]+");
		// The live set must be emptied before any line is parsed. Otherwise a variation seen in an
		// earlier poll would survive updateActiveFaults.
		this.lampFaults.clearLiveVariationKeySet();

		// TODO - check for response errors
		boolean allLinesHandled = true;

		for (String thisLine : lines) {
			boolean lineHandled = false;

			// Splits on each single whitespace character, so runs of spaces produce empty fields
			// and shift the field positions.
			String[] faultDetails = thisLine.split("\\s");

			// Each check runs only while the line is still unhandled, so the first matching rule
			// wins and the order of the checks decides how a line is classified.
			if (!lineHandled && faultDetails.length >= 3) {
				// plan lines - just ignore
				lineHandled = faultDetails[2].equalsIgnoreCase("Plan");
			}

			if (!lineHandled && faultDetails.length >= 3
					&& faultDetails[2].matches("\\s*S\\d*:.*\\s*")) {
				// stage lines - just ignore
				lineHandled = true;
			}

			if (!lineHandled && faultDetails.length >= 5
					&& faultDetails[2].equals("DET.")) {
				//
				// deal with <DETECTOR ID> <DETECTOR STATUS>
				//
				handleDetectorFault(faultDetails[3], faultDetails[4]);
				lineHandled = true;
			}

			if (!lineHandled && faultDetails.length >= 5
					&& faultDetails[2].equals("LAMP")) {
				//
				// deal with <PHASE AND COLOUR> <LAMP STATUS>
				//
				String variationKey = this.lampFaults.update(faultDetails[3],
						faultDetails[4]);
				if (variationKey != null) {
					this.lampFaults.recordLiveVariationKey(variationKey);
				}
				// The line counts as handled even when update could not parse the lamp or status.
				// Such lines therefore never raise the unrecognised-response fault.
				lineHandled = true;
			}

			// RFL parsing comes after the DET. and LAMP checks, so those lines never reach the RFL
			// fault map.
			if (!lineHandled) {
				lineHandled = this.rflFaults.add(thisLine);
			}

			if (!lineHandled
					&& (thisLine.matches(">>\\s*") || thisLine.matches("\\s*") || thisLine
							.matches("\\s*RFL\\s*"))) {
				// blank lines handled - just ignore
				lineHandled = true;
			}

			if (!lineHandled && thisLine.matches("\\s*(\\*){4}\\s*")) {
				// space, asterisks and space handled - just ignore
				lineHandled = true;
			}

			// Any line left unhandled makes the whole poll activate controller_fault_unrecognised.
			if (!lineHandled) {
				debug.info("Unhandled response from controller: " + thisLine
						+ "\n");
				allLinesHandled = false;
			}
		}

		// Order matters here. Lamp variations are reconciled only after every line has recorded
		// its live keys. The countdown runs last, so faults refreshed in this poll are decremented
		// from their full value.
		this.lampFaults.updateActiveFaults();
		this.rflFaults.update();
		caterForUnclearedUnmentionedFaults();

		// The unrecognised-response fault is recomputed on every poll. One fully handled RFL
		// response clears it.
		if (allLinesHandled) {
			this.faultDatabase.deactivateFault(
					this,
					FaultKeys
							.getFaultKey(FaultTypes.controller_fault_unrecognised));
		} else {
			this.faultDatabase.activateFault(this, FaultKeys.getFaultKey(FaultTypes.controller_fault_unrecognised), new ArrayList<FaultAttribute>());
		}

	}

	private void handleDetectorFault(String detectorId, String detectorFault) {
		// The key is the detector root key with the detector id appended, giving one fault per
		// detector.
		String detectorFaultKey = FaultKeys
				.getFaultKey(FaultTypes.controller_DFM_det_ROOT)
				+ detectorId;

		// Any status containing "F" counts as a fault and refreshes the expiry countdown. Any
		// other status clears the fault at once.
		if (detectorFault.contains("F")) {
			List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
			attributes.add(new FaultAttribute("faultID", ""));
			attributes.add(new FaultAttribute("detector", detectorId));
			attributes.add(new FaultAttribute("failState", detectorFault));
			attributes.add(new FaultAttribute("detectorName", detectorId));
			this.faultDatabase.activateFault(this, detectorFaultKey, attributes);
			this.expiringFaults.put(detectorFaultKey,
					this.detectorFaultExpiresAfter);
		} else {
			this.faultDatabase.deactivateFault(this, detectorFaultKey);
			this.expiringFaults.remove(detectorFaultKey);
		}
	}

	/**
	 * Decrements the countdown of each expiring fault by one and deactivates
	 * the faults whose countdown has dropped below zero.
	 * 
	 * <p>
	 * This procedure should be invoked near the end of the update.
	 * </p>
	 * 
	 */
	private void caterForUnclearedUnmentionedFaults() {

		// Iterates a copy of the keys because entries are removed inside the loop. The countdown
		// is refreshed to 5 when a fault is reported and is decremented once per poll, including
		// the poll that refreshed it. So the fault is deactivated on the fifth poll after its last
		// report: 5→4 in the same poll, then 3, 2, 1, 0, and -1 triggers the removal.
		List<String> currentKeys = new ArrayList<>(this.expiringFaults.keySet());

		for (String thisKey : currentKeys) {
			Integer currentCount = this.expiringFaults.get(thisKey);

			currentCount--;
			if (currentCount < 0) {
				this.faultDatabase.deactivateFault(this, thisKey);
				this.expiringFaults.remove(thisKey);
			} else {
				this.expiringFaults.put(thisKey, currentCount);
			}
		}
	}

	private class LampFaults {
		/**
		 * Maps each variation key (fault key plus variation character) to its phase-colour fault
		 * key. The database fault stays active while any variation of that phase and colour is
		 * present as a value.
		 */
		private Map<String, String> activeLampFaultVariations;
		private Set<String> liveVariationKeySet;

		public LampFaults() {
			activeLampFaultVariations = new HashMap<>();
			liveVariationKeySet = new HashSet<>();
		}

		/**
		 * Parses a lamp entry and updates the lamp fault state.
		 * 
		 * @param lamp
		 *            phase (1 or 2 characters), colour character and variation
		 * @param status
		 *            EL1, EL2 or ERR for a fault, OK for no fault
		 * @return fault variation key if a fault is active, otherwise null
		 */
		public String update(String lamp, String status) {
			// Returns null for OK, for a lamp string that is not 3 or 4 characters long, and for
			// any other status. In the last two cases the fault state is left untouched.
			String phase = "";
			String colour = "";
			String variation = "";
			boolean faultActive = false;
			boolean parseSuccess = false;

			// Lamp should be {3,4} length with different formats
			// {<phase><lamp colour char><variation>}
			// {<two character phase><lamp colour char><variation>}

			if (lamp.length() == 3) {
				phase = lamp.substring(0, 1);
				// An unknown colour character still parses, with the colour "unknown".
				colour = LampFaultColour.getColour(lamp.substring(1, 2));
				variation = lamp.substring(2, 3);
				parseSuccess = true;
			} else if (lamp.length() == 4) {
				phase = lamp.substring(0, 2);
				colour = LampFaultColour.getColour(lamp.substring(2, 3));
				variation = lamp.substring(3, 4);
				parseSuccess = true;
			} else {
				parseSuccess = false;
			}

			if (parseSuccess) {
				if (status.equals("EL1") || status.equals("EL2")
						|| status.equals("ERR")) {
					faultActive = true;
				} else if (status.equals("OK")) {
					faultActive = false;
				} else {
					faultActive = false;
					parseSuccess = false;
				}
			}

			if (parseSuccess) {
				set(phase, colour, variation, faultActive);
			}

			// This string must equal lampFaultVariation as built in activate, for example ROOT +
			// "12-red" + "1". Otherwise updateActiveFaults would not find it among the live keys
			// and would drop the variation.
			if (faultActive && parseSuccess) {
				return FaultKeys
						.getFaultKey(FaultTypes.controller_lamp_fault_ROOT)
						+ phase
						+ "-"
						+ colour
						+ variation;
			}

			return null;
		}

		public void recordLiveVariationKey(String variationKey) {
			if (!liveVariationKeySet.contains(variationKey)) {
				liveVariationKeySet.add(variationKey);
			}
		}

		public void clearLiveVariationKeySet() {
			liveVariationKeySet.clear();
		}

		/**
		 * Drops every active variation that no LAMP line reported in this poll, even if no OK line
		 * was seen for it.
		 */
		public void updateActiveFaults() {
			// iterate over a copy as entries are removed inside the loop
			Set<String> activeLampFaultVariationSet = new HashSet<>(
					activeLampFaultVariations.keySet());

			for (String variationKey : activeLampFaultVariationSet) {
				debug.info("Update variationKey " + variationKey + "\n");
				if (!liveVariationKeySet.contains(variationKey)) {
					String lampFaultKey = activeLampFaultVariations
							.get(variationKey);
					activeLampFaultVariations.remove(variationKey);
					// Deactivates the phase-colour fault only when the variation just removed was
					// its last one.
					if (!activeLampFaultVariations.containsValue(lampFaultKey)) {
						debug.info("Last variation in map\n");
						faultDatabase.deactivateFault(faultMonitorInstance,
								lampFaultKey);
						expiringFaults.remove(lampFaultKey);
					} else {
						debug.info("NOT last variation in map\n");
					}
				}
			}

		}

		private void set(String phase, String colour, String variation,
				boolean state) {
			if (state) {
				activate(phase, colour, variation);
			} else {
				deactivate(phase, colour, variation);
			}
		}

		private void activate(String phase, String colour, String variation) {
			String lampFaultKey = FaultKeys
					.getFaultKey(FaultTypes.controller_lamp_fault_ROOT)
					+ phase + "-" + colour;
			String lampFaultVariation = lampFaultKey + variation;

			// Only the first variation of a phase and colour activates the database fault. Later
			// variations are just recorded. Every report resets the expiry countdown.
			if (!activeLampFaultVariations.containsValue(lampFaultKey)) {
				List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
				attributes.add(new FaultAttribute("faultID", "none"));
				attributes.add(new FaultAttribute("phase", phase));
				attributes.add(new FaultAttribute("colour", colour));
				attributes.add(new FaultAttribute("sensor", "unknown"));
				attributes.add(new FaultAttribute("aspect", "unknown"));
				attributes.add(new FaultAttribute("watts", "unknown"));

				faultDatabase.activateFault(faultMonitorInstance, lampFaultKey,
						attributes);
				activeLampFaultVariations.put(lampFaultVariation, lampFaultKey);
			} else {
				activeLampFaultVariations.put(lampFaultVariation, lampFaultKey);
			}

			expiringFaults.put(lampFaultKey, lampFaultExpiresAfter);
		}

		private void deactivate(String phase, String colour, String variation) {
			String lampFaultKey = FaultKeys
					.getFaultKey(FaultTypes.controller_lamp_fault_ROOT)
					+ phase + "-" + colour;
			String lampFaultVariation = lampFaultKey + variation;

			// Removes only this variation. The database fault is cleared, and its countdown
			// dropped, only when no other variation of the same phase and colour remains.
			if (activeLampFaultVariations.containsValue(lampFaultKey)) {
				activeLampFaultVariations.remove(lampFaultVariation);
				if (!activeLampFaultVariations.containsValue(lampFaultKey)) {
					faultDatabase.deactivateFault(faultMonitorInstance,
							lampFaultKey);
					expiringFaults.remove(lampFaultKey);
				}
			}
		}
	}

	/**
	 * Holds current RFL faults, updates fault database and holds a list of the
	 * last reported RFLs
	 */
	private class RFLFaults {
		/**
		 * lastActiveRFLFaults holds the keys raised in the last poll. lastDeactivatedRFLFaults
		 * holds the keys that were active the poll before but not last poll; these are the ones to
		 * clear next.
		 */
		private Set<String> lastActiveRFLFaults;
		private List<String> lastDeactivatedRFLFaults;
		/**
		 * FaultToProcess has no equals or hashCode, so several lines mapping to the same key are
		 * each queued and each activate that key.
		 */
		private Set<PeekPTC1FaultMonitor.RFLFaults.FaultToProcess> rflFaultsToProcess;

		private class FaultToProcess {
			String reportedFault;
			RFLFault rflFault;

			public FaultToProcess(String reportedFault, RFLFault rflFault) {
				this.reportedFault = reportedFault;
				this.rflFault = rflFault;
			}

			public String getReportedFault() {
				return this.reportedFault;
			}

			public RFLFault getRFLFault() {
				return this.rflFault;
			}
		}

		public RFLFaults() {
			lastActiveRFLFaults = new HashSet<>();
			lastDeactivatedRFLFaults = new ArrayList<>();
			rflFaultsToProcess = new HashSet<>();
		}

		/**
		 * Returns true when the line matched a pattern whose code is in RFL_FAULT_MAP, even if
		 * that code is ignored, or when it is an OK line. Returns false when no pattern matched or
		 * the code is not in the map. The caller then reports the line as unrecognised.
		 */
		public boolean add(String rflLine) {
			boolean handled = false;

			//
			// the remaining (unhandled) responses below contain RFL codes
			// and are syntacaly equivalent to one of the following formats:
			// 1) VERY TOP ONLY {<*|space><fault Id>:<space><undefined>}
			// 2) <phase><space><fault Id>:
			// <space><{S<2 digits>|Flash|Reboot>: <other stuff>}
			// 3) <phase><space>{<phase
			// sensata><r|g|a>-<1..4>-<1|2>|OMS|SWOF
			// <other>|CONFLICT <other stuff>|Override}
			// 4) <phase><space>{MDUcfgFail|
			// <3 alpha characters>MIN|MAX|SEQ}
			// 5) <phase><space>{<undefined>}

			String[] faultDetails = rflLine.split("\\s", 3);
			// With a split limit of 3, the third element holds the rest of the line, internal
			// spaces included.
			if (faultDetails.length >= 3) {
				String faultString = new String(faultDetails[2]);
				for (int i = 3; i < faultDetails.length; i++) {
					faultString += " " + faultDetails[i];
				}

				String faultCode = null;

				// Takes the three digits before the colon, for example "243 : text" gives "243".
				// The OK test below must stay ahead of the generic hyphen test, or "A-1-1   OK"
				// lines would raise faults.
				if (faultString.matches("^[0-9][0-9][0-9]\\s*:.*")) {
					// Type 1 fault
					// The second component of the split will contain an RFL
					// code of the form <fault id>:<list of fault specific
					// details>, the rflFault to be processed is the fault id
					faultCode = faultString.replaceFirst("\\s*:.*", "");
				} else if (faultString
						.matches("^[a-zA-Z0-9]+-[0-9]+.+OK.*")) {
					// Type 5 fault with format of <fault id> OK i.e. avoid
					// matching 'A-1-1   OK'
					handled = true;
				} else if (faultString.matches("^[a-zA-Z0-9]+-[0-9]+.+")) {
					// Type 5 fault, the rflFault to be processed is the fault
					// id
					faultCode = faultString.replaceFirst("-.*", "");
				} else if (faultString.toUpperCase().startsWith("OMS ERROR")) {
					// Type 5 fault
					faultCode = "OMS";
				} else if (faultString.toUpperCase().startsWith("SWOF ")) {
					// Type 5 fault
					faultCode = "SWOF";
				} else if (faultString.toUpperCase().startsWith("CONFLICT ")) {
					// Type 5 fault
					faultCode = "CONFLICT";
				} else if (faultString.matches("^[a-zA-Z0-9]+ MIN [a-zA-Z0-9]+-.*")) {
					// Type 4 fault
					faultCode = "MIN";
				} else if (faultString.matches("^[a-zA-Z0-9]+ MAX [a-zA-Z0-9]+-.*")) {
					// Type 4 fault
					faultCode = "MAX";
				} else if (faultString.matches("^[a-zA-Z0-9]+ SEQ [a-zA-Z0-9]+-.*")) {
					// Type 4 fault
					faultCode = "SEQ";
				} else if (faultString.matches("^[0-9]\\s*\\.[0-9][0-9]:.*")) {
					// Type 2 fault
					faultCode = "IntersectionFault";
				} else if (faultString.matches("^[0-9]:[A-Z]+")) {
					// Type 3 fault
					faultCode = "ModeOfOperationEvent";
				} else if (faultString.toUpperCase().matches(
						"REPORT [0-9]+-[0-9]+-[0-9]+-[0-9]+.*")) {
					// Type 3 fault
					faultCode = "REPORT";
				}

				// Ignored codes mark the line handled without raising a fault. Codes absent from
				// the map leave it unhandled.
				if (faultCode != null) {
					RFLFault rflFault = RFL_FAULT_MAP.get(faultCode);
					if (rflFault != null) {
						if (!rflFault.ignore()) {
							this.rflFaultsToProcess
									.add(new FaultToProcess(faultString,
											rflFault));
						} else {
							debug.info("Ignoring "
									+ faultCode
										+ " ("
										+ rflLine
										+ ","
										+ faultDetails.length + ")\n");
						}
						handled = true;
					} else {
						debug.info(faultCode
								+ " detected but not handled (not in FAULT_CODE_MAP) ("
								+ rflLine
								+ "," + faultDetails.length + ")" + "\n");
					}
				}
			}

			return handled;
		}

		/**
		 * Turns the queued RFL lines into fault activations and clears RFL faults that are no
		 * longer reported. A key is deactivated only after two consecutive polls without it. For
		 * example, X is active at poll N. At poll N+1 X is absent, so it only moves into
		 * lastDeactivatedRFLFaults. At poll N+2 X is still absent, so it is deactivated then. If X
		 * reappears at N+2, removeAll drops it from faultsToDeactivate and it stays active.
		 */
		public void update() {
			Set<String> currentlyActiveFaults = new HashSet<>();

			//
			// attempt to process the RFL lines for which we recognise that there
			// is a fault and activate the appropriate fault in the database -
			// if we activate the fault then we record the fault key in the list
			// of fault keys currently active and no longer require to attempt
			// to deactivate that fault
			//
			for (FaultToProcess thisRFLFault : this.rflFaultsToProcess) {
				// Every queued RFLFault has handle=true, so its attribute list is never null here.
				List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
				attributes.add(new FaultAttribute("faultID", "("
						+ thisRFLFault.getReportedFault() + ") "));
				for (String thisAttribute : thisRFLFault.getRFLFault()
						.getAttributes()) {

					attributes.add(new FaultAttribute(thisAttribute, "unknown"));
				}

				faultDatabase.activateFault(faultMonitorInstance, thisRFLFault
						.getRFLFault().getKey(), attributes);
				currentlyActiveFaults.add(thisRFLFault.getRFLFault().getKey());
			}

			//
			// attempt to deactivate faults that were previously active but are
			// not currently active or for which we have not been able to
			// activate an equivalent fault from the recognised RFL responses
			// above - faults will be removed from the list if they are no
			// longer present in RFL responses
			//
			List<String> faultsToDeactivate = new ArrayList<>(
					this.lastDeactivatedRFLFaults);
			// Keys reported again in this poll are kept out of the deactivation list.
			faultsToDeactivate.removeAll(currentlyActiveFaults);
			for (String thisFaultToDeactivate : faultsToDeactivate) {
				faultDatabase.deactivateFault(faultMonitorInstance,
						thisFaultToDeactivate);
			}

			//
			// record all rflFaults that are still active and all rflFaults
			// that were active last time but are no longer active
			//
			this.lastDeactivatedRFLFaults = new ArrayList<>(
					this.lastActiveRFLFaults);
			// This is the set of keys that were active last poll but are absent now. The next
			// update call deactivates them unless they come back.
			this.lastDeactivatedRFLFaults.removeAll(currentlyActiveFaults);
			this.lastActiveRFLFaults = new HashSet<>(currentlyActiveFaults);

			// Queued lines apply to one poll only.
			this.rflFaultsToProcess.clear();
		}
	}
}
