package uk.co.allevel.stcl.outstation.controllermonitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * This class is used to track any controller faults which have been detected.
 * <p>
 * A fault will be associated with a key - a String (required to be unique for that fault) but it
 * will be possible for a fault to have 0 or more additional text descriptions attached to it.
 * <p>
 * Clients can 'activate' faults (which may already exist in the database) - if already existing,
 * the fault will be deemed to have been 'reasserted'. Clients can similarly 'deactivate' faults
 * making them inactive.
 * <p>
 * Although the additional descriptions may be of any type, they are likely to be more important
 * in a client monitoring application (whereas the fault key would be used internally within an
 * outstation might - as the basis for sending a fault event to MMI, for example).
 * <p>
 * Development note: This is not a singleton as we could be tracking faults on 2 or more
 * S7-300s within a single Java app.
 *
 */
public class FaultDatabase {

/**
 * This 'protected' member is intended for use by (typically, outstation) clients - it allows
 * clients to pre-set some fields, values for which do not vary from fault to fault, ensuring
 * that they are all added to a fault BEFORE it is activated.
 */
	protected String [] additionalDescriptionFields;
	private DebugModule debugModule = null;
	
	/**
	 * This collection, allFaults, is the 'master' list of any faults which have been 
	 * activated and therefore, that this database knows about.
	 */
	private HashMap<String, ControllerFault> allFaults = new HashMap<String, ControllerFault>();

	/**
	 * This private class is defined for typing purposes.
	 */
	private class FaultMap extends HashMap<String, ControllerFault> {
		private static final long serialVersionUID = 0L;
	}
	
	/**
	 * All faults which have been activated, held per monitor.
	 */
	private HashMap <FaultMonitor, FaultMap> allFaultsForMonitor = new HashMap<FaultMonitor, FaultMap>();
	
	/**
	 * This collection, faultsActivatedSincePurge, will be used to keep track of activating & deactivating of
	 * faults on an individual monitor basis.
	 */
	private HashMap<FaultMonitor, FaultMap> faultsActivatedSincePurge = new HashMap<FaultMonitor, FaultMap>();

	/**
	 * Use this constructor if additional fields (beyond the fault key) are to be added to every fault.
	 */
	public FaultDatabase(final DebugModule aDebugModule, final String [] newAdditionalDescriptionFields) {
		// The array is stored as given, so later changes to it affect faults activated afterwards.
		additionalDescriptionFields = newAdditionalDescriptionFields;
		debugModule = aDebugModule;
	}

	/**
	 * Use this constructor if no additional fields (beyond the fault key) are required.
	 */
	public FaultDatabase(final DebugModule aDebugModule) {
		this.additionalDescriptionFields = null;
		this.debugModule = aDebugModule;
	}

	/**
	 * This method activates a specified fault, with an empty description for the fault.
	 */
	public void activateFault(final FaultMonitor source, final String faultKey, final List<FaultAttribute> attributes) {
		activateFault (source, faultKey, "", attributes);
	}
	

	/**
	 *  Activate a fault.	
	 *  
	 * @param source object which is managing this fault.
	 * @param faultKey
	 * @param faultText 
	 * @param attributes
	 */
	public void activateFault(final FaultMonitor source, final String faultKey, final String faultText, final List<FaultAttribute> attributes) {
		// The lookup spans every monitor, so a key raised by a second monitor reuses the same
		// ControllerFault, and reasserting adds attributes onto the existing fault.
		ControllerFault fault = allFaults.get(faultKey);
		if(fault == null) {
			// debugModule is used without a null check, so it must be non-null.
			debugModule.info("Creating and activating fault = " + faultKey + ", \'" + faultText + "\'\n");
			fault = new ControllerFault(faultKey, faultText, false);
		} else {
			debugModule.info("Reactivating fault " + faultKey + ", \'" + faultText + "\'\n");
		}
		if(attributes != null) {
			for (FaultAttribute thisAttribute : attributes) {
				fault.addAttribute(thisAttribute.getId(), thisAttribute.getValue());
			}
		}
		activateFault(source, fault);
	}

