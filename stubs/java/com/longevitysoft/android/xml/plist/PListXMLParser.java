// Stand-in for the longevitysoft plist library, which no registry here serves: reads a plist XML stream
// with the platform's SAX parser, feeding it to the handler that builds the PList.
package com.longevitysoft.android.xml.plist;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

public class PListXMLParser {

    private DefaultHandler handler;

    public void setHandler(DefaultHandler handler) {
        this.handler = handler;
    }

    public DefaultHandler getHandler() {
        return handler;
    }

    public void parse(InputStream stream) throws IOException {
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(stream, handler);
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Invalid plist: " + e.getMessage(), e);
        } finally {
            stream.close();
        }
    }
}
