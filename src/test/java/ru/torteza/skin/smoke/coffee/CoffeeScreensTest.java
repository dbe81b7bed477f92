/*
 * Tests the coffee screens of services 1700-1702 by creating each step's screen through the skin
 * factory, initing it on the event thread and then clicking its buttons, with the Host listener
 * recording every action as one string. The steps come from the example host's data, so a test can
 * change a Step's description before opening it or before initing an already open screen again.
 * The helpers all, button, texts and drinks walk only the visible component tree in tree order.
 * After each test the session's keeper is cleared, so the credit set by one test does not carry
 * into the next.
 */
package ru.torteza.skin.smoke.coffee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;
import static ru.torteza.skin.smoke.SkinTestSupport.flush;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Test;

import ru.torteza.app.CommissionCalculator;
import ru.torteza.app.session.Session;
import ru.torteza.cash.Sum;
import ru.torteza.example.ExampleHost;
import ru.torteza.example.Step;
import ru.torteza.gui.screen.content.ContentScreen;
import ru.torteza.gui.screen.shell.Shell;
import ru.torteza.gui.useraction.UserAction;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.CommonSumScreen;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.selector.SelectorField;
import ru.torteza.skin.smoke.SkinTestSupport;
import ru.torteza.skin.smoke.utils.coffee.SumFormatter;
import ru.torteza.skin.smoke.utils.coffee.TimeoutTickerListener;

/** J17: the coffee screens of reference.xml's services 1700-1702 (drink, sugar, topping, sum). */
public class CoffeeScreensTest {

    /** The host's side: each action as "Action key=value ..." (an input element by its value). */
    static class Host implements ScreenListener {
        /**
         * One entry per onAction call, in call order, so a test can compare the whole list with
         * List.of.
         */
        final List<String> got = new ArrayList<String>();

        /**
         * Builds "Action key=value ..." in the map's own iteration order and writes an
         * InputElement as its value, so a drink element becomes "drink=latte".
         */
        public void onAction(String action, Map<String, Object> data, Runnable cancel) {
            StringBuilder sb = new StringBuilder(action);
            // With no data the entry is the bare action name, which is why a plain Next shows up
            // as "Next".
            if (data != null) {
                data.forEach((k, v) -> sb.append(' ').append(k).append('=')
                        .append(v instanceof InputElement ? ((InputElement) v).getValue() : v));
            }
            got.add(sb.toString());
        }

        /**
         * Requests and redirects are ignored; the tests only check actions.
         */
        public void onRequest(String request) {
        }

        public void onRedirect(int serviceId) {
        }
    }

    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * Host.
     */
    final Host host = new Host();

    /** Step i of the service in reference.xml. */
    @SuppressWarnings("unchecked")
    static Step step(int serviceId, int i) throws Exception {
        // Loads the skin first, so app.home points at stubs/apphome before the host data is read.
        SkinTestSupport.factory();
        // The steps map is keyed by service id and holds that service's steps in order, so
        // step(1700, 3) is the fourth step, the sum screen.
        return ((Map<Integer, List<Step>>) ExampleHost.readHostData().get("steps")).get(serviceId).get(i);
    }

    CommonScreen open(int serviceId, int i, Map<String, Object> data) throws Exception {
        return open(step(serviceId, i), serviceId, data);
    }

    /** The step's screen, created and inited as the example host does it (on the event thread). */
    CommonScreen open(Step step, int serviceId, Map<String, Object> data) throws Exception {
        // The step's type and decor pick the screen class, so the same step type gives a different
        // layout for each of the services 1700-1702.
        CommonScreen s = SkinTestSupport.factory().create(step.getType(), step.getDecor());
        // The listener is set before init, so every click made after open is recorded.
        s.setListener(host);
        return init(s, serviceId, step, data);
    }

