/*
 * Orders a mixed list of menu items and service types, first by sort order and then by display
 * name, where a menu item's name is the name of its service. Objects of any other type get sort
 * order 0 and no name. DataHelper uses it to sort the rubric list.
 */
package ru.torteza.skin.smoke.utils;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.service.ServiceType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemComparator", namespace ="http://vendor.example")
public class ItemComparator implements Comparator<Object>, Serializable {
    static final long serialVersionUID = 6709148946110843745L;

    @Override
    public int compare(Object o1, Object o2) {

            // Sort order decides first: 3 against 5 gives -2, so the first object comes before the
            // second.
            int id1 = getId(o1);
            int id2 = getId(o2);
            if (id1 != id2)
                return id1 - id2;

            String oName1 = getName(o1);
            String oName2 = getName(o2);

            if (oName1 == null) {
                if (oName2 == null) {
                    return 0;
                }
                // A null name sorts before a non-empty one.
                return -oName2.length();
            }

            // A non-empty name sorts after a null one, and an empty name compares equal to null.
            if (oName2 == null)
                return oName1.length();

            return oName1.compareTo(oName2);
        }


        private int getId(Object obj) {
            int id = 0;
            if (obj instanceof MenuItem) {
                MenuItem mi = (MenuItem) obj;
                id = mi.getSortOrder();
            } else if (obj instanceof ServiceType) {
                ServiceType st = (ServiceType) obj;
                id = st.getSortOrder();
            }
            return id;

        }

        /**
         * For a menu item, the name comes from its service, which must not be null.
         */
        private String getName(Object obj) {
            String name = null;
            if (obj instanceof MenuItem) {
                MenuItem mi = (MenuItem) obj;
                name = mi.getService().getName();
            } else if (obj instanceof ServiceType) {
                ServiceType st = (ServiceType) obj;
                name = st.getName();
            }
            return name;

        }

}
