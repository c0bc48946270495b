package psdi.plusp.webclient.beans.pluspresp;

import psdi.plusp.webclient.beans.pluspagree.PlusPApplyConditionsBean;

/**
 * Conditions bean for response plans, reusing PlusPApplyConditionsBean.
 */
public class PlusPRespPlanConditionsBean extends PlusPApplyConditionsBean {
    public PlusPRespPlanConditionsBean() {
        super();
    }
}
