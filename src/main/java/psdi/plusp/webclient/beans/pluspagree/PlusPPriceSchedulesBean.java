/*
 * Price schedule table bean whose addrow simply defers to the standard DataBean behavior.
 */
package psdi.plusp.webclient.beans.pluspagree;

import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPPriceSchedulesBean extends DataBean {
    public PlusPPriceSchedulesBean() {
    }

    public int addrow()
        throws MXException {
        return super.addrow();
    }
}
