package com.evbenix.sped;

/**
 * Stand-in for the host platform's main class: the settings are the JVM's system properties.
 */
public class Main {

	public static String getProperty(String nome) {
		return System.getProperty(nome);
	}
}
