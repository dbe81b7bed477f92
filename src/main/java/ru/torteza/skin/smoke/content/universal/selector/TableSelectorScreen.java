/*
 * Screen that lets the user pick one row from a table and passes the choice on as a Next action.
 * It requires a description with exactly one field, fills a banner and the navigation buttons, and
 * then lets TableSelector build the table. Next stays disabled until the table selection resolves
 * to an item. Prev and Exit go straight to the local barcode notifier. Next first packs the
 * selected item's value and attached data into a map, which the notifier carries for that single
 * notification.
 */
package ru.torteza.skin.smoke.content.universal.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.AppEnvironment;
import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.gui2.screen.listener.ng.BarcodeActionNotifier;
import ru.torteza.gui2.screen.listener.ng.ButtonActionListener;
import ru.torteza.input.model.Data;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.StoreHelper;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.table.TableField;
import ru.torteza.input.model.field.table.TableItem;
import ru.torteza.input.model.screen.Event;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.reference.adv.AdvStatisticType;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.universal.BaseScreen;
import ru.torteza.skin.smoke.utils.AdvHelper;

public class TableSelectorScreen extends BaseScreen{
    private TableSelector selector;

    private BarcodeActionNotifier localNotifier = new BarcodeActionNotifier();

    public TableSelectorScreen() throws Exception {
        super("TableSelectorScreen");
        // Clears the inherited notifier; all button actions go through localNotifier, which
        // getActionNotifier returns and setListener wires to the screen listener.
        notifier = null;
        ButtonActionListener prev = new ButtonActionListener("Prev", localNotifier);
        ButtonActionListener exit = new ButtonActionListener("Exit", localNotifier);
        LocalNextListener next = new LocalNextListener();

        navigationButtonScreen.addExitActionListener(exit);
        navigationButtonScreen.addBackActionListener(prev);
        navigationButtonScreen.addNextActionListener(next);
        // The selector's panel is found by name inside this screen's content panel.
        selector = new TableSelector((Panel)Widget.findWidgetInParent("TableSelectorPanel", contentPanel));
    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        super.init(sd, si);
        throwInitFieldException(sd);
        // Exactly one field is allowed, since the selector only reads the first field.
        if(sd.getSequence().getFields().size()!=1){
            throw new InitException("Screen must have one field");
        }
        try{
            List<Integer> bi = new LinkedList<>();
            // Banner lookup falls back from TABLESELECTOR to SELECTOR to TOP and stops at the
            // first call that returns a panel; the same bi list goes to each call and is then
            // reported as shown banners.
            JPanel bannerPanelResult = AdvHelper.getImageBanner(bannerPanel, null, "TABLESELECTOR", bannerPanel.getPreferredSize(), serviceRedirectListener, bi, true);
            if(bannerPanelResult==null){
                bannerPanelResult = AdvHelper.getImageBanner(bannerPanel, null, "SELECTOR", bannerPanel.getPreferredSize(), serviceRedirectListener, bi, true);
            }
            if(bannerPanelResult==null){
                AdvHelper.getImageBanner(bannerPanel, null, "TOP", bannerPanel.getPreferredSize(), serviceRedirectListener, bi, true);
            }
            AppEnvironment.getInstance().addAdvEvent(bi, AdvStatisticType.BannerShow);

            localNotifier.init();
            navigationButtonScreen.initBackButton(sd, "Prev");
            navigationButtonScreen.initExitButton(sd, "Exit");
            // Next starts disabled; LocalSelectorListener enables it once a selected row maps to
            // an item.
            navigationButtonScreen.setNextButtonEnable(false);
            Messages.setLocale(si.getLocale());
            selector.init(si, sd, new LocalSelectorListener());
        }catch (Exception ex){
            // Failures here, including an InitException from the selector, are only reported, so
            // init does not rethrow them.
            ProblemNotifier.notifyError(ex);
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        localNotifier.setListener(listener);
    }

    @Override
    public KeyboardListener getKeyboardListener() {
        return null;  
    }

    @Override
    public void onEvent(Event e) { 
    }

    @Override
    public ActionNotifier getActionNotifier() {
        return localNotifier;
    }

    private class LocalNextListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // When no row is selected the map stays empty and Next is still sent.
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            TableItem item = selector.getSelectedValue();
            if(item!=null){
                TableField tf = selector.getTableField();
                // Stores the item's value under the field id, wrapped together with the field's
                // title.
                InputElement nie = new InputElement(tf.getId(), tf.getTitle(), item.getValue());

                data.put(tf.getId(), nie);
                if(item.getData()!=null){
                    Data d = item.getData();   
                    // The item's data elements are merged into the same map, nested data is stored
                    // under its own id, and the sum goes under the #sum key.
                    StoreHelper.mergeData(data, d.getElements());
                    if(d.getNestedData()!=null){
                        data.put(d.getNestedData().getId(), d.getNestedData().getData());
                    }
                    if(d.getSum()!=null){
                        data.put("#sum", d.getSum());
                    }
                }
            }
            // The data is attached for this one notification only and cleared right after it.
            localNotifier.setBarcodeData(data);
            localNotifier.notify("Next");
            localNotifier.setBarcodeData(null);
        }
    }

    private class LocalSelectorListener implements ListSelectionListener{

        @Override
        public void valueChanged(ListSelectionEvent e) {
            if(selector!=null){
                // Next is enabled only while the selected row resolves to a table item.
                navigationButtonScreen.setNextButtonEnable(selector.getSelectedValue()!=null);
            }
        }

    }

}
