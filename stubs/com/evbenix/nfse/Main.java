package com.evbenix.nfse;

/**
 * Stand-in for the host NFS-e monitor's main class: it reads the same settings as the platform's.
 */
public class Main extends com.evbenix.sped.Main {
}
