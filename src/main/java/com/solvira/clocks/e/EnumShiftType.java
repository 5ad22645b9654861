/*
 * Kinds of clock-time shift: one hour or one minute, in either direction.
 */
package com.solvira.clocks.e;

public enum EnumShiftType {
	UNKNOWN,
	// Hour with 60 minutes
	ENM_HOUR_PLUS,
	// Hour with -60 minutes
	ENM_HOUR_MINUS,
	// One minute +1
	ENM_MINUTE_PLUS,
	// One minute -1
	ENM_MINUTE_MINUS,
}
