/*
 * Shows up to twelve selectable items as text buttons, each showing the item's name and, where the
 * item carries a sum, its formatted price, in the same four-column grid and frame as
 * CoffeeImageSelector. The constructor builds the frame and twelve reusable buttons and keeps the
 * two navigation buttons passed in. init stores the screen data and items, shows the navigation
 * buttons when there are more than twelve items, sets the logo and title, and then calls
 * paintLayer to rebind and lay out the buttons. Clicks reach the SelectorListener through one
 * shared SelectListener, which reads the item stored on the clicked button.
 */
package ru.torteza.skin.smoke.content.universal.selector.coffee;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ru.torteza.cash.Sum;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.components.button.IconifiedClickButton;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.listener.SelectorListener;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.SmokeConstants;
import ru.torteza.skin.smoke.bundle.FontFactory;
import ru.torteza.skin.smoke.content.universal.detail.coffee.DetailRender;
import ru.torteza.skin.smoke.factory.coffee.BsButtonFactory;
import ru.torteza.skin.smoke.utils.coffee.CoffeeUtil;
import ru.torteza.skin.smoke.utils.coffee.SumFormatter;

public class CoffeeSelector implements Selector {

    private JPanel panel;
    private JPanel content;
    private ActionListener actionListener;
    private ClickButton backButton;
    private ClickButton nextButton;
    private SelectorListener listener;
    /**
     * Created once in the constructor and reused by every paintLayer call; button j is bound to
     * items[j].
     */
    private IconifiedClickButton[] buttons;
    private ScreenInit si;
    /**
     * Set by init before paintLayer, which reads its length and elements.
     */
    private ComboBoxItem[] items;
    private JLabel invitationLabel;
    private JLabel logo;

