package com.evbenix.sped.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the host's helpers of returns to ERPs.
 */
public class ERPUtil {

	public static String formatDate(Date data) {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(data);
	}
}
