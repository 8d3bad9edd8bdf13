package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

/**
 * Maps phase numbers in controller fault data to Siemens phase letters: 0 is A up to 25 is Z, then
 * the letters repeat with a number, 26 is A2, 27 is B2 and so on.
 */
public class FaultDataToPhaseMapping {

	private static final int LETTERS = 26;

	public static String getPhaseID(int phase) {
		String letter = String.valueOf((char) ('A' + phase % LETTERS));
		return phase < LETTERS ? letter : letter + (phase / LETTERS + 1);
	}

	/**
	 * True for a phase letter that getPhaseID gives, such as "A", "Z" or "C2".
	 */
	public static boolean isValid(String phase) {
		return phase.matches("[A-Z]([2-9]|[1-9]\\d+)?");
	}
}