    /**
     * nextButton is hidden at construction. Both navigation buttons are shown only when init gets more
     * than twelve items, and nothing here hides them again.
     */
    public CoffeeSelector(SelectorListener listener, ClickButton backButton, ClickButton nextButton) {
        this.listener = listener;
        this.backButton = backButton;
        this.nextButton = nextButton;
        nextButton.setVisible(false);
        panel = new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/main_content.png"), true);
        panel.setOpaque(false);
        panel.setLayout(
                new TableLayout(
                        new double[]{TableLayout.FILL},
                        new double[]{Scaler.y(36), Scaler.y(60), Scaler.y(35), TableLayout.FILL, Scaler.y(30)}
                )
        );

        invitationLabel = BsButtonFactory.createInvitationCoffeeLabel();
        panel.add(invitationLabel, "0,1,c,c");

        // A plain transparent panel, so the button grid sits directly on the main_content
        // background of the outer panel.
        content = new JPanel();
        content.setOpaque(false);
        panel.add(content, "0,3,f,f");

        panel.add(new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/title_shadow.png"), true), "0,2,0,3,c,t");

        // Must exist before the button loop below, because createButton attaches this field to
        // every button.
        actionListener = new SelectListener();

        buttons = new IconifiedClickButton[12];
        for (int i = 0; i < 12; i++) {
            buttons[i] = createButton();
        }

        logo = new JLabel();
        logo.setBorder(BorderFactory.createEmptyBorder(Scaler.y(15), 0, 0, Scaler.x(30)));
        panel.add(logo, "0,0,0,3,r,t");

    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si, ComboBoxItem[] items) {
        this.si = si;
        this.items = items;
        // With exactly 12 items this leaves both buttons as they were; with 13 items both are
        // shown.
        if (items.length > 12) {
            backButton.setVisible(true);
            nextButton.setVisible(true);
        }

        // The logo path is built from the service's image name under icon/logo/.
        logo.setIcon(BsImageStore.getInstance().getIcon("icon/logo/" + si.getService().getImage()));

        DetailRender.setTitle(invitationLabel, sd, si);
        paintLayer();
    }


    private void paintLayer() {
        // Hidden during the rebuild and shown again at the end, so a half-built grid is not
        // painted.
        panel.setVisible(false);

        // All twelve are hidden first so that buttons left from a longer earlier list stay hidden
        // when the new list is shorter.
        for (int i = 0; i < 12; i++) {
            buttons[i].setVisible(false);
        }

        int count = 0;

        int j;
        // Only the first twelve items are bound, whatever the array length.
        for (j = 0; j < 12 && j < items.length; j++) {
            initButton(buttons[j], items[j]);
            buttons[j].setVisible(true);
            count++;
        }

        // The layout is rebuilt because each button's row depends on items.length.
        content.removeAll();
        // Buttons go in columns 1, 3, 5 and 7, with scaled 11-pixel gaps and FILL columns on both
        // sides centring the group. They go in rows 1, 3 and 5, between FILL rows and above a
        // scaled 9-pixel bottom strip.
        content.setLayout(
                new TableLayout(
                        new double[]{
                                TableLayout.FILL, TableLayout.PREFERRED, Scaler.x(11), TableLayout.PREFERRED, Scaler.x(11), TableLayout.PREFERRED, Scaler.x(11), TableLayout.PREFERRED, TableLayout.FILL
                        },
                        new double[]{
                                TableLayout.FILL, TableLayout.PREFERRED, Scaler.y(15), TableLayout.PREFERRED, Scaler.y(15), TableLayout.PREFERRED, TableLayout.FILL, Scaler.y(9)
                        }
                ));

        // Four buttons per row; a single row is placed in the middle row of the grid
        for (j = 0; j < 12 && j < items.length; j++) {
            // With 2 items, item 1 goes to column 1%4*2+1 = 3 and row 0*2+3 = 3.
            if (items.length <= 4) {
                content.add(buttons[j], "" + (j % 4 * 2 + 1) + "," + (j / 4 * 2 + 3) + ",c,c");
            } else if (items.length <= 4) {
                content.add(buttons[j], "" + (j % 4 * 2 + 1) + "," + (j / 4 * 4 + 1) + ",c,c");
            } else {
                // With 10 items, item 9 goes to column 9%4*2+1 = 3 and row 9/4*2+1 = 5, which is
                // the third button row.
                content.add(buttons[j], "" + (j % 4 * 2 + 1) + "," + (j / 4 * 2 + 1) + ",c,c");
            }
        }
        panel.setVisible(true);
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    private IconifiedClickButton createButton() {

        // Inside each button: scaled 15-pixel side margins around a FILL column, and a FILL row
        // above a PREFERRED row. The two constraint strings place the button's labels in column 1,
        // one centred in the bottom row and one centred and bottom-aligned in the top row.
        TableLayout tl = new TableLayout(
                new double[]{Scaler.x(15), TableLayout.FILL, Scaler.x(15)},
                new double[]{TableLayout.FILL, TableLayout.PREFERRED});
        IconifiedClickButton b = new IconifiedClickButton(0, "1,1,c,c", "1,0,c,b", tl);

        b.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/selector/coffee.png"));
        // The coffee button image sets the preferred size, so the grid's PREFERRED cells fit it;
        // without the image, no preferred size is set.
        if (b.getIcon() != null) {
            b.setPreferredSize(new Dimension(b.getIcon().getIconWidth(), b.getIcon().getIconHeight()));
        }
        b.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/selector/coffee_press.png"));
        b.setFont(FontFactory.getInstance().createBoldFont("content.selector.button"));
        b.setForeground(SmokeConstants.textColorOrange);

        // initButton puts the price in the icon label and the item name in the title label. The
        // fonts, colours and borders set here stay the same when the button is rebound.
        b.getIconLabel().setForeground(SmokeConstants.textColorOrange);
        b.getIconLabel().setFont(FontFactory.getInstance().createGothamFont(32.0F));
        b.getIconLabel().setBorder(BorderFactory.createEmptyBorder(Scaler.y(5), Scaler.x(3), Scaler.y(15), Scaler.x(3)));

        b.getTitleLabel().setFont(FontFactory.getInstance().createGothamFont(34.0F));
        b.getTitleLabel().setBorder(BorderFactory.createEmptyBorder(Scaler.y(5), Scaler.x(3), Scaler.y(5), Scaler.x(3)));
        b.getTitleLabel().setForeground(SmokeConstants.textColorBrown);
        b.getTitleLabel().setVerticalAlignment(SwingConstants.BOTTOM);

        b.addActionListener(actionListener);
        return b;
    }

    private void initButton(IconifiedClickButton b, ComboBoxItem cbi) {
        // The title goes through CoffeeUtil.prepareCoffeeName with the argument 10 and is prefixed
        // with html, b and center tags, so the label renders it bold and centred.
        b.getTitleLabel().setText("<html><b><center>" + CoffeeUtil.prepareCoffeeName(cbi.getTitle(), 10));
        // Cleared first so a reused button does not keep the previous item's price when the new
        // item has no data or sum.
        b.getIconLabel().setText("");
        if (cbi.getItem().getData() != null && cbi.getItem().getData().getSum() != null) {
            b.getIconLabel().setText(SumFormatter.format(new Sum(cbi.getItem().getData().getSum().getSum())));
        }
        // A disabled item keeps its button visible but not clickable.
        b.setEnabled(cbi.getItem().isEnable());
        // SelectListener reads this item back on click; it is replaced each time the button is
        // rebound.
        b.putClientProperty("item", cbi);
    }

    /**
     * Casts the event source to JButton, takes the item stored under the client property item, and
     * forwards it with the button to the SelectorListener.
     */
    private class SelectListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            JButton b = (JButton) e.getSource();
            ComboBoxItem cbi = (ComboBoxItem) b.getClientProperty("item");
            listener.onSelect(cbi, b);
        }
    }

}