    static CommonScreen init(CommonScreen s, int serviceId, Step step, Map<String, Object> data) throws Exception {
        // The ScreenInit is built before switching threads because building it throws checked
        // exceptions, which the Runnable below cannot.
        ScreenInit si = SkinTestSupport.init(serviceId, data);
        // invokeAndWait runs init on the event thread and waits; an InitException is wrapped
        // because Runnable.run cannot throw a checked exception.
        EventQueue.invokeAndWait(() -> {
            try {
                s.init(step.getDescription(), si);
            } catch (InitException ex) {
                throw new IllegalStateException(ex);
            }
        });
        // Runs anything init itself queued with invokeLater, so the panel is complete when the
        // screen is returned.
        flush();
        return s;
    }

    /** The visible components of that kind under root, in tree order. */
    static <T extends Component> List<T> all(Component root, Class<T> kind, List<T> found) {
        // An invisible component is skipped together with its whole subtree, so hidden buttons and
        // labels are never found; a parent is added before its children.
        if (root.isVisible()) {
            if (kind.isInstance(root)) {
                found.add(kind.cast(root));
            }
            if (root instanceof Container) {
                for (Component c : ((Container) root).getComponents()) {
                    all(c, kind, found);
                }
            }
        }
        return found;
    }

    static AbstractButton button(JPanel p, String text) {
        // Returns the first visible button whose text matches exactly and fails the test when
        // there is none.
        for (AbstractButton b : all(p, AbstractButton.class, new ArrayList<>())) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static List<String> texts(JPanel p) {
        List<String> texts = new ArrayList<>();
        // A label with no text adds null, which is why callers null-check the texts.
        all(p, JLabel.class, new ArrayList<>()).forEach(l -> texts.add(l.getText()));
        return texts;
    }

    @After
    public void noCredit() {
        // Clears the credit set by a test so the next one starts without it.
        Session.getInstance().setCurrentKeeper(null);
    }

    @Test
    public void eachDecorShowsTheDrinksAndATouchChoosesOneWhileTheCreditTimeoutCountsDown() throws Exception {
        // A credit of 150 makes the selector screens show the inserted sum and its timeout.
        Session.getInstance().setCurrentKeeper(new Session.Keeper(new Sum(150)));
        for (int service = 1700; service <= 1702; service++) {
            List<AbstractButton> drinks = drinks(open(service, 0, null).getPanel());
            assertEquals(5, drinks.size());
            assertFalse(drinks.get(4).isEnabled());            // hot chocolate is sold out
            // The fourth drink, latte, is chosen on each of the three decors, giving three
            // actions.
            drinks.get(3).doClick();
        }
        assertEquals(3, host.got.size());
        // Checks the entry from service 1702; the regex lets other values sit between the drink,
        // #sum and #drink-id parts, and the entry itself is the failure message.
        assertTrue(host.got.get(2), host.got.get(2).matches("Next drink=latte.* #sum=.* #drink-id=latte.*"));

        UserAction.getInstance().update();                     // a touch: the credit's time starts again
        // Opened after the touch, so its countdown starts from the full time.
        JPanel p = open(1700, 0, null).getPanel();
        assertTrue(texts(p).contains(new Sum(150).toString()));
        // Sleeping 1100 ms lets more than one whole second pass, so the seconds shown must drop by
        // at least one.
        int left = secondsLeft(p);
        Thread.sleep(1100);
        assertTrue(secondsLeft(p) < left);
    }

    @Test
    public void pictureSelectorsInitedAgainShowOnePriceADrinkAndNoneForADrinkWithoutOne() throws Exception {
        // Screen s is opened, the first item's data is cleared, and the same screen is inited
        // again, so the buttons must be rebuilt from the changed field.
        for (int service = 1701; service <= 1702; service++) {            // decors coffee-image, coffee-16image
            CommonScreen s = open(service, 0, null);
            Step step = step(service, 0);
            ((SelectorField) step.getDescription().getSequence().getFields().get(0)).getItems().get(0).setData(null);
            List<AbstractButton> drinks = drinks(init(s, service, step, null).getPanel());
            assertEquals(5, drinks.size());
            // The drink without data gets no child component, so no price tag; the other four get
            // exactly one.
            assertEquals(0, drinks.get(0).getComponentCount());
            for (AbstractButton b : drinks.subList(1, 5)) {
                assertEquals(1, b.getComponentCount());                   // the price tag
            }
        }
    }

    /** The drink buttons of a selector screen. */
    static List<AbstractButton> drinks(JPanel p) {
        List<AbstractButton> drinks = new ArrayList<>();
        all(p, AbstractButton.class, new ArrayList<>()).forEach(b -> {
            // Only drink buttons carry the "item" client property, so Next and other buttons are
            // left out.
            if (b.getClientProperty("item") != null) drinks.add(b);
        });
        return drinks;
    }

    @Test
    public void aDrinkNameOfFourWordsKeepsThemAll() throws Exception {
        // A four-word title checks that wrapping the name over lines keeps its last two words.
        Step step = step(1700, 0);
        ((SelectorField) step.getDescription().getSequence().getFields().get(0)).getItems().get(0)
                .setTitle("Double shot espresso macchiato");
        List<String> t = texts(open(step, 1700, null).getPanel());
        assertTrue(t.toString(), t.stream().anyMatch(x -> x != null && x.contains("espresso macchiato")));
    }

    /** The credit label after a tick of the timeout ticker: "... Time left: - MM:SS". */
    static int secondsLeft(JPanel p) throws Exception {
        // Calls the ticker by hand with a null event, so the label is refreshed now instead of at
        // the timer's next tick.
        TimeoutTickerListener.getInstance().actionPerformed(null);
        for (String t : texts(p)) {
            if (t != null && t.contains("Time left:")) {
                // The greedy leading .* makes the pattern take the last MM:SS pair; "Time left: -
                // 01:05" becomes "01 05", which gives 1 * 60 + 5 = 65 seconds.
                String mmss = t.replaceAll(".*(\\d\\d):(\\d\\d).*", "$1 $2");
                return Integer.parseInt(mmss.split(" ")[0]) * 60 + Integer.parseInt(mmss.split(" ")[1]);
            }
        }
        // The failure message lists every label text on the screen.
        throw new AssertionError("no timeout shown in " + texts(p));
    }

    @Test
    public void ingredientsShowAndPlusAndMinusSetTheSugarHandedOn() throws Exception {
        // Fills the data an earlier step would have handed on: the chosen drink's id and its
        // ingredient lines.
        Map<String, Object> data = new HashMap<>();
        data.put("#drink-id", "latte");
        data.put("#ingredients", List.of("Coffee 9 g", "Milk 180 ml"));
        JPanel p = open(1700, 1, data).getPanel();
        assertTrue(texts(p).containsAll(List.of("Your drink", "Ingredients", "Coffee 9 g", "Milk 180 ml", "SUGAR")));
        JProgressBar sugar = all(p, JProgressBar.class, new ArrayList<>()).get(0);
        assertEquals(2, sugar.getValue());                     // the field's default
        Container counter = sugar.getParent();                 // bar, plus, minus
        ((AbstractButton) counter.getComponent(1)).doClick();
        ((AbstractButton) counter.getComponent(1)).doClick();
        ((AbstractButton) counter.getComponent(2)).doClick();
        // Two plus clicks and one minus click from the default of 2 give 3.
        assertEquals(3, sugar.getValue());
        // Sets a size so painting has an area; painting into an offscreen image runs the UI's
        // drawing code with no window on screen.
        sugar.setSize(360, 200);                               // SugarProgressBarUI draws its marks
        sugar.paint(new BufferedImage(360, 200, BufferedImage.TYPE_INT_ARGB).getGraphics());
        button(p, "Next").doClick();
        // Next hands on only the sugar value that was set.
        assertEquals(List.of("Next sugar=3"), host.got);
    }

    @Test
    public void ingredientsWithoutASugarFieldShowNoCounterAndNextGoesOn() throws Exception {
        Step step = step(1700, 1);
        // With no fields the step has no sugar field, so no counter is built.
        step.getDescription().getSequence().getFields().clear();
        JPanel p = open(step, 1700, null).getPanel();
        assertTrue(all(p, JProgressBar.class, new ArrayList<>()).isEmpty());
        button(p, "Next").doClick();
        // With no sugar value, Next is recorded bare.
        assertEquals(List.of("Next"), host.got);
    }

    @Test
    public void selectorIngredientsAndSumTimeoutTimersRunOnlyWhileTheScreenIsInTheShell() throws Exception {
        Map<String, Object> data = new HashMap<>();
        // The chosen drink as step 0 hands it on; the sum screen at step 3 reads it.
        data.put("drink", new InputElement("drink", "Drink", null, "latte", "Caffe Latte", 0));
        // Steps 0, 1 and 3 are the selector, ingredients and sum screens; step 2, the topping
        // screen, is not checked.
        for (int step : new int[] {0, 1, 3}) {
            CommonScreen s = open(1700, step, data);
            // getDeclaredField looks only at the screen's own class, so each of these screen
            // classes must declare timeoutTimer itself.
            java.lang.reflect.Field f = s.getClass().getDeclaredField("timeoutTimer");
            f.setAccessible(true);
            Timer timer = (Timer) f.get(s);
            // A minimal ContentScreen that only lends the screen's panel, so the shell can show it
            // like any other content.
            ContentScreen screen = new ContentScreen() {
                public JPanel getPanel() {
                    return s.getPanel();
                }

                public void afterShow() {
                }

                public void afterHide() {
                }
            };
            Shell shell = SkinTestSupport.factory().createShell();
            // Showing the screen gives its panel a parent in the shell, and the timer must then be
            // running.
            shell.showContent(screen);
            assertTrue(timer.isRunning());
            // Showing the menu instead takes the panel out, which must stop the timer.
            shell.showContent(SkinTestSupport.factory().createMenu());      // the user leaves for the menu
            assertFalse("step " + step, timer.isRunning());
            // Putting the panel back must start the same timer again.
            shell.showContent(screen);
            assertTrue(timer.isRunning());
        }
    }

    @Test
    public void toppingScreenShowsItsOfferAndHandsTheToppingOn() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("#drink-id", "latte");
        JPanel p = open(1700, 2, data).getPanel();
        // Components are found by the names the widgets give them, not by their position in the
        // tree.
        assertEquals("Add caramel topping?", ((JLabel) find(p, "titleScreenLabel")).getText());
        assertTrue(((JComponent) find((JComponent) find(p, "contentPanel"), "bannerPanel")).getComponentCount() > 0);
        ((AbstractButton) find(p, "nextButton")).doClick();
        // The topping is handed on as 1.
        assertEquals(List.of("Next topping=1"), host.got);
    }

