package uk.co.allevel.stcl.outstation.controllermonitor;

/**
 * Entry for each individual fault that the controller is capable of flagging
 * up.
 *
 */
public enum FaultTypes {
    /**
     * Declaration order fixes ordinal() and the order of values(). This constant is ordinal 0, and
     * inserting a constant anywhere shifts the ordinal of every constant after it.
     */
    unknown_fault_type,
    config_conflict,

    /**
     * Generic Phase Processor fault log error message.
     */
    phase_processor_fail,
    /**
     * Generic Phase Processor Fault.
     */
    phase_processor_fault_urgent,
    /**
     * Equivalent to Phase Processor Fault.
     */
    phase_processor_fault_non_urgent,
    /**
     * Equivalent to Phase Processor RAM Fault.
     */
    phase_processor_RAM_fault,
    /**
     * Equivalent to Phase Processor firmware checksum fault.
     */
    phase_processor_firmware_checksum_fault,
    /**
     * Equivalent to Phase Processor incompatible configuration.
     */
    phase_processor_incompatible_configuration,
    /**
     * Equivalent to Phase Processor configuration checksum fault.
     */
    phase_processor_configuration_checksum_fault,
    /**
     * Equivalent to Phase Processor message time out.
     */
    phase_processor_message_time_out,
    /**
     * Equivalent to Phase Processor unknown message from primary processor.
     */
    phase_processor_unknown_message_from_primary_processor,
    /**
     * Equivalent to Phase Processor internal software fault.
     */
    phase_processor_internal_software_fault,
    /**
     * Equivalent to Phase Processor hardware incompatible.
     */
    phase_processor_hardware_incompatible,
    /**
     * Equivalent to Phase Processor & Controller incompatible.
     */
    phase_processor_and_controller_incompatible,
    /**
     * Equivalent to Phase Processor – Lamp switch card fault.
     */
    phase_processor_lamp_switch_card_fault,
    /**
     * Equivalent to Phase Processor – Unexpected Red Current Fault.
     */
    phase_processor_unexpected_red_current_fault,
    /**
     * Equivalent to Phase Processor -Correspondence Fault.
     */
    phase_processor_correspondence_fault,
    /**
     * Equivalent to Phase Processor – Half cycle corresponds fault.
     */
    phase_processor_half_cycle_correspondence_fault,
    /**
     * Equivalent to Phase Processor – Conflict Fault.
     */
    phase_processor_conflict_fault,
    /**
     * Equivalent to Phase Processor –Any green Fault.
     */
    phase_processor_any_green_fault,
    /**
     * Equivalent to Phase Processor – Last RED Fault.
     */
    phase_processor_last_red_fault,
    /**
     * Equivalent to Phase Processor – ZXO Missing Fault.
     */
    phase_processor_zxo_missing_fault,
    /**
     * Equivalent to Phase Processor – Audible/Tactile Fault.
     */
    phase_processor_audible_or_tactile_fault,
    /**
     * Equivalent to Phase Processor Shutdown message from Primary Processor.
     */
    phase_processor_shutdown_message_from_primary_processor,
    /**
     * Equivalent to Phase Processor – No requests but Relay'B' on.
     */
    phase_processor_no_requests_but_relay_B_on,
    /**
     * Equivalent to Phase Processor – Mismatch of configuration data.
     */
    phase_processor_missmatch_of_configuration_data,
    /**
     * Equivalent to Phase Processor – Missing RQP message.
     */
    phase_processor_missing_RQP_message,
    /**
     * Equivalent to Phase Processor – Missing RQUK message.
     */
    phase_processor_missing_RQUK_message,
    /**
     * Equivalent to Phase Processor - Inconsistent ELV Event in LV Mode.
     */
    phase_processor_inconsistent_ELV_event_in_LV_mode,
    /**
     * Equivalent to Phase Processor - Inconsistent LV event in ELV Mode.
     */
    phase_processor_inconsistent_LV_event_in_ELV_mode,
    /**
     * Equivalent to Phase Processor - Message from lamp switch card when LV.
     */
    phase_processor_message_from_lamp_switch_card_when_LV,
    /**
     * Equivalent to Phase Processor - Message from primary when LV.
     */
    phase_processor_message_from_primary_when_LV,
    /**
     * Equivalent to Phase Processor - Missing RPUK Message.
     */
    phase_processor_missing_RPUK_message,
    /**
     * Equivalent to Phase Processor - Clock crystal check failed.
     */
    phase_processor_clock_crystal_check_failed,
    /**
     * Equivalent to Phase Processor - No clock crystal activity.
     */
    phase_processor_no_clock_crystal_activity,
    /**
     * Equivalent to Phase Processor - Dual port RAM memory fault.
     */
    phase_processor_dual_port_RAM_memory_fault,
    /**
     * Equivalent to Phase Processor - Dual port RAM failed to store config.
     */
    phase_processor_dual_port_RAM_failed_to_store_config,
    /**
     * Equivalent to Phase Processor - Dual port RAM configuration data checksum.
     */
    phase_processor_dual_port_RAM_configuration_data_checksum_failed,
    /**
     * Equivalent to Phase Processor - Confirmed failure of application.
     */
    phase_processor_confirmed_failure_of_application,
    /**
     * Equivalent to Processor - Reserve state detected (Red Lamp Monitor
     * config fault).
     */
    phase_processor_reserve_state_detected_red_lamp_monitor_config_fault,
    /**
     * Equivalent to Phase Processor - Signals on and TMA test mode requested.
     */
    phase_processor_signals_on_and_TMA_test_mode_requested,
    /**
     * Equivalent to Phase Processor - CPU in wrong state.
     */
    phase_processor_CPU_in_wrong_state,
    /**
     * Equivalent to Phase Processor - Monitor validation tests failed.
     */
    phase_processor_monitor_validation_tests_failed,
    /**
     * Equivalent to Phase Processor - Firmware incompatible.
     */
    phase_processor_firmware_incompatible,
    /**
     * Equivalent to Phase Processor - Communications lost during Normal
     * Operation.
     */
    phase_processor_communications_lost_during_normal_operation,
    /**
     * Equivalent to Phase Processor - Not detected on Powerup.
     */
    phase_processor_not_detected_on_powerup,
    /**
     * Equivalent to Phase Drive Checks Fail.
     */
    phase_drive_checks_fail,
    /**
     * correspondence_failure is a separate value from phase_processor_correspondence_fault. The
     * two are never equal, and code matching one will not see the other.
     */
    correspondence_failure,
    /**
     * lamp_relay_fail and the constants after it that share its prefix are independent values.
     * Nothing in the enum records a parent, so any grouping must be kept by the code that uses
     * them.
     */
    lamp_relay_fail,
    /**
     * For 'A' type relays.
     */
    lamp_relay_A_appears_stuck_shortcircuit,
    /**
     * For 'B' type relays.
     */
    lamp_relay_B_appears_stuck_shortcircuit,
    /**
     * For 'Solid State Relay' type.
     */
    lamp_relay_solidstate_relay_stuck_shortcircuit,
    hardware_fail_flash_fault,
    /**
     * Conflict, as least two opposing signals are green.
     */
    green_conflict_detect,
    /**
     * no_zxo and phase_processor_zxo_missing_fault are separate constants, so a check for one does
     * not cover the other.
     */
    no_zxo,
    set_real_time_clock,
    primary_watchdog_tripped,
    primary_watchdog_timed_out,
    primary_watchdog_test_command_started,
    primary_watchdog_20ms_software_count_incorrect,
    primary_watchdog_200ms_software_count_incorrect,
    primary_watchdog_zxo_software_count_incorrect,
    /**
     * Case matters in these names. Constants mix lower case with upper-case parts such as CPU and
     * RAM, and valueOf() rejects any other case.
     */
    primary_watchdog_CPU_clock_frequency_fault,
    primary_watchdog_200ms_software_fault,
    lamp_switch_power_fail,
    RAM_CRC_error,
    primary_memory_fault,
    primary_memory_program_checksum_failure,
    primary_memory_junction_config_data_corruption,
    primary_memory_timing_data_corruption,
    /**
     * The spelling is part of the constant. name() returns it and valueOf() accepts only this
     * exact text, so changing it changes the text any stored or parsed name must match.
     */
    primary_memory_safty_config_data_corrupt,
    detector_fault,
    expansion_board_missing,
    on_street_config_mode_active,
    /**
     * Configuration changed since the Controller was powered up.
     */
    config_prom_changed,
    /**
     * Firmware changed since the Controller was powered up.
     */
    program_prom_changed,
    lamp_supply,
    priority_dfm_fail,
    speed_discrimination_equipment_card_fail,
    speed_discrimination_equipment_card_not_operating,
    /**
     * config_not_compatible sits just before its seven prefixed variants. A switch statement over
     * the enum with no default must list each one, or those values match no case.
     */
    config_not_compatible,
    /**
     * Invalid Lamp Sequence Fault.
     */
    config_not_compatible_invalid_lamp_sequence,
    /**
     * Invalid Conditioning Command Fault.
     */
    config_not_compatible_invalid_conditioning_command,
    /**
     * Conditioning Timer Out Of Range Fault.
     */
    config_not_compatible_conditioning_timer_out_of_range,
    /**
     * Attempted Access Outside Condition Array.
     */
    config_not_compatible_attempted_access_outside_condition_array,
    /**
     * Attempted Access Outside Extended Condition Array.
     */
    config_not_compatible_attempted_access_outside_extended_condition_array,
    /**
     * Feature Is Not Permitted Fault.
     */
    config_not_compatible_feature_is_not_permitted,
    /**
     * CPU not compatible.
     */
    config_not_compatible_CPU_not_compatible,
    /**
     * These are three separate red-lamp constants: the general one, the first case and the
     * second-or-last case. Each is its own value, and none implies another.
     */
    red_lamp_fault_confirmed,
    first_red_lamp_fault_confirmed,
    second_or_last_red_lamp_fault_confirmed,
    ped_controller_fault,
    /**
     * Ped Controller Fault - No reply to Inhibit Signal.
     */
    ped_controller_fault_no_reply_to_inhibit_signal,
    /**
     * Ped Controller Fault - No reply to Lifted Inhibit Signal.
     */
    ped_controller_fault_no_reply_to_lifted_inhibit_signal,
    /**
     * Ped Controller Fault - Green Confirm Disappeared.
     */
    ped_controller_fault_green_confirm_disappeared,
    light_rail_transit_fault,
    /**
     * This is a separate value from special_conditioning_hurry_call_monitor, which the comment
     * below calls a parent. The enum itself gives neither one any children.
     */
    special_conditioning_limit_green_watchdog,
    /**
     * Special Conditioning Hurry Call Monitor parent error.
     */
    special_conditioning_hurry_call_monitor,
    /**
     * Special Conditioning Hurry Call Monitor - Request Active Too Long.
     */
    special_conditioning_hurry_call_monitor_request_active_too_long,
    /**
     * Special Conditioning Hurry Call Monitor - Mode Active Too Long.
     */
    special_conditioning_hurry_call_monitor_mode_active_too_long,
    /**
     * Special Conditioning Hurry Call Monitor - Request & Mode Active.
     */
    special_conditioning_hurry_call_monitor_request_and_mode_active_faults,
    special_conditioning_general_1,
    special_conditioning_general_2,
    special_conditioning_request_fail_flash,
    /**
     * Configuration and hardware do not match.
     */
    configuration_and_hardware_mismatch,
    /**
     * Three constants sharing this prefix follow, and one of them spells 'confict'. As with every
     * constant here, valueOf() matches only that exact spelling and case.
     */
    lamp_switch_outputs_faulty,
    /**
     * Lamp Switch Outputs Faulty - Over Current Detected.
     */
    lamp_switch_outputs_faulty_over_current_detected,
    /**
     * Lamp Switch Outputs Faulty - Background Test Failed.
     */
    lamp_switch_outputs_faulty_background_test_failed,
    /**
     * Lamp Switch Outputs Faulty - Confict Configuration Check Failed.
     */
    lamp_switch_outputs_faulty_confict_configuration_check_failed,
    conflict_circuit_test_failed,
    no_conflict_circuit_test_failed,
    conflict_prom_test_abandoned,
    comparator_test_abandoned,
    /**
     * Green Comparison Error.
     */
    green_comparison_error,
    dim_bright_stuck,
    dim_bright_stuck_dim,
    dim_bright_stuck_bright,
    dim_bright_too_frequent,
    hw_conflict_delay_timer_expired,
    pedestrian_red_lamp_monitor_failed,
    pedestrian_red_lamp_monitor_conflict,
    lamps_switch_major_fault,
    lamp_switch_card_missing,
    conflict_prom_missing,
    lamp_switch_card_fault,
    lamp_switch_card_fault_faulty_card,
    lamp_switch_card_fault_four_phase_card_wrong_position,
    lamp_switch_card_fault_not_enough_cards_fitted,
    lamp_switch_card_fault_four_phase_card_required,
    tactile_stuck,
    tactile_fail,
    unexpected_interrupt,
    /**
     * CPU frequency wrong.
     */
    CPU_freq_wrong,
    realtime_clock_fail,
    ram_battery_fault,
    speed_discrimination_equipment_not_enabled,
    /**
     * SDE data change by Handset.
     */
    speed_discrimination_equipment_data_change_by_handset,
    photovoltaic1_timer_expired,
    /**
     * Lamp Monitor Data Corrupt Error message.
     */
    lamp_monitor_data_corrupt,
    lamp_monitor_config_change,
    /**
     * Ped Detect Fail, on stream one.
     */
    pedestrian_detect_fail_stream_one,
    /**
     * Ped Detect Fail, on stream two.
     */
    pedestrian_detect_fail_stream_two,
    /**
     * Equivalent to Integral TC12 (OTU) Fault.
     */
    integral_tc12_otu_fault,
    /**
     * Equivalent to Integral OMU Fault.
     */
    integral_omu_fault,
    /**
     * UTC Force bit watchdog timed out.
     */
    utc_force_bit_watchdog,
    init_hasnt_occurred,
    /**
     * Controller is reporting an internal fault.
     */
    controller_internal_error,
    /**
     * The controller_ run below groups faults by name only. Some overlap in wording with earlier
     * constants, such as controller_fault_urgent and phase_processor_fault_urgent, but they are
     * distinct values.
     */
    controller_unable_to_service_phase_demand,
    controller_lamp_monitor_calibration_failed,
    controller_manual_reset_required,
    /**
     * Constants ending in _ROOT are ordinary values, and the enum enforces no meaning for the
     * suffix.
     */
    controller_DFM_det_ROOT,
    controller_lamp_fault_ROOT,
    controller_fault_unrecognised,
    controller_fault_urgent,
    controller_fault_non_urgent,
    controller_lamp_calib_err_ROOT,
    controller_clock_not_synched,
    controller_conflict_test_error,
    controller_driven_green,
    controller_fuse_test_fail,
    controller_green_no_response_ROOT,
    controller_mains_freq_out_of_range,
    controller_sign_calib_err_ROOT,
    controller_status_error,
    controller_stopped_by_reset,
    controller_unexpected_green_ROOT,
    controller_outdated_firmware,
    /**
     * This is the last constant, so it has the highest ordinal, values().length - 1. A constant
     * appended after it needs a comma after this one.
     */
    controller_test_nonequiv
}
