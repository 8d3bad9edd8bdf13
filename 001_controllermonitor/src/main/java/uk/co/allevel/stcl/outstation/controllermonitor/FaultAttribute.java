package uk.co.allevel.stcl.outstation.controllermonitor;

/**
 * One attribute (id and value) to be added to a fault when it is activated.
 */
public class FaultAttribute {

	private final String id;
	private final String value;

	public FaultAttribute(String id, String value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
