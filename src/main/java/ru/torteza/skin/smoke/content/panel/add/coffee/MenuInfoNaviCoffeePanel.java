/*
 * Lays out a bottom navigation bar: a credit-info image carrying two text labels on the left, and
 * back, home and next buttons on the right, separated by a fixed 130-pixel scaled gap. One shared
 * listener is registered on all three buttons, so any change to their "enabled" property queues
 * redrawButtons on the Swing event thread. redrawButtons reads the buttons' current visibility,
 * picks icon variants and cell positions for that combination, and sizes each button to its icon.
 * Callers reach the buttons and labels through getters and can switch the automatic redraw off
 * with setDynamicNaviPanel(false).
 */
package ru.torteza.skin.smoke.content.panel.add.coffee;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.components.button.LabeledClickButton;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.factory.coffee.BsButtonFactory;

public class MenuInfoNaviCoffeePanel {
    /**
     * The five columns are a 10 scaled margin, the info area, a 130 scaled gap, the button area
     * and a 10 scaled margin; the two FILL columns split the remaining width equally.
     */
    private JPanel panel = new JPanel(new TableLayout(new double[]
            {Scaler.x(10), TableLayout.FILL,
                    Scaler.x(130), TableLayout.FILL,
                    Scaler.x(10)},
            new double[]
                    {TableLayout.FILL}));

    private JPanel buttonPanel;
    private JPanel creditInfoPanel;
    private JLabel leftInfoLabel;
    private JLabel rightInfoLabel;

    private LabeledClickButton backButton;
    private LabeledClickButton homeButton;
    private LabeledClickButton nextButton;
    private LocalVisibleUpdateListener visibleListener;

    public MenuInfoNaviCoffeePanel() {
        panel.setOpaque(false);

        // Created before any button exists, so setDynamicNaviPanel at the end of the constructor
        // has a listener to attach.
        visibleListener=new LocalVisibleUpdateListener();

        creditInfoPanel = new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/bottom_info.png"),false);
        // The left label centres in a 205-pixel scaled cell, followed by a 50-pixel scaled spacer,
        // and the right label centres in whatever width is left.
        creditInfoPanel.setLayout(new TableLayout(new double[]{Scaler.x(205), Scaler.x(50), TableLayout.FILL},
                new double[]{TableLayout.FILL}));
        creditInfoPanel.setOpaque(false);
        panel.add(creditInfoPanel,"1,0,l,c");


        leftInfoLabel = BsButtonFactory.createSupportCoffeeTitleLabel();
        creditInfoPanel.add(leftInfoLabel,"0,0,c,c");

        rightInfoLabel = BsButtonFactory.createSupportCoffeeTitleLabel();
        creditInfoPanel.add(rightInfoLabel,"2,0,c,c");

        // This is only the initial layout; redrawButtons replaces it with three PREFERRED columns
        // the first time it runs.
        buttonPanel=new JPanel(new TableLayout(new double[]
                {TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL},
                new double[]
                        {TableLayout.FILL}));
        buttonPanel.setOpaque(false);
        // Right-aligned, so the buttons hug the right margin of their FILL column.
        panel.add(buttonPanel,"3,0,r,c");

        backButton = BsButtonFactory.createBackCoffeeButtonCompact();
        buttonPanel.add(backButton,"0,0,r,c");

        homeButton= BsButtonFactory.createHomeCoffeeButtonCompact();
        buttonPanel.add(homeButton,"1,0,c,c");

        nextButton= BsButtonFactory.createNextCoffeeButtonCompact();
        buttonPanel.add(nextButton,"2,0,l,c");

        // Runs last because it registers the listener on each of the three buttons, which must
        // already exist.
        setDynamicNaviPanel(true);
    }

