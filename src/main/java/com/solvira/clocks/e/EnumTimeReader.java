/*
 * Ways a time can be rendered: full digital, short digital, or text.
 */
package com.solvira.clocks.e;

public enum EnumTimeReader {

	// Digital specification
	ENM_DIGITAL,
	
	// Digital specification with short notation
	ENM_DIGITAL_SHORT,
	
	// Just text
	ENM_TALK,
	
}
// End of EnumTimeReader
