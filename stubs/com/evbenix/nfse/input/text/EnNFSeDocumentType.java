package com.evbenix.nfse.input.text;

/**
 * Stand-in for the host's kinds of NFS-e text documents.
 */
public enum EnNFSeDocumentType {
	ALL
}
