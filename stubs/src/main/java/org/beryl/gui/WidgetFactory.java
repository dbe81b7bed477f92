// Stand-in for the widget toolkit's class org.beryl.gui.WidgetFactory (the kiosk maker's fork can't be had).
package org.beryl.gui;

/*
 * Layout format (the stand-in's own). A layout is a file KEY.xml holding one widget tree. Each
 * element is one widget; its tag gives the kind: panel, label, button, table, textpane,
 * progressbar, checkbox, combobox, list, calendar. Attributes:
 *   name      the widget's name, looked up by the screens (keep names unique in a layout: a lookup
 *             gives the first match, depth first in document order)
 *   class     a Swing class for a button (ClickButton, IconLabelButton) or a panel (ImagePanel)
 *   cell      where the widget sits in its parent panel: a TableLayout cell "col,row",
 *             "col,row,hAlign,vAlign" or "col1,row1,col2,row2[,hAlign,vAlign]" (l c r f / t c b f);
 *             North/South/East/West/Center in a border panel; nothing in a flow panel
 *   template  "true" makes the widget a cell template of its panel: not shown; updateLayout copies
 *             it as NAME0, NAME1, ... Put it first in its panel (screens pair cell i with child i+1)
 *   key       localization key; the text comes from XMLGuiConfig's bundles
 *   any other attribute is a property: see Widget, Panel, Button, Label, Table ... (size="w,h",
 *   font="bold,24", foreground="#FFFFFF", icon="buttons/next.png", text, ...). "${name}" names a
 *   constant from constants.xml or the style bundle.
 * A panel's layout: layout="table" (default) with columns / rows = TableLayout sizes (pixels,
 * fractions, fill, pref, min) and hgap / vgap; or layout="border" / "flow". grid="C,R" (and
 * cellsize="w,h") is the grid updateLayout() fills from the first template.
 *
 * <panel name="Main" columns="fill" rows="80,fill,90">
 *   <panel name="topPanel" cell="0,0" columns="fill,300" rows="fill">
 *     <label name="titleLabel" cell="0,0" key="Screen.title" font="bold,24" foreground="#FFFFFF"/>
 *   </panel>
 *   <panel name="Groups" cell="0,1" grid="3,3" hgap="10" vgap="10">
 *     <button name="groupButton" template="true" class="ClickButton" font="regular,18"/>
 *   </panel>
 *   <button name="nextButton" cell="0,2,r,c" key="Screen.next" size="200,60"/>
 * </panel>
 */

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.beryl.gui.model.MapDataModel;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.CalendarWidget;
import org.beryl.gui.widgets.CheckBox;
import org.beryl.gui.widgets.ComboBox;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.List;
import org.beryl.gui.widgets.Panel;
import org.beryl.gui.widgets.ProgressBar;
import org.beryl.gui.widgets.Table;
import org.beryl.gui.widgets.TextPane;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Builds widget trees from layout files. A layout KEY.xml is read from XMLGuiConfig's design
 * folder, else its source folder, else the jar source on the classpath.
 */
public class WidgetFactory {

    private static final WidgetFactory instance = new WidgetFactory();

    public static WidgetFactory getInstance() {
        return instance;
    }

    /**
     * Builds the layout KEY.xml and returns its widget called name (the root or one below it).
     * A missing layout or widget, or a layout that can't be built, is a GUIException.
     */
    public Widget constructWidget(String key, String name, MapDataModel model, Widget parent) throws GUIException {
        Element root;
        try (InputStream in = openSource(key)) {
            if (in == null) {
                throw new GUIException("No layout " + key + ".xml in " + XMLGuiConfig.getDevDesignSourceFolder()
                        + ", " + XMLGuiConfig.getDevSourceFolder() + " or " + XMLGuiConfig.getJarSource());
            }
            root = parse(in);
        } catch (IOException ex) {
            throw new GUIException("Can't read layout " + key, ex);
        }
        Widget top = build(root, parent, null);
        Widget found = name.equals(top.getName()) ? top : top.getChildWidgetByName(name);
        if (found == null) {
            throw new GUIException("No widget " + name + " in layout " + key);
        }
        return found;
    }

    /** A new copy of a template built from a layout, named newName, for the panel. */
    public Widget copyWidget(Widget template, Panel parent, String newName) throws GUIException {
        if (template.element == null) {
            throw new GUIException("Template " + template.getName() + " was not built from a layout");
        }
        return build(template.element, parent, newName);
    }

    private Widget build(Element e, Widget parent, String newName) throws GUIException {
        String name = newName != null ? newName : e.getAttribute("name");
        String cls = e.hasAttribute("class") ? e.getAttribute("class") : null;
        Widget w;
        switch (e.getTagName()) {
            case "panel":
                w = new Panel(parent, name, cls);
                break;
            case "label":
                w = new Label(parent, name);
                break;
            case "button":
                w = new Button(parent, name, "", cls);
                break;
            case "table":
                w = new Table(parent, name);
                break;
            case "textpane":
                w = new TextPane(parent, name);
                break;
            case "progressbar":
                w = new ProgressBar(parent, name);
                break;
            case "checkbox":
                w = new CheckBox(parent, name);
                break;
            case "combobox":
                w = new ComboBox(parent, name);
                break;
            case "list":
                w = new List(parent, name);
                break;
            case "calendar":
                w = new CalendarWidget(parent, name);
                break;
            default:
                throw new GUIException("Unknown widget <" + e.getTagName() + "> (" + name + ")");
        }
        w.element = e;
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            switch (a.getName()) {
                case "name":
                case "class":
                case "cell":
                case "template":
                    break;
                default:
                    w.setProperty(a.getName(), a.getValue());
            }
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            if (!(w instanceof Panel)) {
                throw new GUIException("Only a panel holds widgets: " + name);
            }
            Element ce = (Element) n;
            Widget child = build(ce, w, null);
            try {
                if ("true".equals(ce.getAttribute("template"))) {
                    ((Panel) w).addCellTemplate(child);
                } else {
                    ((Panel) w).addChild(child, ce.hasAttribute("cell") ? ce.getAttribute("cell") : null);
                }
            } catch (RuntimeException ex) {
                throw new GUIException("Can't put " + child.getName() + " into " + name + ": " + ex, ex);
            }
        }
        return w;
    }

    /** The layout (or constants) file KEY.xml from the first source that has it, or null. */
    static InputStream openSource(String key) throws IOException {
        String fileName = key + ".xml";
        java.io.File f = XMLGuiConfig.fileIn(XMLGuiConfig.getDevDesignSourceFolder(), fileName);
        if (f == null) {
            f = XMLGuiConfig.fileIn(XMLGuiConfig.getDevSourceFolder(), fileName);
        }
        if (f != null) {
            return new FileInputStream(f);
        }
        String jar = XMLGuiConfig.getJarSource();
        if (jar == null) {
            return null;
        }
        return WidgetFactory.class.getResourceAsStream(jar + (jar.endsWith("/") ? "" : "/") + fileName);
    }

    /** The document element of an XML stream, read with the JDK's DOM parser. */
    static Element parse(InputStream in) throws GUIException {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setIgnoringComments(true);
            return dbf.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            throw new GUIException("Bad layout XML: " + ex.getMessage(), ex);
        }
    }
}
