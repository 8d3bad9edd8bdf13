/*
 * Translates the numeric fault code from a controller FFS fault record into a shared FaultTypes
 * value. A private static map is filled once when the class loads and is only read afterwards,
 * through getFaultType. SiemensController calls that method with the code it parsed from a record,
 * then turns the returned type into a fault database key. Codes with no entry fall back to
 * unknown_fault_type.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.Map;
import java.util.TreeMap;

import uk.co.allevel.stcl.outstation.controllermonitor.FaultTypes;

public class SiemensFaultMappings {

        /** Maps Siemens fault codes to fault types */
        private static Map<Integer,FaultTypes> siemensFaultMappings =
                new TreeMap<Integer,FaultTypes>();

        static {
            // Each code must appear once, because a second put for the same code would replace the
            // earlier type without warning. Codes 12, 31, 32, 34 to 37, 39, 55 and 57 have no
            // entry, and neither has anything below 1 or above 61, so all of these resolve to
            // unknown_fault_type.
            siemensFaultMappings.put( 1,FaultTypes.config_conflict);
            siemensFaultMappings.put( 2,FaultTypes.phase_processor_fail);
            siemensFaultMappings.put( 3,FaultTypes.correspondence_failure);
            siemensFaultMappings.put( 4,FaultTypes.lamp_relay_fail);
            siemensFaultMappings.put( 5,FaultTypes.green_conflict_detect);
            siemensFaultMappings.put( 6,FaultTypes.no_zxo);
            siemensFaultMappings.put( 7,FaultTypes.set_real_time_clock);
            siemensFaultMappings.put( 8,FaultTypes.primary_watchdog_tripped);
            siemensFaultMappings.put( 9,FaultTypes.lamp_switch_power_fail);
            siemensFaultMappings.put(10,FaultTypes.RAM_CRC_error);
            siemensFaultMappings.put(11,FaultTypes.primary_memory_fault);
            siemensFaultMappings.put(13,FaultTypes.expansion_board_missing);
            siemensFaultMappings.put(14,FaultTypes.on_street_config_mode_active);
            siemensFaultMappings.put(15,FaultTypes.config_prom_changed);
            siemensFaultMappings.put(16,FaultTypes.program_prom_changed);
            siemensFaultMappings.put(17,FaultTypes.lamp_supply);
            siemensFaultMappings.put(18,FaultTypes.priority_dfm_fail);
            siemensFaultMappings.put(19,FaultTypes.speed_discrimination_equipment_card_fail);
            siemensFaultMappings.put(20,FaultTypes.speed_discrimination_equipment_card_not_operating);
            siemensFaultMappings.put(21,FaultTypes.config_not_compatible);
            siemensFaultMappings.put(22,FaultTypes.red_lamp_fault_confirmed);
            siemensFaultMappings.put(23,FaultTypes.ped_controller_fault);
            siemensFaultMappings.put(24,FaultTypes.light_rail_transit_fault);
            siemensFaultMappings.put(25,FaultTypes.special_conditioning_limit_green_watchdog);
            siemensFaultMappings.put(26,FaultTypes.special_conditioning_hurry_call_monitor);
            siemensFaultMappings.put(27,FaultTypes.special_conditioning_general_1);
            siemensFaultMappings.put(28,FaultTypes.special_conditioning_general_2);
            siemensFaultMappings.put(29,FaultTypes.special_conditioning_request_fail_flash);
            siemensFaultMappings.put(30,FaultTypes.configuration_and_hardware_mismatch);
            siemensFaultMappings.put(33,FaultTypes.lamp_switch_outputs_faulty);
            siemensFaultMappings.put(38,FaultTypes.dim_bright_stuck);
            siemensFaultMappings.put(40,FaultTypes.pedestrian_red_lamp_monitor_failed);
            siemensFaultMappings.put(41,FaultTypes.pedestrian_red_lamp_monitor_conflict);
            siemensFaultMappings.put(42,FaultTypes.lamps_switch_major_fault);
            siemensFaultMappings.put(43,FaultTypes.lamp_switch_card_missing);
            siemensFaultMappings.put(44,FaultTypes.lamp_switch_card_fault);
            siemensFaultMappings.put(45,FaultTypes.tactile_stuck);
            siemensFaultMappings.put(46,FaultTypes.tactile_fail);
            siemensFaultMappings.put(47,FaultTypes.unexpected_interrupt);
            siemensFaultMappings.put(48,FaultTypes.CPU_freq_wrong);
            siemensFaultMappings.put(49,FaultTypes.realtime_clock_fail);
            siemensFaultMappings.put(50,FaultTypes.ram_battery_fault);
            siemensFaultMappings.put(51,FaultTypes.speed_discrimination_equipment_not_enabled);
            siemensFaultMappings.put(52,FaultTypes.speed_discrimination_equipment_data_change_by_handset);
            siemensFaultMappings.put(53,FaultTypes.photovoltaic1_timer_expired);
            siemensFaultMappings.put(54,FaultTypes.lamp_monitor_data_corrupt);
            siemensFaultMappings.put(56,FaultTypes.lamp_monitor_config_change);
            siemensFaultMappings.put(58,FaultTypes.integral_tc12_otu_fault);
            siemensFaultMappings.put(59,FaultTypes.integral_omu_fault);
            siemensFaultMappings.put(60,FaultTypes.utc_force_bit_watchdog);
            siemensFaultMappings.put(61,FaultTypes.init_hasnt_occurred);
       }

       /**
        * Accepts any int, including zero and negative values, because the argument is boxed to an
        * Integer key and looked up. For example, code 62 from SiemensController's case list has no
        * entry here, so the map returns null for it.
        */
       public static FaultTypes getFaultType(int flfCode) {
           FaultTypes faultType = siemensFaultMappings.get(flfCode);
           // A TreeMap lookup returns null for a missing key rather than throwing. Every value put
           // in the static block is a non-null constant, so this fallback is what guarantees a
           // non-null result for FaultKeys.getFaultKey in the caller.
           if (faultType == null) {
               // Unmapped codes are reported as an unknown fault type.
               faultType = FaultTypes.unknown_fault_type;
           }
           return faultType;
       }

}