    // Rebuilds the button row with icons matching the set of visible buttons
    public void redrawButtons() {
        // Visibility is sampled once up front; the label toggles and the branches below all act on
        // this snapshot.
        final boolean backVisible = backButton.isVisible();
        final boolean homeVisible = homeButton.isVisible();
        final boolean nextVisible = nextButton.isVisible();
        // The back and next text labels are hidden only when all three buttons are visible. For
        // example, back+home+next visible gives false, while back+home visible gives true.
        backButton.getJLabel().setVisible(!backVisible || !homeVisible || !nextVisible);
        nextButton.getJLabel().setVisible(!backVisible || !homeVisible || !nextVisible);

        // Clearing and re-adding puts each button in the cell chosen for the current combination;
        // a button that is not re-added stays out of the panel until a later redraw.
        buttonPanel.removeAll();
        buttonPanel.setLayout(new TableLayout(new double[]
                {TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED},
                new double[]
                        {TableLayout.FILL}));
        // Each branch takes the icon from a freshly made factory button of the matching variant
        // and copies it onto the existing button, so whatever is attached to the existing button
        // stays in place.
        if (backVisible && homeVisible && nextVisible) {
            backButton.setIcon(BsButtonFactory.createBackCoffeeButtonCompact().getIcon());
            homeButton.setIcon(BsButtonFactory.createHomeCoffeeButtonCompact().getIcon());
            nextButton.setIcon(BsButtonFactory.createNextCoffeeButtonCompact().getIcon());
            refreshButtonPrefferedSizeByIcon(backButton);
            refreshButtonPrefferedSizeByIcon(homeButton);
            refreshButtonPrefferedSizeByIcon(nextButton);

            buttonPanel.add(backButton,"0,0,r,c");
            buttonPanel.add(homeButton,"1,0,c,c");
            buttonPanel.add(nextButton,"2,0,l,c");
        } else if (backVisible && homeVisible && !nextVisible) {
            backButton.setIcon(BsButtonFactory.createBackCoffeeButtonLeft().getIcon());
            homeButton.setIcon(BsButtonFactory.createHomeCoffeeButtonRight().getIcon());
            refreshButtonPrefferedSizeByIcon(backButton);
            refreshButtonPrefferedSizeByIcon(homeButton);

            buttonPanel.add(backButton,"1,0,r,c");
            buttonPanel.add(homeButton,"2,0,c,c");
        } else if (!backVisible && homeVisible && nextVisible) {
            homeButton.setIcon(BsButtonFactory.createHomeCoffeeButtonLeft().getIcon());
            nextButton.setIcon(BsButtonFactory.createNextCoffeeButtonRight().getIcon());
            refreshButtonPrefferedSizeByIcon(homeButton);
            refreshButtonPrefferedSizeByIcon(nextButton);

            buttonPanel.add(homeButton,"1,0,c,c");
            buttonPanel.add(nextButton,"2,0,l,c");
        } else if (!backVisible && homeVisible && !nextVisible) {
            homeButton.setIcon(BsButtonFactory.createHomeCoffeeButton().getIcon());
            refreshButtonPrefferedSizeByIcon(homeButton);

            buttonPanel.add(homeButton,"2,0,c,c");
        } else if (backVisible && !homeVisible && nextVisible) {
            backButton.setIcon(BsButtonFactory.createBackCoffeeButtonLeft().getIcon());
            nextButton.setIcon(BsButtonFactory.createNextCoffeeButtonRight().getIcon());
            refreshButtonPrefferedSizeByIcon(backButton);
            refreshButtonPrefferedSizeByIcon(nextButton);

            buttonPanel.add(backButton,"1,0,c,c");
            buttonPanel.add(nextButton,"2,0,l,c");
        }
        // revalidate is needed because the components and the layout changed; repaint redraws the
        // area the old buttons covered.
        buttonPanel.revalidate();
        buttonPanel.repaint();
    }

    /**
     * Skips null buttons and buttons without an icon; otherwise it pins the preferred size to the
     * icon's width and height, which is what the PREFERRED columns measure.
     */
    private void refreshButtonPrefferedSizeByIcon(LabeledClickButton button) {
        if (button != null && button.getIcon() != null) {
            button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(), button.getIcon().getIconHeight()));
        }
    }

    /**
     * Final because the constructor calls it, so subclasses cannot change what runs during
     * construction. Calling it with true more than once registers the same listener again, and
     * each property change then queues that many redraws.
     */
    public final void setDynamicNaviPanel(boolean activate) {
        if (activate) {
            backButton.addPropertyChangeListener(visibleListener);
            homeButton.addPropertyChangeListener(visibleListener);
            nextButton.addPropertyChangeListener(visibleListener);
        } else {
            backButton.removePropertyChangeListener(visibleListener);
            homeButton.removePropertyChangeListener(visibleListener);
            nextButton.removePropertyChangeListener(visibleListener);
        }
    }

    public LabeledClickButton getBackButton() {
        return backButton;
    }

    public LabeledClickButton getHomeButton() {
        return homeButton;
    }

    public LabeledClickButton getNextButton() {
        return nextButton;
    }


    public JPanel getPanel() {
        return panel;
    }

    public JLabel getLeftInfoLabel() {
        return leftInfoLabel;
    }

    public JLabel getRightInfoLabel() {
        return rightInfoLabel;
    }

    /**
     * Reacts only to the "enabled" property and defers redrawButtons with invokeLater. The redraw
     * therefore runs on the event thread after the current change finishes, and reads visibility
     * as it is at that later moment.
     */
    private class LocalVisibleUpdateListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if ("enabled".equals(evt.getPropertyName())) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        redrawButtons();
                    }
                });
            }
        }
    }
}
