package com.evbenix.sped.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Stand-in for the host's text helpers: parses XML text into a namespace-aware DOM.
 */
public class StringUtil {

	public static Document StringToXmlDocument(String xml) throws TransformerException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new TransformerException(e);
		}
	}
}