    @Test
    public void sumScreenShowsPriceInsertedRestChangeAndTimeout() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("drink", new InputElement("drink", "Drink", null, "latte", "Caffe Latte", 0));
        CommonSumScreen s = (CommonSumScreen) open(1700, 3, data);
        // Price 450 and inserted 500 should show nothing more to pay, 0, and change of 50, that is
        // 500 - 450.
        Sum price = new Sum(450);
        Sum in = new Sum(500);
        s.updateSums(in, null, price, null, null, CommissionCalculator.calculate(in, price, null, null, null),
                null, true, false, false);
        List<String> t = texts(s.getPanel());
        // The drink's title and name appear in capitals, and the sums appear as SumFormatter
        // writes them.
        assertTrue(t.toString(), t.containsAll(List.of("DRINK", "CAFFE LATTE", SumFormatter.format(price),
                SumFormatter.format(in), SumFormatter.format(new Sum(0)), SumFormatter.format(new Sum(50)))));
        // The timeout is shown as minutes:seconds, such as 2:00.
        assertTrue(t.toString(), t.stream().anyMatch(x -> x != null && x.matches("\\d+:\\d\\d")));
        button(s.getPanel(), "Pay").doClick();
        // Pay is recorded as a bare Next.
        assertEquals(List.of("Next"), host.got);
    }
}
