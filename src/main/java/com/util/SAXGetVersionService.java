/*
 * Parses an XML source with a SAX parser and a VesionXMLContent handler. It returns the handler's
 * version value only when the key is exactly "key"; any other key parses the input but returns
 * null.
 */
package com.util;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class SAXGetVersionService {
	public static String readRssXml(InputSource inStream,String key)throws Exception{
		String result = null;
		//得到SAX解析工厂
		SAXParserFactory spf = SAXParserFactory.newInstance();
		//禁止解析外部实体（解析器不支持时忽略）
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}
		//创建SAX解析器
		SAXParser saxParser = spf.newSAXParser();
		//创建数据封装处理对象
		VesionXMLContent handler = new VesionXMLContent();
		//解析数据并交给Handler处理
		saxParser.parse(inStream,handler);		
		if(key.equals("key")){    //获得key值
			result = handler.getVersion();
		}
		return result;
	}

}
