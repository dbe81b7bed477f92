/*
 * Holds a process-wide list of pending banner rotations and a daemon thread that, about once a
 * second, removes each task whose show time has run out. For each such task it schedules, on the
 * Swing event thread, a reload of the task's place into its panel. That reload goes through
 * AdvHelper.getImageBanner without a reset, and it queues a fresh task, so rotation goes on as
 * long as banners keep being found. reset empties the list.
 */
package ru.torteza.skin.smoke.utils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

import ru.torteza.app.AppEnvironment;
import ru.torteza.reference.adv.AdvStatisticType;
import ru.torteza.system.util.ThreadUtil;

public class BannerManager {
    /**
     * Created eagerly, so the rotator thread starts as soon as the class loads.
     */
    private static BannerManager manager = new BannerManager();

    private final Thread rotatorThread;
    private final LinkedList<BannerManagerTask> tasks = new LinkedList<BannerManagerTask>();


    public BannerManager() {
        rotatorThread = new Thread(new Rotator());
        rotatorThread.setDaemon(true);
        rotatorThread.start();
    }

    public static BannerManager getInstance() {
        return manager;
    }

    public void addTask(BannerManagerTask task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    public void reset() {
        synchronized (tasks) {
            tasks.clear();
        }
    }

    private class Rotator implements Runnable {
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                // The same lock guards addTask and reset, so the iteration never runs alongside a
                // change to the list.
                synchronized (tasks) {
                    Iterator<BannerManagerTask> iterator = tasks.iterator();

                    while (iterator.hasNext()) {
                        final BannerManagerTask task = iterator.next();
                        // Fires once the elapsed time passes showTime; e.g. start 0 and showTime
                        // 30000 fire at the first check after 30000 ms.
                        if (task != null && task.getShowTime() < System.currentTimeMillis() - task.getStartTime()) {
                            // The Swing work runs later on the event thread, outside this lock;
                            // its addTask call then waits only until this pass ends.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    List<Integer> bannerIds = new LinkedList<Integer>();
                                    AdvHelper.getImageBanner(task.getTargetPanel(), task.getService(), task.getPlace(), task.getSize(), task.getListener(), bannerIds, false);
                                    AppEnvironment.getInstance().addAdvEvent(bannerIds, AdvStatisticType.BannerShow);
                                }
                            });
                            iterator.remove();
                        }
                    }
                }
                // Sleeping outside the lock keeps callers unblocked and gives roughly one-second
                // resolution.
                ThreadUtil.sleep(1000);
            }
        }
    }
}
