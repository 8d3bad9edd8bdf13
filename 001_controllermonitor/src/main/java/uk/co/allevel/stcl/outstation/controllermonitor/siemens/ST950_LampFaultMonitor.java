package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.SiemensLampFault;

public class ST950_LampFaultMonitor extends LampFaultMonitor {

	/**
	 * Constructor for the Lamp fault monitoring object.
	 * 
	 * @param controllerInterface
	 *            Interface to the lower level serial port.
	 * @param faultDatabase
	 *            Storage for faults that are currently active.
	 * @param debug
	 *            Used to record faults that occur during polling.
	 */
	public ST950_LampFaultMonitor(SerialStreamInterface controllerInterface, FaultDatabase faultDatabase, DebugModule debug) {
		super(controllerInterface, faultDatabase, debug);
	}

	/**
	 * Poll the controller for any LampFaults.
	 */
	@Override
	public boolean pollImpl() throws NoResponseException, InterruptedException {
		// The whole lamp fault list arrives as one JSON reply per poll.
		parseLampFaultJSONArray(stream.sendReceiveText("meta/lampfaults"));
		return true;
	}

	/**
	 * Takes a Json Array from the controller and creates the relevant faults with debug messages for each.
	 * 
	 * @param faultArray
	 *            The Json Array as read from the controller
	 * @throws NoResponseException
	 */
	protected void parseLampFaultJSONArray(String faultArray) throws NoResponseException {

		// Malformed JSON raises IOException, which is logged here. Faults handled before the error
		// stay as processed.
		JsonReader reader = new JsonReader(new StringReader(faultArray));
		try {
			if (checkItsALampFaultJson(reader)) {
				parseLampFaultJSONArray(reader);
			}
		} catch (IOException e) {
			debug.notice("LampFault Handler - Unable to parse meta/lampfaults \n");
		}

	}

	/**
	 * Check that the field "lampFaults" is the first field of the JSON object returned from the controller
	 * 
	 * @param reader
	 *            The JsonReader containing the Array
	 * @return <code>true</code> If the JSON is formed correctly and has the lampFaults field
	 * @throws IOException
	 */
	protected boolean checkItsALampFaultJson(JsonReader reader) throws IOException {
		boolean check = false;
		// The reply must be an object whose first field is "lampFaults"; otherwise nothing is
		// parsed.
		reader.beginObject();
		JsonToken token = reader.peek();
		if (token.equals(JsonToken.NAME)) {
			String name = reader.nextName();
			if (name.equals("lampFaults")) {
				check = true;
			}
		}
		return check;
	}

	/**
	 * Parse and store the entries from within the JSON Array representing Lamp Faults that have been returned from the
	 * controller.
	 * 
	 * @param reader
	 *            The JsonReader containing the Array
	 * @param token
	 *            The call may have been initiated part way through parsing so pass in the most recent token
	 * @throws IOException
	 */
	protected void parseLampFaultJSONArray(JsonReader reader, JsonToken token) throws IOException {
		String name = "";
		String value = "";
		JsonToken jToken = token;
		HashMap<String, String> hm = null;

		List<SiemensLampFault> faultsThisPoll = new ArrayList<SiemensLampFault>();

		// This loop is driven by peek(). Each object in the array builds a fresh map from field
		// name to value, and the map is turned into an entry when the object closes.
		while (true) {
			if (jToken.equals(JsonToken.BEGIN_OBJECT)) {
				reader.beginObject();
				hm = new HashMap<String, String>();
			} else if (jToken.equals(JsonToken.NAME)) {
				name = reader.nextName();
			} else if (jToken.equals(JsonToken.STRING)) {
				value = reader.nextString();
				hm.put(name, value);
			} else if (jToken.equals(JsonToken.NUMBER)) {
				// Numbers are read as text so both kinds of value share one map and are parsed on
				// END_OBJECT.
				value = reader.nextString();
				hm.put(name, value);
			} else if (jToken.equals(JsonToken.END_OBJECT)) {
				// sensor, aspect and watts must be present as integers, or parseInt throws
				// NumberFormatException, which is not caught here. phase and colour may be null.
				LampFaultEntry newEntry = new LampFaultEntry(Integer.parseInt(hm.get("sensor")), Integer.parseInt(hm
								.get("aspect")), Integer.parseInt(hm.get("watts")), hm.get("phase"), hm.get("colour"), debug);

				processFault(faultsThisPoll, newEntry);
				hm = null;
				reader.endObject();
			} else if (jToken.equals(JsonToken.END_ARRAY)) {
				reader.endArray();
				break;
			} else {
				// Skip values of any other type so parsing moves on
				reader.skipValue();
			}
			jToken = reader.peek();
		}
	}

	/**
	 * Initiate the parsing of LampFaults after ensuring that the JSON returned from the controller has been correctly
	 * formed.
	 * 
	 * @param reader
	 *            The JsonReader containing the Array
	 * @throws IOException
	 */
	protected void parseLampFaultJSONArray(JsonReader reader) throws IOException {

		// Each array directly inside the object is parsed as a lamp fault list, other values are
		// skipped, and the loop stops at the closing brace without consuming it.
		JsonToken token = reader.peek();
		while (true) {
			if (token.equals(JsonToken.BEGIN_ARRAY)) {
				reader.beginArray();
				token = reader.peek();
				parseLampFaultJSONArray(reader, token);
			} else if (token.equals(JsonToken.END_OBJECT)) {
				break;
			} else {
				// Skip anything else so parsing moves on
				reader.skipValue();
			}
			token = reader.peek();
		}
	}
}
