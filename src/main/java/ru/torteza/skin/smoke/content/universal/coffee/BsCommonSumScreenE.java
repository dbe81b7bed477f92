/*
 * Shows the cash sum screen for a coffee service. The constructor builds a fixed Swing layout: a
 * top banner panel, a content panel of caption and value rows, and a navigation bar. It also
 * starts a one-second countdown ticker. init localizes the buttons, loads and records the top
 * banner, and fills the static texts through postInit. Each updateSums call refreshes the
 * required, inserted, remaining and change amounts and the button visibility. Button presses and
 * keyboard actions reach the screen listener through one shared SimpleActionNotifier. postCreate,
 * postInit and postUpdateSums are protected hooks.
 */
package ru.torteza.skin.smoke.content.universal.coffee;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import ru.torteza.app.AppEnvironment;
import ru.torteza.cash.Sum;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.screen.content.banner.AdvHelper;
import ru.torteza.gui.useraction.UserAction;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.keyboard.listener.ActionKeyboardListener;
import ru.torteza.gui2.screen.CommonSumScreen;
import ru.torteza.gui2.screen.ScreenHelper;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.gui2.screen.listener.ng.ButtonActionListener;
import ru.torteza.gui2.screen.listener.ng.SimpleActionNotifier;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.screen.Event;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.input.model.screen.description.SumScreenDescription;
import ru.torteza.media.MediaPlayer;
import ru.torteza.reference.ReferenceException;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.adv.AdvStatisticType;
import ru.torteza.reference.point.PointOptions;
import ru.torteza.service.comission.SumResult;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.panel.add.coffee.MenuNaviCoffeeSumPanel;
import ru.torteza.skin.smoke.content.panel.add.coffee.TopCoffeePanel;
import ru.torteza.skin.smoke.factory.coffee.BsButtonFactory;
import ru.torteza.skin.smoke.utils.coffee.ShownTimerListener;
import ru.torteza.skin.smoke.utils.coffee.SumFormatter;

/**
 * Экранная форма представления суммы наличных в сумматоре
 *
 */
public class BsCommonSumScreenE implements CommonSumScreen {

    protected JPanel main;
    protected JPanel panel;
    private ButtonActionListener prev;
    private ButtonActionListener exit;
    private ButtonActionListener next;
    private ButtonActionListener cbc;
    /**
     * Shared by the next, prev and exit button listeners and by the keyboard listener, so all of
     * them report to the one ScreenListener.
     */
    private SimpleActionNotifier notifier = new SimpleActionNotifier();
    protected boolean disableOnCash;
    private ActionKeyboardListener keyListener;
    private TopCoffeePanel topPanel;
    protected MenuNaviCoffeeSumPanel naviPanel;
    private JLabel invitationLabel;
    private JLabel viewLabel;
    private JLabel viewLabelTitle;
    private JLabel requiredTitle;
    private JLabel incomeTitle;
    private JLabel substantialTitle;
    private JLabel changeTitle;
    private JLabel timeoutTitle;
    private JLabel warningLabel;
    private JLabel requiredOne;
    private JLabel income;
    private JLabel substantial;
    private JLabel change;
    private JLabel timeout;
    private ScreenInit si;
    private JLabel logo;
    private Timer timeoutTimer;
    private LocalTimeoutTickerListener tickerListener;

    public BsCommonSumScreenE() {

        next = new ButtonActionListener("Next", notifier);
        prev = new ButtonActionListener("Prev", notifier);
        exit = new ButtonActionListener("Exit", notifier);

        main = new ImagePanel(BsImageStore.getInstance().getImage("coffee/bg.png"), true);
        // In TableLayout, -1 means fill. This gives scaled 70-pixel side margins with a filling
        // centre column, and a 233-pixel top row, a filling middle row and a 142-pixel bottom row.
        main.setLayout(new TableLayout(new double[]{Scaler.x(70), -1, Scaler.x(70)}, new double[]{Scaler.y(233), -1, Scaler.y(142)}));
        
        topPanel = new TopCoffeePanel();
        main.add(topPanel.getPanel(), "1,0");
        
        panel = new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/main_content.png"), true);
        panel.setOpaque(false);
        main.add(panel, "1,1");
        
        naviPanel = new MenuNaviCoffeeSumPanel();
        main.add(naviPanel.getPanel(), "1,2");
        
        naviPanel.getBackButton().addActionListener(prev);
        naviPanel.getHomeButton().addActionListener(exit);
        naviPanel.getNextButton().addActionListener(next);
        // Keyboard actions are tied to the next and home buttons and report through the same
        // notifier.
        keyListener = new ActionKeyboardListener(naviPanel.getNextButton(), naviPanel.getHomeButton());
        keyListener.setActionNotifier(notifier);
        tickerListener = new LocalTimeoutTickerListener();
        // Calls the ticker every 1000 ms to refresh the countdown label.
        timeoutTimer = new Timer(1000, tickerListener);
        // The timer runs only while the panel is in the shell.
        main.addHierarchyListener(new ShownTimerListener(timeoutTimer));
        
        // postCreate starts timeoutTimer and calls tickerListener, so it must run after both are
        // created.
        postCreate();
    }

    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        Messages.setLocale(si.getLocale());

