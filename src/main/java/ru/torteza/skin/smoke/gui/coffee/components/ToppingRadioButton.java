/*
 * A clickable topping tile that lays a check-mark indicator, the topping's picture and its name
 * over a shared background image. It tracks its own checked state and a topping number that the
 * caller sets. Only the indicator label changes after construction: setChecked swaps its icon
 * between the two check images.
 */
package ru.torteza.skin.smoke.gui.coffee.components;

import info.clearthought.layout.TableLayout;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.factory.coffee.BsButtonFactory;

public class ToppingRadioButton extends ClickButton {

    private final Icon checkIcon;
    private final Icon uncheckIcon;
    private final JLabel checkLabel;
    private boolean checked = false;
    private int toppingNo;

    public ToppingRadioButton(Icon toppingIcon, String toppingName) {
        checkIcon = BsImageStore.getInstance().getIcon("coffee/buttons/topping/check.png");
        uncheckIcon = BsImageStore.getInstance().getIcon("coffee/buttons/topping/uncheck.png");

        checkLabel = new JLabel(uncheckIcon);

        setIcon(new ImageIcon(BsImageStore.getInstance().getImage("coffee/buttons/topping/topping.png")));

        // Builds a 5x5 grid with scaled fixed margins. The check mark sits in cell (1,1), the
        // topping picture fills column 2 across rows 1-2, and the name spans columns 1-3 of row 3.
        setLayout(new TableLayout(
                new double[]{Scaler.x(15), Scaler.x(25), TableLayout.FILL, Scaler.x(25), Scaler.x(15)},
                new double[]{Scaler.x(15), Scaler.x(25), TableLayout.FILL, Scaler.x(30), Scaler.x(15)}
        ));

        add(checkLabel, "1,1,c,c");
        add(new JLabel(toppingIcon), "2,1,2,2,c,c");

        JLabel toppingNameLabel = BsButtonFactory.createToppingNameLabel();
        toppingNameLabel.setText(toppingName);
        add(toppingNameLabel, "1,3,3,3,c,c");
    }


    public int getToppingNo() {
        return toppingNo;
    }

    public void setToppingNo(int toppingNo) {
        this.toppingNo = toppingNo;
    }

    public boolean isChecked() {

        return checked;

    }

    public void setChecked(boolean checked) {

        this.checked = checked;
        Icon newIcon = checked ? checkIcon : uncheckIcon;
        checkLabel.setIcon(newIcon);

    }


}
