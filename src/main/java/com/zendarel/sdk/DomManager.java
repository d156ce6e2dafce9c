/*
 * Parses an XML string with a pull parser into an Element tree, keeping the open elements on a
 * stack whose top is the parent of the next start tag. Element names and trimmed, non-whitespace
 * text are kept, and attributes are not read.
 */
package com.zendarel.sdk;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 把XML解析为Element树：每个XML元素一个Element，子节点按文档顺序加入getChildren()
 */
public class DomManager {

    public static Element parseData(String xml) {
        Element root = null;
        List<Element> stack = new ArrayList<Element>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // Example: "<a><b>hi</b><c/></a>" gives root a with children b (text "hi") and c, in
            // that order.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    Element elem = new Element(parser.getName());
                    if (stack.isEmpty()) {
                        root = elem;
                    } else {
                        stack.get(stack.size() - 1).getChildren().add(elem);
                    }
                    stack.add(elem);
                } else if (type == XmlPullParser.TEXT && !stack.isEmpty() && !parser.isWhitespace()) {
                    stack.get(stack.size() - 1).setText(parser.getText().trim());
                } else if (type == XmlPullParser.END_TAG) {
                    stack.remove(stack.size() - 1);
                }
            }
        } catch (Exception e) {
            // On a parse error the tree built so far is returned, and input with no start tag
            // gives null.
            e.printStackTrace();
        }
        return root;
    }
}
