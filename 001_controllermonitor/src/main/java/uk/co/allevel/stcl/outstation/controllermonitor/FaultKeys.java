/*
 * Translates each FaultTypes constant into its string fault key through one static lookup table.
 * The table is a TreeMap that the static block fills once, when the class is first used, and that
 * getFaultKey only reads afterwards. The keys are written out by hand rather than derived from the
 * constant names, so several differ from their constant: words are dropped or shortened, and the
 * *_ROOT entries hold prefixes instead of whole keys. Any constant without an entry here yields
 * null from getFaultKey.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import java.util.Map;
import java.util.TreeMap;

/**
 * Final and made only of static members; nothing in the shown code creates an instance.
 */
public final class FaultKeys {
	/**
	 * A TreeMap orders the enum keys by declaration order (ordinal) instead of hashing them, so
	 * each lookup costs O(log n) comparisons. The field is private and not final, and only the
	 * static block below writes to it.
	 */
	private static Map<FaultTypes, String> faultMappings = new TreeMap<FaultTypes, String>();

	static {
		// Every key in the table begins with "controller-". For most entries the rest is the
		// constant name with underscores turned into hyphens and its letter case kept, so
		// config_conflict gives controller-config-conflict. Each put replaces any earlier value
		// for the same constant, so a second line for an existing constant would silently change
		// its key.
		faultMappings.put(FaultTypes.config_conflict, "controller-config-conflict");
		// This key adds "bus", which is not in the constant name, so phase_processor_fail returns
		// controller-phase-bus-processor-fail.
		faultMappings.put(FaultTypes.phase_processor_fail, "controller-phase-bus-processor-fail");
		// The remaining phase_processor_* entries follow the plain rule, e.g.
		// phase_processor_fault_urgent gives controller-phase-processor-fault-urgent.
		faultMappings.put(FaultTypes.phase_processor_fault_urgent, "controller-phase-processor-fault-urgent");
		faultMappings.put(FaultTypes.phase_processor_fault_non_urgent,
				"controller-phase-processor-fault-non-urgent");
		// Upper-case parts such as RAM, RQP and ELV stay upper case in these keys, so a
		// case-sensitive comparison against them must match exactly.
		faultMappings.put(FaultTypes.phase_processor_RAM_fault, "controller-phase-processor-RAM-fault");
		faultMappings.put(FaultTypes.phase_processor_firmware_checksum_fault,
				"controller-phase-processor-firmware-checksum-fault");
		faultMappings.put(FaultTypes.phase_processor_incompatible_configuration,
				"controller-phase-processor-incompatible-configuration");
		faultMappings.put(FaultTypes.phase_processor_configuration_checksum_fault,
				"controller-phase-processor-configuration-checksum-fault");
		faultMappings.put(FaultTypes.phase_processor_message_time_out,
				"controller-phase-processor-message-time-out");
		faultMappings.put(FaultTypes.phase_processor_unknown_message_from_primary_processor,
				"controller-phase-processor-unknown-message-from-primary-processor");
		faultMappings.put(FaultTypes.phase_processor_internal_software_fault,
				"controller-phase-processor-internal-software-fault");
		faultMappings.put(FaultTypes.phase_processor_hardware_incompatible,
				"controller-phase-processor-hardware-incompatible");
		faultMappings.put(FaultTypes.phase_processor_and_controller_incompatible,
				"controller-phase-processor-and-controller-incompatible");
		faultMappings.put(FaultTypes.phase_processor_lamp_switch_card_fault,
				"controller-phase-processor-lamp-switch-card-fault");
		faultMappings.put(FaultTypes.phase_processor_unexpected_red_current_fault,
				"controller-phase-processor-unexpected-red-current-fault");
		faultMappings.put(FaultTypes.phase_processor_correspondence_fault,
				"controller-phase-processor-correspondence-fault");
		faultMappings.put(FaultTypes.phase_processor_half_cycle_correspondence_fault,
				"controller-phase-processor-half-cycle-correspondence-fault");
		faultMappings.put(FaultTypes.phase_processor_conflict_fault,
				"controller-phase-processor-conflict-fault");
		faultMappings.put(FaultTypes.phase_processor_any_green_fault,
				"controller-phase-processor-any-green-fault");
		faultMappings.put(FaultTypes.phase_processor_last_red_fault,
				"controller-phase-processor-last-red-fault");
		faultMappings.put(FaultTypes.phase_processor_zxo_missing_fault,
				"controller-phase-processor-zxo-missing-fault");
		faultMappings.put(FaultTypes.phase_processor_audible_or_tactile_fault,
				"controller-phase-processor-audible-or-tactile-fault");
		faultMappings
				.put(FaultTypes.phase_processor_shutdown_message_from_primary_processor,
						"controller-phase-processor-shutdown-message-from-primary-processor");
		faultMappings.put(FaultTypes.phase_processor_no_requests_but_relay_B_on,
				"controller-phase-processor-no-requests-but-relay-B-on");
		faultMappings.put(FaultTypes.phase_processor_missmatch_of_configuration_data,
				"controller-phase-processor-missmatch-of-configuration-data");
		faultMappings.put(FaultTypes.phase_processor_missing_RQP_message,
				"controller-phase-processor-missing-RQP-message");
		faultMappings.put(FaultTypes.phase_processor_missing_RQUK_message,
				"controller-phase-processor-missing-RQUK-message");
		faultMappings
				.put(FaultTypes.phase_processor_inconsistent_ELV_event_in_LV_mode,
						"controller-phase-processor-inconsistent-ELV-event-in-LV-mode");
		faultMappings
				.put(FaultTypes.phase_processor_inconsistent_LV_event_in_ELV_mode,
						"controller-phase-processor-inconsistent-LV-event-in-ELV-mode");
		faultMappings
				.put(FaultTypes.phase_processor_message_from_lamp_switch_card_when_LV,
						"controller-phase-processor-message-from-lamp-switch-card-when-LV");
		faultMappings.put(FaultTypes.phase_processor_message_from_primary_when_LV,
				"controller-phase-processor-message-from-primary-when-LV");
		faultMappings.put(FaultTypes.phase_processor_missing_RPUK_message,
				"controller-phase-processor-missing-RPUK-message");
		faultMappings.put(FaultTypes.phase_processor_clock_crystal_check_failed,
				"controller-phase-processor-clock-crystal-check-failed");
		faultMappings.put(FaultTypes.phase_processor_no_clock_crystal_activity,
				"controller-phase-processor-no-clock-crystal-activity");
		faultMappings.put(FaultTypes.phase_processor_dual_port_RAM_memory_fault,
				"controller-phase-processor-dual-port-RAM-memory-fault");
		faultMappings.put(FaultTypes.phase_processor_dual_port_RAM_failed_to_store_config,
				"controller-phase-processor-dual-port-RAM-failed-to-store-config");
		faultMappings
				.put(FaultTypes.phase_processor_dual_port_RAM_configuration_data_checksum_failed,
						"controller-phase-processor-dual-port-RAM-configuration-data-checksum-failed");
		faultMappings.put(FaultTypes.phase_processor_confirmed_failure_of_application,
				"controller-phase-processor-confirmed-failure-of-application");
		faultMappings
				.put(FaultTypes.phase_processor_reserve_state_detected_red_lamp_monitor_config_fault,
						"controller-phase-processor-reserve-state-detected-red-lamp-monitor-config-fault");
		faultMappings
				.put(FaultTypes.phase_processor_signals_on_and_TMA_test_mode_requested,
						"controller-phase-processor-signals-on-and-TMA-test-mode-requested");
		faultMappings.put(FaultTypes.phase_processor_CPU_in_wrong_state,
				"controller-phase-processor-CPU-in-wrong-state");
		faultMappings
				.put(FaultTypes.phase_processor_monitor_validation_tests_failed,
						"controller-phase-processor-monitor-validation-tests-failed");
		faultMappings.put(FaultTypes.phase_processor_firmware_incompatible,
				"controller-phase-processor-firmware-incompatible");
		faultMappings
				.put(FaultTypes.phase_processor_communications_lost_during_normal_operation,
						"controller-phase-processor-communications-lost-during-normal-operation");
		faultMappings.put(FaultTypes.phase_processor_not_detected_on_powerup,
				"controller-phase-processor-not-detected-on-powerup");

		// correspondence_failure and the lamp relay entries that follow keep their names
		// unchanged, including the A, B and solidstate parts.
		faultMappings.put(FaultTypes.correspondence_failure, "controller-correspondence-failure");
		faultMappings.put(FaultTypes.lamp_relay_fail, "controller-lamp-relay-fail");
		faultMappings.put(FaultTypes.lamp_relay_A_appears_stuck_shortcircuit,
				"controller-lamp-relay-A-appears-stuck-shortcircuit");
		faultMappings.put(FaultTypes.lamp_relay_B_appears_stuck_shortcircuit,
				"controller-lamp-relay-B-appears-stuck-shortcircuit");
		faultMappings.put(FaultTypes.lamp_relay_solidstate_relay_stuck_shortcircuit,
				"controller-lamp-relay-solidstate-relay-stuck-shortcircuit");
		faultMappings.put(FaultTypes.hardware_fail_flash_fault,
				"controller-hardware-fail-flash-fault");
		faultMappings.put(FaultTypes.green_conflict_detect, "controller-green-conflict-detect");
		faultMappings.put(FaultTypes.no_zxo, "controller-no-zxo");
		faultMappings.put(FaultTypes.set_real_time_clock, "controller-set-real-time-clock");

		// The primary_watchdog_* keys shorten the name. primary_watchdog_tripped keeps only
		// "watchdog" (controller-watchdog-tripped), and primary_watchdog_timed_out keeps both
		// words. The entries after it drop both, e.g.
		// primary_watchdog_20ms_software_count_incorrect gives
		// controller-20ms-software-count-incorrect.
		faultMappings.put(FaultTypes.primary_watchdog_tripped, "controller-watchdog-tripped");
		faultMappings.put(FaultTypes.primary_watchdog_timed_out,
				"controller-primary-watchdog-timed-out");
		faultMappings.put(FaultTypes.primary_watchdog_test_command_started,
				"controller-test-command-started");
		faultMappings.put(FaultTypes.primary_watchdog_20ms_software_count_incorrect,
				"controller-20ms-software-count-incorrect");
		faultMappings.put(FaultTypes.primary_watchdog_200ms_software_count_incorrect,
				"controller-200ms-software-count-incorrect");
		faultMappings.put(FaultTypes.primary_watchdog_zxo_software_count_incorrect,
				"controller-zxo-software-count-incorrect");
		faultMappings.put(FaultTypes.primary_watchdog_CPU_clock_frequency_fault,
				"controller-CPU-clock-frequency-fault");
		faultMappings.put(FaultTypes.primary_watchdog_200ms_software_fault,
				"controller-200ms-software-fault");
		// lamp_switch_power_fail maps to an LSLS key. The same LSLS form is used for
		// lamp_switch_outputs_faulty, lamps_switch_major_fault and lamp_switch_card_missing, while
		// their sibling constants use spelled-out lamp-switch keys.
		faultMappings.put(FaultTypes.lamp_switch_power_fail, "controller-LSLS-power-fail");
		// RAM_CRC_error drops RAM (controller-CRC-error) and primary_memory_fault drops primary
		// (controller-memory-fault), whereas the other primary_memory_* keys keep both words.
		faultMappings.put(FaultTypes.RAM_CRC_error, "controller-CRC-error");
		faultMappings.put(FaultTypes.primary_memory_fault, "controller-memory-fault");
		faultMappings.put(FaultTypes.primary_memory_program_checksum_failure,
				"controller-primary-memory-program-checksum-failure");
		faultMappings.put(FaultTypes.primary_memory_junction_config_data_corruption,
				"controller-primary-memory-junction-config-data-corruption");
		faultMappings.put(FaultTypes.primary_memory_timing_data_corruption,
				"controller-primary-memory-timing-data-corruption");
		faultMappings.put(FaultTypes.primary_memory_safty_config_data_corrupt,
				"controller-primary-memory-safty-config-data-corrupt");
		// detector_fault gives controller-DFM-det, which is the controller_DFM_det_ROOT prefix
		// further down without its trailing hyphen, so the two constants return different strings.
		faultMappings.put(FaultTypes.detector_fault, "controller-DFM-det");
		faultMappings.put(FaultTypes.expansion_board_missing, "controller-expansion-board-missing");
		faultMappings.put(FaultTypes.on_street_config_mode_active,
				"controller-on-street-config-mode-active");
		faultMappings.put(FaultTypes.config_prom_changed, "controller-config-prom-changed");
		faultMappings.put(FaultTypes.program_prom_changed, "controller-program-prom-changed");
		faultMappings.put(FaultTypes.lamp_supply, "controller-lamp-supply");
		faultMappings.put(FaultTypes.priority_dfm_fail, "controller-priority-dfm-fail");
		// The speed_discrimination_equipment_* constants map to SDE-SA keys, here and again
		// further down for not_enabled and data_change_by_handset; the latter also shortens
		// handset to hs.
		faultMappings.put(FaultTypes.speed_discrimination_equipment_card_fail,
				"controller-SDE-SA-card-fail");
		faultMappings.put(FaultTypes.speed_discrimination_equipment_card_not_operating,
				"controller-SDE-SA-card-not-operating");
		// The config_not_compatible_* keys follow the plain rule in full, so they are among the
		// longest strings in the table, e.g.
		// controller-config-not-compatible-attempted-access-outside-extended-condition-array.
		faultMappings.put(FaultTypes.config_not_compatible, "controller-config-not-compatible");
		faultMappings.put(FaultTypes.config_not_compatible_invalid_lamp_sequence,
				"controller-config-not-compatible-invalid-lamp-sequence");
		faultMappings.put(FaultTypes.config_not_compatible_invalid_conditioning_command,
				"controller-config-not-compatible-invalid-conditioning-command");
		faultMappings
				.put(FaultTypes.config_not_compatible_conditioning_timer_out_of_range,
						"controller-config-not-compatible-conditioning-timer-out-of-range");
		faultMappings
				.put(FaultTypes.config_not_compatible_attempted_access_outside_condition_array,
						"controller-config-not-compatible-attempted-access-outside-condition-array");
		faultMappings
				.put(FaultTypes.config_not_compatible_attempted_access_outside_extended_condition_array,
						"controller-config-not-compatible-attempted-access-outside-extended-condition-array");
		faultMappings.put(FaultTypes.config_not_compatible_feature_is_not_permitted,
				"controller-config-not-compatible-feature-is-not-permitted");
		faultMappings.put(FaultTypes.config_not_compatible_CPU_not_compatible,
				"controller-config-not-compatible-CPU-not-compatible");
		// The two confirmed red lamp faults map to the short keys controller-RLM1 and
		// controller-RLM2 instead of their spelled-out names.
		faultMappings.put(FaultTypes.first_red_lamp_fault_confirmed, "controller-RLM1");
		faultMappings.put(FaultTypes.second_or_last_red_lamp_fault_confirmed,
				"controller-RLM2");
		faultMappings.put(FaultTypes.ped_controller_fault, "controller-ped-controller-fault");
		faultMappings.put(FaultTypes.ped_controller_fault_no_reply_to_inhibit_signal,
				"controller-ped-controller-fault-no-reply-to-inhibit-signal");
		faultMappings.put(FaultTypes.ped_controller_fault_no_reply_to_lifted_inhibit_signal,
				"controller-ped-controller-fault-no-reply-to-lifted-inhibit-signal");
		faultMappings.put(FaultTypes.ped_controller_fault_green_confirm_disappeared,
				"controller-ped-controller-fault-green-confirm-disappeared");
		// light_rail_transit_fault becomes controller-LRT-fault. The special_conditioning_*
		// entries use "sc", except the three hurry call monitor subtypes, whose keys spell out
		// special-conditioning.
		faultMappings.put(FaultTypes.light_rail_transit_fault, "controller-LRT-fault");
		faultMappings.put(FaultTypes.special_conditioning_limit_green_watchdog,
				"controller-sc-limit-green-watchdog");
		faultMappings.put(FaultTypes.special_conditioning_hurry_call_monitor,
				"controller-sc-hurry-call-monitor");
		faultMappings
				.put(FaultTypes.special_conditioning_hurry_call_monitor_request_active_too_long,
						"controller-special-conditioning-hurry-call-monitor-request-active-too-long");
		faultMappings
				.put(FaultTypes.special_conditioning_hurry_call_monitor_mode_active_too_long,
						"controller-special-conditioning-hurry-call-monitor-mode-active-too-long");
		faultMappings
				.put(FaultTypes.special_conditioning_hurry_call_monitor_request_and_mode_active_faults,
						"controller-special-conditioning-hurry-call-monitor-request-and-mode-active-faults");
		// The two general entries and request_fail_flash also use the sc form, e.g.
		// special_conditioning_general_1 gives controller-sc-general-1.
		faultMappings.put(FaultTypes.special_conditioning_general_1,
				"controller-sc-general-1");
		faultMappings.put(FaultTypes.special_conditioning_general_2,
				"controller-sc-general-2");
		faultMappings.put(FaultTypes.special_conditioning_request_fail_flash,
				"controller-sc-request-fail-flash");
		// configuration_and_hardware_mismatch and the two tactile constants further down share the
		// ST700-750 form in their keys.
		faultMappings.put(FaultTypes.configuration_and_hardware_mismatch,
				"controller-ST700-750-mismatch");
		faultMappings
				.put(FaultTypes.lamp_switch_outputs_faulty, "controller-LSLS-outputs-faulty");
		faultMappings
				.put(FaultTypes.lamp_switch_outputs_faulty_over_current_detected,
						"controller-lamp-switch-outputs-faulty-over-current-detected");
		faultMappings
				.put(FaultTypes.lamp_switch_outputs_faulty_background_test_failed,
						"controller-lamp-switch-outputs-faulty-background-test-failed");
		faultMappings
				.put(FaultTypes.lamp_switch_outputs_faulty_confict_configuration_check_failed,
						"controller-lamp-switch-outputs-faulty-confict-configuration-check-failed");
		faultMappings.put(FaultTypes.dim_bright_stuck, "controller-dim-bright-stuck");
		faultMappings.put(FaultTypes.dim_bright_stuck_dim, "controller-dim-bright-stuck-dim");
		faultMappings.put(FaultTypes.dim_bright_stuck_bright,
				"controller-dim-bright-stuck-bright");
		faultMappings.put(FaultTypes.dim_bright_too_frequent, "controller-dim-bright-too-frequent");
		// pedestrian_red_lamp_monitor_failed and pedestrian_red_lamp_monitor_conflict shorten
		// red_lamp_monitor to RLM, as the RLM1 and RLM2 keys do.
		faultMappings.put(FaultTypes.pedestrian_red_lamp_monitor_failed,
				"controller-pedestrian-RLM-failed");
		faultMappings.put(FaultTypes.pedestrian_red_lamp_monitor_conflict,
				"controller-pedestrian-RLM-conflict");
		faultMappings.put(FaultTypes.lamps_switch_major_fault, "controller-LSLS-major-fault");
		faultMappings.put(FaultTypes.lamp_switch_card_missing, "controller-LSLS-card-missing");
		faultMappings.put(FaultTypes.lamp_switch_card_fault, "controller-lamp-switch-card-fault");
		faultMappings.put(FaultTypes.lamp_switch_card_fault_faulty_card,
				"controller-lamp-switch-card-fault-faulty-card");
		faultMappings
				.put(FaultTypes.lamp_switch_card_fault_four_phase_card_wrong_position,
						"controller-lamp-switch-card-fault-four-phase-card-wrong-position");
		faultMappings
				.put(FaultTypes.lamp_switch_card_fault_not_enough_cards_fitted,
						"controller-lamp-switch-card-fault-not-enough-cards-fitted");
		faultMappings
				.put(FaultTypes.lamp_switch_card_fault_four_phase_card_required,
						"controller-lamp-switch-card-fault-four-phase-card-required");

		// tactile_stuck gives controller-ST700-750-tactile-stuck, keeping the tactile part of the
		// name after the ST700-750 form.
		faultMappings.put(FaultTypes.tactile_stuck, "controller-ST700-750-tactile-stuck");
		faultMappings.put(FaultTypes.tactile_fail, "controller-ST700-750-tactile-fail");
		faultMappings.put(FaultTypes.unexpected_interrupt, "controller-unexpected-interrupt");
		faultMappings.put(FaultTypes.CPU_freq_wrong, "controller-CPU-freq-wrong");
		// realtime_clock_fail becomes controller-RTC-chip-fail, which adds "chip" to the name.
		faultMappings.put(FaultTypes.realtime_clock_fail, "controller-RTC-chip-fail");
		faultMappings.put(FaultTypes.ram_battery_fault, "controller-ram-battery-fault");
		faultMappings.put(FaultTypes.speed_discrimination_equipment_not_enabled,
				"controller-SDE-SA-not-enabled");
		faultMappings.put(FaultTypes.speed_discrimination_equipment_data_change_by_handset,
				"controller-SDE-SA-data-change-by-hs");

		// photovoltaic1_timer_expired uses the short form PV1, giving
		// controller-PV1-timer-expired.
		faultMappings.put(FaultTypes.photovoltaic1_timer_expired, "controller-PV1-timer-expired");
		faultMappings.put(FaultTypes.lamp_monitor_data_corrupt, "controller-lamp-monitor-data-corrupt");
		faultMappings.put(FaultTypes.lamp_monitor_config_change, "controller-lamp-monitor-config-change");

		faultMappings.put(FaultTypes.integral_tc12_otu_fault, "controller-integral-tc12-otu-fault");
		faultMappings.put(FaultTypes.integral_omu_fault, "controller-integral-omu-fault");
		faultMappings.put(FaultTypes.utc_force_bit_watchdog, "controller-utc-force-bit-watchdog");
		faultMappings.put(FaultTypes.init_hasnt_occurred, "controller-init-hasnt-occurred");
		// The checks from phase_drive_checks_fail to hw_conflict_delay_timer_expired shorten their
		// names. For example, conflict_prom_test_abandoned gives controller-conflict-PROM-test and
		// hw_conflict_delay_timer_expired gives controller-conflict-delay-timer, so abandoned, hw
		// and expired all disappear.
		faultMappings.put(FaultTypes.phase_drive_checks_fail, "controller-drive-check-fail");
		faultMappings.put(FaultTypes.conflict_circuit_test_failed,
				"controller-conflict-test-failed");
		faultMappings
				.put(FaultTypes.conflict_prom_test_abandoned, "controller-conflict-PROM-test");
		faultMappings.put(FaultTypes.comparator_test_abandoned, "controller-comparator-test");
		faultMappings.put(FaultTypes.green_comparison_error, "controller-green-comparison");
		faultMappings.put(FaultTypes.hw_conflict_delay_timer_expired,
				"controller-conflict-delay-timer");
		faultMappings.put(FaultTypes.conflict_prom_missing, "controller-conflict-PROM-missing");
		// pedestrian_detect_fail_stream_one becomes controller-pedestrian-det-first-stream: "fail"
		// is dropped and the stream number is written as the word first, or second for stream two.
		faultMappings.put(FaultTypes.pedestrian_detect_fail_stream_one,
				"controller-pedestrian-det-first-stream");
		faultMappings.put(FaultTypes.pedestrian_detect_fail_stream_two,
				"controller-pedestrian-det-second-stream");
		// The controller_* constants already start with "controller", which appears only once in
		// the key, so controller_internal_error gives controller-internal-error.
		faultMappings.put(FaultTypes.controller_internal_error,
				"controller-internal-error");
		faultMappings.put(FaultTypes.controller_unable_to_service_phase_demand,
				"controller-unable-to-service-phase-demand");
		faultMappings.put(FaultTypes.controller_lamp_monitor_calibration_failed,
				"controller-lamp-monitor-calibration-failed");
		faultMappings.put(FaultTypes.controller_manual_reset_required,
				"controller-manual-reset-required");

		// keys of the *_ROOT types are prefixes of the full fault key
		faultMappings.put(FaultTypes.controller_DFM_det_ROOT,
				"controller-DFM-det-");
		// Like the DFM root just above, this key ends with a hyphen, so on its own it is not a
		// complete fault key.
		faultMappings.put(FaultTypes.controller_lamp_fault_ROOT,
				"controller-lamp-fault-");
		// The table holds no fallback: a constant absent from it gets null from getFaultKey, not
		// this unrecognised key.
		faultMappings.put(FaultTypes.controller_fault_unrecognised,
				"controller-fault-unrecognised");
		faultMappings.put(FaultTypes.controller_fault_urgent, "controller-fault-urgent");
		faultMappings.put(FaultTypes.controller_fault_non_urgent, "controller-fault-non-urgent");
		faultMappings.put(FaultTypes.controller_lamp_calib_err_ROOT,
				"controller-lamp-calib-err-");
		faultMappings.put(FaultTypes.controller_clock_not_synched,
				"controller-clock-not-synched");
		faultMappings.put(FaultTypes.controller_conflict_test_error,
				"controller-conflict-test-error");
		faultMappings.put(FaultTypes.controller_driven_green, "controller-driven-green");
		faultMappings.put(FaultTypes.controller_fuse_test_fail, "controller-fuse-test-fail");
		// Unlike the other *_ROOT keys, this one and the controller_unexpected_green_ROOT key end
		// without a trailing hyphen.
		faultMappings.put(FaultTypes.controller_green_no_response_ROOT,
				"controller-green-no-response");
		faultMappings.put(FaultTypes.controller_mains_freq_out_of_range,
				"controller-mains-freq-out-of-range");
		faultMappings.put(FaultTypes.controller_sign_calib_err_ROOT, "controller-sign-calib-err-");
		faultMappings.put(FaultTypes.controller_status_error, "controller-status-error");
		faultMappings.put(FaultTypes.controller_stopped_by_reset,
				"controller-stopped-by-reset");
		faultMappings.put(FaultTypes.controller_unexpected_green_ROOT,
				"controller-unexpected-green");
		faultMappings.put(FaultTypes.controller_outdated_firmware, "controller-outdated-firmware");
		faultMappings.put(FaultTypes.controller_test_nonequiv, "controller-test-nonequiv");
		// no_conflict_circuit_test_failed gives controller-no-conflict-test-failed, dropping
		// "circuit" in the same way conflict_circuit_test_failed does.
		faultMappings.put(FaultTypes.no_conflict_circuit_test_failed,
				"controller-no-conflict-test-failed");

	};

	/**
	 * Returns the key for faultType, or null when the table has no entry for that constant. A null
	 * argument throws NullPointerException, because the TreeMap compares its keys by natural
	 * ordering.
	 */
	public static String getFaultKey(FaultTypes faultType) {
		// Only reads the table, so repeated calls for the same constant return the same String
		// instance.
		String faultKey = faultMappings.get(faultType);
		return faultKey;
	}
}