        // The next button falls back to the "button.pay" text.
        ScreenHelper.initNext(naviPanel.getNextButton(), sd.getButtons(), Messages.getString("button.pay"));
        naviPanel.getNextButton().setEnabled(true);
        ScreenHelper.initButton(naviPanel.getBackButton(), sd, "Prev", Messages.getString("shell.button.main.back"));
        ScreenHelper.initButton(naviPanel.getHomeButton(), sd, "Exit", Messages.getString("shell.button.main.cancel"));


        disableOnCash = si.getService().isDisableExitOnCash();
        
        // getImageBanner fills bannerIds with the banners it places, and those ids are then
        // reported as BannerShow events.
        List<Integer> bannerIds = new LinkedList<Integer>();
        AdvHelper.getImageBanner(topPanel.getBanner(), si.getService(), "COFFEE_SUM_TOP", topPanel.getBanner().getWidth(), topPanel.getBanner().getHeight(), null, null, bannerIds, true);
        AppEnvironment.getInstance().addAdvEvent(bannerIds, AdvStatisticType.BannerShow);
        
        // Texts are filled before notifier.init.
        postInit(sd, si);
        notifier.init();
    }

    public void setListener(ScreenListener listener) {
        notifier.setListener(listener);
    }

    public KeyboardListener getKeyboardListener() {
        return keyListener;
    }

    public void updateSums(
            Sum sumIncome, 
            Sum operSum, 
            Sum sumRequired, 
            Sum minLimit, 
            Sum maxLimit, 
            SumResult result, 
            Sum fullComm,
            boolean canPay, 
            boolean canBack, 
            boolean canCBC) {
        postUpdateSums(sumIncome, sumRequired, result, canPay, canBack, canCBC);
    }

    public JPanel getPanel() {
        return main;
    }

    public void onEvent(Event e) {
    }

    public ActionNotifier getActionNotifier() {
        return null;
    }
    
    protected void postCreate() {
        // The content grid has 6 columns and 17 rows. Captions go right-aligned in column 1 and
        // values left-aligned in column 4 on rows 4, 6, 8, 10, 12 and 14, with fixed spacer rows
        // between them. The -2 row takes its preferred height and the -1 column and row fill.
        panel.setLayout(new TableLayout(
                new double[]{Scaler.x(38), Scaler.x(504), -1, Scaler.x(0), Scaler.x(539), Scaler.x(30)}, 
                new double[]{Scaler.y(36), Scaler.y(60), Scaler.y(35), Scaler.y(24), -2, Scaler.y(31), Scaler.y(65), Scaler.y(14), Scaler.y(65), Scaler.y(15), Scaler.y(65), Scaler.y(14), Scaler.y(65), Scaler.y(14), Scaler.y(65), -1, Scaler.y(100)}));

        invitationLabel = BsButtonFactory.createInvitationCoffeeLabel();

        // Spans columns 0–5 of row 1, centred, so the invitation runs across the whole panel.
        panel.add(invitationLabel, "0,1,5,1,c,c");
        panel.add(new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/title_shadow.png"), true), "0,2,4,4,c,t");
        
        viewLabelTitle = BsButtonFactory.createSumViewCoffeeLabel();
        panel.add(viewLabelTitle, "1,4,r,c");
        viewLabel = BsButtonFactory.createSumViewCoffeeLabelBig();
        panel.add(viewLabel, "4,4,l,c");

        requiredTitle = BsButtonFactory.createSumViewCoffeeLabel();
        panel.add(requiredTitle, "1,6,r,c");
        requiredOne = BsButtonFactory.createSumViewCoffee3();
        panel.add(requiredOne, "4,6,l,c");
        
        incomeTitle = BsButtonFactory.createSumViewCoffeeLabel();
        panel.add(incomeTitle, "1,8,r,c");
        income = BsButtonFactory.createSumViewCoffee3();
        panel.add(income, "4,8,l,c");
        
        substantialTitle = BsButtonFactory.createSumViewCoffeeLabel();
        panel.add(substantialTitle, "1,10,r,c");
        substantial = BsButtonFactory.createSumViewCoffee3();
        panel.add(substantial, "4,10,l,c");

        changeTitle = BsButtonFactory.createSumViewCoffeeLabel();
        panel.add(changeTitle, "1,12,r,c");
        change = BsButtonFactory.createSumViewCoffee3();
        panel.add(change, "4,12,l,c");

        timeoutTitle = BsButtonFactory.createSumViewCoffeeLabel();
        panel.add(timeoutTitle, "1,14,r,c");
        timeout = BsButtonFactory.createSumViewCoffee3();
        panel.add(timeout, "4,14,l,c");
        
        warningLabel = BsButtonFactory.createSumWarningChange();
        
        
        // The ticker is called once by hand so the countdown shows at once instead of after the
        // first tick. Its method ignores the event, so passing null is fine.
        timeoutTimer.start();
        tickerListener.actionPerformed(null);

        logo = new JLabel();
        panel.add(logo, "3,1,3,4,r,t");
        
    }

    protected void postInit(ScreenDescription sd, ScreenInit si) {
        this.si = si;
        invitationLabel.setText(MessageFormat.format(Messages.getString("Screen.std.sum.invitation"), si.getService().getName().toUpperCase()));
        // The data key defaults to "id1" and is replaced by the screen title from a
        // SumScreenDescription when that title is set and not empty.
        String title = "id1";
        if (sd instanceof SumScreenDescription) {
            SumScreenDescription ssd = (SumScreenDescription)sd;
            if (ssd.getScreenTitle() != null && !ssd.getScreenTitle().isEmpty()) {
                title = ssd.getScreenTitle();
            }
        }
        logo.setIcon(BsImageStore.getInstance().getIcon("icon/logo/" + si.getService().getImage()));
        viewLabelTitle.setText("");
        viewLabel.setText("");
        // The big value label and its caption are filled only when the data holds an InputElement
        // under that key; otherwise both stay empty.
        if (!si.getData().isEmpty()) {
            Object obj = si.getData().get(title);
            if (obj != null && obj instanceof InputElement) {
                InputElement ie = (InputElement)obj;
                viewLabel.setText(ie.getValueTitle().toUpperCase());
                viewLabelTitle.setText(ie.getKeyTitle().toUpperCase());
            }
        }
        requiredTitle.setText(Messages.getString("Screen.std.sum.purchase"));
        incomeTitle.setText(Messages.getString("Screen.std.sum.income"));
        substantialTitle.setText(Messages.getString("Screen.std.sum.substantial"));
        changeTitle.setText(Messages.getString("Screen.std.sum.change"));
        timeoutTitle.setText(Messages.getString("Screen.std.sum.timeout"));
        warningLabel.setText(Messages.getString("Screen.std.sum.warning.change"));
        income.setText("");
        substantial.setText("");
        change.setText("");
        requiredOne.setText("");
    }

    protected void postUpdateSums(Sum sumIncome, Sum sumRequired, SumResult result, boolean canPay, boolean canBack, boolean canCBC) {
        // The prompt sound plays on each update while nothing has been inserted.
        if (sumIncome == null || sumIncome.isEmpty()) {
            MediaPlayer.getInstance().play("insert_2lei.mp3");
        }
        // The panel is hidden while its labels change and shown again at the end.
        panel.setVisible(false);
        Sum req = null;
        
        
        req = sumRequired;
        // A missing required sum counts as an empty Sum.
        if (req == null) {
            req = new Sum();
        }
        
        requiredOne.setText(SumFormatter.format(req));
        income.setText(SumFormatter.format(sumIncome));
        
        // Remaining amount in basic units, never below zero. For example, 150 required and 100
        // inserted leave 50; 150 required and 200 inserted give -50, shown as 0.
        int need = req.getBasicSum() - sumIncome.getBasicSum();
        if (need < 0) {
            need = 0;
        }
        
        substantial.setText(SumFormatter.format(new Sum(need)));
        // Change shows zero when the result has nothing to pay out, and the result's change
        // otherwise.
        if (result.getOut().isEmpty()) {
            change.setText(SumFormatter.format(new Sum()));
        } else {
            change.setText(SumFormatter.format(result.getChange()));
        }
        // Next shows only once the result reports income, back follows canBack, and home is always
        // hidden on this screen.
        naviPanel.getNextButton().setVisible(!result.getIncome().isEmpty());
        naviPanel.getBackButton().setVisible(canBack);
        naviPanel.getHomeButton().setVisible(false);
        panel.setVisible(true);
    }
    
    private class LocalTimeoutTickerListener implements ActionListener {
        /**
         * Default of 3600 seconds, shown by the ticker as minutes and seconds.
         */
        private int TIMEOUT = 60 * 60; //60 минут дефолтный таймаут
        public LocalTimeoutTickerListener() {
            PointOptions po = null;
            try {
                po = ReferenceManager.getInstance().getPointOptions();
            } catch (ReferenceException e1) {
            }
            // The point option replaces the default only when it is strictly between 60 and 180.
            // For example, 120 is used, while 60 or 180 leaves 3600. If reading the options fails,
            // the default stays.
            if (po != null && po.getGuiProcessTimeout() > 60 && po.getGuiProcessTimeout() < 180) {
                TIMEOUT = po.getGuiProcessTimeout();
            }
        }
        public void actionPerformed(ActionEvent e) {
            // Remaining time is TIMEOUT minus the UserAction timeout, clamped at zero and shown as
            // m:ss. For example, 125 left shows "2:05".
            int left = TIMEOUT - UserAction.getInstance().getTimeout();
            if (left < 0) {
                left = 0;
            }
            timeout.setText(String.format("%d:%02d", left / 60, left % 60));
            
        }
        
    }
}
