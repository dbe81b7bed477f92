/*
 * Lays out a fixed navigation row of back, home and next buttons from the coffee button factory,
 * using the big next variant. The buttons share three equal FILL columns between 9- and 10-pixel
 * scaled margins, aligned left, centre and right so they sit at the edges and in the middle. It
 * registers no listeners and never rearranges the buttons; callers wire them up through the
 * getters.
 */
package ru.torteza.skin.smoke.content.panel.add.coffee;

import info.clearthought.layout.TableLayout;

import javax.swing.JPanel;

import ru.torteza.gui.components.button.LabeledClickButton;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.skin.smoke.factory.coffee.BsButtonFactory;

public class MenuNaviCoffeeSumPanel {
    private JPanel panel = new JPanel(new TableLayout(new double[]
            {Scaler.x(9), TableLayout.FILL, TableLayout.FILL, TableLayout.FILL, Scaler.x(10)},
            new double[]
                    {TableLayout.FILL}));

    private LabeledClickButton backButton;
    private LabeledClickButton homeButton;
    private LabeledClickButton nextButton;

    public MenuNaviCoffeeSumPanel() {
        panel.setOpaque(false);

        backButton = BsButtonFactory.createBackCoffeeButton();
        panel.add(backButton, "1,0,l,c");

        homeButton = BsButtonFactory.createHomeCoffeeButton();
        panel.add(homeButton, "2,0,c,c");

        nextButton = BsButtonFactory.createNextBigCoffeeButton();
        panel.add(nextButton, "3,0,r,c");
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
}
