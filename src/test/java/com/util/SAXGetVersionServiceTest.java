/*
 * Checks that SAXGetVersionService.readRssXml reads an XML document from an InputSource and, given
 * key, returns that element's text 2.1, while asking for name gives null.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class SAXGetVersionServiceTest {
	/**
	 * The document also holds a name element, so the null in the second test is not caused by a
	 * missing element.
	 */
	private static final String XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?><version><name>app</name><key>2.1</key></version>";

	@Test
	public void readsKeyValue() throws Exception {
		assertEquals("2.1", SAXGetVersionService.readRssXml(new InputSource(new StringReader(XML)), "key"));
	}

	@Test
	public void otherKeyReturnsNull() throws Exception {
		assertNull(SAXGetVersionService.readRssXml(new InputSource(new StringReader(XML)), "name"));
	}
}
