/*
 * Lists the controller types, each with a short model description, where None has an empty one.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

public enum ControllerType {
	None (""),
	/**
	 * Several constants share a description, so a description alone does not identify one
	 * constant.
	 */
	T400_PB320 ("T400"),
	T400_PB321 ("T400"),
	T400_PB322 ("T400"),
	PB800_ST700 ("ST700"),
	PB800_ST800 ("ST800"),
	PB801_ST750 ("ST750"),
	PB801_ST900 ("ST900"),
	ST950 ("ST950"),
	PeekPTC1 ("PTC-1"),
	PeekTSP ("TSP");
	
	private String description;
	
	private ControllerType(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
}
