/*
 * Collects the text between a start and end tag named key while a SAX parser drives this handler,
 * and hands it out through getVersion. If the document has several key elements, the last one's
 * text replaces the earlier ones.
 */
package com.util;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Keeps the text of the version XML's key element.
 */
public class VesionXMLContent extends DefaultHandler {
	private String version;
	/**
	 * Non-null only inside a key element, which is what confines characters to that element's
	 * text. The parser may deliver one text run in several chunks, so they are appended here.
	 */
	private StringBuilder text;

	public String getVersion() {
		return version;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("key".equals(qName)) {
			text = new StringBuilder();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("key".equals(qName)) {
			version = text.toString();
			text = null;
		}
	}
}
