/*
 * Lays out up to sixteen coffee items as image buttons in two side-by-side panes and reports the
 * clicked item to a SelectorListener. The constructor builds both background panes, their title
 * labels, the logo and a fixed pool of sixteen buttons. init stores the items, sets the logo and
 * titles, and calls paintLayer. paintLayer fills the buttons from the items in order: items 0 to 9
 * become small cups in a two-by-five grid on the left, and items 10 to 15 become large cups in a
 * two-by-three grid on the right. Each button carries its item as a client property, which
 * SelectListener reads on click.
 */
package ru.torteza.skin.smoke.content.universal.selector.coffee;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.universal.detail.coffee.DetailRender;
import ru.torteza.skin.smoke.factory.coffee.BsButtonFactory;
import ru.torteza.skin.smoke.utils.coffee.SumFormatter;

public class Coffee16ImageSelector implements Selector {
    private JPanel leftPanel;
    private JPanel rightPanel;
    private JPanel panel;
    private JPanel contentLeft;
    private JPanel contentRight;
    private ActionListener actionListener;
    private SelectorListener listener;
    private ClickButton[] buttons;
    private ComboBoxItem[] items;
    private JLabel invitationLeftLabel;
    private JLabel invitationRightLabel;
    private JLabel logo;

    public Coffee16ImageSelector(SelectorListener listener) {
        this.listener = listener;

        panel = new ImagePanel();
        panel.setOpaque(false);
        // Outer layout: the left pane fills the spare width, then a 3-unit gap, then the right
        // pane at its preferred width.
        panel.setLayout(new TableLayout(new double[]{TableLayout.FILL, Scaler.x(3), TableLayout.PREFERRED}, new double[]{TableLayout.PREFERRED}));

        // One layout instance is shared by both panes: a 5-unit top margin, a 50-unit title row, a
        // zero row, the filling content row and a closing zero row.
        TableLayout tableContainer = new TableLayout(new double[]{TableLayout.FILL},
            new double[]{Scaler.y(5), Scaler.y(50), Scaler.y(0), TableLayout.FILL, Scaler.y(0)});

        leftPanel = new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/bg-left.png"), true);
        leftPanel.setOpaque(false);
        leftPanel.setLayout(tableContainer);
        panel.add(leftPanel, "0,0,f,f");
        rightPanel = new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/bg-right.png"), true);
        rightPanel.setOpaque(false);
        rightPanel.setLayout(tableContainer);
        panel.add(rightPanel, "2,0");

        invitationLeftLabel = BsButtonFactory.createInvitationCoffee16Label();
        leftPanel.add(invitationLeftLabel, "0,1,c,c");

        invitationRightLabel = BsButtonFactory.createInvitationCoffee16Label();
        rightPanel.add(invitationRightLabel, "0,1,c,c");

        contentLeft = new ImagePanel();
        contentLeft.setOpaque(false);
        leftPanel.add(contentLeft, "0,3,f,f");

        contentRight = new ImagePanel();
        contentRight.setOpaque(false);
        rightPanel.add(contentRight, "0,3,f,f");

        // Created before the buttons so that createButton registers it on each of them.
        actionListener = new SelectListener();
        buttons = new ClickButton[16];
        for (int i = 0; i < 16; i++) {
            buttons[i] = createButton();
        }

        logo = new JLabel();
        // The logo shares the left title cell, aligned to its top right.
        leftPanel.add(logo, "0,1,r,t");
    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si, ComboBoxItem[] items) {
        this.items = items;

        logo.setIcon(BsImageStore.getInstance().getIcon("icon/logo/" + si.getService().getImage()));

        DetailRender.setTitleInfo(invitationLeftLabel, sd, si);
        DetailRender.setTitleInfo(invitationRightLabel, sd, si);
        // Replaces the text set by DetailRender with the localized pane titles.
        invitationLeftLabel.setText(Messages.getString("Screen.std.coffee.16image.title.left"));
        invitationRightLabel.setText(Messages.getString("Screen.std.coffee.16image.title.right"));

        paintLayer();
    }

