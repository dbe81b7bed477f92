/*
 * Tests the info, card info and card tips screens: each is created through the skin factory for
 * service 900 with a description built by info(), inited, and flushed on the event thread. The
 * listener only records action names, in order. The shown text is read from the text pane inside
 * the "allInfoTextPane" scroll pane, and the buttons are found by name.
 */
package ru.torteza.skin.smoke.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;
import static ru.torteza.skin.smoke.SkinTestSupport.flush;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.junit.Test;

import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenAdapter;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.screen.description.InfoScreenDescription;
import ru.torteza.skin.smoke.SkinTestSupport;

/** J9: info, card info and card tips screens show the description's text and data; their buttons reach the host. */
public class InfoScreensTest {

    /**
     * Action names from every screen opened in the test, in click order.
     */
    private final List<String> actions = new ArrayList<String>();

    private CommonScreen open(String type, String decor, InfoScreenDescription d, Map<String, Object> data) throws Exception {
        CommonScreen s = SkinTestSupport.factory().create(type, decor);
        s.setListener(new ScreenAdapter() {
            @Override
            public void onAction(String action, Map<String, Object> values, Runnable cancel) {
                actions.add(action);
            }
        });
        s.init(d, SkinTestSupport.init(900, data));
        // Runs what init queued on the event thread, so the text is in place before it is read.
        flush();
        return s;
    }

    /**
     * A description with a fixed title; a null key means no data element replaces the text.
     */
    private static InfoScreenDescription info(String text, String key) {
        InfoScreenDescription d = new InfoScreenDescription();
        d.setTitle("Info");
        d.setInfo(text);
        d.setKey(key);
        return d;
    }

    private static String pane(CommonScreen s) {
        // find infers JScrollPane from the variable's type; the shown text is in the pane that is
        // its viewport's view.
        JScrollPane scroll = find(s.getPanel(), "allInfoTextPane");
        return ((JTextPane) scroll.getViewport().getView()).getText();
    }

    @Test
    public void textAndDataAreShownAndButtonsReachTheHost() throws Exception {
        // With no key the description's own text is shown.
        CommonScreen info = open("info", null, info("Plain text", null), null);
        assertTrue(pane(info).contains("Plain text"));
        // a data element under the description's key takes the place of its text
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("debt", new InputElement("debt", null, "Debt 152.40"));
        // With key "debt" the element under that key is shown in place of "No data".
        info = open("info-debt", null, info("No data", "debt"), data);
        assertTrue(pane(info).contains("Debt 152.40"));
        assertTrue(!pane(info).contains("No data"));
        ((JButton) find(info.getPanel(), "nextButton")).doClick();

        // no cardreader_en page in the app home: the description's text
        assertTrue(pane(open("card/info", null, info("Insert your card", null), null)).contains("Insert your card"));

        // The tips decor shows the text in a label and has an Exit button.
        InfoScreenDescription tips = info("Take your card", null);
        tips.setImage("card_tips.png");
        CommonScreen t = open("card/info", "tips", tips, null);
        assertEquals("Take your card", ((JLabel) find(t.getPanel(), "textLabel")).getText());
        ((JButton) find(t.getPanel(), "exitButton")).doClick();
        // Next came from the info-debt screen and Exit from the tips screen.
        assertEquals(List.of("Next", "Exit"), actions);
    }
}
