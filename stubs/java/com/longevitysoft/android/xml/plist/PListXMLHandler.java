// Stand-in for the longevitysoft plist library, which no registry here serves: builds a PList from the
// SAX events of a plist XML document.
package com.longevitysoft.android.xml.plist;

import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;
import com.longevitysoft.android.xml.plist.domain.PListObjectType;
import com.longevitysoft.android.xml.plist.domain.PListValue;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

public class PListXMLHandler extends DefaultHandler {

    private final Deque<PListObject> containers = new ArrayDeque<>();
    private final Deque<String> keys = new ArrayDeque<>();
    private final StringBuilder text = new StringBuilder();
    private PListObject root;

    public PList getPlist() {
        return new PList(root);
    }

    /** The plist DOCTYPE names a DTD on the web: it is not fetched. */
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
        if (qName.equals("dict")) {
            containers.push(new Dict());
        } else if (qName.equals("array")) {
            containers.push(new Array());
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        switch (qName) {
            case "key":
                keys.push(text.toString());
                break;
            case "dict":
            case "array":
                add(containers.pop());
                break;
            case "true":
            case "false":
                add(new PListValue(PListObjectType.valueOf(qName.toUpperCase(Locale.ROOT)), qName));
                break;
            case "string":
            case "integer":
            case "real":
            case "date":
            case "data":
                add(new PListValue(PListObjectType.valueOf(qName.toUpperCase(Locale.ROOT)), text.toString()));
                break;
            default:
                break;
        }
        text.setLength(0);
    }

    private void add(PListObject object) {
        PListObject parent = containers.peek();
        if (parent instanceof Dict) {
            ((Dict) parent).getConfigMap().put(keys.pop(), object);
        } else if (parent instanceof Array) {
            ((Array) parent).add(object);
        } else {
            root = object;
        }
    }
}
