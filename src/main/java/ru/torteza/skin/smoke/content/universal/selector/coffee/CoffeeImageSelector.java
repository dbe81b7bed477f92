/*
 * Shows up to twelve selectable items as picture buttons on a shelf image, each with the item's
 * cup image and, where the item carries a sum, a price tag. The constructor builds the fixed frame
 * and twelve reusable buttons once. init then stores the item array, sets the logo and title, and
 * calls paintLayer, which rebinds the buttons to the first twelve items and rebuilds the grid. A
 * click goes through the shared SelectListener, which reads the item stored on the button and
 * passes it, with the button, to the SelectorListener.
 */
package ru.torteza.skin.smoke.content.universal.selector.coffee;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.torteza.cash.Sum;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.listener.SelectorListener;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.content.universal.detail.coffee.DetailRender;
import ru.torteza.skin.smoke.factory.coffee.BsButtonFactory;
import ru.torteza.skin.smoke.utils.coffee.SumFormatter;

public class CoffeeImageSelector implements Selector {
    private JPanel panel;
    private JPanel content;
    private ActionListener actionListener;
    private SelectorListener listener;
    /**
     * Created once in the constructor and reused by every paintLayer call; button i is bound to
     * items[i].
     */
    private ClickButton[] buttons;
    /**
     * Set by init before paintLayer runs, because paintLayer reads its length and elements.
     */
    private ComboBoxItem[] items;
    private JLabel invitationLabel;
    private JLabel logo;

    public CoffeeImageSelector(SelectorListener listener) {
        this.listener = listener;
        panel = new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/main_content.png"), true);
        panel.setOpaque(false);
        // One column and five rows with scaled heights 36, 60, 35, fill and 30: the invitation
        // label goes in row 1, the shelf content in row 3, and row 4 leaves a bottom margin.
        panel.setLayout(
                new TableLayout(
                        new double[]{TableLayout.FILL},
                        new double[]{Scaler.y(36), Scaler.y(60), Scaler.y(35), TableLayout.FILL, Scaler.y(30)}
                )
        );

        invitationLabel = BsButtonFactory.createInvitationCoffeeLabel();
        panel.add(invitationLabel, "0,1,c,c");

        content = new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/shelves.png"), true);
        content.setOpaque(false);
        panel.add(content, "0,3,f,f");

        // The title shadow spans rows 2 to 3 and is centred and top-aligned, so it lies over the
        // top edge of the shelf area.
        panel.add(new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/title_shadow.png"), true), "0,2,0,3,c,t");

        // Must exist before the button loop below, because createButton attaches this field to
        // each button; one instance serves all twelve buttons.
        actionListener = new SelectListener();

        buttons = new ClickButton[12];
        for (int i = 0; i < 12; i++) {
            buttons[i] = createButton();
        }

        logo = new JLabel();
        // The scaled top and right insets keep the logo off the corner; the logo spans rows 0 to 3
        // and is aligned right and top.
        logo.setBorder(BorderFactory.createEmptyBorder(Scaler.y(15), 0, 0, Scaler.x(30)));
        panel.add(logo, "0,0,0,3,r,t");
    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si, ComboBoxItem[] items) {
        this.items = items;
        logo.setIcon(BsImageStore.getInstance().getIcon("icon/logo/" + si.getService().getImage()));

        DetailRender.setTitle(invitationLabel, sd, si);
        paintLayer();
    }


    private void paintLayer() {
        // The panel is hidden while its buttons and layout are rebuilt and shown again at the end,
        // so a half-built grid is not painted.
        panel.setVisible(false);

        int i;
        // All twelve are hidden first so that buttons left from a longer earlier list stay hidden;
        // going from 9 items to 3 leaves buttons 3 to 8 hidden.
        for (i = 0; i < 12; i++) {
            buttons[i].setVisible(false);
        }

        // Only the first twelve items get a button; with 15 items, items 12 to 14 are not shown.
        for (i = 0; i < 12 && i < items.length; i++) {
            initButton(buttons[i], items[i]);
            buttons[i].setVisible(true);
        }

        // Old buttons are removed and a fresh layout is set because the row chosen for each button
        // depends on items.length.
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
        for (i = 0; i < 12 && i < items.length; i++) {
            // With 3 items, item 2 goes to column 2%4*2+1 = 5 and row 0*2+3 = 3.
            if (items.length <= 4) {
                content.add(buttons[i], "" + (i % 4 * 2 + 1) + "," + (i / 4 * 2 + 3) + ",c,c");
            } else if (items.length <= 4) {
                content.add(buttons[i], "" + (i % 4 * 2 + 1) + "," + (i / 4 * 4 + 1) + ",c,c");
            } else {
                // With 7 items, item 5 goes to column 5%4*2+1 = 3 and row 5/4*2+1 = 3, which is
                // the second button row.
                content.add(buttons[i], "" + (i % 4 * 2 + 1) + "," + (i / 4 * 2 + 1) + ",c,c");
            }
        }
        panel.setVisible(true);
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    /**
     * The default cup icon's size becomes each button's preferred size, so the PREFERRED grid
     * cells fit the cup image; if that icon is not found, no preferred size is set.
     */
    private ClickButton createButton() {
        ClickButton b = new ClickButton();

        ImageIcon icon = BsImageStore.getInstance().getIcon("coffee/icons/cups/default.png");
        if (icon != null) {
            b.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
        }
        b.addActionListener(actionListener);
        return b;
    }

    private void initButton(ClickButton b, ComboBoxItem cbi) {
        // The icon path is built from the item's value, so a value latte gives
        // coffee/icons/cups/latte.png; the pressed icon below adds _press to the same name.
        b.setIcon(BsImageStore.getInstance().getIcon("coffee/icons/cups/" + cbi.getValue() + ".png"));

        Icon noteIcon = BsImageStore.getInstance().getIcon("coffee/elements/tags/price.png");
        // A reused button drops the price label of its earlier item; an item with no data or sum
        // gets none.
        b.removeAll();
        // The tag needs the tag image, item data and a sum all present. The layout puts it in cell
        // 1,1, right of a scaled 158 and below a scaled 80, in the lower right part of the button.
        if (noteIcon != null && cbi.getItem().getData() != null && cbi.getItem().getData().getSum() != null) {
            b.setLayout(
                    new TableLayout(
                            new double[]{Scaler.x(158), TableLayout.FILL},
                            new double[]{Scaler.y(80), TableLayout.FILL}));
            JLabel noteCoffeeLabel = BsButtonFactory.createSumCoffeeLabel(noteIcon);
            // The raw sum value is wrapped in a new Sum before SumFormatter turns it into the
            // label text.
            noteCoffeeLabel.setText(SumFormatter.format(new Sum(cbi.getItem().getData().getSum().getSum())));

            b.add(noteCoffeeLabel, "1,1");
        }

        b.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/icons/cups/" + cbi.getValue() + "_press.png"));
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