    private void paintLayer() {
        // The panel is hidden while buttons are reset and re-added, then shown again at the end.
        panel.setVisible(false);
        int i;

        for (i = 0; i < 16; i++) {
            buttons[i].setVisible(false);
        }

        // Only as many buttons as there are items, capped at sixteen, are filled and made visible;
        // the rest stay hidden and are not added below.
        for (i = 0; i < 16 && i < items.length; i++) {
            initButton(buttons[i], items[i]);
            // Indices 10 to 15 belong to the right pane and try the large image.
            if (i > 9) {
                setImageBigButton(buttons[i], items[i]);
            }
            buttons[i].setVisible(true);
        }

        contentLeft.removeAll();
        // Left grid: button columns 1 and 3 are 246 units wide, and button rows 1, 3, 5, 7 and 9
        // are 102 units high, with gaps between them.
        contentLeft.setLayout(new TableLayout(
                new double[]{Scaler.x(30), Scaler.x(246), Scaler.x(16), Scaler.x(246), Scaler.x(18)},
                new double[]{Scaler.y(0), Scaler.y(102), Scaler.y(16), Scaler.y(102), Scaler.y(16), Scaler.y(102), Scaler.y(16), Scaler.y(102), Scaler.y(16), Scaler.y(102), Scaler.y(18)}));
        contentRight.removeAll();
        // The right grid starts with eleven zero-height rows, so the same cell formula places
        // items 10 to 15 on rows 11, 13 and 15, each 180 units high.
        contentRight.setLayout(new TableLayout(
                new double[]{Scaler.x(31), Scaler.x(246), Scaler.x(16), Scaler.x(246), Scaler.x(18)},
                new double[]{Scaler.y(0), Scaler.y(0), Scaler.y(0), Scaler.y(0), Scaler.y(0), Scaler.y(0), Scaler.y(0), Scaler.y(0), Scaler.y(0), Scaler.y(0), Scaler.y(0), Scaler.y(180), Scaler.y(16), Scaler.y(180), Scaler.y(18), Scaler.y(180), Scaler.y(18)}));

        for (i = 0; i < 16 && i < items.length; i++) {
            if (i < 10) {
                // The cell is column i%2*2+1 and row i/2*2+1; e.g. item 7 goes to column 3, row 7,
                // and item 10 to column 1, row 11.
                contentLeft.add(buttons[i], "" + (i % 2 * 2 + 1) + "," + (i / 2 * 2 + 1) + ",c,c");
            } else {
                contentRight.add(buttons[i], "" + (i % 2 * 2 + 1) + "," + (i / 2 * 2 + 1) + ",c,c");
            }
        }

        panel.setVisible(true);
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    private ClickButton createButton() {
        ClickButton b = new ClickButton();
        // The default cup icon sets the starting button size; if it is missing, the button keeps
        // its own preferred size.
        ImageIcon icon = BsImageStore.getInstance().getIcon("coffee/icons/cups/default.png");
        if (icon != null) {
            b.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
        }
        b.addActionListener(actionListener);
        return b;
    }

    private void initButton(ClickButton b, final ComboBoxItem cbi) {
        // Icon files are named by the item value, with a _press suffix for the pressed state; the
        // price label sits 56 units down.
        b.setIcon(BsImageStore.getInstance().getIcon("coffee/icons/cups/premium/small/" + cbi.getValue() + ".png"));
        setNoteIconCoffee(b, cbi, 56);
        b.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/icons/cups/premium/small/" + cbi.getValue() + "_press.png"));
        // Disabled items are shown but do not fire clicks.
        b.setEnabled(cbi.getItem().isEnable());
        // SelectListener reads the item back from this property.
        b.putClientProperty("item", cbi);
    }

    private void setImageBigButton(ClickButton b, final ComboBoxItem cbi) {
        ImageIcon icon = BsImageStore.getInstance().getIcon("coffee/icons/cups/premium/large/" + cbi.getValue() + ".png");
        // Without a large image the button keeps its small icon, its 56-unit price offset and its
        // previous size.
        if (icon != null) {
            b.setIcon(icon);
            setNoteIconCoffee(b, cbi, 116);
            b.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
        }
    }

    private void setNoteIconCoffee(ClickButton b, final ComboBoxItem cbi, int scalerY) {
        Icon noteIcon = BsImageStore.getInstance().getIcon("coffee/elements/tags/price.png");
        // Each call replaces the button's price label; an item with no data or sum gets none.
        b.removeAll();
        if (noteIcon != null && cbi.getItem().getData() != null && cbi.getItem().getData().getSum() != null) {
            // The price label sits in the lower-right cell, past 164 units across and scalerY
            // units down.
            b.setLayout(new TableLayout(new double[]{Scaler.x(164), TableLayout.FILL}, new double[]{Scaler.y(scalerY), TableLayout.FILL}));
            JLabel noteCoffeeLabel = BsButtonFactory.createSumCoffeeLabel(noteIcon);
            noteCoffeeLabel.setText(SumFormatter.format(new Sum(cbi.getItem().getData().getSum().getSum())));
            b.add(noteCoffeeLabel, "1,1");
        }
    }

    private class SelectListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The source is always one of the pool buttons, since only they get this listener.
            JButton b = (JButton)e.getSource();
            ComboBoxItem cbi = (ComboBoxItem)b.getClientProperty("item");
            // The clicked button is passed along with its item.
            listener.onSelect(cbi, b);
        }
    }
}