	/**
	 * This is the base method for activating a fault.
	 * 
	 * It may be called externally, if you want to activate a fault you've previously deactivated
	 * but you can always manipulate any ControllerFault object retrieved using getFault and 
	 * calling setActive (as below) itself.
	 * 
	 * @param source 
	 * @param fault to set active
	 */
	public void activateFault(final FaultMonitor source, final ControllerFault fault) {
		// Record this fault in allFaults, allFaultsForMonitor & faultsActivatedSincePurge
		final String key = fault.getKey();
		// Every activation records the fault in all three maps. purgeInactiveFaults relies on
		// faultsActivatedSincePurge to tell current faults from stale ones.
		allFaults.put(key, fault);
		FaultMap faultMapForMonitor = allFaultsForMonitor.get(source);
		if (faultMapForMonitor == null) {
			faultMapForMonitor = new FaultMap();
			allFaultsForMonitor.put(source, faultMapForMonitor);
		}
		faultMapForMonitor.put(key, fault);
		FaultMap faultMap = faultsActivatedSincePurge.get(source);
		if(faultMap == null) {
			faultMap = new FaultMap();
			faultsActivatedSincePurge.put(source, faultMap);
		}
		faultMap.put(key, fault);

		// Add a set of additional attributes.
		if (additionalDescriptionFields != null) {
			for (int x = 0; x < additionalDescriptionFields.length; x++) {
				// These fields are added on every activation, including reassertion, and always
				// before setActive(true), so they are in place when the fault becomes active.
				fault.addAdditionalDescriptionField(additionalDescriptionFields[x]);
			}
		}
		// Now activate the fault
		fault.setActive(true);
		debugModule.info("FaultDB activating " + fault + "\n");
	}

	/**
	 * Deactivate a fault.
	 * 
	 * @param source 
	 * @param faultKey
	 */
	public void deactivateFault(final FaultMonitor source, final String faultKey) {
		final ControllerFault fault = allFaults.get(faultKey);
		if ((fault != null)) {
			debugModule.info("Deactivating fault " + faultKey + "\n");
			fault.setActive(false);
			// Only the since-purge map drops the key. The fault stays in allFaults and the
			// per-monitor map, so the next purge leaves it inactive.
			final FaultMap faultMap = faultsActivatedSincePurge.get(source);
			if(faultMap != null) {
				faultMap.remove(faultKey);
			}
		}
	}

	/**
	 * If the fault is active on the controller, activate it (with its fault ID as an attribute);
	 * otherwise deactivate it.
	 */
	public void handleFault(final FaultMonitor savedSource, final boolean activeOnController, final int faultID, final String faultText, final String statusDbKey, final String description) {
		if(activeOnController) {
			debugModule.info("faultID = " + faultID + "\n");
			// This list will be passed as an argument, to the fault manager (to add extra
			// fault info)
			final List<FaultAttribute> attributeList = new ArrayList<FaultAttribute>();
			// For example, description "DB" and faultID 12 give the value "(DB12) ".
			attributeList.add(new FaultAttribute("faultID", "(" + description + String.valueOf(faultID) + ") "));
			// The fault is keyed by statusDbKey, and faultID is kept only as an attribute.
			activateFault(savedSource, statusDbKey, faultText, attributeList);
		} else {
			deactivateFault(savedSource, statusDbKey);
		}
	}
	
	/**
	 * Get a fault from the database, based on the key specified.
	 * 
	 * @param key
	 * @return the fault, or null if not present
	 */
	public ControllerFault getFault(final String key) {
		return allFaults.get(key);
	}
	
	/**
	 * Get the number of faults known to the database.
	 * 
	 * @return the number of faults
	 */
	public int getNumFaults() {
		// Inactive faults are counted too, since only clear removes entries.
		return allFaults.size();
	}
	
	/**
	 * Deactivate any faults of the given monitor which have not been activated since the
	 * last purge.
	 * @param source 
	 */
	public void purgeInactiveFaults(final FaultMonitor source) {
		// A monitor that has never activated a fault has no map here, so purging it does nothing.
		final FaultMap  faultMap = faultsActivatedSincePurge.get(source);
		if (faultMap != null) {
			final FaultMap faultsForMonitor = allFaultsForMonitor.get(source);
			if (faultsForMonitor != null) {
				final Collection <ControllerFault> faults = faultsForMonitor.values();
				for (final ControllerFault fault : faults) {
					final String key = fault.getKey();
					// There is something in the faults manager which has not been explicitly
					// activated since the last purge - deactivate it.
					if (!faultMap.containsKey(key)) {
						// Stale faults are only made inactive. They stay in every map, so getFault
						// still finds them and a later activation reuses them.
						fault.setActive(false);
						debugModule.info("FaultDB purge deactivating " + fault + "\n");
					}
				}
			}
			// Emptying the map starts the next purge cycle.
			faultMap.clear();
		}
	}

	/**
	 * Wipe and remove all faults.
	 */
	public void clear() {
		final Collection <ControllerFault> faults = allFaults.values();
		for (final ControllerFault fault : faults) {
			// Each fault is wiped before the maps drop their references to it.
			fault.wipeFault();
		}
		allFaults.clear();
		allFaultsForMonitor.clear();
		faultsActivatedSincePurge.clear();
	}
	
}
