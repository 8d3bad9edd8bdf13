/*
 * Turns a Siemens fault-log code pair, a base code plus a modifier, into a fault key string for
 * monitors that supply their own polling. For base codes 2, 4, 8, 11, 21, 22, 23, 26, 33 and 44,
 * an inner switch on the modifier picks a specific FaultTypes value. If the modifier has no case
 * of its own, that group's generic type is used. Any other base code is resolved by
 * SiemensFaultMappings from the base code alone. FaultKeys then turns the chosen type into the
 * returned key. The class keeps no state of its own.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultKeys;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultTypes;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * Concrete subclasses implement pollImpl and call getFaultKeyFromSiemensFLFCode to name the faults
 * they read from the controller.
 */
public abstract class SiemensSimpleFaultMonitor extends FaultMonitor {

	public SiemensSimpleFaultMonitor (SerialStreamInterface 	aStream,
							 FaultDatabase 		aFaultDatabase,
							 DebugModule		aDebugModule) {
		// No extra setup follows, because the stream, fault database and debug module are all held
		// by FaultMonitor.
		super (aStream, aFaultDatabase, aDebugModule);
		
		
	
	}
	/**
	 * Returns the fault key associated with the Siemens flf base and fault
	 * modifier codes
	 * 
	 * @param 	flfBaseCode the Siemens flf base code
	 * @param 	faultModifier the Siemens flf fault modifier
	 * @return	the fault key as a string
	 * 
	 */
	protected String getFaultKeyFromSiemensFLFCode (int flfBaseCode, int faultModifier) {
		
		// Every path through the switch below assigns faultType again, so this value is never
		// returned; it only gives the variable a definite value for the compiler.
		FaultTypes faultType = FaultTypes.unknown_fault_type;
				
		// Only the base codes listed below read faultModifier. For example, (4, 2) gives
		// lamp_relay_B_appears_stuck_shortcircuit, while (4, 3) matches no case and gives
		// lamp_relay_fail.
		switch (flfBaseCode) {
		
		// Modifiers here are sequential numbers rather than single bits. Values in the gaps, such
		// as 11, 12, 14 to 19 or 251, fall to the default below.
		case 2: // Phase Processor Faults
			switch (faultModifier) {
			case 1:
				faultType = FaultTypes.phase_processor_RAM_fault;
				break;
			case 2: 
				faultType = FaultTypes.phase_processor_firmware_checksum_fault;
				break;
			case 3:
				faultType = FaultTypes.phase_processor_incompatible_configuration;
				break;
			case 4:			
				faultType = FaultTypes.phase_processor_configuration_checksum_fault;
				break;
			case 5:
				faultType = FaultTypes.phase_processor_message_time_out;
				break;
			case 6:
				faultType = FaultTypes.phase_processor_unknown_message_from_primary_processor;
				break;
			case 7:
				faultType = FaultTypes.phase_processor_internal_software_fault;
				break;
			case 8:
				faultType = FaultTypes.phase_processor_hardware_incompatible;
				break;
			case 9:
				faultType = FaultTypes.phase_processor_and_controller_incompatible;
				break;
			case 10:
				faultType = FaultTypes.phase_processor_lamp_switch_card_fault;
				break;
			case 13:
				faultType = FaultTypes.phase_processor_unexpected_red_current_fault;
				break;
			case 20:
				faultType = FaultTypes.phase_processor_correspondence_fault;
				break;
			case 21:
				faultType = FaultTypes.phase_processor_half_cycle_correspondence_fault;
				break;
			case 22:
				faultType = FaultTypes.phase_processor_conflict_fault;
				break;
			case 23:
				faultType = FaultTypes.phase_processor_any_green_fault;
				break;
			case 24:
				faultType = FaultTypes.phase_processor_last_red_fault;
				break;
			case 25:
				faultType = FaultTypes.phase_processor_zxo_missing_fault;
				break;
			case 26:
				faultType = FaultTypes.phase_processor_audible_or_tactile_fault;
				break;
			case 30:
				faultType = FaultTypes.phase_processor_shutdown_message_from_primary_processor;
				break;
			case 31:
				faultType = FaultTypes.phase_processor_no_requests_but_relay_B_on;
				break;
			case 32:
				faultType = FaultTypes.phase_processor_missmatch_of_configuration_data;
				break;
			case 33:
				faultType = FaultTypes.phase_processor_missing_RQP_message;
				break;
			case 34:
				faultType = FaultTypes.phase_processor_missing_RQUK_message;
				break;
			case 35:
				faultType = FaultTypes.phase_processor_inconsistent_ELV_event_in_LV_mode;
				break;
			case 36:
				faultType = FaultTypes.phase_processor_inconsistent_LV_event_in_ELV_mode;
				break;
			case 37:
				faultType = FaultTypes.phase_processor_message_from_lamp_switch_card_when_LV;
				break;
			case 38:
				faultType = FaultTypes.phase_processor_message_from_primary_when_LV;
				break;
			case 39:
				faultType = FaultTypes.phase_processor_missing_RPUK_message;
				break;
			case 40:
				faultType = FaultTypes.phase_processor_clock_crystal_check_failed;
				break;
			case 41:
				faultType = FaultTypes.phase_processor_no_clock_crystal_activity;
				break;
			case 200:
				faultType = FaultTypes.phase_processor_dual_port_RAM_memory_fault;
				break;
			case 201:
				faultType = FaultTypes.phase_processor_dual_port_RAM_failed_to_store_config;
				break;
			case 202:
				faultType = FaultTypes.phase_processor_dual_port_RAM_configuration_data_checksum_failed;
				break;
			case 210:
				faultType = FaultTypes.phase_processor_confirmed_failure_of_application;
				break;
			case 211:
				faultType = FaultTypes.phase_processor_reserve_state_detected_red_lamp_monitor_config_fault;
				break;
			case 212:
				faultType = FaultTypes.phase_processor_signals_on_and_TMA_test_mode_requested;
				break;
			case 250:
				faultType = FaultTypes.phase_processor_CPU_in_wrong_state;
				break;
			case 252:
				faultType = FaultTypes.phase_processor_monitor_validation_tests_failed;
				break;
			case 253:
				faultType = FaultTypes.phase_processor_firmware_incompatible;
				break;
			case 254:
				faultType = FaultTypes.phase_processor_communications_lost_during_normal_operation;
				break;
			case 255:
				faultType = FaultTypes.phase_processor_not_detected_on_powerup;
				break;

			// Any phase-processor modifier not listed above, including 0 or a negative value, maps
			// to the generic phase_processor_fail.
			default:
				faultType = FaultTypes.phase_processor_fail;
				break;
			
			}
			
		break;

		// Only the exact values 1, 2, 4, 8 and 255 have cases. A value with several bits set, such
		// as 3 (1 plus 2), is not split into two faults and lands in default as lamp_relay_fail.
		case 4: // Lamp Relay Faults
			switch (faultModifier) {
			case 1:
				faultType = FaultTypes.lamp_relay_A_appears_stuck_shortcircuit;
				break;
			case 2:
				faultType = FaultTypes.lamp_relay_B_appears_stuck_shortcircuit;
				break;
			case 4:
				faultType = FaultTypes.lamp_relay_solidstate_relay_stuck_shortcircuit;
				break;
			case 8:
				faultType = FaultTypes.hardware_fail_flash_fault;
				break;
			// This 255 case and the default produce the same type, so an explicit 255 gives
			// exactly the same result as an unknown modifier.
			case 255:
				faultType = FaultTypes.lamp_relay_fail;
				break;
			default:
				faultType = FaultTypes.lamp_relay_fail;
				break;
			
			}
		break;
		
		// The cases are single powers of two, with 64 absent. A combined value such as 24 (8 plus
		// 16), or 64 itself, reaches default and is reported as primary_watchdog_tripped.
		case 8: // Primary Watchdog Faults
			switch (faultModifier) {
			case 1:
				faultType = FaultTypes.primary_watchdog_timed_out;
				break;
			case 2:
				faultType = FaultTypes.primary_watchdog_test_command_started;
				break;
			case 4:
				faultType = FaultTypes.primary_watchdog_20ms_software_count_incorrect;
				break;
			case 8:
				faultType = FaultTypes.primary_watchdog_200ms_software_count_incorrect;
				break;
			case 16:
				faultType = FaultTypes.primary_watchdog_zxo_software_count_incorrect;
				break;
			case 32:
				faultType = FaultTypes.primary_watchdog_CPU_clock_frequency_fault;
				break;
			case 128:
				faultType = FaultTypes.primary_watchdog_200ms_software_fault;
				break;
			case 255:
				faultType = FaultTypes.primary_watchdog_tripped;
				break;
			default:
				faultType = FaultTypes.primary_watchdog_tripped;
				break;
			
			}
		break;

		// Modifiers 2, 4, 32 and 64 have no case, so they are reported as the generic
		// primary_memory_fault, just like 255.
		case 11: // Primary Memory Faults
			switch (faultModifier) {
			case 1:
				faultType = FaultTypes.primary_memory_program_checksum_failure;
				break;
			case 8:
				faultType = FaultTypes.primary_memory_junction_config_data_corruption;
				break;
			case 16:
				faultType = FaultTypes.primary_memory_timing_data_corruption;
				break;
			case 128:
				faultType = FaultTypes.primary_memory_safty_config_data_corrupt; 
				break;
			case 255:
				faultType = FaultTypes.primary_memory_fault;
				break;
			default:
				faultType = FaultTypes.primary_memory_fault;
				break;
			
			}
		break;

		// Modifiers 1 to 4, 9 and 10 have no case and map to the generic config_not_compatible.
		case 21: // Configuration Not Compatible Faults
			switch (faultModifier) {
			case 5:
				faultType = FaultTypes.config_not_compatible_invalid_lamp_sequence;
				break;
			case 6:
				faultType = FaultTypes.config_not_compatible_invalid_conditioning_command;
				break;
			case 7:
				faultType = FaultTypes.config_not_compatible_conditioning_timer_out_of_range;
				break;
			case 8:
				faultType = FaultTypes.config_not_compatible_attempted_access_outside_condition_array;
				break;
			case 11:
				faultType = FaultTypes.config_not_compatible_attempted_access_outside_extended_condition_array;
				break;
			case 12:
				faultType = FaultTypes.config_not_compatible_feature_is_not_permitted;
				break;
			case 13:
				faultType = FaultTypes.config_not_compatible_CPU_not_compatible;
				break;
			case 255:
				faultType = FaultTypes.config_not_compatible;
				break;
			default:
				faultType = FaultTypes.config_not_compatible;
				break;
			
			}
		break;

		// Modifier 1 marks the first red lamp fault and 2 the second or last; every other value
		// gives the generic confirmed type.
		case 22: // RED Lamp Fault Confirmed
			switch (faultModifier) {
			case 1:
				faultType = FaultTypes.first_red_lamp_fault_confirmed;
				break;
			case 2:
				faultType = FaultTypes.second_or_last_red_lamp_fault_confirmed;
				break;
			case 255:
				faultType = FaultTypes.red_lamp_fault_confirmed;
				break;
			default:
				faultType = FaultTypes.red_lamp_fault_confirmed;
				break;
			
			}
		break;

		// Only modifiers 1, 2 and 4 give a specific PED controller fault; any other value,
		// including the combination 3, gives ped_controller_fault.
		case 23: // PED Controller Faults
			switch (faultModifier) {
			case 1:
				faultType = FaultTypes.ped_controller_fault_no_reply_to_inhibit_signal;
				break;
			case 2:
				faultType = FaultTypes.ped_controller_fault_no_reply_to_lifted_inhibit_signal;
				break;
			case 4:
				faultType = FaultTypes.ped_controller_fault_green_confirm_disappeared;
				break;
			case 255:
				faultType = FaultTypes.ped_controller_fault;
				break;
			default:
				faultType = FaultTypes.ped_controller_fault;
				break;
			
			}
			break;

		// Unlike the groups above, modifier 3 has its own type, covering the request and mode
		// faults of 1 and 2 occurring together.
		case 26: // Special Conditioning Hurry Call Monitor Faults
			switch (faultModifier) {
			case 1:
				faultType = FaultTypes.special_conditioning_hurry_call_monitor_request_active_too_long;
				break;
			case 2:
				faultType = FaultTypes.special_conditioning_hurry_call_monitor_mode_active_too_long;
				break;
			case 3:
				faultType = FaultTypes.special_conditioning_hurry_call_monitor_request_and_mode_active_faults;
				break;
			case 255:
				faultType = FaultTypes.special_conditioning_hurry_call_monitor;
				break;
			default:
				faultType = FaultTypes.special_conditioning_hurry_call_monitor;
				break;
			}
		break;

		// Modifiers 1, 2 and 4 have specific types here; a combined value such as 6 gets the
		// generic lamp_switch_outputs_faulty.
		case 33: // Lamp Switch Outputs Faulty Faults
			switch (faultModifier) {
			case 1:
				faultType = FaultTypes.lamp_switch_outputs_faulty_over_current_detected;
				break;
			case 2:
				faultType = FaultTypes.lamp_switch_outputs_faulty_background_test_failed;
				break;
			case 4: 
				faultType =	FaultTypes.lamp_switch_outputs_faulty_confict_configuration_check_failed;
				break;
			case 255:
				faultType = FaultTypes.lamp_switch_outputs_faulty;
				break;
			default:
				faultType = FaultTypes.lamp_switch_outputs_faulty;
				break;
			
			}
		break;

		// The modifiers in this group are sequential, 1 to 4. Any other value, 255 included, gives
		// the generic lamp_switch_card_fault.
		case 44: // Lamp Switch Card Faults
			switch (faultModifier) {
			case 1:
				faultType = FaultTypes.lamp_switch_card_fault_faulty_card;
				break;
			case 2:
				faultType = FaultTypes.lamp_switch_card_fault_four_phase_card_wrong_position;
				break;
			case 3:
				faultType = FaultTypes.lamp_switch_card_fault_not_enough_cards_fitted;
				break;
			case 4:
				faultType = FaultTypes.lamp_switch_card_fault_four_phase_card_required;
				break;
			case 255:
				faultType = FaultTypes.lamp_switch_card_fault;
				break;
			default:
				faultType = FaultTypes.lamp_switch_card_fault;
				break;
			
			}
		break;

		// Base codes without a modifier table come here, including 0 and negative values, and
		// faultModifier is ignored. As a result, two codes with the same base but different
		// modifiers always yield the same key.
		default:
			// perform map in common map fault. 
			faultType = SiemensFaultMappings.getFaultType( flfBaseCode );
		break;
		} 
	
		// Every branch converges here, so the caller only ever receives a key string and never the
		// FaultTypes value itself.
		return FaultKeys.getFaultKey( faultType );		

	}
	
	
	/**
	 * Redeclared abstract so that each concrete Siemens monitor must provide its own polling. Its
	 * throws clause lets it report a missing controller reply or an interruption.
	 */
	@Override
	protected abstract boolean pollImpl() throws NoResponseException, InterruptedException;  		
	
	
}
