package com.evbenix.sped.retorno;

/**
 * Stand-in for the host's helpers of text returns.
 */
public class RetornoTextoUtil {

	public static void novaLinha(StringBuilder builder) {
		builder.append("\n");
	}
}
